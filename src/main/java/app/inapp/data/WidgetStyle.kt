package app.inapp.data

import android.content.Context
import app.inapp2.AppOpenLogMessages
import app.logging.Logger2
import app.model.SdkInstance
import com.xiaomi.push.service.H_2
import org.json.JSONObject
import java.io.File

/**
 * A campaign as the app sees it in callbacks: its id, name and campaign context.
 */
data class WidgetStyle(
    @JvmField val campaignId: String,
    @JvmField val campaignName: String,
    @JvmField val campaignContext: JSONObject,
) {
    // The same name also serves the app-open job (ModuleCacheManager kind 4): built from a context
    // and an instance, it is the instance's in-app file store and clears the downloaded HTML assets.
    private var fileStore: H_2? = null
    private var sdkInstance: SdkInstance? = null

    /**
     * Only this constructor sets the store and the instance; built from campaign fields,
     * deleteHtmlAssets returns at once.
     */
    constructor(context: Context, sdkInstance: SdkInstance) : this("", "", JSONObject()) {
        this.fileStore = H_2(context, sdkInstance)
        this.sdkInstance = sdkInstance
    }

    /** Deletes the html folder under each campaign's folder of the file store; other files stay. */
    fun deleteHtmlAssets() {
        val store = fileStore ?: return
        val instance = sdkInstance ?: return
        Logger2.log(instance.tagManager, 0, null, null, AppOpenLogMessages(this, 2), 7)
        // A null listing (a missing folder or an I/O error) deletes nothing.
        store.M("", "").listFiles()?.forEach { campaignFolder ->
            val html = File(campaignFolder, "html")
            // Only directories named html are removed; a plain file named html stays.
            if (html.isDirectory) H_2.x(html)
        }
    }
}
