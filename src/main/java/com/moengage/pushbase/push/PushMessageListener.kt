package com.moengage.pushbase.push

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.internal.InstanceMap
import app.model.SdkInstance
import app.push.model.CampaignPayload

/**
 * The host-overridable callbacks of the push module: payload received, shown, cleared, clicked and custom actions.
 */
open class PushMessageListener {
    /**
     * A null here means the listener follows whatever the default instance is when it logs.
     */
    private var boundInstance: SdkInstance? = null

    /** Listener of the default instance. */
    constructor()

    constructor(sdkInstance: SdkInstance) {
        boundInstance = sdkInstance
    }

    /** The instance this listener logs to. */
    val sdkInstance: SdkInstance? get() = boundInstance ?: InstanceMap.defaultInstance

    private fun log(message: String) {
        sdkInstance?.logger?.log { "PushBase_9.2.2_PushMessageListener $message" }
    }

    /** A payload arrived and a notification is about to be built. */
    open fun onPushPayloadReceived(context: Context) {
        log("onPushPayloadReceived() : ")
    }

    /** A payload passed the checks and will be displayed. */
    open fun onNotificationReceived(context: Context, payload: Bundle) {
        log("onNotificationReceived() : ")
    }

    /** The notification was posted. */
    open fun onPostNotificationReceived(context: Context, payload: Bundle) {
        log("onPostNotificationReceived() : ")
    }

    /** The user swiped the notification away. */
    open fun onNotificationCleared(context: Context, payload: Bundle) {
        log("onNotificationCleared() : ")
    }

    /** Return true to handle the click yourself; false lets the SDK open the target of the campaign. */
    open fun onNotificationClick(payload: Bundle, activity: Activity): Boolean {
        log("onNotificationClick() : ")
        return false
    }

    /** The payload of a custom action button. */
    open fun handleCustomAction(context: Context, payload: String) {
        log("handleCustomAction() : Custom action callback. Payload: $payload")
    }

    /**
     * The log* helpers are final, so hosts cannot override them.
     */
    fun logNotificationReceived() {
        log("logNotificationReceived() : ")
    }

    fun logNotificationBuilt(campaignPayload: CampaignPayload) {
        log("logNotificationBuilt() : ${campaignPayload.campaignId}")
    }

    fun logNotificationCreated(payload: Bundle) {
        log("logNotificationCreated() : ")
    }
}
