// Stand-in for the measurement SDK's message list type (not served).
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public interface r6 extends List {
    final class Items extends ArrayList implements r6 {
        public Items() {
        }

        public Items(List items) {
            super(items);
        }
    }
}
