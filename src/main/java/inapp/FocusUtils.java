package inapp;

import android.view.View;

/**
 * Focus and screen-reader helpers for in-app views (API 28 and above).
 */
public final class FocusUtils {
    private FocusUtils() {
    }

    /** Lets the view take focus, also in touch mode, so keyboards and TV remotes can reach it. */
    public static void makeFocusable(View view) {
        // FOCUSABLE is the explicit constant; focus in touch mode is also needed for the view to
        // take focus on touch.
        view.setFocusable(View.FOCUSABLE);
        view.setFocusableInTouchMode(true);
    }

    /** Makes a screen reader stop on the view as one unit. */
    public static void setScreenReaderFocusable(View view) {
        // setScreenReaderFocusable exists only from API 28.
        view.setScreenReaderFocusable(true);
    }

    /**
     * Same as setScreenReaderFocusable.
     */
    public static void markScreenReaderFocusable(View view) {
        setScreenReaderFocusable(view);
    }
}
