// Stand-in for the measurement SDK's event param message (not served): a name and a double,
// float, long, String or list of param lists.
package com.google.android.gms.internal.measurement;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public final class u3_2 {
    private final String name;
    private final Object value;

    public u3_2(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public boolean K() {
        return value instanceof Double;
    }

    public boolean L() {
        return value instanceof Float;
    }

    public boolean M() {
        return value instanceof Long;
    }

    public boolean O() {
        return value instanceof String;
    }

    public String H() {
        return name;
    }

    public double r() {
        return K() ? (Double) value : 0;
    }

    public float y() {
        return L() ? (Float) value : 0;
    }

    public long D() {
        return M() ? (Long) value : 0;
    }

    public String I() {
        return O() ? (String) value : "";
    }

    public r6 J() {
        return value instanceof r6 ? (r6) value : new r6.Items();
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }

    static void writeList(DataOutputStream out, List params) throws IOException {
        out.writeInt(params.size());
        for (Object item : params) {
            u3_2 param = (u3_2) item;
            out.writeUTF(param.name);
            if (param.K()) {
                out.writeByte(0);
                out.writeDouble(param.r());
            } else if (param.L()) {
                out.writeByte(1);
                out.writeFloat(param.y());
            } else if (param.M()) {
                out.writeByte(2);
                out.writeLong(param.D());
            } else if (param.O()) {
                out.writeByte(3);
                out.writeUTF(param.I());
            } else {
                out.writeByte(4);
                out.writeInt(param.J().size());
                for (Object list : param.J()) {
                    writeList(out, (List) list);
                }
            }
        }
    }

    static r6 readList(DataInputStream in) throws IOException {
        r6 params = new r6.Items();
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
                r6 lists = new r6.Items();
                for (int size = in.readInt(); size > 0; size--) {
                    lists.add(readList(in));
                }
                value = lists;
            } else {
                throw new IOException("Unknown param kind " + kind);
            }
            params.add(new u3_2(name, value));
        }
        return params;
    }
}
