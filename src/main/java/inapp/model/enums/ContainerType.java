package inapp.model.enums;

/**
 * The direction in which an in-app container lays out its children.
 */
public enum ContainerType {
    HORIZONTAL,
    VERTICAL
}
