// Stand-in for androidx.datastore's init-tasks read block (a suspend lambda in the library), run under the coordinator's lock.
package V;

public class l_2 {
    public final M_2 store;
    public final Object initializer;

    public l_2(M_2 store, Object initializer, Object continuation) {
        this.store = store;
        this.initializer = initializer;
    }

    public Object run() {
        return M_2.g(store, true);
    }
}
