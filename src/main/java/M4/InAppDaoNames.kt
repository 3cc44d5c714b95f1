// The R8 name InAppDao.kt writes for the storage provider: c(context, sdk) is the instance's storage.
package M4

import android.content.Context
import app.model.SdkInstance
import core.log.storage.StorageProvider
import storage.PreferenceStorage

object e_2 {
    @JvmStatic
    fun c(context: Context, sdkInstance: SdkInstance): PreferenceStorage = StorageProvider.getStorageInstance(context, sdkInstance)
}
