package app.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.base.BaseActivity;

import com.brarovel.brainymath.ui.MainActivity;
import com.brarovel.brainymath.ui.ScoresActivity;
import com.brarovel.brainymath.ui.TimesTableActivity;

import text.TextBindingAdapter;
import analytics.Analytics;

/**
 * Shared click handler for several screens. mode picks the action, and target must be the activity
 * type that mode casts to, or the cast throws ClassCastException.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final BaseActivity target;
    public final int mode;

    public MenuClickListener(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Mode 0 plays the click sound and then closes the times-table screen.
                Activity activity = (TimesTableActivity) target;
                // getClass() throws NullPointerException on a null target before any sound plays.
                activity.getClass();
                TextBindingAdapter.playClick();
                activity.finish();
                break;
            }
            case 1: {
                TimesTableActivity activity = (TimesTableActivity) target;
                activity.getClass();
                TextBindingAdapter.playClick();
                // Mode 1 dismisses the close dialog, and mode 2 shows it.
                activity.closeDialog.dismiss();
                break;
            }
            case 2: {
                TimesTableActivity activity = (TimesTableActivity) target;
                activity.getClass();
                TextBindingAdapter.playClick();
                activity.showCloseDialog();
                break;
            }
            default: {
                // Every mode other than 0 to 2 expects a MainActivity. It opens the scores screen
                // and logs event 2.
                Context context = (MainActivity) target;
                context.getClass();
                TextBindingAdapter.playClick();
                context.startActivity(new Intent(context, ScoresActivity.class));
                Analytics.logEvent(2);
                break;
            }
        }
    }
}
