// Stand-in for the R8-renamed Firebase sessions data serializer (k3.I_2): a the session generator, whose a() makes a new session from the previous one (null for none).
package k3;

public class I_2 {
    public interface Generator {
        Object a(Object previous);
    }

    public final Generator a;

    public I_2(Generator generator) {
        this.a = generator;
    }
}
