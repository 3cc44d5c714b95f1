package enums;

/**
 * The side of the in-app on which the close button sits.
 */
public enum Alignment {
    /**
     * Declaration order fixes the ordinals: LEFT is 0 and RIGHT is 1.
     */
    LEFT,
    RIGHT
}
