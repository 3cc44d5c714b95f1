// Stand-in for Branch's ContentMetadata with R8's field names, parcelled in the order app.parcel.MultiTypeParcelCreator (kind 2) reads it; enums are unboxed ints 1..n, 0 for none.
package io.branch.referral.util;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiTypeParcelCreator;

import java.util.ArrayList;
import java.util.HashMap;

import text.TaggedStringBuilder;

public class ContentMetadata implements Parcelable {
    public static final Parcelable.Creator<ContentMetadata> CREATOR = new MultiTypeParcelCreator(2);

    /** content schema */
    public int a;
    public Double b;
    public Double c;
    /** currency */
    public int j;
    public String k;
    public String l;
    public String m;
    /** product category */
    public int n;
    /** condition */
    public int o;
    public String p;
    public Double q;
    public Double r;
    public Integer s;
    public Double t;
    public String u;
    public String v;
    public String w;
    public String x;
    public String y;
    public Double z;
    public Double A;
    public final ArrayList<String> B = new ArrayList<String>();
    public final HashMap<String, String> C = new HashMap<String, String>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(a == 0 ? "" : TaggedStringBuilder.contentSchemaName(a));
        parcel.writeSerializable(b);
        parcel.writeSerializable(c);
        parcel.writeString(TaggedStringBuilder.currencyName(j));
        parcel.writeString(k);
        parcel.writeString(l);
        parcel.writeString(m);
        parcel.writeString(n == 0 ? "" : TaggedStringBuilder.productCategoryName(n));
        parcel.writeString(o == 0 ? "" : TaggedStringBuilder.conditionName(o));
        parcel.writeString(p);
        parcel.writeSerializable(q);
        parcel.writeSerializable(r);
        parcel.writeSerializable(s);
        parcel.writeSerializable(t);
        parcel.writeString(u);
        parcel.writeString(v);
        parcel.writeString(w);
        parcel.writeString(x);
        parcel.writeString(y);
        parcel.writeSerializable(z);
        parcel.writeSerializable(A);
        parcel.writeSerializable(B);
        parcel.writeSerializable(C);
    }
}
