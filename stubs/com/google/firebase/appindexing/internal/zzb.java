// Stand-in for Firebase App Indexing's Thing metadata (zzb): a SafeParcelable of an int, two flags, two texts and bytes, as app.parcel.MultiTypeParcelCreator (default kind) builds it.
package com.google.firebase.appindexing.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiTypeParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzb implements Parcelable {
    public static final Parcelable.Creator<zzb> CREATOR = new MultiTypeParcelCreator(8);

    public final int intValue;
    public final boolean firstFlag;
    public final String firstText;
    public final String secondText;
    public final byte[] bytes;
    public final boolean secondFlag;

    public zzb(int intValue, boolean firstFlag, String firstText, String secondText, byte[] bytes, boolean secondFlag) {
        this.intValue = intValue;
        this.firstFlag = firstFlag;
        this.firstText = firstText;
        this.secondText = secondText;
        this.bytes = bytes;
        this.secondFlag = secondFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, intValue);
        SafeParcelWriter.writeBoolean(parcel, 2, firstFlag);
        SafeParcelWriter.writeString(parcel, 3, firstText);
        SafeParcelWriter.writeString(parcel, 4, secondText);
        SafeParcelWriter.writeByteArray(parcel, 5, bytes);
        SafeParcelWriter.writeBoolean(parcel, 6, secondFlag);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
