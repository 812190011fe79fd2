/*
 * Wraps an event's parameters in a Bundle so they can cross process boundaries in the safe-parcel
 * format. Writing stores a copy of the bundle as field 2, and CREATOR comes from TypedCreator kind
 * 21. Iteration is delegated to ParamNameIterator.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Iterator;

public final class EventParcel extends AbstractSafeParcelable implements Iterable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new TypedCreator(21);
    public final Bundle params;

    public EventParcel(Bundle bundle) {
        this.params = bundle;
    }

    public final Double getValue() {
        // Bundle.getDouble returns 0.0 when "value" is missing or is not a double, so this method
        // never returns null.
        return Double.valueOf(this.params.getDouble("value"));
    }

    public final Bundle toBundle() {
        // Returns a shallow copy, so callers can add or remove keys without changing `params`;
        // nested values stay shared.
        return new Bundle(this.params);
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new ParamNameIterator(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i10) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 2, toBundle(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.params.toString();
    }
}
