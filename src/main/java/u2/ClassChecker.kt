package u2

import android.widget.FrameLayout
import app.inapp.layout.LayoutConfig
import app.model.SdkInstance

/**
 * The nudge listeners' name for the in-app nudge position helper of inapp.utils.
 */
object ClassChecker {
    /**
     * Lets Java callers use ClassChecker.applyLayoutConfig without INSTANCE.
     */
    @JvmStatic
    fun applyLayoutConfig(sdkInstance: SdkInstance, layoutParams: FrameLayout.LayoutParams, position: LayoutConfig) =
        inapp.utils.applyNudgePosition(sdkInstance, layoutParams, position)
}
