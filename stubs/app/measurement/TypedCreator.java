// Stand-in for the measurement SDK's shared Parcelable creator (not served): type 21 reads an
// EventParcel written with SafeParcelWriter.
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TypedCreator implements Parcelable.Creator {
    public TypedCreator(int type) {
        if (type != 21) {
            throw new IllegalArgumentException("Unknown creator type " + type);
        }
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle params = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 2) {
                params = SafeParcelReader.createBundle(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EventParcel(params);
    }

    @Override
    public Object[] newArray(int size) {
        return new EventParcel[size];
    }
}
