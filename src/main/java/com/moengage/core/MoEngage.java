package com.moengage.core;

import app.core.support.SdkInitialiser;

/**
 * The SDK's core facade: its field a is the initialiser that the resource-based init calls.
 */
public final class MoEngage {
    /**
     * One initialiser is created when the class loads and is shared by every caller.
     */
    public static final SdkInitialiser a = new SdkInitialiser();

    private MoEngage() {
    }
}
