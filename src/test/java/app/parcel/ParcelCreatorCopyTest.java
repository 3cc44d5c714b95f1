/*
 * Round-trips several Parcelable types through an Android Parcel under Robolectric and checks that
 * each creator rebuilds the written values. A shared helper writes the value, rewinds, reads it
 * back with the given creator and fails unless the read used up exactly the bytes written. The
 * tests then compare fields, including nested objects, bundles, lists, null fields and an optional
 * Intent.
 */
package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.appindexing.internal.zzb;
import com.google.firebase.appindexing.internal.zzc;
import com.google.firebase.messaging.RemoteMessage;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorCopyTest {
    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Rewinding is required because writing leaves the position at the end, where a read
            // would find no data.
            parcel.setDataPosition(0);
            T result = creator.createFromParcel(parcel);
            // Fails when the creator reads fewer bytes than were written. For example, if 40 bytes
            // are written but only 36 are read, the position stops at 36. A creator that skips a
            // trailing field therefore cannot pass on the fields it did read.
            assertEquals(parcel.dataSize(), parcel.dataPosition());
            return result;
        } finally {
            // Recycling in finally returns the parcel even when the creator throws or the
            // assertion fails.
            parcel.recycle();
        }
    }

    @Test
    public void branchObjectsComeBackWithTheirMetadata() {
        // Each field gets a distinct value, so a mixed-up read order shows up as a mismatch. b and
        // l.c are left unset so the test can check that null survives the trip.
        BranchUniversalObject object = new BranchUniversalObject();
        object.q = 11L;
        object.a = "item/1";
        object.c = "Title";
        object.o = 99L;
        object.m = 2;
        object.p = 1;
        object.n.addAll(Arrays.asList("red", "shoe"));
        object.l.a = 3;
        object.l.b = 2.5;
        object.l.j = 4;
        object.l.n = 5;
        object.l.o = 0;
        object.l.s = 7;
        object.l.B.add("tag");
        object.l.C.put("k", "v");

        BranchUniversalObject copy = roundTrip(object, BranchUniversalObject.CREATOR);
        assertEquals(11L, copy.q);
        assertEquals("item/1", copy.a);
        assertNull(copy.b);
        assertEquals("Title", copy.c);
        assertEquals(99L, copy.o);
        assertEquals(2, copy.m);
        assertEquals(1, copy.p);
        assertEquals(Arrays.asList("red", "shoe"), copy.n);
        ContentMetadata metadata = copy.l;
        assertEquals(3, metadata.a);
        // A delta of 0 requires the double to come back exactly equal.
        assertEquals(2.5, metadata.b, 0);
        assertNull(metadata.c);
        assertEquals(4, metadata.j);
        assertEquals(5, metadata.n);
        assertEquals(0, metadata.o);
        assertEquals(Integer.valueOf(7), metadata.s);
        assertEquals(Arrays.asList("tag"), metadata.B);
        assertEquals("v", metadata.C.get("k"));
    }

    @Test
    public void safeParcelablesKeepTheirFieldsAndSkipUnknownOnes() {
        Bundle extras = new Bundle();
        extras.putString("e", "1");
        // The nested object mixes an int, two flags, a text, a null and a byte array. The checks
        // below read each of them back through action.metadata.
        zzb thing = new zzb(5, true, "a", null, new byte[] {1, 2}, false);
        zzc action = roundTrip(new zzc("ViewAction", "name", "https://h/x", null, thing, "done", extras), zzc.CREATOR);
        assertEquals("ViewAction", action.actionType);
        assertEquals("https://h/x", action.url);
        assertNull(action.objectUrl);
        assertEquals("done", action.status);
        assertEquals("1", action.extras.getString("e"));
        assertEquals(5, action.metadata.intValue);
        assertTrue(action.metadata.firstFlag);
        assertEquals("a", action.metadata.firstText);
        assertNull(action.metadata.secondText);
        assertArrayEquals(new byte[] {1, 2}, action.metadata.bytes);

        Bundle data = new Bundle();
        data.putString("gcm.n.title", "Hi");
        // Written by hand through SafeParcelWriter so the parcel holds ids 9 and 3 around the
        // bundle at id 2. The creator must still return that bundle and, through roundTrip,
        // consume the whole object.
        Parcelable message = new Parcelable() {
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                // beginObjectHeader returns the start offset, which finishObjectHeader needs to
                // fill in the object's size once all fields are written.
                int start = SafeParcelWriter.beginObjectHeader(parcel);
                SafeParcelWriter.writeInt(parcel, 9, 1);
                SafeParcelWriter.writeBundle(parcel, 2, data);
                SafeParcelWriter.writeInt(parcel, 3, 4);
                SafeParcelWriter.finishObjectHeader(parcel, start);
            }
        };
        assertEquals("Hi", roundTrip(message, RemoteMessage.CREATOR).bundle.getString("gcm.n.title"));
    }

    @Test
    public void activityResultsKeepAnOptionalIntent() {
        ActivityResult withIntent = roundTrip(new ActivityResult(-1, new Intent("done").putExtra("x", 1)), ActivityResult.CREATOR);
        assertEquals(-1, withIntent.resultCode);
        assertEquals("done", withIntent.data.getAction());
        assertEquals(1, withIntent.data.getIntExtra("x", 0));
        // A null Intent must come back as null, not as an empty Intent.
        assertNull(roundTrip(new ActivityResult(0, null), ActivityResult.CREATOR).data);
    }
}
