/*
 * Holds a result CardView and its score text view for a subclass that finds them; the 0 passed to
 * ViewDataBinding means no observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ResultBaseBinding extends ViewDataBinding {

    public final CardView resultCard;
    public final TextView scoreValueTextview;

    public ResultBaseBinding(Object bindingComponent, View root, CardView resultCard, TextView scoreValueTextview) {

        super(bindingComponent, root, 0);
        this.resultCard = resultCard;
        this.scoreValueTextview = scoreValueTextview;
    }

}
