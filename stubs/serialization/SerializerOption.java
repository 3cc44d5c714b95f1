// Stand-in for a library option enum (only NONE is read), as tasks.CoroutineTaskUtils reads it.
package serialization;

public enum SerializerOption {
    NONE
}
