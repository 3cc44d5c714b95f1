// The in-app module's presence for core: handler is non-null while the module is in the build (it is built in here), so core hands tracked events and payloads to it.
package inapp;

public final class InAppManager {
    public static volatile Object handler = new InAppManager();

    private InAppManager() {
    }
}
