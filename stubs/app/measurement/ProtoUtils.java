// Stand-in for the measurement SDK's message helpers (not served): reads a stored event message
// and converts params between Bundles and messages.
package app.measurement;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.j6;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.r6;
import com.google.android.gms.internal.measurement.u3_2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoUtils {
    private ProtoUtils() {
    }

    public static j6 mergeFrom(j6 builder, byte[] data) throws IOException {
        builder.d();
        ((r3_2) builder.n).readFrom(new DataInputStream(new ByteArrayInputStream(data)));
        return builder;
    }

    /** One Bundle for each param list. */
    public static Parcelable[] toParcelables(r6 lists) {
        Parcelable[] bundles = new Parcelable[lists.size()];
        for (int i = 0; i < bundles.length; i++) {
            bundles[i] = toBundle((List) lists.get(i));
        }
        return bundles;
    }

    static Bundle toBundle(List params) {
        Bundle bundle = new Bundle();
        for (Object item : params) {
            u3_2 param = (u3_2) item;
            if (param.K()) {
                bundle.putDouble(param.H(), param.r());
            } else if (param.L()) {
                bundle.putFloat(param.H(), param.y());
            } else if (param.M()) {
                bundle.putLong(param.H(), param.D());
            } else if (param.O()) {
                bundle.putString(param.H(), param.I());
            } else if (!param.J().isEmpty()) {
                bundle.putParcelableArray(param.H(), toParcelables(param.J()));
            }
        }
        return bundle;
    }

    /** The params a message can hold, in key order: numbers, strings and arrays of Bundles. */
    static r6 toParams(Bundle bundle) {
        r6 params = new r6.Items();
        List<String> keys = new ArrayList<>(bundle.keySet());
        Collections.sort(keys);
        for (String key : keys) {
            Object value = bundle.get(key);
            if (value instanceof Integer) {
                value = Long.valueOf((Integer) value);
            } else if (value instanceof Parcelable[]) {
                r6 lists = new r6.Items();
                for (Parcelable item : (Parcelable[]) value) {
                    if (item instanceof Bundle) {
                        lists.add(toParams((Bundle) item));
                    }
                }
                value = lists;
            }
            if (value instanceof Double || value instanceof Float || value instanceof Long || value instanceof String || value instanceof r6) {
                params.add(new u3_2(key, value));
            }
        }
        return params;
    }
}
