package app.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Helpers of the call action of a push notification: the phone number check and the dialer.
 */
public final class ActionHandler {
    private ActionHandler() {
    }

    /** A number of digits, optionally with a leading plus and separators (space, dash, dot, brackets). */
    public static boolean isPhoneNumberValid(String number) {
        if (number == null) {
            return false;
        }
        String trimmed = number.trim();
        // The pattern allows only digits, space, brackets, dot and dash, after an optional leading
        // plus; a plus anywhere else fails.
        if (trimmed.isEmpty() || !trimmed.matches("\\+?[0-9 ().\\-]+")) {
            return false;
        }
        int digits = 0;
        for (int index = 0; index < trimmed.length(); index++) {
            if (Character.isDigit(trimmed.charAt(index))) {
                digits++;
            }
        }
        // Separators alone, such as "( )" or "--", pass the pattern, so at least one digit is also
        // required.
        return digits > 0;
    }

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void dialNumber(Activity activity, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number.trim())));
        activity.startActivity(intent);
    }
}
