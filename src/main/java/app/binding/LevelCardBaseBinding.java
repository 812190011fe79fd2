/*
 * Keeps the four views of a level card for subclasses that look them up, storing the level text
 * view under the name levelLabel; the 0 passed to ViewDataBinding means no observable fields are
 * tracked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brarovel.brainymath.ui.CustomImageView;

public abstract class LevelCardBaseBinding extends ViewDataBinding {

    public final TextView          levelLabel;
    public final ImageView         selectTypeButton;
    public final TextView          scoreTextview;
    public final CustomImageView   statisticButton;

    public LevelCardBaseBinding(Object bindingComponent, View root, TextView levelTextview, ImageView selectTypeButton, TextView scoreTextview, CustomImageView statisticButton) {
        super(bindingComponent, root, 0);
        this.levelLabel = levelTextview;
        this.selectTypeButton = selectTypeButton;
        this.scoreTextview = scoreTextview;
        this.statisticButton = statisticButton;
    }
}
