/*
 * Declares the views of a replay control panel: exit, restart, reply and next buttons, each paired
 * with its own effect image, and a caption for every button except exit. It also declares an
 * auto-play switch with its label and a speed label with a seek bar. It holds no bindable values,
 * only final view references set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractReplayControlsBinding extends ViewDataBinding {
    public final SwitchCompat autoPlaySwitch;
    public final TextView autoPlayText;
    public final ImageView exitButton;
    public final ImageView exitButtonEffect;
    public final ImageView nextButton;
    public final ImageView nextButtonEffect;
    public final TextView nextText;
    public final TextView replayText;
    public final ImageView replyButton;
    public final ImageView replyButtonEffect;
    public final ImageView restartButton;
    public final ImageView restartButtonEffect;
    public final TextView restartText;
    public final ConstraintLayout rootLayout;
    public final SeekBar seekBar;
    public final TextView speedText;
    /**
     * toolBar is the ConstraintLayout that ReplayControlsBinding maps from R.id.tool_bar, not an
     * included binding.
     */
    public final ConstraintLayout toolBar;

    /**
     * Parameters follow alphabetical field order, and the subclass picks each one from its mapped
     * view array by index. Swapping two arguments of the same type would still compile but would
     * wire the wrong view.
     */
    public AbstractReplayControlsBinding(Object obj, View root, SwitchCompat autoPlaySwitch,
                                         TextView autoPlayText, ImageView exitButton,
                                         ImageView exitButtonEffect, ImageView nextButton,
                                         ImageView nextButtonEffect, TextView nextText,
                                         TextView replayText, ImageView replyButton,
                                         ImageView replyButtonEffect, ImageView restartButton,
                                         ImageView restartButtonEffect, TextView restartText,
                                         ConstraintLayout rootLayout, SeekBar seekBar,
                                         TextView speedText, ConstraintLayout toolBar) {
        // Zero observed local fields, since nothing here is bound to data.
        super(obj, root, 0);
        this.autoPlaySwitch = autoPlaySwitch;
        this.autoPlayText = autoPlayText;
        this.exitButton = exitButton;
        this.exitButtonEffect = exitButtonEffect;
        this.nextButton = nextButton;
        this.nextButtonEffect = nextButtonEffect;
        this.nextText = nextText;
        this.replayText = replayText;
        this.replyButton = replyButton;
        this.replyButtonEffect = replyButtonEffect;
        this.restartButton = restartButton;
        this.restartButtonEffect = restartButtonEffect;
        this.restartText = restartText;
        this.rootLayout = rootLayout;
        this.seekBar = seekBar;
        this.speedText = speedText;
        this.toolBar = toolBar;
    }

    public static final int INDEX_NONE = 0;
}
