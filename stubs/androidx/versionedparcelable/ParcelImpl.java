// Stand-in for AndroidX VersionedParcelable's ParcelImpl: the parcelled object's fields travel as one Bundle, as app.parcel.MultiTypeParcelCreator (kind 1) builds it.
package androidx.versionedparcelable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiTypeParcelCreator;

public class ParcelImpl implements Parcelable {
    public static final Parcelable.Creator<ParcelImpl> CREATOR = new MultiTypeParcelCreator(1);

    public final Bundle fields;

    public ParcelImpl(Bundle fields) {
        this.fields = fields;
    }

    public ParcelImpl(Parcel parcel) {
        this.fields = parcel.readBundle(ParcelImpl.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(fields);
    }
}
