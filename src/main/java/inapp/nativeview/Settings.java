package inapp.nativeview;

/**
 * Settings a content element is parsed with.
 */
public final class Settings {
}
