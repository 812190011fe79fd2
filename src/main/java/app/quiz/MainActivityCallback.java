/*
 * As an RxJava Consumer, receives the level list, stores it as the activity's levelItems and
 * rebuilds the menu. As an EventCallback it drops the activity's mediaPlayer reference. The int
 * constructor argument is ignored.
 */
package app.quiz;

import com.brarovel.brainymath.ui.MainActivity;

import java.util.ArrayList;

import callbacks.EventCallback;
import io.reactivex.rxjava3.functions.Consumer;

public final class MainActivityCallback implements Consumer<Object>, EventCallback {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object collection) {
        MainActivity mainActivity = this.activity;
        mainActivity.levelItems = (ArrayList) collection;
        mainActivity.refreshMenu();
    }

    @Override
    public final void onEvent() {
        this.activity.mediaPlayer = null;
    }
}
