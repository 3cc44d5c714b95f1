package com.moengage.core.internal.push;

import app.push.notify.PushBaseModule;
import app.push.notify.FcmTokenModule;
import com.moengage.core.internal.push.base.PushBaseHandler;
import com.moengage.core.internal.push.fcm.FcmHandler;
import com.moengage.core.internal.push.pushkit.PushKitHandler;

/**
 * Holds the push modules the core talks to: the push module of this tree, the FCM token module and the optional Push Kit module.
 */
public final class PushManager {
    public static final PushManager INSTANCE = new PushManager();

    public static final PushBaseHandler pushBaseHandler = new PushBaseModule();
    /** The push module, as the foreground task reads it. */
    public static final PushBaseHandler b = pushBaseHandler;
    /** The FCM token module. */
    public static final FcmHandler c = new FcmTokenModule();
    /** No Push Kit module is part of this build. */
    public static final PushKitHandler d = null;

    private PushManager() {
    }
}
