package A5

import analytics.AttributeBundle
import app.model.SdkInstance

/**
 * The R8 names InAppDao.kt writes for an event the in-app choice tracks and the log text of building its attributes.
 *
 * An event with its attributes, tracked for one instance.
 */
class f_2(@JvmField val name: String, @JvmField val attributes: AttributeBundle, @JvmField val sdkInstance: SdkInstance) {
    /**
     * sdkInstance is left out, so one event tracked for two instances prints alike.
     */
    override fun toString(): String = "Event(name=$name, attributes=$attributes)"
}

/**
 * The text is fixed; neither attributes nor kind appears in it.
 */
class b_2(private val attributes: Any, private val kind: Int) : () -> String {
    override fun invoke(): String = "InApp_DeliveryLogger : could not add the campaign ids to the attributes"
}
