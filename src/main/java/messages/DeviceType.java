package messages;

/**
 * The kind of device the app runs on, as PushUtils.getDeviceType reports it; its name is tracked as the "deviceType" attribute.
 */
public enum DeviceType {
    /**
     * The constant names are tracked as they stand, so renaming one changes the tracked value.
     */
    MOBILE,
    TABLET,
    TV
}
