// Stand-in for Crashlytics' startup task owner (R8 placed it in this package): the controller it drives.
package app.inapp.data;

public class ReportHandler {
    public Object controller;

    public ReportHandler(Object controller) {
        this.controller = controller;
    }
}
