package widget;

/**
 * What an entry of an in-app container holds: a widget or a nested container.
 */
public enum ItemType {
    /**
     * The order sets the ordinals: WIDGET is 0 and CONTAINER is 1.
     */
    WIDGET,
    CONTAINER
}
