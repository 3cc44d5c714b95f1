// Stand-in for the R8-merged small lock object (kind-tagged) that the view-model provider in app.inapp4.LocalRepositoryImpl locks on.
package sync;

public final class LockObject {
    public final int kind;

    public LockObject(int kind) {
        this.kind = kind;
    }
}
