// The direction in which an in-app container lays out its children.
package inapp.model.enums;

public enum ContainerType {
    HORIZONTAL,
    VERTICAL
}
