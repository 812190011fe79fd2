/*
 * Base for bindings that show one string in a CustomTextView; the abstract setTextValue is where a
 * subclass such as LevelStarBinding stores textValue and schedules the update.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brarovel.brainymath.ui.CustomTextView;

public abstract class TextBaseBinding extends ViewDataBinding {

    public final CustomTextView     customTextView;

    public String                   textValue;

    public TextBaseBinding(Object bindingComponent, View root, CustomTextView customTextView) {

        super(bindingComponent, root, 0);
        this.customTextView = customTextView;
    }

    public abstract void setTextValue(String textValue);
}
