// The side of the in-app on which the close button sits.
package enums;

public enum Alignment {
    LEFT,
    RIGHT
}
