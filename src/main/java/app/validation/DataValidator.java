package app.validation;

import android.content.Context;

import app.model.SdkInstance;

/**
 * Checks a value before it is written to the database: a cursor window cannot read back a value bigger than about 2 MB.
 */
public final class DataValidator {
    /** Bytes a single stored text value may take, leaving room in the 2 MB cursor window. */
    public static final int MAX_VALUE_BYTES = 1900000;

    private DataValidator() {
    }

    public static void validateData(Context context, SdkInstance sdkInstance, String data) {
        if (data == null) {
            return;
        }
        // The limit counts UTF-8 bytes, not characters. For example, 1,000,000 two-byte characters
        // make 2,000,000 bytes, which is rejected.
        int size = data.getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
        // Exactly MAX_VALUE_BYTES is still allowed. A null value is never checked.
        if (size > MAX_VALUE_BYTES) {
            throw new IllegalArgumentException("Value of " + size + " bytes is too large to store");
        }
    }
}
