// A campaign as the app sees it in callbacks: its id, name and campaign context.
package app.inapp.data

import org.json.JSONObject

data class WidgetStyle(
    @JvmField val campaignId: String,
    @JvmField val campaignName: String,
    @JvmField val campaignContext: JSONObject,
)
