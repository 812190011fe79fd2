// Stand-in for the measurement SDK's message helpers (not served): reads a stored event message
// and converts params between Bundles and messages.
package app.measurement;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.EventMessage;
import com.google.android.gms.internal.measurement.MessageBuilder;
import com.google.android.gms.internal.measurement.MessageList;
import com.google.android.gms.internal.measurement.ParamMessage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoUtils {
    private ProtoUtils() {
    }

    public static <B extends MessageBuilder<EventMessage>> B mergeFrom(B builder, byte[] data) throws IOException {
        builder.copyOnWrite();
        builder.message.readFrom(new DataInputStream(new ByteArrayInputStream(data)));
        return builder;
    }

    /** One Bundle for each param list. */
    public static Parcelable[] toParcelables(MessageList lists) {
        Parcelable[] bundles = new Parcelable[lists.size()];
        for (int i = 0; i < bundles.length; i++) {
            bundles[i] = toBundle((List) lists.get(i));
        }
        return bundles;
    }

    static Bundle toBundle(List params) {
        Bundle bundle = new Bundle();
        for (Object item : params) {
            ParamMessage param = (ParamMessage) item;
            if (param.hasDouble()) {
                bundle.putDouble(param.getName(), param.getDouble());
            } else if (param.hasFloat()) {
                bundle.putFloat(param.getName(), param.getFloat());
            } else if (param.hasLong()) {
                bundle.putLong(param.getName(), param.getLong());
            } else if (param.hasString()) {
                bundle.putString(param.getName(), param.getString());
            } else if (!param.getParamLists().isEmpty()) {
                bundle.putParcelableArray(param.getName(), toParcelables(param.getParamLists()));
            }
        }
        return bundle;
    }

    /** The params a message can hold, in key order: numbers, strings and arrays of Bundles. */
    static MessageList toParams(Bundle bundle) {
        MessageList params = new MessageList.Items();
        List<String> keys = new ArrayList<>(bundle.keySet());
        Collections.sort(keys);
        for (String key : keys) {
            Object value = bundle.get(key);
            if (value instanceof Integer) {
                value = Long.valueOf((Integer) value);
            } else if (value instanceof Parcelable[]) {
                MessageList lists = new MessageList.Items();
                for (Parcelable item : (Parcelable[]) value) {
                    if (item instanceof Bundle) {
                        lists.add(toParams((Bundle) item));
                    }
                }
                value = lists;
            }
            if (value instanceof Double || value instanceof Float || value instanceof Long || value instanceof String || value instanceof MessageList) {
                params.add(new ParamMessage(key, value));
            }
        }
        return params;
    }
}
