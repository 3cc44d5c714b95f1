// Stand-in for Firebase App Indexing's ActionImpl (zzc): a SafeParcelable of type, name, url, object url, metadata, status and extras, as app.parcel.MultiTypeParcelCreator (kind 7) builds it.
package com.google.firebase.appindexing.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiTypeParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzc implements Parcelable {
    public static final Parcelable.Creator<zzc> CREATOR = new MultiTypeParcelCreator(7);

    public final String actionType;
    public final String name;
    public final String url;
    public final String objectUrl;
    public final zzb metadata;
    public final String status;
    public final Bundle extras;

    public zzc(String actionType, String name, String url, String objectUrl, zzb metadata, String status, Bundle extras) {
        this.actionType = actionType;
        this.name = name;
        this.url = url;
        this.objectUrl = objectUrl;
        this.metadata = metadata;
        this.status = status;
        this.extras = extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, actionType);
        SafeParcelWriter.writeString(parcel, 2, name);
        SafeParcelWriter.writeString(parcel, 3, url);
        SafeParcelWriter.writeString(parcel, 4, objectUrl);
        SafeParcelWriter.writeParcelable(parcel, 5, metadata, flags);
        SafeParcelWriter.writeString(parcel, 6, status);
        SafeParcelWriter.writeBundle(parcel, 7, extras);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
