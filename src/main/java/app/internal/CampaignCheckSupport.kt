package app.internal

import app.config.InAppConfig
import app.inapp.layout.LayoutConfig
import inapp.InAppModuleManager

/**
 * What PushActionHandler.validateCampaign reads beyond the module manager and the config: screen-name forms that accept no screen, and the blocked screens.
 *
 * With no current screen there is no screen whose nudge limit is reached.
 */
internal fun InAppModuleManager.hasMaxNudgesDisplayed(activityName: String?): Boolean =
    activityName != null && hasMaxNudgesDisplayed(activityName)

/** With no current screen no nudge position is taken. */
internal fun InAppModuleManager.isNudgePositionUnavailable(position: LayoutConfig, activityName: String?): Boolean =
    activityName != null && isNudgePositionUnavailable(position, activityName)

/** The screens (activity names) on which in-apps are not shown. */
@Suppress("UNCHECKED_CAST")
internal val InAppConfig.blockedActivities: Set<String?>
    get() = (activityNames ?: emptySet<String>()) as Set<String?>
