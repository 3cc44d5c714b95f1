// Stand-in for Glide's ModelLoaderFactory (R8-renamed h1.v_2): p(factory) builds the loader; app.push.notify.PushHelper implements it.
package h1;

public interface v_2 {
    u_2 p(A_2 factory);
}
