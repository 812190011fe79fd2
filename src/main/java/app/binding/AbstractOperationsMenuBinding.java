/*
 * Declares the views of an operations menu: a container for a list, the main layout, a slogan
 * image, and an included tool bar whose binding class is LevelCardBaseBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractOperationsMenuBinding extends ViewDataBinding {
    public final FrameLayout recyclerContainer;
    public final ConstraintLayout mainLayout;
    public final ImageView sloganImage;
    public final LevelCardBaseBinding toolBar;

    public AbstractOperationsMenuBinding(Object obj, View root, FrameLayout recyclerContainer,
                                         ConstraintLayout mainLayout, ImageView sloganImage, LevelCardBaseBinding toolBar) {
        // One observed local field slot, for the included tool bar binding.
        super(obj, root, 1);
        this.recyclerContainer = recyclerContainer;
        this.mainLayout = mainLayout;
        this.sloganImage = sloganImage;
        this.toolBar = toolBar;
    }
}
