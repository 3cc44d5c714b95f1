/*
 * Builds its log text only when invoked, naming the view's id.
 */
package inapp;

import android.view.View;
import kotlin.jvm.functions.Function0;

/**
 * Lazy log texts about an in-app view being given accessibility focus.
 */
public final class ViewMessage implements Function0<String> {
    public final View view;
    public final int kind;

    public ViewMessage(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        // Every kind value gives the same focus message, and the view id is read at invoke time
        // rather than at construction.
        switch (kind) {
            default:
                return "InApp_9.4.0_ViewHandler setAccessibilityFocus() : requesting accessibility focus on view " + view.getId();
        }
    }
}
