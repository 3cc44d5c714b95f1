// The level a user attribute is tracked at: the user's own profile or the device.
package model;

public enum UserAttributeLevel {
    USER,
    DEVICE
}
