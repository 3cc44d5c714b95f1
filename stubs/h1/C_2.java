// Stand-in for an R8-merged Glide model loader (h1.C_2) that delegates to a wrapped loader; kind 1 is the URL loader over the GlideUrl loader.
package h1;

public class C_2 implements u_2 {
    public final u_2 delegate;
    public final int kind;

    public C_2(u_2 delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
