/*
 * Supplies log messages for app-open handling as a no-argument function. The index fixed at
 * construction picks which text invoke returns, so the string is built only when invoke is called.
 */
package app.inapp2;

import app.inapp.data.WidgetStyle;

import kotlin.jvm.functions.Function0;

public final class AppOpenLogMessages implements Function0 {

    public final int caseIndex;

    public AppOpenLogMessages(WidgetStyle widgetStyle, int index) {
        this.caseIndex = index;
        this.appOpenHandler = widgetStyle;
    }

    public final WidgetStyle appOpenHandler;

    @Override
    public final Object invoke() {
        // Indices 0 and 1 give app-open messages, and any other index, not just 2, gives the
        // cache-clearing message. The getClass call throws NullPointerException if the handler is
        // null.
        switch (this.caseIndex) {
            case 0:
                this.appOpenHandler.getClass();
                return "InApp_9.4.0_AppOpenHandler onAppOpen() : Processing app open";
            case 1:
                this.appOpenHandler.getClass();
                return "InApp_9.4.0_AppOpenHandler onAppOpen() : ";
            default:
                this.appOpenHandler.getClass();
                return "InApp_9.4.0_AppOpenHandler clearHtmlAssetsCache() : clearing html assets";
        }
    }
}
