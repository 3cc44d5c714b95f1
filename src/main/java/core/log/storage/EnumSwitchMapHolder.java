package core.log.storage;

import mode.EncryptionMode;
import state.EncryptionState;

/**
 * Maps enum ordinals to case numbers for switches on the encryption enums, where a zero entry
 * means no matching case.
 */
public abstract class EnumSwitchMapHolder {
    public static final int[] $SwitchMap$state$EncryptionState;

    // Ordinal lookup tables for enum switches.
    static {
        int[] stateMap = new int[EncryptionState.values().length];
        try {
            // The catch mirrors generated switch-map code, but indexing an array throws
            // ArrayIndexOutOfBoundsException rather than NoSuchFieldError, so an enum shorter than
            // 2 values would fail here.
            stateMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        int[] modeMap = new int[EncryptionMode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        // The published field is the EncryptionState map; modeMap is built and then dropped.
        $SwitchMap$state$EncryptionState = stateMap;
    }
}
