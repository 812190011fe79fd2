// Stand-in for the measurement SDK's stored event message (not served): name, timestamp,
// previous timestamp and params; toByteArray() gives its bytes and readFrom merges bytes in.
package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public final class EventMessage {
    private String name;
    private long timestamp;
    private long previousTimestamp;
    private final MessageList params;

    public EventMessage(String name, long timestamp, long previousTimestamp, MessageList params) {
        this.name = name;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        this.params = params;
    }

    public static EventMessageBuilder newBuilder() {
        return new EventMessageBuilder();
    }

    public static void setName(EventMessage event, String name) {
        event.name = name;
    }

    public static void setTimestamp(long timestamp, EventMessage event) {
        event.timestamp = timestamp;
    }

    public List getParams() {
        return params;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getPreviousTimestamp() {
        return previousTimestamp;
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeUTF(name);
            out.writeLong(timestamp);
            out.writeLong(previousTimestamp);
            ParamMessage.writeList(out, params);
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
        params.addAll(ParamMessage.readList(in));
    }
}
