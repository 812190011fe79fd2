package app.quiz;

import android.animation.ObjectAnimator;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Map;

import app.binding.AbstractReplayControlsBinding;
import app.data.DatabaseFunction;
import app.data.SyncDatabaseHelper;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;

/**
 * Serves two roles with the same Object fields. As an ActionCallback they hold a
 * TransitionEndListener, a card binding and an int array. As a DatabaseFunction they hold a
 * SyncDatabaseHelper, a Map and a ClientMetrics.Builder. Each method casts to its own types, so a
 * mismatched pairing throws ClassCastException.
 */
public final class FadeOutTask implements ActionCallback, DatabaseFunction {
    public final Object owner;
    public final Object card;
    public final String query;
    public final Object cardIds;

    public FadeOutTask(Object owner, Object card, String query, Object cardIds) {
        this.owner = owner;
        this.card = card;
        this.query = query;
        this.cardIds = cardIds;
    }

    @Override
    public final void run() {
        TransitionEndListener owner = (TransitionEndListener)this.owner;
        AbstractReplayControlsBinding card = (AbstractReplayControlsBinding)this.card;
        int[] cardIds = (int[])this.cardIds;
        owner.getClass();
        // The view with id 6 fades over half the controller duration. For example, a duration of
        // 800 gives 400 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(card.rootLayout.findViewById(6), "alpha", 1f, 0f);
        AnswerRevealListener reveal = owner.owner;
        animator.setDuration((int)(reveal.controller.baseDuration * 0.5));
        animator.start();
        int i = 1;
        OperationAnimator controller;
        ConstraintLayout layout;
        // Fade out the visible views with ids 601 and up, one per character of the text
        while (true) {
            int length = query.length();
            controller = reveal.controller;
            layout = card.rootLayout;
            // i starts at 1, so a text of length 4 checks ids 601, 602 and 603. Each id must exist
            // in the layout, or findViewById returns null and getAlpha throws.
            if (i >= length) {
                break;
            }
            int i1 = i + 600;
            // Only views that are still visible get a fade animator.
            if (layout.findViewById(i1).getAlpha() > 0f) {
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(layout.findViewById(i1), "alpha", 1f, 0f);
                animator2.setDuration((int)(controller.baseDuration * 0.5));
                animator2.start();
            }
            ++i;
        }
        // Hide all generated views (ids from 500 up to 1000000)
        for (int i1  = 0; i1 < layout.getChildCount(); i1++) {
            if (layout.getChildAt(i1).getId() < 1000000 && layout.getChildAt(i1).getId() >= 500) {
                layout.getChildAt(i1).setAlpha(0f);
            }
        }
        layout.findViewById(9).setAlpha(0f);
        layout.findViewById(10).setAlpha(0f);
        // The controller returns to step 0 once every generated view is hidden.
        controller.revealStep(0, card, cardIds);
        OperationAnimator.hideControls(card);
    }

    @Override
    public final Object apply(Object dbObject) {
        SyncDatabaseHelper helper = (SyncDatabaseHelper) this.owner;
        Map map = (Map) this.card;
        ClientMetrics.Builder ids = (ClientMetrics.Builder) this.cardIds;
        SQLiteDatabase database = (SQLiteDatabase) dbObject;
        helper.getClass();
        // No selection arguments are bound, so query must be complete as it stands. Rows are
        // mapped by a CursorMapper in mode 5.
        Cursor c = database.rawQuery(query, new String[0]);
        return SyncDatabaseHelper.withCursor(c, new CursorMapper(helper, map, ids, 5));
    }
}
