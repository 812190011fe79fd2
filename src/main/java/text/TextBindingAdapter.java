package text;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * The binding classes' text adapter (TextViewBindingAdapter.setText of the data-binding adapters).
 */
public class TextBindingAdapter {

    /** Sets the text only if it changed; null counts as empty. */
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(text == null ? "" : text, view.getText())) {
            view.setText(text);
        }
    }

    public static void bindText(TextView view, String text) {
        setText(view, text);
    }
}
