/*
 * Holds eight optional attribution values, seven strings plus a string-to-string extras map, and
 * any of them may be null. BatchSourceSerializer decodes into the seenFields constructor, which
 * keeps a value only if its bit is set, and encodes from the public fields. childSerializers
 * supplies the map serializer that both directions share. equals, hashCode and toString cover all
 * eight fields in declaration order.
 */
package app.batch.data;

import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.util.Map;

public final class BatchSource {
    public static final BatchSourceCompanion Companion;
    /**
     * Indexed like the serial descriptor's elements 0 to 7; only slot 7 holds a serializer and the
     * other slots stay null.
     */
    public static final kotlinx.serialization.KSerializer[] childSerializers;
    public final String source;
    public final String medium;
    public final String campaignName;
    public final String campaignId;
    public final String sourceUrl;
    public final String content;
    public final String term;
    public final Map extras;

    static {
        Companion = new BatchSourceCompanion();
        // The extras map is read and written as a LinkedHashMap of String keys to String values,
        // so decoded entries keep their input order.
        childSerializers = new kotlinx.serialization.KSerializer[]{null, null, null, null, null, null, null, new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE)};
    }

    // seenFields has one bit per decoded field; absent fields stay null
    public BatchSource(final int seenFields, final String source, final String medium, final String campaignName, final String campaignId, final String sourceUrl, final String content, final String term, final Map extras) {
        // Bit n of seenFields guards field n in descriptor order, from 0x1 for source through 0x80
        // for extras; for example seenFields 0x81 keeps source and extras and sets the other six
        // to null whatever arguments were passed.
        this.source = ((seenFields & 0x1) == 0) ? null : source;
        if ((seenFields & 0x2) == 0) {
            this.medium = null;
        }
        else {
            this.medium = medium;
        }
        if ((seenFields & 0x4) == 0) {
            this.campaignName = null;
        }
        else {
            this.campaignName = campaignName;
        }
        if ((seenFields & 0x8) == 0) {
            this.campaignId = null;
        }
        else {
            this.campaignId = campaignId;
        }
        if ((seenFields & 0x10) == 0) {
            this.sourceUrl = null;
        }
        else {
            this.sourceUrl = sourceUrl;
        }
        if ((seenFields & 0x20) == 0) {
            this.content = null;
        }
        else {
            this.content = content;
        }
        if ((seenFields & 0x40) == 0) {
            this.term = null;
        }
        else {
            this.term = term;
        }
        if ((seenFields & 0x80) == 0) {
            this.extras = null;
        }
        else {
            this.extras = extras;
        }
    }

    /**
     * Takes every value as given, nulls included; no argument is checked.
     */
    public BatchSource(final String source, final String medium, final String campaignName, final String campaignId, final String sourceUrl, final String content, final String term, final Map<String, String> extras) {
        super();
        this.source = source;
        this.medium = medium;
        this.campaignName = campaignName;
        this.campaignId = campaignId;
        this.sourceUrl = sourceUrl;
        this.content = content;
        this.term = term;
        this.extras = extras;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BatchSource)) {
            return false;
        }
        final BatchSource batchSource = (BatchSource)o;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so a null
        // field matches only a null field.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.source, batchSource.source) && kotlin.jvm.internal.Intrinsics.areEqual(this.medium, batchSource.medium) && kotlin.jvm.internal.Intrinsics.areEqual(this.campaignName, batchSource.campaignName) && kotlin.jvm.internal.Intrinsics.areEqual(this.campaignId, batchSource.campaignId) && kotlin.jvm.internal.Intrinsics.areEqual(this.sourceUrl, batchSource.sourceUrl) && kotlin.jvm.internal.Intrinsics.areEqual(this.content, batchSource.content) && kotlin.jvm.internal.Intrinsics.areEqual(this.term, batchSource.term) && kotlin.jvm.internal.Intrinsics.areEqual(this.extras, batchSource.extras);
    }

    @Override
    public final int hashCode() {
        final String source = this.source;
        // Horner-style hash with multiplier 31 and 0 for each null field; for example all fields
        // null gives 0, and only source set gives source.hashCode() times 31 to the seventh power,
        // with int overflow wrapping.
        int result = (source == null ? 0 : source.hashCode()) * 31;
        final String medium = this.medium;
        result = (result + (medium == null ? 0 : medium.hashCode())) * 31;
        final String campaignName = this.campaignName;
        result = (result + (campaignName == null ? 0 : campaignName.hashCode())) * 31;
        final String campaignId = this.campaignId;
        result = (result + (campaignId == null ? 0 : campaignId.hashCode())) * 31;
        final String sourceUrl = this.sourceUrl;
        result = (result + (sourceUrl == null ? 0 : sourceUrl.hashCode())) * 31;
        final String content = this.content;
        result = (result + (content == null ? 0 : content.hashCode())) * 31;
        final String term = this.term;
        result = (result + (term == null ? 0 : term.hashCode())) * 31;
        final Map extras = this.extras;
        // The last field is added without a further multiply, which completes the 31-based
        // combination.
        return result + (extras != null ? extras.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Output lists all eight fields in declaration order and prints null for absent ones, e.g.
        // BatchSource(source=a, medium=null, ...).
        final StringBuilder m = new StringBuilder("BatchSource(source=");
        m.append(this.source);
        m.append(", medium=");
        m.append(this.medium);
        m.append(", campaignName=");
        m.append(this.campaignName);
        m.append(", campaignId=");
        m.append(this.campaignId);
        m.append(", sourceUrl=");
        m.append(this.sourceUrl);
        m.append(", content=");
        m.append(this.content);
        m.append(", term=");
        m.append(this.term);
        m.append(", extras=");
        m.append(this.extras);
        m.append(')');
        return m.toString();
    }
}
