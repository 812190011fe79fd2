/*
 * Abstract data-binding base that keeps the CustomCardView handed in by a subclass constructor,
 * with zero observed fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brarovel.brainymath.ui.CustomCardView;

public abstract class CardItemBaseBinding extends ViewDataBinding {

    public final CustomCardView cardView;

    public CardItemBaseBinding(Object ignored, View root, CustomCardView cardView) {
        super(ignored, root, 0);
        this.cardView = cardView;
    }
}
