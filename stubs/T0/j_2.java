// Stand-in for WorkManager's WorkGenerationalId: the work spec id (a) and its generation (b).
package T0;

public class j_2 {
    public final String a;
    public final int b;

    public j_2(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
