/*
 * Rebuilds nine kinds of objects from a Parcel through one Parcelable.Creator. The index fixed at
 * construction selects the type in both createFromParcel and newArray, so each instance serves
 * exactly one type. Cases 0 and 2 read plain values in a fixed order that must match the writer
 * exactly, because a Parcel is a sequential stream with no field names. Cases 1 and 5 hand the
 * parcel to the type's own constructor, and cases 3 and 4 read activity-result types. Case 6, case
 * 7 and the default read the SafeParcel format, where every field carries an id and a size.
 */
package app.parcel;

import text.TaggedStringBuilder;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.versionedparcelable.ParcelImpl;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.appindexing.internal.zzb;
import com.google.firebase.appindexing.internal.zzc;
import com.google.firebase.messaging.RemoteMessage;
import com.moengage.pushbase.model.action.NavigationAction;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;

import java.util.ArrayList;
import java.util.HashMap;

import scoring.ScoreCalculator;

public final class MultiTypeParcelCreator implements Parcelable.Creator {

    /**
     * This is the type selector: 0 BranchUniversalObject, 1 ParcelImpl, 2 ContentMetadata, 3
     * ActivityResult, 4 IntentSenderRequest, 5 NavigationAction, 6 RemoteMessage and 7 zzc. Any
     * other value gives zzb.
     */
    public final int caseIndex;

    public MultiTypeParcelCreator(int index) {
        this.caseIndex = index;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.caseIndex) {
            case 0:
                BranchUniversalObject branchUniversalObject = new BranchUniversalObject();
                // A long, five strings and another long come first, in exactly this order.
                // Swapping any two reads would shift every later value.
                branchUniversalObject.q = parcel.readLong();
                branchUniversalObject.a = parcel.readString();
                branchUniversalObject.b = parcel.readString();
                branchUniversalObject.c = parcel.readString();
                branchUniversalObject.j = parcel.readString();
                branchUniversalObject.k = parcel.readString();
                branchUniversalObject.o = parcel.readLong();
                // The int is an index into the array from enumValues(2), and an index outside that
                // array throws ArrayIndexOutOfBoundsException.
                int typeIndex = parcel.readInt();
                branchUniversalObject.m = ScoreCalculator.enumValues(2)[typeIndex];
                ArrayList arrayList = (ArrayList) parcel.readSerializable();
                // A null serialized list leaves n as it was; otherwise its entries are appended to
                // the existing collection.
                if (arrayList != null) {
                    branchUniversalObject.n.addAll(arrayList);
                }
                // This is read with ContentMetadata's class loader so the nested object's class
                // can be found and rebuilt.
                ContentMetadata contentMetadata = (ContentMetadata) parcel.readParcelable(ContentMetadata.class.getClassLoader());
                branchUniversalObject.l = contentMetadata;
                int indexStatusIndex = parcel.readInt();
                // This is read after the metadata to match the writer's order, and it indexes the
                // same enumValues(2) array as the earlier type index.
                branchUniversalObject.p = ScoreCalculator.enumValues(2)[indexStatusIndex];
                return branchUniversalObject;
            case 1:
                return new ParcelImpl(parcel);
            case 2:
                ContentMetadata metadata = new ContentMetadata();
                String schemaText = parcel.readString();
                // The string maps back to an int code by a case-insensitive name search over
                // enumValues(24). An empty or null string, or one that matches no name, leaves 0.
                // For example, a written name that differs from a code's name only in letter case
                // still finds that code.
                int schema = 0;
                if (!TextUtils.isEmpty(schemaText)) {
                    for (int value : ScoreCalculator.enumValues(24)) {
                        if (TaggedStringBuilder.contentSchemaName(value).equalsIgnoreCase(schemaText)) {
                            schema = value;
                            break;
                        }
                    }
                }
                metadata.a = schema;
                // Boxed numbers are read as serializables, so a value written as null stays null
                // instead of becoming 0.
                metadata.b = (Double) parcel.readSerializable();
                metadata.c = (Double) parcel.readSerializable();
                // The currency arrives as a name, and currencyFromName turns it back into a value.
                metadata.j = TaggedStringBuilder.currencyFromName(parcel.readString());
                metadata.k = parcel.readString();
                metadata.l = parcel.readString();
                metadata.m = parcel.readString();
                String categoryText = parcel.readString();
                // This is the same lookup as for the schema, here over enumValues(21), and no
                // match gives 0.
                int category = 0;
                if (!TextUtils.isEmpty(categoryText)) {
                    for (int value : ScoreCalculator.enumValues(21)) {
                        if (TaggedStringBuilder.productCategoryName(value).equalsIgnoreCase(categoryText)) {
                            category = value;
                            break;
                        }
                    }
                }
                metadata.n = category;
                String conditionText = parcel.readString();
                // The condition uses the same fallback to 0 while searching enumValues(8).
                int condition = 0;
                if (!TextUtils.isEmpty(conditionText)) {
                    for (int value : ScoreCalculator.enumValues(8)) {
                        if (TaggedStringBuilder.conditionName(value).equalsIgnoreCase(conditionText)) {
                            condition = value;
                            break;
                        }
                    }
                }
                metadata.o = condition;
                metadata.p = parcel.readString();
                metadata.q = (Double) parcel.readSerializable();
                metadata.r = (Double) parcel.readSerializable();
                metadata.s = (Integer) parcel.readSerializable();
                metadata.t = (Double) parcel.readSerializable();
                metadata.u = parcel.readString();
                metadata.v = parcel.readString();
                metadata.w = parcel.readString();
                metadata.x = parcel.readString();
                metadata.y = parcel.readString();
                metadata.z = (Double) parcel.readSerializable();
                metadata.A = (Double) parcel.readSerializable();
                // The list and the map are merged into the collections B and C already hold rather
                // than assigned to them.
                ArrayList list = (ArrayList) parcel.readSerializable();
                metadata.B.addAll(list);
                HashMap map = (HashMap) parcel.readSerializable();
                metadata.C.putAll(map);
                return metadata;
            case 3:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The result code comes first, then an int flag. A flag of 0 means no Intent was
                // written and the intent stays null; any other value means an Intent follows.
                int resultCode = parcel.readInt();
                Intent intent = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
                return new ActivityResult(resultCode, intent);
            case 4:
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                // The IntentSender must be present, and checkNotNull throws if the parcel held
                // null.
                Parcelable parcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                Intrinsics.checkNotNull(parcelable);
                // Java evaluates arguments left to right, so the Intent is read before the two
                // ints. Those ints fill the last two constructor parameters in that order.
                return new IntentSenderRequest((IntentSender) parcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 5:
                // NavigationAction reads its own fields from the parcel, as ParcelImpl does in
                // case 1.
                return new NavigationAction(parcel);
            case 6:
                // validateObjectHeader returns the end position of this object. Each loop pass
                // reads one field header, then either takes field 2 as the message bundle or skips
                // the field by its size.
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(readHeader) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, readHeader);
                    }
                }
                // ensureAtEnd throws if the reads did not stop exactly at the end position. A
                // parcel without field 2 yields a RemoteMessage with a null bundle.
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                return new RemoteMessage(bundle);
            case 7:
                int actionEnd = SafeParcelReader.validateObjectHeader(parcel);
                String actionType = null;
                String actionName = null;
                String actionUrl = null;
                String actionObjectUrl = null;
                zzb actionMetadata = null;
                String actionStatus = null;
                Bundle actionExtras = null;
                // Field ids 1 to 7 map to the seven constructor arguments. A field that is not
                // present stays null, and unknown ids are skipped, so extra fields do not stop the
                // read.
                while (parcel.dataPosition() < actionEnd) {
                    int actionHeader = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(actionHeader)) {
                        case 1:
                            actionType = SafeParcelReader.createString(parcel, actionHeader);
                            break;
                        case 2:
                            actionName = SafeParcelReader.createString(parcel, actionHeader);
                            break;
                        case 3:
                            actionUrl = SafeParcelReader.createString(parcel, actionHeader);
                            break;
                        case 4:
                            actionObjectUrl = SafeParcelReader.createString(parcel, actionHeader);
                            break;
                        case 5:
                            actionMetadata = SafeParcelReader.createParcelable(parcel, actionHeader, zzb.CREATOR);
                            break;
                        case 6:
                            actionStatus = SafeParcelReader.createString(parcel, actionHeader);
                            break;
                        case 7:
                            actionExtras = SafeParcelReader.createBundle(parcel, actionHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, actionHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, actionEnd);
                return new zzc(actionType, actionName, actionUrl, actionObjectUrl, actionMetadata, actionStatus, actionExtras);
            default:
                // This is the same SafeParcel loop, and absent fields keep their defaults of null,
                // 0 or false.
                int metadataEnd = SafeParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                byte[] bytes = null;
                boolean firstFlag = false;
                int intValue = 0;
                boolean secondFlag = false;
                while (parcel.dataPosition() < metadataEnd) {
                    int metadataHeader = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(metadataHeader)) {
                        case 1:
                            intValue = SafeParcelReader.readInt(parcel, metadataHeader);
                            break;
                        case 2:
                            firstFlag = SafeParcelReader.readBoolean(parcel, metadataHeader);
                            break;
                        case 3:
                            firstText = SafeParcelReader.createString(parcel, metadataHeader);
                            break;
                        case 4:
                            secondText = SafeParcelReader.createString(parcel, metadataHeader);
                            break;
                        case 5:
                            bytes = SafeParcelReader.createByteArray(parcel, metadataHeader);
                            break;
                        case 6:
                            secondFlag = SafeParcelReader.readBoolean(parcel, metadataHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, metadataHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, metadataEnd);
                // The constructor order follows the field ids: 1 int, 2 first flag, 3 and 4 texts,
                // 5 bytes and 6 second flag.
                return new zzb(intValue, firstFlag, firstText, secondText, bytes, secondFlag);
        }
    }

    /**
     * Allocates a typed array of the given size for the same index as createFromParcel. For
     * example, index 3 with size 2 gives an ActivityResult[2] holding nulls.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.caseIndex) {
            case 0:
                return new BranchUniversalObject[size];
            case 1:
                return new ParcelImpl[size];
            case 2:
                return new ContentMetadata[size];
            case 3:
                return new ActivityResult[size];
            case 4:
                return new IntentSenderRequest[size];
            case 5:
                return new NavigationAction[size];
            case 6:
                return new RemoteMessage[size];
            case 7:
                return new zzc[size];
            default:
                return new zzb[size];
        }
    }
}
