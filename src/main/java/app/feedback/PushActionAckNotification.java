/*
 * Holds an acknowledgement record with one required string id and nine optional fields, and moves
 * it to and from a field-tagged Protocol stream. read consumes field headers until a stop marker,
 * dispatching on field id and skipping any id or type it does not expect, then validates. write
 * validates first and emits each present field in ascending id order, ending with a zero byte that
 * read treats as the stop. Presence is a non-null reference for every object field and bit 0 of
 * presenceFlags for the primitive errorCode; compareTo, equals and toString all rely on these same
 * presence tests.
 */
package app.feedback;

import java.io.Serializable;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PushActionAckNotification
  implements Struct, Serializable, Cloneable
{
  /**
   * Each descriptor pairs a type code with a field id. The codes match what read expects per id:
   * 11 is read as a string, 12 as a nested Target, 10 as a 64-bit value and 13 as a string map.
   * Changing one here means changing the matching case in read.
   */
  public static final FieldDescriptor APP_ID_FIELD = new FieldDescriptor((byte)11, (short)4);
  public static final FieldDescriptor CATEGORY_FIELD = new FieldDescriptor((byte)11, (short)11);
  public static final FieldDescriptor DEBUG_FIELD = new FieldDescriptor((byte)11, (short)1);
  public static final FieldDescriptor ERROR_CODE_FIELD = new FieldDescriptor((byte)10, (short)7);
  public static final FieldDescriptor EXTRA_FIELD = new FieldDescriptor((byte)13, (short)9);
  public static final FieldDescriptor ID_FIELD = new FieldDescriptor((byte)11, (short)3);
  public static final FieldDescriptor PACKAGE_NAME_FIELD = new FieldDescriptor((byte)11, (short)10);
  public static final FieldDescriptor REASON_FIELD = new FieldDescriptor((byte)11, (short)8);
  public static final FieldDescriptor TARGET_FIELD;
  public static final FieldDescriptor TYPE_FIELD;
  public String appId;
  public String category;
  public String debug;
  public long errorCode;
  public HashMap extra;
  public String messageId;
  public String packageName;
  public String reason;
  public Target target;
  public String type;
  // bit 0 marks errorCode as set
  public final BitSet presenceFlags;
  
  /**
   * Assigns the last two descriptors once at class load, so all descriptors are set before any
   * write uses them.
   */
  static
  {
    TYPE_FIELD = new FieldDescriptor((byte)11, (short)5);
    TARGET_FIELD = new FieldDescriptor((byte)12, (short)2);
  }
  
  /**
   * errorCode starts at 0 with its presence bit clear, so a fresh instance neither writes nor
   * prints errorCode. Assigning errorCode alone leaves it unset; within this class only read sets
   * the bit.
   */
  public PushActionAckNotification()
  {
    presenceFlags = new BitSet(1);
    errorCode = 0L;
  }
  
  /**
   * Orders by fields in id order (1, 2, 3, 4, 5, 7, 8, 9, 10, 11) and returns at the first
   * difference. For each field, presence is compared first, with false before true: an instance
   * lacking debug sorts before one with debug "x", since false vs true gives -1. Values are
   * compared only when both are present.
   */
  @Override
  public final int compareTo(Object object)
  {
    PushActionAckNotification other = (PushActionAckNotification)object;
    if (!PushActionAckNotification.class.equals(other.getClass())) {
      return PushActionAckNotification.class.getName().compareTo(PushActionAckNotification.class.getName());
    }
    int result = Boolean.valueOf(hasDebug()).compareTo(Boolean.valueOf(other.hasDebug()));
    if (result != 0) {
      return result;
    }
    if (hasDebug())
    {
      result = debug.compareTo(other.debug);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(hasTarget()).compareTo(Boolean.valueOf(other.hasTarget()));
    if (result != 0) {
      return result;
    }
    if (hasTarget())
    {
      result = target.compareTo(other.target);
      if (result != 0) {
        return result;
      }
    }
    // id has no presence method, so its null test is written inline; validate requires it, but it
    // may still be null on an instance that was never validated.
    result = Boolean.valueOf(messageId != null).compareTo(Boolean.valueOf(other.messageId != null));
    if (result != 0) {
      return result;
    }
    if (messageId != null)
    {
      result = messageId.compareTo(other.messageId);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(hasAppId()).compareTo(Boolean.valueOf(other.hasAppId()));
    if (result != 0) {
      return result;
    }
    if (hasAppId())
    {
      result = appId.compareTo(other.appId);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(hasType()).compareTo(Boolean.valueOf(other.hasType()));
    if (result != 0) {
      return result;
    }
    if (hasType())
    {
      result = type.compareTo(other.type);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(hasErrorCode()).compareTo(Boolean.valueOf(other.hasErrorCode()));
    if (result != 0) {
      return result;
    }
    if (hasErrorCode())
    {
      // errorCode values are compared only when both presence bits are set, so two instances whose
      // unset errorCode fields differ still compare equal here.
      result = MessageBase.compareLongs(errorCode, other.errorCode);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(hasReason()).compareTo(Boolean.valueOf(other.hasReason()));
    if (result != 0) {
      return result;
    }
    if (hasReason())
    {
      result = reason.compareTo(other.reason);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(hasExtra()).compareTo(Boolean.valueOf(other.hasExtra()));
    if (result != 0) {
      return result;
    }
    if (hasExtra())
    {
      result = MessageBase.compareMaps(extra, other.extra);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(hasPackageName()).compareTo(Boolean.valueOf(other.hasPackageName()));
    if (result != 0) {
      return result;
    }
    if (hasPackageName())
    {
      result = packageName.compareTo(other.packageName);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(hasCategory()).compareTo(Boolean.valueOf(other.hasCategory()));
    if (result != 0) {
      return result;
    }
    if (hasCategory())
    {
      result = category.compareTo(other.category);
      if (result != 0) {
        return result;
      }
    }
    return 0;
  }
  
  /**
   * Applies the same presence rule to every field in id order. If both sides lack a field, it is
   * skipped; if exactly one has it, the result is false; if both have it, the values are compared,
   * using equalsTarget for target and != for the primitive errorCode.
   */
  public final boolean equals(Object object)
  {
    if (object == null) {
      return false;
    }
    if (!(object instanceof PushActionAckNotification)) {
      return false;
    }
    PushActionAckNotification other = (PushActionAckNotification)object;
    boolean debugB = hasDebug();
    boolean otherDebugB = other.hasDebug();
    // Entered unless both sides lack debug; the two checks below reject one-sided presence before
    // the string comparison, which therefore never sees a null debug.
    if (!(!debugB && !otherDebugB))
    {
      if (!debugB) {
        return false;
      }
      if (!otherDebugB) {
        return false;
      }
      if (!debug.equals(other.debug)) {
        return false;
      }
    }
    debugB = hasTarget();
    otherDebugB = other.hasTarget();
    if (!(!debugB && !otherDebugB))
    {
      if (!debugB) {
        return false;
      }
      if (!otherDebugB) {
        return false;
      }
      if (!target.equalsTarget(other.target)) {
        return false;
      }
    }
    boolean messageIdB;
    if (messageId != null) {
      messageIdB = true;
    } else {
      messageIdB = false;
    }
    boolean otherMessageIdB;
    if (other.messageId != null) {
      otherMessageIdB = true;
    } else {
      otherMessageIdB = false;
    }
    if (!(messageIdB == false && otherMessageIdB == false))
    {
      if (messageIdB == false) {
        return false;
      }
      if (otherMessageIdB == false) {
        return false;
      }
      if (!messageId.equals(other.messageId)) {
        return false;
      }
    }
    debugB = hasAppId();
    otherDebugB = other.hasAppId();
    if (!(!debugB && !otherDebugB))
    {
      if (!debugB) {
        return false;
      }
      if (!otherDebugB) {
        return false;
      }
      if (!appId.equals(other.appId)) {
        return false;
      }
    }
    debugB = hasType();
    otherDebugB = other.hasType();
    if (!(!debugB && !otherDebugB))
    {
      if (!debugB) {
        return false;
      }
      if (!otherDebugB) {
        return false;
      }
      if (!type.equals(other.type)) {
        return false;
      }
    }
    debugB = hasErrorCode();
    otherDebugB = other.hasErrorCode();
    if (!(!debugB && !otherDebugB))
    {
      if (!debugB) {
        return false;
      }
      if (!otherDebugB) {
        return false;
      }
      if (errorCode != other.errorCode) {
        return false;
      }
    }
    debugB = hasReason();
    otherDebugB = other.hasReason();
    if (!(!debugB && !otherDebugB))
    {
      if (!debugB) {
        return false;
      }
      if (!otherDebugB) {
        return false;
      }
      if (!reason.equals(other.reason)) {
        return false;
      }
    }
    debugB = hasExtra();
    otherDebugB = other.hasExtra();
    if (!(!debugB && !otherDebugB))
    {
      if (!debugB) {
        return false;
      }
      if (!otherDebugB) {
        return false;
      }
      // Map equality through HashMap.equals compares entries regardless of insertion order.
      if (!extra.equals(other.extra)) {
        return false;
      }
    }
    debugB = hasPackageName();
    otherDebugB = other.hasPackageName();
    if (!(!debugB && !otherDebugB))
    {
      if (!debugB) {
        return false;
      }
      if (!otherDebugB) {
        return false;
      }
      if (!packageName.equals(other.packageName)) {
        return false;
      }
    }
    debugB = hasCategory();
    otherDebugB = other.hasCategory();
    if (!(!debugB && !otherDebugB))
    {
      if (!debugB) {
        return false;
      }
      if (!otherDebugB) {
        return false;
      }
      if (!category.equals(other.category)) {
        return false;
      }
    }
    return true;
  }
  
  public final int hashCode()
  {
    return 0;
  }
  
  /**
   * Loops over field headers until one reports type 0, the stop marker, then calls validate, so a
   * stream lacking id throws only after all fields are consumed. A later occurrence of the same id
   * overwrites the earlier value.
   */
  @Override
  public final void read(Protocol protocol)
    throws StructException
  {
    for (;;)
    {
      FieldDescriptor field = protocol.readFieldBegin();
      byte fieldType = field.type;
      if (fieldType == 0)
      {
        validate();
        return;
      }
      switch (field.id)
      {
      case 1: 
        // A known id arriving with an unexpected type code is skipped, not rejected, so the field
        // keeps its previous value.
        if (fieldType == 11)
        {
          debug = protocol.readString();
          continue;
        }
        MessageBase.skipField(protocol, fieldType);
        continue;
      case 2: 
        if (fieldType == 12)
        {
          // A fresh Target is created for each occurrence and reads its own fields from the same
          // protocol before the loop resumes.
          target = new Target();
          target.read(protocol);
          continue;
        }
        MessageBase.skipField(protocol, fieldType);
        continue;
      case 3: 
        if (fieldType == 11)
        {
          messageId = protocol.readString();
          continue;
        }
        MessageBase.skipField(protocol, fieldType);
        continue;
      case 4: 
        if (fieldType == 11)
        {
          appId = protocol.readString();
          continue;
        }
        MessageBase.skipField(protocol, fieldType);
        continue;
      case 5: 
        if (fieldType == 11)
        {
          type = protocol.readString();
          continue;
        }
        MessageBase.skipField(protocol, fieldType);
        continue;
      case 7: 
        if (fieldType == 10)
        {
          errorCode = protocol.readI64();
          // Setting bit 0 is what makes hasErrorCode true; a read value of 0 is still recorded as
          // present.
          presenceFlags.set(0, true);
          continue;
        }
        MessageBase.skipField(protocol, fieldType);
        continue;
      case 8: 
        if (fieldType == 11)
        {
          reason = protocol.readString();
          continue;
        }
        MessageBase.skipField(protocol, fieldType);
        continue;
      case 9: 
        if (fieldType == 13)
        {
          // Reads the entry count from the map header, then that many key/value string pairs. The
          // HashMap is sized at twice the count, so 3 entries give an initial capacity of 6, and a
          // duplicate key keeps the last value read.
          MapHeader mapHeader = protocol.readMapBegin();
          int size = mapHeader.size;
          extra = new HashMap(size * 2);
          for (int n = 0; n < size; n++)
          {
            String key = protocol.readString();
            String value = protocol.readString();
            extra.put(key, value);
          }
          continue;
        }
        MessageBase.skipField(protocol, fieldType);
        continue;
      case 10: 
        if (fieldType == 11)
        {
          packageName = protocol.readString();
          continue;
        }
        MessageBase.skipField(protocol, fieldType);
        continue;
      case 11: 
        if (fieldType == 11)
        {
          category = protocol.readString();
          continue;
        }
        MessageBase.skipField(protocol, fieldType);
        continue;
      // Ids not listed, including 6, are skipped by their type, so unknown fields do not stop
      // parsing.
      default: 
        MessageBase.skipField(protocol, fieldType);
        continue;
      }
    }
  }
  
  /**
   * Validates before writing any bytes, so an instance with a null id throws without emitting a
   * partial struct. Fields are written in the same id order that compareTo uses.
   */
  @Override
  public final void write(Protocol protocol)
    throws StructException
  {
    validate();
    if (debug != null)
    {
      protocol.writeFieldBegin(DEBUG_FIELD);
      protocol.writeString(debug);
    }
    if (target != null)
    {
      protocol.writeFieldBegin(TARGET_FIELD);
      target.write(protocol);
    }
    if (messageId != null)
    {
      protocol.writeFieldBegin(ID_FIELD);
      protocol.writeString(messageId);
    }
    if ((appId != null) && (hasAppId()))
    {
      protocol.writeFieldBegin(APP_ID_FIELD);
      protocol.writeString(appId);
    }
    if ((type != null) && (hasType()))
    {
      protocol.writeFieldBegin(TYPE_FIELD);
      protocol.writeString(type);
    }
    // errorCode is written only if its presence bit is set, whatever its value.
    if (hasErrorCode())
    {
      protocol.writeFieldBegin(ERROR_CODE_FIELD);
      protocol.writeI64(errorCode);
    }
    if ((reason != null) && (hasReason()))
    {
      protocol.writeFieldBegin(REASON_FIELD);
      protocol.writeString(reason);
    }
    if ((extra != null) && (hasExtra()))
    {
      // The map header is written by hand as two type bytes of 11, the code read uses for strings,
      // followed by a 32-bit count. Each entry then follows as a key string and a value string,
      // the order in which read consumes them.
      protocol.writeFieldBegin(EXTRA_FIELD);
      int size = extra.size();
      protocol.writeByte((byte)11);
      protocol.writeByte((byte)11);
      protocol.writeI32(size);
      for (Map.Entry entry : (Set<Map.Entry>)extra.entrySet())
      {
        protocol.writeString((String)entry.getKey());
        protocol.writeString((String)entry.getValue());
      }
    }
    if ((packageName != null) && (hasPackageName()))
    {
      protocol.writeFieldBegin(PACKAGE_NAME_FIELD);
      protocol.writeString(packageName);
    }
    if ((category != null) && (hasCategory()))
    {
      protocol.writeFieldBegin(CATEGORY_FIELD);
      protocol.writeString(category);
    }
    // The zero byte ends the struct; read stops its loop when it meets a field type of 0.
    protocol.writeByte((byte)0);
  }
  
  /**
   * Prints debug and target only when present, using first to track whether a separator is needed.
   * id is always printed, even as null, so every later present field is prefixed with a comma.
   * validate calls this to describe the failing struct.
   */
  public final String toString()
  {
    StringBuilder builder = new StringBuilder("XmPushActionAckNotification(");
    boolean first = true;
    if (hasDebug())
    {
      builder.append("debug:");
      if (debug == null) {
        builder.append("null");
      } else {
        builder.append(debug);
      }
      first = false;
    }
    if (hasTarget())
    {
      if (!first) {
        builder.append(", ");
      }
      builder.append("target:");
      if (target == null) {
        builder.append("null");
      } else {
        builder.append(target);
      }
      first = false;
    }
    if (!first) {
      builder.append(", ");
    }
    builder.append("id:");
    if (messageId == null) {
      builder.append("null");
    } else {
      builder.append(messageId);
    }
    if (hasAppId())
    {
      builder.append(", ");
      builder.append("appId:");
      if (appId == null) {
        builder.append("null");
      } else {
        builder.append(appId);
      }
    }
    if (hasType())
    {
      builder.append(", ");
      builder.append("type:");
      if (type == null) {
        builder.append("null");
      } else {
        builder.append(type);
      }
    }
    if (hasErrorCode())
    {
      builder.append(", ");
      builder.append("errorCode:");
      builder.append(errorCode);
    }
    if (hasReason())
    {
      builder.append(", ");
      builder.append("reason:");
      if (reason == null) {
        builder.append("null");
      } else {
        builder.append(reason);
      }
    }
    if (hasExtra())
    {
      builder.append(", ");
      builder.append("extra:");
      if (extra == null) {
        builder.append("null");
      } else {
        builder.append(extra);
      }
    }
    if (hasPackageName())
    {
      builder.append(", ");
      builder.append("packageName:");
      if (packageName == null) {
        builder.append("null");
      } else {
        builder.append(packageName);
      }
    }
    if (hasCategory())
    {
      builder.append(", ");
      builder.append("category:");
      if (category == null) {
        builder.append("null");
      } else {
        builder.append(category);
      }
    }
    builder.append(")");
    return builder.toString();
  }
  
  /**
   * id is the only field checked, so every other field may be absent. The exception text includes
   * the toString output, which lists whichever optional fields are present.
   */
  public final void validate()
    throws MessageProtocolException
  {
    if (messageId != null) {
      return;
    }
    throw new MessageProtocolException("Required field 'id' was not present! Struct: " + toString());
  }
  
  /**
   * Presence for object fields is simply a non-null reference, so setting a field to null removes
   * it from write, equals, compareTo and toString.
   */
  public final boolean hasAppId()
  {
    return appId != null;
  }
  
  public final boolean hasCategory()
  {
    return category != null;
  }
  
  public final boolean hasDebug()
  {
    return debug != null;
  }
  
  /**
   * errorCode is a primitive long and cannot be null, so its presence is kept in bit 0 of
   * presenceFlags instead.
   */
  public final boolean hasErrorCode()
  {
    return presenceFlags.get(0);
  }
  
  public final boolean hasExtra()
  {
    return extra != null;
  }
  
  public final boolean hasPackageName()
  {
    return packageName != null;
  }
  
  public final boolean hasReason()
  {
    return reason != null;
  }
  
  public final boolean hasTarget()
  {
    return target != null;
  }
  
  public final boolean hasType()
  {
    return type != null;
  }
}
