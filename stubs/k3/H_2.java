// Stand-in for the R8-renamed Firebase sessions SessionData (k3.H_2): the session details and two optional parts.
package k3;

public class H_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public H_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
