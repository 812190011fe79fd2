// Stand-in for the measurement SDK's event param message (not served): a name and a double,
// float, long, String or list of param lists.
package com.google.android.gms.internal.measurement;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public final class ParamMessage {
    private final String name;
    private final Object value;

    public ParamMessage(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public boolean hasDouble() {
        return value instanceof Double;
    }

    public boolean hasFloat() {
        return value instanceof Float;
    }

    public boolean hasLong() {
        return value instanceof Long;
    }

    public boolean hasString() {
        return value instanceof String;
    }

    public String getName() {
        return name;
    }

    public double getDouble() {
        return hasDouble() ? (Double) value : 0;
    }

    public float getFloat() {
        return hasFloat() ? (Float) value : 0;
    }

    public long getLong() {
        return hasLong() ? (Long) value : 0;
    }

    public String getString() {
        return hasString() ? (String) value : "";
    }

    public MessageList getParamLists() {
        return value instanceof MessageList ? (MessageList) value : new MessageList.Items();
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }

    static void writeList(DataOutputStream out, List params) throws IOException {
        out.writeInt(params.size());
        for (Object item : params) {
            ParamMessage param = (ParamMessage) item;
            out.writeUTF(param.name);
            if (param.hasDouble()) {
                out.writeByte(0);
                out.writeDouble(param.getDouble());
            } else if (param.hasFloat()) {
                out.writeByte(1);
                out.writeFloat(param.getFloat());
            } else if (param.hasLong()) {
                out.writeByte(2);
                out.writeLong(param.getLong());
            } else if (param.hasString()) {
                out.writeByte(3);
                out.writeUTF(param.getString());
            } else {
                out.writeByte(4);
                out.writeInt(param.getParamLists().size());
                for (Object list : param.getParamLists()) {
                    writeList(out, (List) list);
                }
            }
        }
    }

    static MessageList readList(DataInputStream in) throws IOException {
        MessageList params = new MessageList.Items();
        for (int count = in.readInt(); count > 0; count--) {
            String name = in.readUTF();
            int kind = in.readByte();
            Object value;
            if (kind == 0) {
                value = in.readDouble();
            } else if (kind == 1) {
                value = in.readFloat();
            } else if (kind == 2) {
                value = in.readLong();
            } else if (kind == 3) {
                value = in.readUTF();
            } else if (kind == 4) {
                MessageList lists = new MessageList.Items();
                for (int size = in.readInt(); size > 0; size--) {
                    lists.add(readList(in));
                }
                value = lists;
            } else {
                throw new IOException("Unknown param kind " + kind);
            }
            params.add(new ParamMessage(name, value));
        }
        return params;
    }
}
