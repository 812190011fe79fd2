// Stand-in for the measurement SDK's event message builder (not served).
package com.google.android.gms.internal.measurement;

public final class EventMessageBuilder extends MessageBuilder<EventMessage> {
    EventMessageBuilder() {
        super(new EventMessage("", 0, 0, new MessageList.Items()));
    }

    @Override
    protected EventMessage copy(EventMessage event) {
        return new EventMessage(event.getName(), event.getTimestamp(), event.getPreviousTimestamp(), new MessageList.Items(event.getParams()));
    }
}
