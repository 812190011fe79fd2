/*
 * Holds typed references to the views of a game screen layout, so callers can reach each view
 * without looking it up by id. The constructor only stores the views it is given. It passes zero
 * to the base constructor as the count of observed local fields, so this binding tracks no
 * observable variables of its own.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brarovel.brainymath.ui.CustomFrameLayout;
import com.brarovel.brainymath.ui.CustomTextView;
import com.brarovel.brainymath.ui.ProgressWrongRight;

public abstract class AbstractGameScreenBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final FrameLayout contentFrame;
    public final CustomFrameLayout effectFrame;
    public final FrameLayout overlayFrame;
    public final FrameLayout rootFrame;
    public final View divider;
    public final Button closeButton;
    public final ImageView logoImage;
    public final TextView bestText;
    public final TextView hintText;
    public final TextView levelText;
    public final TextView scoreText;
    public final TextView scorePopup;
    public final TextView timeText;
    public final CustomTextView messageText;
    public final LinearLayout buttonRow;
    public final ProgressWrongRight progressBar;
    public final TextSwitcher messageSwitcher;
    /**
     * endColor, startColor and titleText are not set by the constructor, so they stay null until
     * other code assigns them.
     */
    public Integer endColor;
    public Integer startColor;
    public TextView titleText;

    /**
     * Arguments arrive in layout order, not field order. Each one is stored in the final field of
     * the same name, except streakText, which is stored in scorePopup.
     */
    public AbstractGameScreenBinding(Object obj, View root, FrameLayout rootFrame,
                                     ImageView logoImage, View divider, Button closeButton,
                                     CustomTextView messageText, FrameLayout contentFrame,
                                     LinearLayout buttonRow, FrameLayout overlayFrame,
                                     ProgressWrongRight progressBar, TextView scoreText,
                                     TextView timeText, TextView levelText,
                                     ConstraintLayout contentLayout, TextView streakText,
                                     TextView bestText, TextSwitcher messageSwitcher,
                                     CustomFrameLayout effectFrame, ConstraintLayout footerLayout,
                                     TextView hintText) {
        // Zero observed local fields: the base class registers no observable object for change
        // tracking.
        super(obj, root, 0);
        this.rootFrame = rootFrame;
        this.logoImage = logoImage;
        this.divider = divider;
        this.closeButton = closeButton;
        this.messageText = messageText;
        this.contentFrame = contentFrame;
        this.buttonRow = buttonRow;
        this.overlayFrame = overlayFrame;
        this.progressBar = progressBar;
        this.scoreText = scoreText;
        this.timeText = timeText;
        this.levelText = levelText;
        this.contentLayout = contentLayout;
        // This is the only assignment whose parameter and field names differ. Any change to the
        // constructor's parameter order must keep streakText flowing into scorePopup.
        this.scorePopup = streakText;
        this.bestText = bestText;
        this.messageSwitcher = messageSwitcher;
        this.effectFrame = effectFrame;
        this.footerLayout = footerLayout;
        this.hintText = hintText;
    }
}
