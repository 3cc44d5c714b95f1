package app.push.model

import org.json.JSONObject

/**
 * The branding a rich push template shows in its footer (moeFeatures.richPush.brandingInfo): the text read out for the logo.
 */
class BrandingInfo(@JvmField val contentDescription: String?) {

    override fun toString(): String = "BrandingInfo(contentDescription=$contentDescription)"

    companion object {
        /** The branding in a campaign's moeFeatures JSON text (richPush.brandingInfo); null when it has none or the text is not JSON. */
        @JvmStatic
        fun parse(features: String?): BrandingInfo? {
            if (features == null) return null
            return try {
                // A campaign without richPush or brandingInfo gives null, not an empty
                // BrandingInfo.
                val json = JSONObject(features).optJSONObject("richPush")?.optJSONObject("brandingInfo") ?: return null
                // An absent contentDescription stays null; optString alone would give an empty
                // string.
                BrandingInfo(if (json.has("contentDescription")) json.optString("contentDescription") else null)
            } catch (e: Exception) {
                null
            }
        }
    }
}
