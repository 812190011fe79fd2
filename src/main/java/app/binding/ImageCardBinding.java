/*
 * Abstract holder for a card layout with a left icon, a title text and a right icon. It stores the
 * four views passed to its constructor, declares no bound variables and passes 0 observed local
 * fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public abstract class ImageCardBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView leftIcon;
    public final TextView titleText;
    public final ImageView rightIcon;
    public final CardView cardView;

    public ImageCardBinding(Object _bindingComponent, View _root, ImageView leftIcon, TextView titleText, ImageView rightIcon, CardView cardView) {
        super(_bindingComponent, _root, 0);
        this.leftIcon = leftIcon;
        this.titleText = titleText;
        this.rightIcon = rightIcon;
        this.cardView = cardView;
    }
}
