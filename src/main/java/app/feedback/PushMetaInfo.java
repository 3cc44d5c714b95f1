/*
 * Carries push message metadata as a struct of string, integer, boolean and string-to-string map
 * fields, and moves it through a Protocol. Each field is bound to an id and a type code by a
 * static FieldDescriptor. read consumes fields until a type-0 marker and then demands messageTs
 * and id. write runs validate and emits present fields in id order, ending with a 0 byte. Object
 * fields count as present when non-null, while the five primitive fields record presence in
 * presentFields; equals, compareTo, toString and the copy constructor all rely on the same
 * presence tests.
 */
package app.feedback;

import java.io.Serializable;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PushMetaInfo implements Packable,Serializable,Cloneable{
    /**
     * Presence bits for the primitive fields are bit 0 messageTs, 1 notifyType, 2 passThrough, 3
     * notifyId and 4 ignoreRegInfo. Within this class only read and the copy constructor set them,
     * so assigning a field directly does not mark it present.
     */
    public final BitSet presentFields;
    /**
     * Each descriptor pairs a type code with a field id; id 1 uses code 11, the same code read
     * checks before calling readString.
     */
    public static final FieldDescriptor idField = new FieldDescriptor((byte)11,(short)1);
    public String id;
    public static final FieldDescriptor messageTsField = new FieldDescriptor((byte)10,(short)2);
    public long messageTs;
    public static final FieldDescriptor topicField = new FieldDescriptor((byte)11,(short)3);
    public String topic;
    public static final FieldDescriptor titleField = new FieldDescriptor((byte)11,(short)4);
    public String title;
    public static final FieldDescriptor descriptionField = new FieldDescriptor((byte)11,(short)5);
    public String description;
    public static final FieldDescriptor notifyTypeField = new FieldDescriptor((byte)8,(short)6);
    public int notifyType;
    public static final FieldDescriptor urlField = new FieldDescriptor((byte)11,(short)7);
    public String url;
    public static final FieldDescriptor passThroughField = new FieldDescriptor((byte)8,(short)8);
    public int passThrough;
    public static final FieldDescriptor notifyIdField = new FieldDescriptor((byte)8,(short)9);
    public int notifyId;
    /**
     * Code 13 is shared by the three map fields, which read and write keys and values as strings.
     */
    public static final FieldDescriptor extraField = new FieldDescriptor((byte)13,(short)10);
    public HashMap extra;
    public static final FieldDescriptor internalField = new FieldDescriptor((byte)13,(short)11);
    public HashMap internal;
    public static final FieldDescriptor ignoreRegInfoField = new FieldDescriptor((byte)2,(short)12);
    /**
     * Defaults to false; hasIgnoreRegInfo reports presence from bit 4, not from this value.
     */
    public boolean ignoreRegInfo = false;
    public static final FieldDescriptor apsProperFieldsField = new FieldDescriptor((byte)13,(short)13);
    public HashMap apsProperFields;
    public PushMetaInfo() {
        // The size argument only presizes the set; all bits start clear, so a new instance has no
        // primitive field marked present.
        presentFields = new BitSet(5);
    }
    public final boolean hasId(){
        return (this.id!=null);
    }
    public final boolean hasTopic(){
        return (this.topic!=null);
    }
    public final boolean hasTitle(){
        return (this.title!=null);
    }
    public final boolean hasDescription(){
        return (this.description!=null);
    }
    public final boolean hasNotifyType(){
        return presentFields.get(1);
    }
    public final boolean hasUrl(){
        return (this.url!=null);
    }
    public final boolean hasPassThrough(){
        return presentFields.get(2);
    }
    public final boolean hasNotifyId(){
        return presentFields.get(3);
    }
    public final boolean hasExtra(){
        return (this.extra!=null);
    }
    public final boolean hasInternal(){
        return (this.internal!=null);
    }
    public final boolean hasIgnoreRegInfo(){
        return presentFields.get(4);
    }
    public final boolean hasApsProperFields(){
        return (this.apsProperFields!=null);
    }
    /**
     * Only id is checked here; messageTs is enforced by read alone through bit 0, so write emits
     * it even when it was never set.
     */
    public final void validate() throws RequiredFieldException{
    if(this.id==null){
        throw new RequiredFieldException("Required field 'id' was not present! Struct: "+toString());
    }
}
    @Override
    public final void read(Protocol paramProtocol) throws ProtocolException{
        // Dereferencing the protocol makes a null argument fail with a NullPointerException before
        // any field is read.
        paramProtocol.getClass();
        for(;;){
            FieldDescriptor localFieldDescriptor = paramProtocol.readFieldBegin();
            // a field type of 0 marks the end of the struct
            if(localFieldDescriptor.type==0){
                // At the end marker the input must have supplied messageTs, and validate then
                // requires id. Otherwise a RequiredFieldException is thrown, so a stream missing
                // either field fails instead of returning a partly filled struct.
                if(presentFields.get(0)){
                    validate();
                    return;
                }
                throw new RequiredFieldException("Required field 'messageTs' was not found in serialized data! Struct: "+toString());
            }
            else{
                int j;
                int i;
                // Each known id is accepted only with its expected type code; a mismatched type is
                // skipped through MessageBase.skipField, and the loop moves on to the next field
                // instead of failing.
                switch(localFieldDescriptor.id){
                    case 1:
                        if(localFieldDescriptor.type==11){
                            // A repeated string field simply overwrites the earlier value.
                            this.id=paramProtocol.readString();
                        }else{
                            MessageBase.skipField(paramProtocol,localFieldDescriptor.type);
                        }
                        break;
                    case 2:
                        if(localFieldDescriptor.type==10){
                            this.messageTs=paramProtocol.readI64();
                            // Primitive presence goes into the bitset because 0 is a legal value
                            // and cannot itself mark absence.
                            presentFields.set(0,true);
                        }else{
                            MessageBase.skipField(paramProtocol,localFieldDescriptor.type);
                        }
                        break;
                    case 3:
                        if(localFieldDescriptor.type==11){
                            this.topic=paramProtocol.readString();
                        }else{
                            MessageBase.skipField(paramProtocol,localFieldDescriptor.type);
                        }
                        break;
                    case 4:
                        if(localFieldDescriptor.type==11){
                            this.title=paramProtocol.readString();
                        }else{
                            MessageBase.skipField(paramProtocol,localFieldDescriptor.type);
                        }
                        break;
                    case 5:
                        if(localFieldDescriptor.type==11){
                            this.description=paramProtocol.readString();
                        }else{
                            MessageBase.skipField(paramProtocol,localFieldDescriptor.type);
                        }
                        break;
                    case 6:
                        if(localFieldDescriptor.type==8){
                            this.notifyType=paramProtocol.readI32();
                            presentFields.set(1,true);
                        }else{
                            MessageBase.skipField(paramProtocol,localFieldDescriptor.type);
                        }
                        break;

                    case 7:
                        if(localFieldDescriptor.type==11){
                            this.url=paramProtocol.readString();
                        }else{
                            MessageBase.skipField(paramProtocol,localFieldDescriptor.type);
                        }
                        break;
                    case 8:
                        if(localFieldDescriptor.type==8){
                            this.passThrough=paramProtocol.readI32();
                            presentFields.set(2,true);
                        }else{
                            MessageBase.skipField(paramProtocol,localFieldDescriptor.type);
                        }
                        break;
                    case 9:
                        if(localFieldDescriptor.type==8){
                            this.notifyId=paramProtocol.readI32();
                            presentFields.set(3,true);
                        }else{
                            MessageBase.skipField(paramProtocol,localFieldDescriptor.type);
                        }
                        break;

                    case 10:
                        if(localFieldDescriptor.type==13){
                            // The header's entry count drives the loop; each entry is read as a
                            // key string and then a value string, and a duplicate key keeps the
                            // last value.
                            MapHeader header = paramProtocol.readMapBegin();

                            j = header.size;
                            // A fresh map replaces any earlier one, so a repeated map field keeps
                            // only its last occurrence instead of merging.
                            this.extra=new HashMap();
                            for(i=0;i<j;i++){
                                String s1=paramProtocol.readString();
                                String s2=paramProtocol.readString();
                                this.extra.put(s1,s2);
                            }
                        }
                        else{
                            MessageBase.skipField(paramProtocol,localFieldDescriptor.type);
                        }
                        break;

                    case 11:
                        if(localFieldDescriptor.type==13){
                            MapHeader header = paramProtocol.readMapBegin();
                            j = header.size;
                            this.internal=new HashMap();
                            for(i=0;i<j;i++){
                                String s1=paramProtocol.readString();
                                String s2=paramProtocol.readString();
                                this.internal.put(s1,s2);
                            }
                        }
                        else{
                            MessageBase.skipField(paramProtocol, localFieldDescriptor.type);
                        }
                        break;

                    case 12:
                        if(localFieldDescriptor.type==2){
                            // Bit 4 records that the flag came from the input, so a false value
                            // read here still counts as present.
                            this.ignoreRegInfo=paramProtocol.readBool();
                            presentFields.set(4,true);
                        }
                        else{
                            MessageBase.skipField(paramProtocol,localFieldDescriptor.type);
                        }
                        break;
                    case 13:
                        if (localFieldDescriptor.type==13){
                            MapHeader header = paramProtocol.readMapBegin();
                            j = header.size;
                            this.apsProperFields=new HashMap();
                            for(i=0;i<j;i++){
                                String s1=paramProtocol.readString();
                                String s2=paramProtocol.readString();
                                this.apsProperFields.put(s1,s2);
                            }
                        }
                        else{
                            MessageBase.skipField(paramProtocol,localFieldDescriptor.type);
                        }
                        break;
                    default:
                        // Fields with unknown ids are skipped by their type, so extra fields in
                        // the input do not stop the read.
                        MessageBase.skipField(paramProtocol,localFieldDescriptor.type);
                }
            }
        }
    }
    @Override
    public final void write(Protocol paramProtocol) throws ProtocolException{
        // validate runs first, so a null id throws before anything reaches the protocol.
        validate();
        paramProtocol.getClass();
        if(this.id!=null){
            paramProtocol.writeFieldBegin(idField);
            paramProtocol.writeString(this.id);
        }
        // messageTs is written unconditionally, matching read's demand for it; its value is
        // whatever the field holds, 0 if never assigned.
        paramProtocol.writeFieldBegin(messageTsField);
        paramProtocol.writeI64(this.messageTs);
        // String fields are written only when non-null, so an absent field produces no bytes at
        // all.
        if((this.topic!=null)&&(hasTopic())){
            paramProtocol.writeFieldBegin(topicField);
            paramProtocol.writeString(this.topic);
        }
        if((this.title!=null)&&(hasTitle())){
            paramProtocol.writeFieldBegin(titleField);
            paramProtocol.writeString(this.title);
        }
        if((this.description!=null)&&(hasDescription())){
            paramProtocol.writeFieldBegin(descriptionField);
            paramProtocol.writeString(this.description);
        }
        // Primitive fields are written only when their presence bit is set, so a value assigned
        // without setting the bit is dropped on write.
        if(hasNotifyType()){
            paramProtocol.writeFieldBegin(notifyTypeField);
            paramProtocol.writeI32(this.notifyType);
        }
        if((this.url!=null)&&(hasUrl())){
            paramProtocol.writeFieldBegin(urlField);
            paramProtocol.writeString(this.url);
        }
        if(hasPassThrough()){
            paramProtocol.writeFieldBegin(passThroughField);
            paramProtocol.writeI32(this.passThrough);
        }
        if(hasNotifyId()){
            paramProtocol.writeFieldBegin(notifyIdField);
            paramProtocol.writeI32(this.notifyId);
        }
        Map.Entry entry;
        // An empty but non-null map still counts as present and goes out with a count of 0.
        if((this.extra!=null)&&(hasExtra())){
            paramProtocol.writeFieldBegin(extraField);
            int i = this.extra.size();
            // map header: key type, value type, entry count
            paramProtocol.writeByte((byte)11);
            paramProtocol.writeByte((byte)11);
            paramProtocol.writeI32(i);
            // Entries are written in HashMap iteration order, which is unspecified; read rebuilds
            // a map, so the order carries no meaning.
            for(Iterator iterator = this.extra.entrySet().iterator();iterator.hasNext();){
                entry = (Map.Entry) iterator.next();
                // Keys and values are cast to String, so every entry put into this raw map must be
                // a String or the cast throws ClassCastException here.
                paramProtocol.writeString((String)entry.getKey());
                paramProtocol.writeString((String)entry.getValue());
            }
        }
        if((this.internal!=null)&&(hasInternal())){
            paramProtocol.writeFieldBegin(internalField);
            int i=this.internal.size();
            paramProtocol.writeByte((byte)11);
            paramProtocol.writeByte((byte)11);
            paramProtocol.writeI32(i);
            for(Iterator iterator=this.internal.entrySet().iterator();iterator.hasNext();){
                entry = (Map.Entry) iterator.next();
                paramProtocol.writeString((String)entry.getKey());
                paramProtocol.writeString((String)entry.getValue());
            }
        }
        // Written only when bit 4 is set; a value assigned directly without the bit is not
        // written, even if it is true.
        if(hasIgnoreRegInfo()){
            paramProtocol.writeFieldBegin(ignoreRegInfoField);
            // The boolean goes out as a single byte, 1 for true and 0 for false.
            paramProtocol.writeByte(this.ignoreRegInfo ? (byte) 1 : 0);
        }
        if((this.apsProperFields!=null)&&(hasApsProperFields())){
            paramProtocol.writeFieldBegin(apsProperFieldsField);
            int i=this.apsProperFields.size();
            paramProtocol.writeByte((byte)11);
            paramProtocol.writeByte((byte)11);
            paramProtocol.writeI32(i);
            for(Iterator iterator=this.apsProperFields.entrySet().iterator();iterator.hasNext();){
                entry=(Map.Entry)iterator.next();
                paramProtocol.writeString((String)entry.getKey());
                paramProtocol.writeString((String)entry.getValue());
            }
        }
        // field stop marker
        paramProtocol.writeByte((byte)0);
    }
    /**
     * Creates the extra map on first use, so the field becomes present with its first entry;
     * putting an existing key replaces its value.
     */
    public final void putExtra(String paramString1,String paramString2){
        if(this.extra==null) this.extra=new HashMap();
        this.extra.put(paramString1,paramString2);
    }
    @Override
    public final boolean equals(Object paramObject){
        if(paramObject==null) return false;
        if((paramObject instanceof PushMetaInfo)){
            return deepEquals((PushMetaInfo) paramObject);
        }
        return false;
    }
    /**
     * For each optional field, two instances match when neither has it, or when both have it with
     * equal values. For example, an instance with title "a" and one with no title differ even if
     * every other field matches.
     */
    public final boolean deepEquals(PushMetaInfo other){
        if(other==null){
            return false;
        }
        boolean bool1 = hasId();
        boolean bool2 = other.hasId();
        if((bool1!=false)||(bool2!=false)){
            if((bool1==false)||(bool2==false)||!this.id.equals(other.id)){
                return false;
            }
        }
        // messageTs is compared by value alone; bit 0 is not consulted here.
        if(this.messageTs!=other.messageTs){
            return false;
        }
        bool1 = hasTopic();
        bool2 = other.hasTopic();
        if((bool1!=false)||(bool2!=false)){
            // Strings are compared with String.equals, so the comparison is case-sensitive.
            if((bool1==false)||(bool2==false)||!this.topic.equals(other.topic)){
                return false;
            }
        }
        bool1 = hasTitle();
        bool2 = other.hasTitle();
        if((bool1!=false)||(bool2!=false)){
            if((bool1==false)||(bool2==false)||!this.title.equals(other.title)){
                return false;
            }
        }
        bool1 = hasDescription();
        bool2 = other.hasDescription();
        if((bool1!=false)||(bool2!=false)){
            if((bool1==false)||(bool2==false)||!this.description.equals(other.description)){
                return false;
            }
        }
        bool1 = hasNotifyType();
        bool2 = other.hasNotifyType();
        if((bool1!=false)||(bool2!=false)){
            // If both have notifyType set, to 1 and 2, the result is false; if neither has it, the
            // stored ints are not compared at all, even when they differ.
            if((bool1==false)||(bool2==false)||this.notifyType!=other.notifyType){
                return false;
            }
        }
        bool1 = hasUrl();
        bool2 = other.hasUrl();
        if((bool1!=false)||(bool2!=false)){
            if((bool1==false)||(bool2==false)||!this.url.equals(other.url)){
                return false;
            }
        }
        bool1 = hasPassThrough();
        bool2 = other.hasPassThrough();
        if((bool1!=false)||(bool2!=false)){
            if((bool1==false)||(bool2==false)||this.passThrough!=other.passThrough){
                return false;
            }
        }
        bool1 = hasNotifyId();
        bool2 = other.hasNotifyId();
        if((bool1!=false)||(bool2!=false)){
            if((bool1==false)||(bool2==false)||this.notifyId!=other.notifyId){
                return false;
            }
        }
        bool1 = hasExtra();
        bool2 = other.hasExtra();
        if((bool1!=false)||(bool2!=false)){
            // Maps are compared with HashMap.equals, so the order of entries does not matter.
            if((bool1==false)||(bool2==false)||!this.extra.equals(other.extra)){
                return false;
            }
        }
        bool1 = hasInternal();
        bool2 = other.hasInternal();
        if((bool1!=false)||(bool2!=false)){
            if((bool1==false)||(bool2==false)||!this.internal.equals(other.internal)){
                return false;
            }
        }
        bool1 = hasIgnoreRegInfo();
        bool2 = other.hasIgnoreRegInfo();
        if((bool1!=false)||(bool2!=false)){
            if((bool1==false)||(bool2==false)||this.ignoreRegInfo!=other.ignoreRegInfo){
                return false;
            }
        }
        bool1 = hasApsProperFields();
        bool2 = other.hasApsProperFields();
        if((bool1!=false)||(bool2!=false)){
            if((bool1==false)||(bool2==false)||!this.apsProperFields.equals(other.apsProperFields)){
                return false;
            }
        }
        return true;
    }
    @Override
    public final int compareTo(Object paramObject){
        // The cast comes first, so an argument of another type throws ClassCastException.
        PushMetaInfo other=(PushMetaInfo) paramObject;
        if(!getClass().equals(other.getClass())){
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Boolean ordering puts false before true, so an instance lacking a field sorts first. For
        // example, no id against id "x" gives -1. When both have the field, their values decide
        // the order.
        int i= Boolean.valueOf(hasId()).compareTo(Boolean.valueOf(other.hasId()));
        if(i!=0) return i;
        if(hasId()){
            i=this.id.compareTo(other.id);
            if(i!=0) return i;
        }
        // Unlike equals, messageTs is compared only when bit 0 is set, after the presence bits
        // have already matched.
        i=Boolean.valueOf(this.presentFields.get(0)).compareTo(Boolean.valueOf(other.presentFields.get(0)));
        if(i!=0) return i;
        if(this.presentFields.get(0)){
            i=MessageBase.compareLongs(this.messageTs,other.messageTs);
            if(i!=0) return i;
        }
        i=Boolean.valueOf(hasTopic()).compareTo(Boolean.valueOf(other.hasTopic()));
        if(i!=0) return i;
        if(hasTopic()){
            i=this.topic.compareTo(other.topic);
            if(i!=0) return i;
        }
        i=Boolean.valueOf(hasTitle()).compareTo(Boolean.valueOf(other.hasTitle()));
        if(i!=0) return i;
        if(hasTitle()){
            i=this.title.compareTo(other.title);
            if(i!=0) return i;
        }
        i=Boolean.valueOf(hasDescription()).compareTo(Boolean.valueOf(other.hasDescription()));
        if(i!=0) return i;
        if(hasDescription()){
            i=this.description.compareTo(other.description);
            if(i!=0) return i;
        }
        i=Boolean.valueOf(hasNotifyType()).compareTo(Boolean.valueOf(other.hasNotifyType()));
        if(i!=0) return i;
        if(hasNotifyType()){
            i=MessageBase.compareInts(this.notifyType,other.notifyType);
            if(i!=0) return i;
        }
        i=Boolean.valueOf(hasUrl()).compareTo(Boolean.valueOf(other.hasUrl()));
        if(i!=0) return i;
        if(hasUrl()){
            i=this.url.compareTo(other.url);
            if(i!=0) return i;
        }
        i=Boolean.valueOf(hasPassThrough()).compareTo(Boolean.valueOf(other.hasPassThrough()));
        if(i!=0) return i;
        if(hasPassThrough()){
            i=MessageBase.compareInts(this.passThrough,other.passThrough);
            if(i!=0) return i;
        }
        i= Boolean.valueOf(hasNotifyId()).compareTo(Boolean.valueOf(other.hasNotifyId()));
        if(i!=0) return i;
        if(hasNotifyId()){
            i=MessageBase.compareInts(this.notifyId,other.notifyId);
            if(i!=0) return i;
        }
        i= Boolean.valueOf(hasExtra()).compareTo(Boolean.valueOf(other.hasExtra()));
        if(i!=0) return i;
        if(hasExtra()){
            i=MessageBase.compareMaps(this.extra,other.extra);
            if(i!=0) return i;
        }
        i=Boolean.valueOf(hasInternal()).compareTo(Boolean.valueOf(other.hasInternal()));
        if(i!=0) return i;
        if(hasInternal()){
            i=MessageBase.compareMaps(this.internal,other.internal);
            if(i!=0) return i;
        }
        i=Boolean.valueOf(hasIgnoreRegInfo()).compareTo(Boolean.valueOf(other.hasIgnoreRegInfo()));
        if(i!=0) return i;
        if(hasIgnoreRegInfo()){
            i=MessageBase.compareBooleans(this.ignoreRegInfo,other.ignoreRegInfo);
            if(i!=0) return i;
        }
        i=Boolean.valueOf(hasApsProperFields()).compareTo(Boolean.valueOf(other.hasApsProperFields()));
        if(i!=0) return i;
        if (hasApsProperFields()){
            i=MessageBase.compareMaps(this.apsProperFields,other.apsProperFields);
            if (i!=0) return i;
        }
        return 0;
    }
    @Override
    public final int hashCode(){
        // Every instance hashes to 0, which stays consistent with equals for any field values but
        // gives hash-based collections no spread.
        return 0;
    }
    @Override
    public final String toString(){
        // id and messageTs are always printed, and each optional field appears only when its
        // presence test passes.
        StringBuilder localStringBuilder= new StringBuilder("PushMetaInfo(");
        localStringBuilder.append("id:");
        if(this.id==null) localStringBuilder.append("null");
        else localStringBuilder.append(com.xiaomi.push.service.t0_2.D(this.id));
        localStringBuilder.append(", messageTs:");
        localStringBuilder.append(this.messageTs);
        if((hasTopic())){
            localStringBuilder.append(", topic:");
            if (this.topic==null) localStringBuilder.append("null");
            else localStringBuilder.append(this.topic);
        }
        if((hasTitle())){
            localStringBuilder.append(", title:");
            if(this.title==null) localStringBuilder.append("null");
            else localStringBuilder.append(this.title);
        }
        if((hasDescription())){
            localStringBuilder.append(", description:");
            if(this.description==null) localStringBuilder.append("null");
            else localStringBuilder.append(this.description);
        }
        if((hasNotifyType())){
            localStringBuilder.append(", notifyType:");
            localStringBuilder.append(this.notifyType);
        }
        if((hasUrl())){
            localStringBuilder.append(", url:");
            if(this.url==null) localStringBuilder.append("null");
            else localStringBuilder.append(this.url);
        }
        if((hasPassThrough())){
            localStringBuilder.append(", passThrough:");
            localStringBuilder.append(this.passThrough);
        }
        if((hasNotifyId())){
            localStringBuilder.append(", notifyId:");
            localStringBuilder.append(this.notifyId);
        }
        if((hasExtra())){
            localStringBuilder.append(", extra:");
            if(this.extra==null) localStringBuilder.append("null");
            else  localStringBuilder.append(this.extra);
        }
        if((hasInternal())){
            localStringBuilder.append(", internal:");
            if(this.internal==null) localStringBuilder.append("null");
            else localStringBuilder.append(this.internal);
        }
        if((hasIgnoreRegInfo())){
            localStringBuilder.append(", ignoreRegInfo:");
            localStringBuilder.append(this.ignoreRegInfo);
        }
        if ((hasApsProperFields())){
            localStringBuilder.append(", apsProperFields:");
            if(this.apsProperFields==null) localStringBuilder.append("null");
            else localStringBuilder.append(this.apsProperFields);
        }
        localStringBuilder.append(")");
        return localStringBuilder.toString();
    }
    public PushMetaInfo(PushMetaInfo other){
        this();
        // Clearing and then or-ing copies the other instance's presence bits exactly, so the copy
        // reports the same primitive fields as present.
        this.presentFields.clear();
        this.presentFields.or(other.presentFields);
        // Strings are shared by reference, which needs no copy because String is immutable.
        if (other.hasId()){
            this.id=other.id;
        }
        this.messageTs=other.messageTs;
        if(other.hasTopic()){
            this.topic=other.topic;
        }
        if(other.hasTitle()){
            this.title=other.title;
        }
        if(other.hasDescription()){
            this.description=other.description;
        }
        // Primitives are copied whatever their presence bit, and the bits copied above keep
        // hasNotifyType and the rest accurate.
        this.notifyType=other.notifyType;
        if(other.hasUrl()){
            this.url=other.url;
        }
        this.passThrough=other.passThrough;
        this.notifyId=other.notifyId;
        // Each map field gets a new HashMap, so later puts on either instance's map do not affect
        // the other, while the strings inside are shared.
        if(other.hasExtra()){
            Map.Entry entry;
            HashMap localHashMap=new HashMap();
            for(Iterator iterator=other.extra.entrySet().iterator(); iterator.hasNext(); ){
                entry=(Map.Entry)iterator.next();
                localHashMap.put((String)entry.getKey(),(String)entry.getValue());
            }
            this.extra=localHashMap;
        }
        if(other.hasInternal()){
            Map.Entry entry;
            HashMap localHashMap=new HashMap();
            for(Iterator iterator=other.internal.entrySet().iterator(); iterator.hasNext();
                ){
                entry=(Map.Entry)iterator.next();
                localHashMap.put((String)entry.getKey(),(String)entry.getValue());
            }
            this.internal=localHashMap;
        }
        this.ignoreRegInfo=other.ignoreRegInfo;
        if(other.hasApsProperFields()){
            Map.Entry entry;
            HashMap localHashMap=new HashMap();
            // apsProperFields follows the same entry-by-entry copy as extra and internal.
            for(Iterator iterator=other.apsProperFields.entrySet().iterator();iterator.hasNext();){
                entry=(Map.Entry)iterator.next();
                localHashMap.put((String)entry.getKey(),(String)entry.getValue());
            }
            this.apsProperFields=localHashMap;
        }
    }
}
