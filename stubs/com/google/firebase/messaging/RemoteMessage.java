// Stand-in for Firebase Messaging's RemoteMessage: a SafeParcelable holding the message Bundle (field 2), as app.parcel.MultiTypeParcelCreator (kind 6) builds it.
package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiTypeParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class RemoteMessage implements Parcelable {
    public static final Parcelable.Creator<RemoteMessage> CREATOR = new MultiTypeParcelCreator(6);

    public final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 2, bundle);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
