/*
 * Holds nineteen views of a stats layout for a subclass that finds them: a status icon, a title
 * and a subtitle, then three LinearLayouts, each followed by the text views declared after it. The
 * constructor copies every argument into the field at the same position without checks. The 0
 * passed to ViewDataBinding means no observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatsBaseBinding extends ViewDataBinding {

    public final ImageView      statusIconImageview;
    public final TextView       titleTextview;
    public final TextView       subtitleTextview;
    /**
     * Opens a group declared with the read-progress label, value and extra text views and the
     * correct-answers label and value; the second and third layouts follow the same pattern with
     * their own text views.
     */
    public final LinearLayout   progressLayout1;
    public final TextView       readProgressTextview;
    public final TextView       readProgressValueTextview;
    public final TextView       readProgressExtraTextview;
    public final TextView       correctAnswersTextview;
    public final TextView       correctAnswersValueTextview;
    public final LinearLayout   progressLayout2;
    public final TextView       answeredNotReadTextview;
    public final TextView       answeredNotReadValueTextview;
    public final TextView       answeredNotReadExtraTextview;
    public final TextView       maxRewardTextview;
    public final TextView       maxRewardValueTextview;
    public final LinearLayout   progressLayout3;
    public final TextView       totalQuestionsTextview;
    public final TextView       totalQuestionsValueTextview;
    public final TextView       totalQuestionsExtraTextview;

    /**
     * Parameters must be given in field declaration order. Many of them share the TextView type,
     * so swapping two of them still compiles but stores the wrong views.
     */
    public StatsBaseBinding(Object bindingComponent, View root, ImageView statusIconImageview, TextView titleTextview, TextView subtitleTextview, LinearLayout progressLayout1, TextView readProgressTextview, TextView readProgressValueTextview,
        TextView readProgressExtraTextview, TextView correctAnswersTextview, TextView correctAnswersValueTextview, LinearLayout progressLayout2, TextView answeredNotReadTextview, TextView answeredNotReadValueTextview, TextView answeredNotReadExtraTextview,
        TextView maxRewardTextview, TextView maxRewardValueTextview, LinearLayout progressLayout3, TextView totalQuestionsTextview, TextView totalQuestionsValueTextview, TextView totalQuestionsExtraTextview) {

        super(bindingComponent, root, 0);
        this.statusIconImageview = statusIconImageview;
        this.titleTextview = titleTextview;
        this.subtitleTextview = subtitleTextview;
        this.progressLayout1 = progressLayout1;
        this.readProgressTextview = readProgressTextview;
        this.readProgressValueTextview = readProgressValueTextview;
        this.readProgressExtraTextview = readProgressExtraTextview;
        this.correctAnswersTextview = correctAnswersTextview;
        this.correctAnswersValueTextview = correctAnswersValueTextview;
        this.progressLayout2 = progressLayout2;
        this.answeredNotReadTextview = answeredNotReadTextview;
        this.answeredNotReadValueTextview = answeredNotReadValueTextview;
        this.answeredNotReadExtraTextview = answeredNotReadExtraTextview;
        this.maxRewardTextview = maxRewardTextview;
        this.maxRewardValueTextview = maxRewardValueTextview;
        this.progressLayout3 = progressLayout3;
        this.totalQuestionsTextview = totalQuestionsTextview;
        this.totalQuestionsValueTextview = totalQuestionsValueTextview;
        this.totalQuestionsExtraTextview = totalQuestionsExtraTextview;
    }

}
