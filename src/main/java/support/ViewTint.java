/*
 * Applies a background tint list to a view through ViewCompat, which also covers older versions.
 */
package support;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewTint {
    public static void setBackgroundTint(View view, ColorStateList tint) {
        ViewCompat.setBackgroundTintList(view, tint);
    }
}
