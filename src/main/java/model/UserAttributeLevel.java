package model;

/**
 * The level a user attribute is tracked at: the user's own profile or the device.
 */
public enum UserAttributeLevel {
    USER,
    DEVICE
}
