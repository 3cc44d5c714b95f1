/*
 * When the class is first loaded, fills a lookup table that maps DisplayMode ordinals to switch
 * case numbers, and a second table sized to LayoutConfig's constants.
 */
package inapp.nudge;

import display.DisplayMode;
import app.inapp.layout.LayoutConfig;

// Ordinal lookup tables for switches over display sizes and in-app positions.
public abstract class DisplaySizeSwitchMap {
    /**
     * Indexed by ordinal: slot 0 maps to 1 and slot 1 to 2, and other slots stay 0.
     */
    public static final int[] $SwitchMap$display$DisplayMode;

    static {
        // Sized from values().length so every ordinal present at run time is a valid index.
        int[] displaySizeMap = new int[DisplayMode.values().length];
        try {
            // Each write sits in its own try, so a NoSuchFieldError for a constant missing at run
            // time leaves only that slot at 0 instead of failing class loading.
            displaySizeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DisplayMode fullscreen = DisplayMode.FULLSCREEN;
            displaySizeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$display$DisplayMode = displaySizeMap;
        // Slots 1 to 4 map to case numbers 1 to 4, and slot 0 stays 0.
        int[] positionMap = new int[LayoutConfig.values().length];
        try {
            positionMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConfig any = LayoutConfig.ANY;
            positionMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConfig any = LayoutConfig.ANY;
            positionMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConfig any = LayoutConfig.ANY;
            positionMap[4] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
