package app.inapp.view;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import app.logging.Logger2;
import app.models.InAppWidget;
import inapp.core.FlagLogMessage;

/**
 * Focus change of a focusable in-app widget (keyboard or TV remote): logs it and keeps the focused widget on screen.
 */
public final class WidgetFocusListener implements View.OnFocusChangeListener {
    public final WidgetViewFactory factory;
    public final RelativeLayout inAppView;
    public final InAppWidget widget;

    public WidgetFocusListener(WidgetViewFactory factory, RelativeLayout inAppView, InAppWidget widget) {
        this.factory = factory;
        this.inAppView = inAppView;
        this.widget = widget;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Logged on both gain and loss of focus; only a gain brings the widget into view.
        Logger2.log(factory.widgetBuilderMeta.sdkInstance.logger, 0, null, null, new FlagLogMessage(factory, hasFocus, 11), 7);
        // The rectangle is in the view's own coordinates, so (0, 0, width, height) asks for the
        // whole view.
        if (hasFocus) {
            // The scroll view of the in-app brings the focused widget into sight.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()));
        }
    }
}
