// The R8 names InAppDao.kt writes for the campaign evaluator and the SDK-enabled check.
package A3

import android.content.Context
import app.model.SdkInstance
import messages.PushUtils

typealias v_2 = app.internal.PushActionHandler

/** The SDK-enabled state of an instance, read as i(context, sdk).b.P().a. */
object l_2 {
    @JvmStatic
    fun i(context: Context, sdkInstance: SdkInstance): EnabledState = EnabledState(PushUtils.isSdkEnabled(context, sdkInstance))

    class EnabledState(@JvmField val a: Boolean) {
        val b: EnabledState get() = this

        fun P(): EnabledState = this
    }
}
