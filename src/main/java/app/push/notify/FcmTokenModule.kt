/*
 * Asks Firebase Messaging for the current FCM token and, when it arrives, registers it through
 * TokenHandler with every SDK instance whose FCM registration is not switched off. Bringing the
 * app to the foreground repeats the same request.
 */
package app.push.notify

import android.content.Context
import app.internal.InstanceMap
import app.model.SdkInstance
import com.google.firebase.messaging.FirebaseMessaging
import com.moengage.core.internal.push.fcm.FcmHandler
import push.TokenHandler

/**
 * Gets the FCM token from its source and hands it to each instance's token handler.
 */
class FcmTokenModule : FcmHandler {
    override fun registerForPushToken(context: Context) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener { task ->
            if (!task.isSuccessful) return@addOnCompleteListener
            val token = task.result
            // A failed task or a blank token registers nothing for any instance.
            if (token.isNullOrBlank()) return@addOnCompleteListener
            for (instance in InstanceMap.getAllInstances().values) {
                val sdkInstance = instance as SdkInstance
                // A missing fcm config counts as enabled, since null != false is true; only an
                // explicit false skips the instance.
                if (sdkInstance.initConfig.push.fcm?.isRegistrationEnabled != false) {
                    TokenHandler(sdkInstance).registerToken(context.applicationContext ?: context, token, "FCM")
                }
            }
        }
    }

    override fun setupOnAppForeground(context: Context) {
        registerForPushToken(context)
    }
}
