/*
 * Abstract holder for a result card layout. It keeps the card, its result text and the views for
 * the wrong-answer count and the score value, declares no bound variables and passes 0 observed
 * local fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public abstract class ResultBinding extends androidx.databinding.ViewDataBinding {

    public final TextView resultText;
    public final CardView resultCard;
    public final TextView scoreValueText;
    public final TextView wrongAnswersText;

    public ResultBinding(Object _bindingComponent, View _root, TextView resultText, CardView resultCard, TextView scoreValueText, TextView wrongAnswersText) {
        super(_bindingComponent, _root, 0);
        this.resultText = resultText;
        this.resultCard = resultCard;
        this.scoreValueText = scoreValueText;
        this.wrongAnswersText = wrongAnswersText;
    }
}
