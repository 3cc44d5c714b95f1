// The R8 name InAppDao.kt writes for the core utilities it calls: ISO time now, device type and push permission.
package V4

import android.content.Context
import messages.PushUtils

object e_2 {
    @JvmStatic
    fun f(): String = PushUtils.currentISOTime()

    @JvmStatic
    fun u(context: Context): messages.DeviceType = PushUtils.getDeviceType(context)

    /** True when the push permission is granted, so a push opt-in campaign has served its purpose. */
    @JvmStatic
    fun O(context: Context): Boolean = PushUtils.hasPushPermission(context)
}
