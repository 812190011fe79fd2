/*
 * Applies one menu button's six bindable values to its views through a bit mask of pending
 * changes. Each setter stores its value, sets its own bit under the object lock and requests a
 * rebind; executeBindings then takes and clears the mask and touches only the views whose bits are
 * set. Bit 128 marks a full refresh and is part of every mask that guards a view update, so the
 * invalidateAll call in the constructor fills in every view on the first pass.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarovel.brainymath.R;

public final class MenuButtonBinding extends AbstractMenuButtonBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with 128.
     */
    public long dirtyFlags = -1;

    public MenuButtonBinding(View root) {
        this(root, mapBindings(root, 5, null, null));
    }

    private MenuButtonBinding(View root, Object[] bindings) {
        // Slot 0 is the container. The icon, pressed icon, progress bar and selected-state icon
        // sit in slots 1, 2, 3 and 4, which is not the parameter order.
        super(null, root, (ImageView) bindings[1], (ConstraintLayout) bindings[0],
                (ImageView) bindings[2], (ImageView) bindings[4], (ProgressBar) bindings[3]);
        ((ImageView) bindings[1]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ImageView) bindings[2]).setTag(null);
        ((ImageView) bindings[4]).setTag(null);
        ((ProgressBar) bindings[3]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int progressBarVisible;
        synchronized (this) {
            // The mask is read and cleared together under the lock. A setter that runs during this
            // pass therefore sets a fresh bit, and the next pass handles it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable disabledIcon = this.disabledIcon;
        Boolean visibleValue = this.visible;
        float alpha = this.alpha;
        Boolean enabledValue = this.enabled;
        Drawable pressedIcon = this.pressedIcon;
        Drawable normalIcon = this.normalIcon;
        boolean enableButton = false;
        float fadedAlpha;
        int visibility;
        boolean visibleValueBoolean;
        // 129 = 128 + 1
        boolean dc = (dirtyFlags & 129) != 0;

        if (dc) {
            // safeUnbox turns a null Boolean into false, so an unset visible keeps the progress
            // bar gone and the pressed icon shown.
            visibleValueBoolean = safeUnbox(visibleValue);

            if ((dirtyFlags & 129) != 0)
            {
                if (visibleValueBoolean) {
                    dirtyFlags |= 512;
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 256;
                    dirtyFlags |= 1024;
                }
            }

            // While "visible" is set, the progress bar replaces the pressed icon
            progressBarVisible = visibleValueBoolean ? View.VISIBLE : View.GONE;
            visibility = visibleValueBoolean ? 8 : 0;
        } else {
            progressBarVisible = 0;
            visibility = 0;
        }
        // 134 = 128 | 4 | 2, meaning enabled or alpha changed, or a full refresh. A new alpha must
        // also re-read enabled, because a disabled button shows only a quarter of the alpha.
        if ((dirtyFlags & 134) != 0) {
            enableButton = safeUnbox(enabledValue);
            if ((dirtyFlags & 130) != 0) {
                if (enableButton) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            if ((dirtyFlags & 134) != 0) {
                if (enableButton) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            if ((dirtyFlags & 130) != 0) {
                // Used only for the selected-state icon, and written only when bit 2 or bit 128 is
                // set.
                fadedAlpha = enableButton ? 1.0f : 0.4f;
            } else {
                fadedAlpha = 0;
            }
        } else {
            fadedAlpha = 0;
        }

        // Disabled buttons are drawn at a quarter of the set alpha
        float alpha_ = (dirtyFlags & 49152L) != 0 && (dirtyFlags & 16384L) != 0 ? alpha / 4f : 0;

        float buttonAlpha = 0;
        if ((dirtyFlags & 134) != 0) {
            // Example: alpha 0.8 with enabled false gives 0.8 / 4 = 0.2 on the icon and the
            // pressed icon, while the selected-state icon gets 0.4.
            buttonAlpha = (enableButton ? alpha : alpha_);
        }

        if ((dirtyFlags & 134) != 0 && SDK_INT >= 11) {
            this.iconView.setAlpha(buttonAlpha);
            this.pressedIconView.setAlpha(buttonAlpha);
        }

        if ((dirtyFlags & 160) != 0) {
            this.iconView.setImageDrawable(normalIcon);
        }

        if ((dirtyFlags & 192) != 0) {
            this.pressedIconView.setImageDrawable(pressedIcon);
        }

        // A null enabled unboxes to false, so a button never given a value cannot be clicked.
        if ((dirtyFlags & 130) != 0) {
            this.pressedIconView.setClickable(enableButton);
            this.iconSelectedView.setClickable(enableButton);
            if (SDK_INT >= 11) {
                this.iconSelectedView.setAlpha(fadedAlpha);
            }
        }

        if ((dirtyFlags & 129) != 0) {
            this.pressedIconView.setVisibility(visibility);
            this.progressBar.setVisibility(progressBarVisible);
        }

        if ((dirtyFlags & 144) != 0) {
            this.iconSelectedView.setImageDrawable(disabledIcon);
        }

        // The progress bar takes the raw alpha, not the quartered one, whatever the enabled state.
        if ((dirtyFlags & 132) != 0 && SDK_INT >= 11) {
            this.progressBar.setAlpha(alpha);
        }
    }


    @Override
    public final void setNormalIcon(Drawable normalIcon) {
        this.normalIcon = normalIcon;
        synchronized (this) {
            // Each setter writes its field before taking the lock, then sets its bit (32 here) and
            // requests a rebind. notifyChange also informs registered property observers.
            this.dirtyFlags |= 32;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setPressedIcon(Drawable pressedIcon) {
        this.pressedIcon = pressedIcon;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setAlpha(float alpha) {
        this.alpha = alpha;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setDisabledIcon(Drawable disabledIcon) {
        this.disabledIcon = disabledIcon;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask rather than ORing into it, because 128 alone already forces
            // every view update.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }
}
