// Stand-in for AndroidX emoji2's EmojiEditableFactory: the shared Editable factory, built once under LOCK, with the platform's DynamicLayout watcher class when found.
package editing;

import android.text.Editable;

public class EditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile EditableFactory instance;
    public static Class watcherClass;
}
