// Stand-in for Branch's BranchUniversalObject with R8's field names, parcelled in the order app.parcel.MultiTypeParcelCreator (kind 0) reads it; the two enums (content index mode, local index mode) are unboxed ints 1..2.
package io.branch.indexing;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiTypeParcelCreator;

import io.branch.referral.util.ContentMetadata;

import java.util.ArrayList;

public class BranchUniversalObject implements Parcelable {
    public static final Parcelable.Creator<BranchUniversalObject> CREATOR = new MultiTypeParcelCreator(0);

    /** canonical identifier */
    public String a;
    /** canonical url */
    public String b;
    /** title */
    public String c;
    /** description */
    public String j;
    /** image url */
    public String k;
    public ContentMetadata l = new ContentMetadata();
    /** content index mode, 1..2 */
    public int m = 1;
    /** keywords */
    public final ArrayList<String> n = new ArrayList<String>();
    /** expiration */
    public long o;
    /** local index mode, 1..2 */
    public int p = 1;
    /** creation time */
    public long q;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(q);
        parcel.writeString(a);
        parcel.writeString(b);
        parcel.writeString(c);
        parcel.writeString(j);
        parcel.writeString(k);
        parcel.writeLong(o);
        parcel.writeInt(m - 1);
        parcel.writeSerializable(n);
        parcel.writeParcelable(l, flags);
        parcel.writeInt(p - 1);
    }
}
