// Stand-in for the emoji font loader: its lock, context, callback, font fetch and clean-up.
package emojiloading;

import android.content.Context;

import base.CallbackBase;

import fonts.FontInfo;

public abstract class FontMetadataLoader {
    public final Object lock = new Object();
    public Context context;
    public CallbackBase callback;

    public abstract FontInfo fetchFont();

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
