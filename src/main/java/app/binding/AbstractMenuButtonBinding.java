/*
 * Declares a single menu button binding: a container holding a normal icon, a pressed icon, a
 * selected-state icon and a progress bar. These are driven by six bindable values (enabled,
 * visible, alpha and three drawables), whose setters subclasses implement. The position field has
 * no setter; MenuButtonsBinding writes it directly.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractMenuButtonBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final ConstraintLayout container;
    public final ImageView pressedIconView;
    public final ImageView iconSelectedView;
    public final ProgressBar progressBar;
    /**
     * In MenuButtonBinding the icons take this alpha, so the 0f default leaves them transparent
     * until setAlpha is called with a larger value.
     */
    public float alpha;
    public int position;
    /**
     * Boxed Boolean values may be null; MenuButtonBinding unboxes null as false.
     */
    public Boolean enabled;
    public Drawable disabledIcon;
    public Boolean visible;
    public Drawable normalIcon;
    public Drawable pressedIcon;

    public AbstractMenuButtonBinding(Object obj, View root, ImageView iconView,
                                     ConstraintLayout container, ImageView pressedIconView,
                                     ImageView iconSelectedView, ProgressBar progressBar) {
        super(obj, root, 0);
        this.iconView = iconView;
        this.container = container;
        this.pressedIconView = pressedIconView;
        this.iconSelectedView = iconSelectedView;
        this.progressBar = progressBar;
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setDisabledIcon(Drawable disabledIcon);

    public abstract void setVisible(Boolean visible);

    public abstract void setNormalIcon(Drawable normalIcon);

    public abstract void setPressedIcon(Drawable pressedIcon);

    public abstract void setAlpha(float alpha);
}
