// Stand-in for AndroidX ProfileInstaller's DiagnosticsCallback (R8-renamed O1.a_2): a(code, data) gets an install result, f() the compressed-profile diagnostic; app.push.notify.PushHelper implements it.
package O1;

import java.io.Serializable;

public interface a_2 {
    void a(int code, Serializable data);

    void f();
}
