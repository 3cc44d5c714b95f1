/*
 * A message struct of optional strings, a nested Target, required id and appId, and a required
 * 64-bit errorCode, moved to and from a field-tagged stream through Protocol. read walks field
 * headers until one of type 0, fills each field whose id and type match the descriptors below, and
 * skips the rest. It then requires errorCode, id and appId. write validates first, then emits the
 * set fields in id order and a closing zero byte. compareTo, equals and toString treat a null
 * reference field as unset. errorCode's presence lives in bit 0 of flags, which only read sets.
 */
package app.feedback;

import java.io.Serializable;
import java.util.BitSet;

public final class SendFeedbackResult implements Packable, Serializable, Cloneable {

    /**
     * Each descriptor pairs a wire type code with a field id, and read expects the same pairs:
     * type 11 is read as a string, 12 as a nested Target, 10 as a 64-bit integer. For example, id
     * 6 must arrive with type 10 to become errorCode.
     */
    public static final FieldDescriptor DEBUG_FIELD = new FieldDescriptor((byte) 11, (short) 1);
    public static final FieldDescriptor TARGET_FIELD = new FieldDescriptor((byte) 12, (short) 2);
    public static final FieldDescriptor ID_FIELD = new FieldDescriptor((byte) 11, (short) 3);
    public static final FieldDescriptor APP_ID_FIELD = new FieldDescriptor((byte) 11, (short) 4);
    public static final FieldDescriptor ERROR_CODE_FIELD = new FieldDescriptor((byte) 10, (short) 6);
    public static final FieldDescriptor REASON_FIELD = new FieldDescriptor((byte) 11, (short) 7);
    public static final FieldDescriptor CATEGORY_FIELD = new FieldDescriptor((byte) 11, (short) 8);
    public String debug;
    public Target target;
    public String id;
    public String appId;
    public long errorCode;
    public String reason;
    public String category;
    // bit 0: errorCode has been set
    public final BitSet flags;

    public SendFeedbackResult() {
        // Bit 0 starts clear, so a new instance counts as lacking errorCode in compareTo until
        // read sets it; assigning errorCode directly does not set it.
        this.flags = new BitSet(1);
    }

    public final boolean isSetDebug() {
        return this.debug != null;
    }

    /**
     * Only id and appId are checked here; errorCode's presence is checked separately in read.
     * Because write calls this first and read calls it last, neither direction accepts a struct
     * without both.
     */
    public final void validate() throws RequiredFieldException {
        if (this.id == null) {
            throw new RequiredFieldException("Required field 'id' was not present! Struct: " + this.toString());
        }

        if (this.appId == null) {
            throw new RequiredFieldException("Required field 'appId' was not present! Struct: " + this.toString());
        }
    }

    public final boolean isSetTarget() {
        return this.target != null;
    }

    /**
     * Compares field by field in declaration order: an unset field sorts before a set one (false
     * before true), values are compared only when both are set, and the first difference decides.
     * For example, debug null against debug "x" gives -1 before any later field is looked at.
     */
    @Override
    public final int compareTo(Object obj) {
        SendFeedbackResult sendFeedbackResult;
        int intValue;
        // A null argument passes this cast and then throws NullPointerException at getClass below;
        // any other type throws ClassCastException here.
        sendFeedbackResult = (SendFeedbackResult) obj;
        if (!getClass().equals(sendFeedbackResult.getClass())) {
            return getClass().getName().compareTo(SendFeedbackResult.class.getName());
        }
        if ((intValue = Boolean.valueOf(this.isSetDebug()).compareTo(Boolean.valueOf(sendFeedbackResult.isSetDebug()))) != 0) {
            return intValue;
        } else {
            if (this.isSetDebug() && (intValue = this.debug.compareTo(sendFeedbackResult.debug)) != 0) {
                return intValue;
            } else if ((intValue = Boolean.valueOf(this.isSetTarget()).compareTo(Boolean.valueOf(sendFeedbackResult.isSetTarget()))) != 0) {
                return intValue;
            } else if (this.isSetTarget() && (intValue = this.target.compareTo(sendFeedbackResult.target)) != 0) {
                return intValue;
            } else {
                if ((intValue = Boolean.valueOf(this.id != null).compareTo(Boolean.valueOf(sendFeedbackResult.id != null))) != 0) {
                    return intValue;
                } else if (this.id != null && (intValue = this.id.compareTo(sendFeedbackResult.id)) != 0) {
                    return intValue;
                } else if ((intValue = Boolean.valueOf(this.appId != null).compareTo(Boolean.valueOf(sendFeedbackResult.appId != null))) != 0) {
                    return intValue;
                } else if (this.appId != null && (intValue = this.appId.compareTo(sendFeedbackResult.appId)) != 0) {
                    return intValue;
                } else {
                    // Presence of errorCode comes from flag bit 0, not from the value, so an
                    // errorCode of 0 read from the stream still counts as set.
                    intValue = Boolean.valueOf(this.flags.get(0)).compareTo(Boolean.valueOf(sendFeedbackResult.flags.get(0)));
                    if (intValue != 0) {
                        return intValue;
                    } else {
                        if (this.flags.get(0) && (intValue = MessageBase.compareLongs(this.errorCode, sendFeedbackResult.errorCode)) != 0) {
                            return intValue;
                        } else if ((intValue = Boolean.valueOf(this.isSetReason()).compareTo(Boolean.valueOf(sendFeedbackResult.isSetReason()))) != 0) {
                            return intValue;
                        } else if (this.isSetReason() && (intValue = this.reason.compareTo(sendFeedbackResult.reason)) != 0) {
                            return intValue;
                        } else {
                            intValue = Boolean.valueOf(this.isSetCategory()).compareTo(Boolean.valueOf(sendFeedbackResult.isSetCategory()));
                            if (intValue != 0) {
                                return intValue;
                            } else {
                                if (this.isSetCategory()) {
                                    intValue = this.category.compareTo(sendFeedbackResult.category);
                                    if (intValue != 0) {
                                        return intValue;
                                    }
                                }
                                return 0;
                            }
                        }
                    }
                }
            }
        }
    }

    public final boolean isSetReason() {
        return this.reason != null;
    }

    public final boolean isSetCategory() {
        return this.category != null;
    }

    /**
     * Null and other types give false. Each reference field matches when both sides are null, or
     * both are non-null and equal (target through isEqualTo). The first mismatch returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean thisSet;
        boolean otherSet;
        boolean thisCategorySet;
        boolean otherCategorySet;
        if (obj != null && obj instanceof SendFeedbackResult) {
            thisSet = this.isSetDebug();
            otherSet = ((SendFeedbackResult) obj).isSetDebug();
            // False when exactly one side is set, or both are set with different values; both
            // unset passes on to the next field.
            if ((thisSet || otherSet) && (!thisSet || !otherSet || !this.debug.equals(((SendFeedbackResult) obj).debug))) {
                return false;
            }
            thisSet = this.isSetTarget();
            otherSet = ((SendFeedbackResult) obj).isSetTarget();
            if ((thisSet || otherSet) && (!thisSet || !otherSet || !this.target.isEqualTo(((SendFeedbackResult) obj).target))) {
                return false;
            } else {
                if (this.id == null) {
                    thisSet = false;
                } else {
                    thisSet = true
                    ;
                }
                if (((SendFeedbackResult) obj).id == null) {
                    otherSet = false;
                } else {
                    otherSet = true;
                }
                if (thisSet || otherSet) {
                    if (!thisSet || !otherSet || !this.id.equals(((SendFeedbackResult) obj).id)) {
                        return false;
                    }
                }
                if (this.appId == null) {
                    thisSet = false;
                } else {
                    thisSet = true
                    ;
                }
                if (((SendFeedbackResult) obj).appId == null) {
                    otherSet = false;
                } else {
                    otherSet = true;
                }
                if (thisSet || otherSet) {
                    if (!thisSet || !otherSet || !this.appId.equals(((SendFeedbackResult) obj).appId)) {
                        return false;
                    }
                }
                // Compared by value alone, without flag bit 0, so an errorCode never read and one
                // read as 0 are equal here.
                if (this.errorCode != ((SendFeedbackResult) obj).errorCode) {
                    return false;
                }
                thisSet = this.isSetReason();
                otherSet = ((SendFeedbackResult) obj).isSetReason();
                if (thisSet || otherSet) {
                    if (!thisSet || !otherSet || !this.reason.equals(((SendFeedbackResult) obj).reason)) {
                        return false;
                    }
                }
                if (this.isSetCategory()) {
                    thisCategorySet = true;
                } else {
                    thisCategorySet = false;
                }
                if (((SendFeedbackResult) obj).isSetCategory()) {
                    otherCategorySet = true;
                } else {
                    otherCategorySet = false;
                }
                if (thisCategorySet || otherCategorySet) {
                    if (!thisCategorySet || !otherCategorySet || !this.category.equals(((SendFeedbackResult) obj).category)) {
                        return false;
                    }
                }
                return true;
            }
        } else return false;
    }

    /**
     * Fields may arrive in any order. A later repeat of a field overwrites the earlier value, and
     * a field absent from the stream keeps whatever this instance already held, since nothing is
     * cleared first.
     */
    @Override
    public final void read(Protocol protocol) throws ProtocolException {
        byte fieldType;
        FieldDescriptor field;
        while (true) {
            field = protocol.readFieldBegin();
            fieldType = field.type;
            // Type 0 ends the struct, matching the zero byte that write emits last.
            if (fieldType == 0) {
                break;
            }
            // An id with no case (including 5, which has no descriptor) or a known id with the
            // wrong type goes to MessageBase.skipField, so the rest of the stream can still be
            // read.
            switch (field.id) {
                case 1:
                    if (fieldType == 11) {
                        this.debug = protocol.readString();
                    } else {
                        MessageBase.skipField(protocol, fieldType);
                    }
                    break;
                case 2:
                    if (fieldType == 12) {
                        // A fresh Target is made for each occurrence, so a repeated field 2
                        // replaces the earlier one rather than merging into it.
                        this.target = new Target();
                        this.target.read(protocol);
                    } else {
                        MessageBase.skipField(protocol, fieldType);
                    }
                    break;
                case 3:
                    if (fieldType == 11) {
                        this.id = protocol.readString();
                    } else {
                        MessageBase.skipField(protocol, fieldType);
                    }
                    break;
                case 4:
                    if (fieldType == 11) {
                        this.appId = protocol.readString();
                    } else {
                        MessageBase.skipField(protocol, fieldType);
                    }
                    break;
                case 6:
                    if (fieldType == 10) {
                        this.errorCode = protocol.readI64();
                        // The flag records presence, since 0 is a valid errorCode and the value
                        // alone can't show whether the field arrived.
                        this.flags.set(0, true);
                    } else {
                        MessageBase.skipField(protocol, fieldType);
                    }
                    break;
                case 7:
                    if (fieldType == 11) {
                        this.reason = protocol.readString();
                    } else {
                        MessageBase.skipField(protocol, fieldType);
                    }
                    break;
                case 8:
                    if (fieldType == 11) {
                        this.category = protocol.readString();
                    } else {
                        MessageBase.skipField(protocol, fieldType);
                    }
                    break;
                default:
                    MessageBase.skipField(protocol, fieldType);
                    break;
            }
        }

        // errorCode is checked before validate, so a stream missing errorCode, id and appId
        // reports errorCode.
        if (!this.flags.get(0)) {
            throw new RequiredFieldException("Required field 'errorCode' was not found in serialized data! Struct: " + this.toString());
        }
        this.validate();
    }

    /**
     * Every instance returns the same constant, so equal instances always share a hash code
     * whatever their fields hold.
     */
    @Override
    public final int hashCode() {
        return 0;
    }

    /**
     * Validation runs before anything is emitted, so a missing id or appId throws without writing
     * a partial struct. Optional fields are written only when non-null, in field-id order.
     */
    @Override
    public final void write(Protocol protocol) throws ProtocolException {
        validate();
        if (this.debug != null && this.isSetDebug()) {
            protocol.writeFieldBegin(DEBUG_FIELD);
            protocol.writeString(debug);
        }

        if (this.target != null && this.isSetTarget()) {
            protocol.writeFieldBegin(TARGET_FIELD);
            this.target.write(protocol);
        }

        if (this.id != null) {
            protocol.writeFieldBegin(ID_FIELD);
            protocol.writeString(id);
        }

        if (this.appId != null) {
            protocol.writeFieldBegin(APP_ID_FIELD);
            protocol.writeString(appId);
        }

        // Written unconditionally, even when flag bit 0 is clear, so an instance whose errorCode
        // was never assigned sends 0.
        protocol.writeFieldBegin(ERROR_CODE_FIELD);
        protocol.writeI64(this.errorCode);
        if (this.reason != null && isSetReason()) {
            protocol.writeFieldBegin(REASON_FIELD);
            protocol.writeString(reason);
        }

        if (this.category != null && isSetCategory()) {
            protocol.writeFieldBegin(CATEGORY_FIELD);
            protocol.writeString(category);
        }

        // Closes the field list with a zero byte, the value that read's type-0 check treats as the
        // end.
        protocol.writeByte((byte) 0x0);
    }

    /**
     * debug, target, reason and category appear only when set. id, appId and errorCode always
     * appear, with null shown as "null". For example, with only id "a" and appId "b" set, the text
     * after the prefix is (id:a, appId:b, errorCode:0).
     */
    @Override
    public final String toString() {
        // n stays 1 until something is appended, so the first printed field gets no leading
        // separator.
        int n = 1;
        StringBuilder builder = new StringBuilder("XmPushActionSendFeedbackResult(");
        if (this.isSetDebug()) {
            builder.append("debug:");
            if (this.debug == null) {
                builder.append("null");
            } else {
                builder.append(this.debug);
            }
            n = 0;
        }

        if (this.isSetTarget()) {
            if (n == 0) {
                builder.append(", ");
            }
            builder.append("target:");
            if (this.target == null) {
                builder.append("null");
            } else {
                builder.append(this.target);
            }
            n = 0;
        }

        // n is still 1 when neither debug nor target was printed, so id then follows the opening
        // parenthesis directly.
        if (n == 0) {
            builder.append(", ");
        }
        builder.append("id:");
        if (this.id == null) {
            builder.append("null");
        } else {
            builder.append(this.id);
        }
        builder.append(", ");
        builder.append("appId:");
        if (this.appId == null) {
            builder.append("null");
        } else {
            builder.append(this.appId);
        }
        builder.append(", ");
        builder.append("errorCode:");
        builder.append(this.errorCode);
        // reason and category always take a leading ", " because errorCode is always printed
        // before them.
        if (isSetReason()) {
            builder.append(", ");
            builder.append("reason:");
            if (this.reason == null) {
                builder.append("null");
            } else {
                builder.append(this.reason);
            }
        }

        if (isSetCategory()) {
            builder.append(", ");
            builder.append("category:");
            if (this.category == null) {
                builder.append("null");
            } else {
                builder.append(this.category);
            }
        }

        builder.append(")");
        return builder.toString();
    }
}
