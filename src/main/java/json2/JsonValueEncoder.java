/*
 * Writes Java values as JSON through an Android JsonWriter wrapped around the given Writer.
 * appendValue picks a branch for each value's shape and recurses into arrays, collections and
 * maps. A class registered in the encoders map is written as an object whose fields the type
 * encoder adds back through this context. A class registered in the valueEncoders map is written
 * as one bare value. Named fields go through addField, which decides how nulls are treated.
 */
package json2;

import encoders.EncoderContext;
import encoders.EncoderException;
import encoders.FieldKey;
import encoders.TypeEncoder;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class JsonValueEncoder implements EncoderContext, ValueEncoderContext {
    public final JsonWriter writer;
    /**
     * Maps a value's exact class to a TypeEncoder. Lookup uses getClass, so a subclass does not
     * match an entry for its parent.
     */
    public final HashMap encoders;
    public final HashMap valueEncoders;
    public final ObjectEncoderAdapter fallbackEncoder;
    /**
     * When true, a field whose value is null is left out entirely, name included.
     */
    public final boolean ignoreNulls;
    public final boolean active = true;

    public JsonValueEncoder(Writer input, HashMap encoders, HashMap valueEncoders, ObjectEncoderAdapter fallbackEncoder, boolean ignoreNulls) {
        this.writer = new JsonWriter(input);
        this.encoders = encoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    @Override
    public final EncoderContext add(FieldKey fieldName, Object fieldValue) throws IOException {
        String string = fieldName.name;
        return this.addField(fieldValue, string);
    }

    @Override
    public final ValueEncoderContext writeString(String encoder) throws IOException {
        this.ensureActive();
        this.writer.value(encoder);
        return this;
    }

    @Override
    public final ValueEncoderContext writeBoolean(boolean encoder) throws IOException {
        this.ensureActive();
        this.writer.value(encoder);
        return this;
    }

    @Override
    public final EncoderContext addDouble(FieldKey fieldName, double value) throws IOException {
        String string = fieldName.name;
        this.ensureActive();
        this.writer.name(string);
        this.ensureActive();
        this.writer.value(value);
        return this;
    }

    @Override
    public final EncoderContext addInt(FieldKey fieldName, int value) throws IOException {
        String string = fieldName.name;
        this.ensureActive();
        this.writer.name(string);
        this.ensureActive();
        this.writer.value(value);
        return this;
    }

    @Override
    public final EncoderContext addLong(FieldKey fieldName, long value) throws IOException {
        String string = fieldName.name;
        this.ensureActive();
        this.writer.name(string);
        this.ensureActive();
        this.writer.value(value);
        return this;
    }

    @Override
    public final EncoderContext addBoolean(FieldKey fieldName, boolean value) throws IOException {
        String string = fieldName.name;
        this.ensureActive();
        this.writer.name(string);
        this.ensureActive();
        this.writer.value(value);
        return this;
    }

    /**
     * The checks run in a fixed order: null, Number, arrays, Collection, Map, registered type
     * encoder, registered value encoder, Enum, then the fallback. A Number, array, Collection or
     * Map therefore takes its built-in branch even if an encoder is registered for its class.
     */
    public final JsonValueEncoder appendValue(Object obj) {
        try {
            TypeEncoder objectEncoder;
            ValueEncoder valueEncoder;
            if (obj == null) {
                this.writer.nullValue();
            } else if (obj instanceof Number) {
                this.writer.value((Number) obj);
            } else if (obj.getClass().isArray()) {
                if (obj instanceof byte[] array) {
                    this.ensureActive();
                    // Flag 2 is Base64.NO_WRAP, so the output has no line breaks; for example new
                    // byte[]{1, 2, 3} becomes "AQID".
                    this.writer.value(Base64.encodeToString(array, 2));
                } else {
                    // Primitive arrays are written element by element, for example new int[]{1, 2}
                    // as [1,2]. Object arrays recurse, so nested arrays become nested JSON arrays.
                    this.writer.beginArray();
                    if (obj instanceof int[]) {
                        for (int i : (int[]) obj) {
                            this.writer.value(i);
                        }
                    } else if (obj instanceof long[]) {
                        for (long i : (long[]) obj) {
                            this.ensureActive();
                            this.writer.value(i);
                        }
                    } else if (obj instanceof double[]) {
                        for (double i : (double[]) obj) {
                            this.writer.value(i);
                        }
                    } else if (obj instanceof boolean[]) {
                        for (boolean i : (boolean[]) obj) {
                            this.writer.value(i);
                        }
                    } else if (obj instanceof Number[]) {
                        // Going through appendValue lets null elements become JSON null, which the
                        // primitive loops never need.
                        for (Number i : (Number[]) obj) {
                            this.appendValue(i);
                        }
                    } else {
                        for (Object o : (Object[]) obj) {
                            this.appendValue(o);
                        }
                    }
                    this.writer.endArray();
                }
            } else if (obj instanceof Collection<?> collection) {
                // Elements are written in the collection's iteration order.
                this.writer.beginArray();
                for (Object o : collection) {
                    this.appendValue(o);
                }
                this.writer.endArray();
            } else if (obj instanceof Map<?, ?> map) {
                this.writer.beginObject();
                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    Object key = entry.getKey();
                    try {
                        // Each map entry becomes a field named by its key, so a Map of "a" to 1
                        // becomes {"a":1}.
                        this.addField(entry.getValue(), (String) key);
                    } catch (ClassCastException e) {
                        // Any non-String key makes the cast fail, and the message reports the key
                        // and its class, wrapped in an EncoderException.
                        String string = String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass());
                        throw new EncoderException(string, e);
                    }
                }
                this.writer.endObject();
            } else if ((objectEncoder = (TypeEncoder) this.encoders.get(obj.getClass())) != null) {
                this.writer.beginObject();
                objectEncoder.encode(obj, this);
                this.writer.endObject();
            } else if ((valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass())) != null) {
                // Unlike a type encoder, a value encoder writes one value with no surrounding
                // braces.
                valueEncoder.encode(obj, this);
            } else if (obj instanceof Enum) {
                // An enum that implements NumberedEnum is written as its number; any other enum is
                // written as its constant name, for example RED as "RED".
                if (obj instanceof NumberedEnum) {
                    int number = ((NumberedEnum) obj).getNumber();
                    this.ensureActive();
                    this.writer.value((long) number);
                } else {
                    String string2 = ((Enum<?>) obj).name();
                    this.ensureActive();
                    this.writer.value(string2);
                }
            } else {
                this.writer.beginObject();
                // The fallback encoder reports the missing encoder by throwing.
                this.fallbackEncoder.encode(obj, this);
                throw null;
            }
        } catch (Throwable x) {
            // Rethrows the original Throwable unchanged, so an IOException or EncoderException
            // reaches the caller as itself and unwrapped.
            throw rethrow(x);
        }
        return this;
    }

    /**
     * With ignoreNulls off, a null value still writes its name, giving "name":null; with it on,
     * nothing is written for that field.
     */
    public final JsonValueEncoder addField(Object obj, String name) throws IOException {
        if (this.ignoreNulls) {
            if (obj != null) {
                this.ensureActive();
                this.writer.name(name);
                this.appendValue(obj);
            }
        } else {
            this.ensureActive();
            this.writer.name(name);
            if (obj == null) {
                this.writer.nullValue();
            } else {
                this.appendValue(obj);
            }
        }
        return this;
    }

    public final void ensureActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    /**
     * Casting to the inferred generic type lets a checked exception leave without being declared.
     * The RuntimeException return type lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
