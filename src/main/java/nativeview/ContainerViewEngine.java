package nativeview;

/**
 * The builder of a native in-app's primary container (its size and margins), as its log lines name it by its tag.
 */
public final class ContainerViewEngine {
    public final String tag = "InApp_9.4.0_ContainerViewEngine";
}
