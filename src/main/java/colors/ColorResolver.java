/*
 * Resolves a color resource id to its packed color int through ContextCompat.
 */
package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorResolver {
    public static int resolve(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
