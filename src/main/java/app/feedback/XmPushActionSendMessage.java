/*
 * Holds one send-message request as a set of optional fields and converts it to and from a
 * Protocol stream of numbered, typed fields. read() pulls field headers until it meets a header
 * with type 0, storing each known id whose type matches and skipping the rest, and then validate()
 * requires id and appId. write() runs validate() first, emits each present field behind its static
 * descriptor, and ends with a zero byte. Presence is state shared by every method: reference
 * fields count as set when non-null, and needAck counts as set only when bit 0 of issetBits is
 * set. deepEquals, compareTo and toString all walk the fields in id order using those same
 * presence checks.
 */
package app.feedback;

import java.io.Serializable;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class XmPushActionSendMessage implements Packable, Serializable, Cloneable {

    /**
     * Starts true, but write() emits it only after bit 0 of issetBits is set, which read() does on
     * decoding field 9. Assigning this field alone leaves it unset, so a new instance sends no
     * needAck field at all.
     */
    public boolean needAck = true;

    /**
     * Each descriptor pairs the type code read() expects for that field with the field id its
     * switch dispatches on. write() emits these as the header before each value, so these pairs
     * must stay in step with the cases in read().
     */
    public static final FieldDescriptor debugFieldDesc                        = new FieldDescriptor((byte) 11, (short) 1);
    public static final FieldDescriptor targetFieldDesc                       = new FieldDescriptor((byte) 12, (short) 2);
    public static final FieldDescriptor idFieldDesc                           = new FieldDescriptor((byte) 11, (short) 3);
    public static final FieldDescriptor appIdFieldDesc                        = new FieldDescriptor((byte) 11, (short) 4);
    public static final FieldDescriptor packageNameFieldDesc                  = new FieldDescriptor((byte) 11, (short) 5);
    public static final FieldDescriptor topicFieldDesc                        = new FieldDescriptor((byte) 11, (short) 6);
    public static final FieldDescriptor aliasNameFieldDesc                    = new FieldDescriptor((byte) 11, (short) 7);
    public static final FieldDescriptor messageFieldDesc                      = new FieldDescriptor((byte) 12, (short) 8);
    public static final FieldDescriptor needAckFieldDesc                      = new FieldDescriptor((byte) 2, (short) 9);
    public static final FieldDescriptor paramsFieldDesc                       = new FieldDescriptor((byte) 13, (short) 10);
    public static final FieldDescriptor categoryFieldDesc                     = new FieldDescriptor((byte) 11, (short) 11);
    public static final FieldDescriptor userAccountFieldDesc                  = new FieldDescriptor((byte) 11, (short) 12);

    /**
     * Bit 0 records whether needAck is present; it is the only presence flag not derived from a
     * null check, since a primitive boolean cannot be null.
     */
    public final BitSet   issetBits = new BitSet(1);
    public        String  debug;
    public        Target  target;
    public        String  id;
    public        String  appId;
    public        String  packageName;
    public        String  topic;
    public        String  aliasName;
    public        Message2 message;
    /**
     * Raw map: read() fills it with String keys and values, and write() casts each entry back to
     * String, so any other type stored here makes write() throw ClassCastException.
     */
    public        HashMap params;
    public        String  category;
    public        String  userAccount;

    /**
     * Reference fields share this null-means-absent rule, and the other isSet methods follow it
     * too, except isSetNeedAck.
     */
    public final boolean isSetDebug() {
        return debug != null;
    }

    /**
     * Goes field by field in id order: two values match when both are absent, or when both are
     * present and equal, and the first mismatch returns false. Example: topic "a" on one side and
     * topic null on the other differ, while two nulls match.
     */
    public final boolean deepEquals(XmPushActionSendMessage xmPushActionSendMessage) {
        // A null argument is never equal.
        if (xmPushActionSendMessage == null)
            return false;
        boolean isSetDebug = isSetDebug();
        boolean otherIsSetDebug = xmPushActionSendMessage.isSetDebug();
        if (isSetDebug || otherIsSetDebug) {
            if (!isSetDebug || !otherIsSetDebug || !debug.equals(xmPushActionSendMessage.debug))
                return false;
        }
        boolean isSetTarget = isSetTarget();
        boolean otherIsSetTarget = xmPushActionSendMessage.isSetTarget();
        if (isSetTarget || otherIsSetTarget) {
            if (!isSetTarget || !otherIsSetTarget || !target.deepEquals(xmPushActionSendMessage.target))
                return false;
        }
        // id and appId have no isSet methods, so they are tested for null directly here and in
        // compareTo.
        boolean isSetId = id != null;
        boolean otherIsSetId = xmPushActionSendMessage.id != null;
        if (isSetId || otherIsSetId) {
            if (!isSetId || !otherIsSetId || !id.equals(xmPushActionSendMessage.id))
                return false;
        }
        boolean isSetAppId = appId != null;
        boolean otherIsSetAppId = xmPushActionSendMessage.appId != null;
        if (isSetAppId || otherIsSetAppId) {
            if (!isSetAppId || !otherIsSetAppId || !appId.equals(xmPushActionSendMessage.appId))
                return false;
        }
        boolean isSetPackageName = isSetPackageName();
        boolean otherIsSetPackageName = xmPushActionSendMessage.isSetPackageName();
        if (isSetPackageName || otherIsSetPackageName) {
            if (!isSetPackageName || !otherIsSetPackageName
                    || !packageName.equals(xmPushActionSendMessage.packageName))
                return false;
        }
        boolean isSetTopic = isSetTopic();
        boolean otherIsSetTopic = xmPushActionSendMessage.isSetTopic();
        if (isSetTopic || otherIsSetTopic) {
            if (!isSetTopic || !otherIsSetTopic || !topic.equals(xmPushActionSendMessage.topic))
                return false;
        }
        boolean isSetAliasName = isSetAliasName();
        boolean otherIsSetAliasName  = xmPushActionSendMessage.isSetAliasName();
        if (isSetAliasName || otherIsSetAliasName) {
            if (!isSetAliasName || !otherIsSetAliasName || !aliasName.equals(xmPushActionSendMessage.aliasName))
                return false;
        }
        boolean isSetMessage = isSetMessage();
        boolean otherIsSetMessage = xmPushActionSendMessage.isSetMessage();
        if (isSetMessage || otherIsSetMessage) {
            if (!isSetMessage || !otherIsSetMessage || !message.deepEquals(xmPushActionSendMessage.message))
                return false;
        }
        // needAck values are compared only when both sides have bit 0 set; if neither side does,
        // values of true and false still count as equal.
        boolean isSetNeedAck = isSetNeedAck();
        boolean otherIsSetNeedAck = xmPushActionSendMessage.isSetNeedAck();
        if (isSetNeedAck || otherIsSetNeedAck) {
            if (!isSetNeedAck || !otherIsSetNeedAck || needAck != xmPushActionSendMessage.needAck)
                return false;
        }
        boolean isSetParams = isSetParams();
        boolean otherIsSetParams = xmPushActionSendMessage.isSetParams();
        if (isSetParams || otherIsSetParams) {
            // HashMap.equals compares entries regardless of insertion order.
            if (!isSetParams || !otherIsSetParams || !params.equals(xmPushActionSendMessage.params))
                return false;
        }
        boolean isSetCategory = isSetCategory();
        boolean otherIsSetCategory = xmPushActionSendMessage.isSetCategory();
        if (isSetCategory || otherIsSetCategory) {
            if (!isSetCategory || !otherIsSetCategory
                    || !category.equals(xmPushActionSendMessage.category))
                return false;
        }
        boolean isSetUserAccount = isSetUserAccount();
        boolean otherIsSetUserAccount = xmPushActionSendMessage.isSetUserAccount();
        if (isSetUserAccount || otherIsSetUserAccount) {
            if (!isSetUserAccount || !otherIsSetUserAccount
                    || !userAccount.equals(xmPushActionSendMessage.userAccount))
                return false;
        }
        return true;
    }

    @SuppressWarnings("ConstantConditions")
    public final void validate()
            throws RequiredFieldException {
        // id is checked first, so when both fields are missing the exception names id. The message
        // embeds toString(), which always prints id and appId, showing null for the missing one.
        if (id == null)
            throw new RequiredFieldException("Required field 'id' was not present! Struct: " + toString());
        if (appId == null) {
            throw new RequiredFieldException("Required field 'appId' was not present! Struct: " + toString());
        }
    }

    /**
     * Orders by the fields in id order. For each field an absent value sorts before a present one,
     * then two present values are compared by their own ordering, and the first nonzero result
     * wins. Example: if this has no debug and the other has debug "x", Boolean false against true
     * gives -1 at once, whatever the later fields hold.
     */
    @Override
    public final int compareTo(Object obj) {
        Class xmPushActionSendMessage = XmPushActionSendMessage.class;
        // The cast throws ClassCastException when obj is another type, and a null obj fails on
        // getClass() below with NullPointerException.
        XmPushActionSendMessage target = (XmPushActionSendMessage) obj;
        if (!xmPushActionSendMessage.equals(target.getClass()))
            return xmPushActionSendMessage.getName().compareTo(XmPushActionSendMessage.class.getName());
        int result = Boolean.valueOf(isSetDebug()).compareTo(Boolean.valueOf(target.isSetDebug()));
        if (result != 0)
            return result;
        if (isSetDebug()) {
            result = debug.compareTo(target.debug);
            if (result != 0)
                return result;
        }
        result = Boolean.valueOf(isSetTarget()).compareTo(Boolean.valueOf(target.isSetTarget()));
        if (result != 0)
            return result;
        if (isSetTarget()) {
            result = this.target.compareTo(target.target);
            if (result != 0)
                return result;
        }
        result = Boolean.valueOf(id != null).compareTo(Boolean.valueOf(target.id != null));
        if (result != 0)
            return result;
        if (id != null) {
            result = id.compareTo(target.id);
            if (result != 0)
                return result;
        }
        result = Boolean.valueOf(appId != null).compareTo(Boolean.valueOf(target.appId != null));
        if (result != 0)
            return result;
        if (appId != null) {
            result = appId.compareTo(target.appId);
            if (result != 0)
                return result;
        }
        result = Boolean.valueOf(isSetPackageName()).compareTo(Boolean.valueOf(target.isSetPackageName()));
        if (result != 0)
            return result;
        if (isSetPackageName()) {
            result = packageName.compareTo(target.packageName);
            if (result != 0)
                return result;
        }
        result = Boolean.valueOf(isSetTopic()).compareTo(Boolean.valueOf(target.isSetTopic()));
        if (result != 0)
            return result;
        if (isSetTopic()) {
            result = topic.compareTo(target.topic);
            if (result != 0)
                return result;
        }
        result = Boolean.valueOf(isSetAliasName()).compareTo(Boolean.valueOf(target.isSetAliasName()));
        if (result != 0)
            return result;
        if (isSetAliasName()) {
            result = aliasName.compareTo(target.aliasName);
            if (result != 0)
                return result;
        }
        result = Boolean.valueOf(isSetMessage()).compareTo(Boolean.valueOf(target.isSetMessage()));
        if (result != 0)
            return result;
        if (isSetMessage()) {
            result = message.compareTo(target.message);
            if (result != 0)
                return result;
        }
        result = Boolean.valueOf(isSetNeedAck()).compareTo(Boolean.valueOf(target.isSetNeedAck()));
        if (result != 0)
            return result;
        if (isSetNeedAck()) {
            result = MessageBase.compareBooleans(needAck, target.needAck);
            if (result != 0)
                return result;
        }
        result = Boolean.valueOf(isSetParams()).compareTo(Boolean.valueOf(target.isSetParams()));
        if (result != 0)
            return result;
        if (isSetParams()) {
            //noinspection unchecked
            result = MessageBase.compareMaps(params, target.params);
            if (result != 0)
                return result;
        }
        result = Boolean.valueOf(isSetCategory()).compareTo(Boolean.valueOf(target.isSetCategory()));
        if (result != 0)
            return result;
        if (isSetCategory()) {
            result = category.compareTo(target.category);
            if (result != 0)
                return result;
        }
        result = Boolean.valueOf(isSetUserAccount()).compareTo(Boolean.valueOf(target.isSetUserAccount()));
        if (result != 0)
            return result;
        if (isSetUserAccount()) {
            result = userAccount.compareTo(target.userAccount);
            if (result != 0)
                return result;
        }
        return 0;
    }

    public final boolean isSetTarget() {
        return target != null;
    }

    public final boolean isSetPackageName() {
        return packageName != null;
    }

    /**
     * Any non-null instance of this class is compared through deepEquals; objects of other types
     * are never equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj instanceof XmPushActionSendMessage)
            return deepEquals((XmPushActionSendMessage) obj);
        return false;
    }

    public final boolean isSetTopic() {
        return topic != null;
    }

    /**
     * Loops until the stream yields a field header with type 0 and then validates, so a decoded
     * message without id or appId throws RequiredFieldException after every other field has
     * already been assigned. Fields are not cleared first, so reading into a used instance keeps
     * any value the stream does not overwrite, including bit 0 of issetBits.
     */
    @SuppressWarnings({"NullableProblems", "ConstantConditions", "unchecked"})
    @Override
    public final void read(Protocol protocol)
            throws ProtocolException {
        do  {
                FieldDescriptor desc = protocol.readFieldHeader();
                if(desc.type == 0) {
                    validate();
                    return;
                }
                // A known id with an unexpected type, like any unknown id, goes to
                // MessageBase.skipField so the stream stays aligned for the next header; the field
                // keeps its prior value.
                switch(desc.id) {
                    case 1:
                        if(desc.type == 11) {
                            debug = protocol.readString();
                        } else {
                            MessageBase.skipField(protocol, desc.type);
                        }
                        break;
                    case 2:
                        if(desc.type == 12) {
                            // A fresh Target is built for each occurrence, so a repeated field 2
                            // replaces the earlier value rather than merging with it.
                            target = new Target();
                            target.read(protocol);
                        } else {
                            MessageBase.skipField(protocol, desc.type);
                        }
                        break;
                    case 3:
                        if(desc.type == 11) {
                            id = protocol.readString();
                        } else {
                            MessageBase.skipField(protocol, desc.type);
                        }
                        break;
                    case 4:
                        if(desc.type == 11) {
                            appId = protocol.readString();
                        } else {
                            MessageBase.skipField(protocol, desc.type);
                        }
                        break;
                    case 5:
                        if(desc.type == 11) {
                            packageName = protocol.readString();
                        } else {
                            MessageBase.skipField(protocol, desc.type);
                        }
                        break;
                    case 6:
                        if(desc.type == 11) {
                            topic = protocol.readString();
                        } else {
                            MessageBase.skipField(protocol, desc.type);
                        }
                        break;
                    case 7:
                        if(desc.type == 11) {
                            aliasName = protocol.readString();
                        } else {
                            MessageBase.skipField(protocol, desc.type);
                        }
                        break;
                    case 8:
                        if(desc.type == 12) {
                            message = new Message2();
                            message.issetBits = new BitSet(4);
                            message.flag = false;
                            message.read(protocol);
                        } else {
                            MessageBase.skipField(protocol, desc.type);
                        }
                        break;
                    case 9:
                        if(desc.type == 2) {
                            needAck = protocol.readBool();
                            // Marks needAck as present; without this, write(), deepEquals and
                            // toString would ignore the value just read.
                            issetBits.set(0, true);
                        } else {
                            MessageBase.skipField(protocol, desc.type);
                        }
                        break;
                    case 10:
                        if(desc.type == 13) {
                            // Only the entry count from the header is used; each entry is then
                            // read as a key string followed by a value string.
                            MapHeader mh = protocol.readMapHeader();
                            // Capacity is twice the count, so 3 entries allocate room for 6. A
                            // count of 0 yields an empty map, and a negative count makes the
                            // HashMap constructor throw IllegalArgumentException.
                            params = new HashMap(2 * mh.size);
                            for(int i = 0; i < mh.size; i++) {
                                String k = protocol.readString();
                                String v = protocol.readString();
                                // A repeated key overwrites the earlier value, so the map can end
                                // up smaller than the header's count.
                                params.put(k, v);
                            }
                        } else {
                            MessageBase.skipField(protocol, desc.type);
                        }
                        break;
                    case 11:
                        if(desc.type == 11) {
                            category = protocol.readString();
                        } else {
                            MessageBase.skipField(protocol, desc.type);
                        }
                        break;
                    case 12:
                        if(desc.type == 11) {
                            userAccount = protocol.readString();
                        } else {
                            MessageBase.skipField(protocol, desc.type);
                        }
                        break;
                    default:
                        MessageBase.skipField(protocol, desc.type);
                }
        } while(true);
    }

    public final boolean isSetAliasName() {
        return aliasName != null;
    }

    /**
     * Every instance hashes to 0, which keeps hashCode consistent with equals whichever fields
     * differ.
     */
    @Override
    public final int hashCode() {
        return 0;
    }

    public final boolean isSetMessage() {
        return message != null;
    }

    /**
     * Presence comes from bit 0 of issetBits, not from needAck's value, so needAck false with the
     * bit set still counts as present.
     */
    public final boolean isSetNeedAck() {
        return issetBits.get(0);
    }

    public final boolean isSetParams() {
        return params != null;
    }

    /**
     * validate() runs before any byte is written, so a missing id or appId aborts with nothing
     * emitted. Each present field is written as its descriptor header followed by its value, in id
     * order from 1 to 12.
     */
    @SuppressWarnings({ "ConstantConditions", "unchecked" })
    @Override
    public final void write(Protocol protocol)
            throws ProtocolException {
        validate();
        // The null test and isSetDebug() agree, so each such field is written exactly when it is
        // non-null.
        if (debug != null && isSetDebug()) {
            protocol.writeFieldHeader(debugFieldDesc);
            protocol.writeString(debug);
        }
        if (target != null && isSetTarget()) {
            protocol.writeFieldHeader(targetFieldDesc);
            target.write(protocol);
        }
        if (id != null) {
            protocol.writeFieldHeader(idFieldDesc);
            protocol.writeString(id);
        }
        if (this.appId != null) {
            protocol.writeFieldHeader(appIdFieldDesc);
            protocol.writeString(this.appId);
        }
        if (packageName != null && isSetPackageName()) {
            protocol.writeFieldHeader(packageNameFieldDesc);
            protocol.writeString(packageName);
        }
        if (topic != null && isSetTopic()) {
            protocol.writeFieldHeader(topicFieldDesc);
            protocol.writeString(topic);
        }
        if (aliasName != null && isSetAliasName()) {
            protocol.writeFieldHeader(aliasNameFieldDesc);
            protocol.writeString(aliasName);
        }
        if (message != null && isSetMessage()) {
            protocol.writeFieldHeader(messageFieldDesc);
            message.write(protocol);
        }
        if (isSetNeedAck()) {
            protocol.writeFieldHeader(needAckFieldDesc);
            // The boolean is written as a single byte, 1 for true and 0 for false.
            protocol.writeByte(needAck ? (byte) 1 : (byte) 0);
        }
        if (params != null && isSetParams()) {
            protocol.writeFieldHeader(paramsFieldDesc);
            // Two type bytes, both the code that read() handles with readString, come before the
            // entry count. Each key and value is then written as a string in the HashMap's
            // unspecified iteration order.
            protocol.writeByte((byte) 11);
            protocol.writeByte((byte) 11);
            protocol.writeInt(params.size());
            for (Iterator iterator = params.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry entry = (Map.Entry) iterator.next();
                protocol.writeString((String) entry.getKey());
                protocol.writeString((String) entry.getValue());
            }
        }
        if (category != null && isSetCategory()) {
            protocol.writeFieldHeader(categoryFieldDesc);
            protocol.writeString(category);
        }
        if (userAccount != null && isSetUserAccount()) {
            protocol.writeFieldHeader(userAccountFieldDesc);
            protocol.writeString(userAccount);
        }
        // A lone zero byte closes the struct; read() stops when it meets a field header whose type
        // is 0.
        protocol.writeByte((byte) 0);
    }

    public final boolean isSetCategory() {
        return category != null;
    }

    public final boolean isSetUserAccount() {
        return userAccount != null;
    }

    /**
     * Always prints id and appId, and prints each optional field only when it is present, all in
     * id order. The isSet flag decides whether id needs a leading separator, since debug and
     * target may or may not come before it; after id, every field is prefixed with ", ". Example:
     * id "a" and appId "b" alone give XmPushActionSendMessage(id:a, appId:b), and adding debug "d"
     * gives XmPushActionSendMessage(debug:d, id:a, appId:b).
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("XmPushActionSendMessage(");
        boolean isSet = false;
        if (isSetDebug()) {
            isSet = true;
            sb.append("debug:");
            if (debug == null)
                sb.append("null");
            else
                sb.append(debug);
        }
        if (isSetTarget()) {
            if (isSet)
                sb.append(", ");
            isSet = true;
            sb.append("target:");
            if (target == null)
                sb.append("null");
            else
                sb.append(target);
        }
        if (isSet)
            sb.append(", ");
        sb.append("id:");
        if (id == null)
            sb.append("null");
        else
            sb.append(id);
        sb.append(", appId:");
        if (appId == null)
            sb.append("null");
        else
            sb.append(appId);
        if (isSetPackageName()) {
            sb.append(", packageName:");
            if (packageName == null)
                sb.append("null");
            else
                sb.append(packageName);
        }
        if (isSetTopic()) {
            sb.append(", topic:");
            if (topic == null)
                sb.append("null");
            else
                sb.append(topic);
        }
        if (isSetAliasName()) {
            sb.append(", aliasName:");
            if (aliasName == null)
                sb.append("null");
            else
                sb.append(aliasName);
        }
        if (isSetMessage()) {
            sb.append(", message:");
            if (message == null)
                sb.append("null");
            else
                sb.append(message);
        }
        // needAck appears only when bit 0 is set, so a fresh instance shows no needAck even though
        // the field holds true.
        if (isSetNeedAck()) {
            sb.append(", needAck:");
            sb.append(needAck);
        }
        if (isSetParams()) {
            sb.append(", params:");
            if (params == null)
                sb.append("null");
            else
                sb.append(params);
        }
        if (isSetCategory()) {
            sb.append(", category:");
            if (category == null)
                sb.append("null");
            else
                sb.append(category);
        }
        if (isSetUserAccount()) {
            sb.append(", userAccount:");
            if (userAccount == null)
                sb.append("null");
            else
                sb.append(userAccount);
        }
        sb.append(")");
        return sb.toString();
    }

}
