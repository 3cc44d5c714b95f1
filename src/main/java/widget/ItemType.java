// What an entry of an in-app container holds: a widget or a nested container.
package widget;

public enum ItemType {
    WIDGET,
    CONTAINER
}
