// Stand-in for the data-transport runtime's Clock (R8-renamed u0.c_2): c() gives the current time in millis; app.push.notify.PushHelper implements it.
package u0;

public interface c_2 {
    long c();
}
