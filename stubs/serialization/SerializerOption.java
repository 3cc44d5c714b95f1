// Stand-in for the library enum whose NONE tasks.CoroutineTaskUtils' R8-merged statics read (and drop) before each call; which library class it is the tree does not tell: nothing calls those statics.
package serialization;

public enum SerializerOption {
    NONE
}
