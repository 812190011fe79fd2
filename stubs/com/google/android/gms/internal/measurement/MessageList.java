// Stand-in for the measurement SDK's message list type (not served).
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public interface MessageList extends List {
    final class Items extends ArrayList implements MessageList {
        public Items() {
        }

        public Items(List items) {
            super(items);
        }
    }
}
