// Stand-in for the measurement SDK's stored event message (not served): name, timestamp,
// previous timestamp and params; c() gives its bytes and readFrom merges bytes in.
package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public final class r3_2 {
    private String name;
    private long timestamp;
    private long previousTimestamp;
    private final r6 params;

    public r3_2(String name, long timestamp, long previousTimestamp, r6 params) {
        this.name = name;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        this.params = params;
    }

    public static q3_2 E() {
        return new q3_2();
    }

    public static void z(r3_2 event, String name) {
        event.name = name;
    }

    public static void B(long timestamp, r3_2 event) {
        event.timestamp = timestamp;
    }

    public List H() {
        return params;
    }

    public String D() {
        return name;
    }

    public long G() {
        return timestamp;
    }

    public long C() {
        return previousTimestamp;
    }

    public byte[] c() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeUTF(name);
            out.writeLong(timestamp);
            out.writeLong(previousTimestamp);
            u3_2.writeList(out, params);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Takes name and times from the bytes and adds their params. */
    public void readFrom(DataInputStream in) throws IOException {
        name = in.readUTF();
        timestamp = in.readLong();
        previousTimestamp = in.readLong();
        params.addAll(u3_2.readList(in));
    }
}
