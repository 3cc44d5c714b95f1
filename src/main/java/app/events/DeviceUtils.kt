/*
 * Wraps the reporting of a test in-app session event in a TaskEvent tagged with the event. The job
 * records the event with the current in-app state, flushes it, then clears the stored and cached
 * session.
 */
package app.events

import android.content.Context
import app.inapp.types.SessionTimeout
import app.logging.Logger2
import app.model.SdkInstance
import app.tasks.TaskEvent
import inapp.InAppInstanceProvider

/**
 * Builds the job that reports a test in-app session event (such as its timeout) and clears the stored session.
 */
object DeviceUtils {
    @JvmStatic
    fun buildSessionTimeout(context: Context, instance: SdkInstance, data: SessionTimeout): TaskEvent =
        TaskEvent("INAPP_TEST_SESSION_${data.event}", true) {
            // Any failure is logged and skips the remaining steps, so a failed flush leaves the
            // session stored.
            try {
                val helper = InAppInstanceProvider.getTestInAppHelper(instance)
                helper.addEvent(app.inapp.TestEvent(data.event.name, inapp.InAppUtils.getCurrentState(instance)))
                helper.flushEvents()
                InAppInstanceProvider.getRepository(context, instance).clearSession()
                InAppInstanceProvider.getCache(instance).currentSession = null
            } catch (t: Throwable) {
                Logger2.log(instance.tagManager, 1, t) { "InApp_9.4.0_DeviceUtils buildSessionTimeout() : " }
            }
        }
}
