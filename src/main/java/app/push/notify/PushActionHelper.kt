/*
 * Reads a NavigationAction from the moe_navAction extra and turns it into an activity intent: deep
 * links and rich landing URLs become ACTION_VIEW intents, screen names become explicit intents for
 * a class in the activity's package.
 */
package app.push.notify

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.model.SdkInstance
import com.moengage.pushbase.model.action.NavigationAction

/**
 * Opens the target of a navigate action: a deep link or rich landing URL, or a screen of the host app.
 */
class PushActionHelper(private val sdkInstance: SdkInstance) {

    fun navigate(bundle: Bundle, activity: Activity) {
        val action = bundle.getParcelable<NavigationAction>("moe_navAction") ?: return
        sdkInstance.logger.log { "PushActionHelper navigate() : $action" }
        // Any other navigation type opens nothing, as does a missing action.
        val intent = when (action.navigationType) {
            "deepLink", "richLanding" -> Intent(Intent.ACTION_VIEW, Uri.parse(action.navigationUrl))
            "screenName" -> Intent().setClassName(activity, action.navigationUrl)
            else -> return
        }
        action.keyValuePair?.let { intent.putExtras(it) }
        // The bundle is added after the action's key-value pairs, so a key present in both ends up
        // with the bundle's value.
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A failed start, such as no app for the URL or an unknown class name, is logged and
        // swallowed.
        try {
            activity.startActivity(intent)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "PushActionHelper navigate() : " }
        }
    }
}
