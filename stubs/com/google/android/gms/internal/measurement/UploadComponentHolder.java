// Stand-in for the measurement SDK holder of the upload component (not served).
package com.google.android.gms.internal.measurement;

import app.measurement.UploadComponent;

public final class UploadComponentHolder {
    public final UploadComponent component;

    public UploadComponentHolder(UploadComponent component) {
        this.component = component;
    }
}
