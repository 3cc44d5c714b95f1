package app.inapp.types

import app.inapp.SessionHolder

/**
 * The in-app lifecycle, view state and session event kinds, and the session-timeout event.
 *
 * What happened to a campaign, as lifecycle listeners are told.
 */
enum class LifecycleType { SHOWN, DISMISS }

/** The state recorded for a campaign after the user saw or acted on it. */
enum class ViewState { SHOWN, CLICKED, DISMISSED }

/** Events of a test in-app session. */
enum class SessionEvent { SESSION_STARTED, SESSION_TIMEOUT, SESSION_TERMINATED }

/** A session event together with the session it belongs to. */
data class SessionTimeout(@JvmField val event: SessionEvent, @JvmField val session: SessionHolder)
