package app.quiz;

import com.brarovel.brainymath.ui.MainActivity;

import java.util.ArrayList;

import callbacks.EventCallback;
import listeners.ResultListener;

/**
 * The int constructor argument is not stored.
 */
public final class MainActivityCallback implements ResultListener, EventCallback {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
    }

    @Override
    public final void onResult(Object collection) {
        MainActivity mainActivity = this.activity;
        // The result must be an ArrayList, or this cast throws.
        mainActivity.levelItems = (ArrayList) collection;
        mainActivity.showLevels();
    }

    @Override
    public final void onEvent() {
        // The completion event clears the activity's player reference.
        this.activity.mediaPlayer = null;
    }
}
