// Stand-in for the library handle with close, cancel and complete steps that tasks.CoroutineTaskUtils' R8-merged statics call; which library class it is the tree does not tell: nothing calls those statics.
package serialization;

public interface NetworkRequestConfigSerializer {
    void close();

    void cancel();

    void complete();
}
