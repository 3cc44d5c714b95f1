package com.moengage.core.internal.push.fcm

import android.content.Context

/**
 * What the core asks of the FCM token module: fetch and register the push token.
 */
interface FcmHandler {
    /**
     * PushManager.c holds the implementation; it is set once and is never null.
     */
    fun registerForPushToken(context: Context)

    fun setupOnAppForeground(context: Context)
}
