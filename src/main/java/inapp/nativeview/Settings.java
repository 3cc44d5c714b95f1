// Settings a content element is parsed with.
package inapp.nativeview;

public final class Settings {
}
