package app.cards

import app.heartbeat.Logger2
import notices.LoadMessage

abstract class CardHandlerLoader {

    companion object {
        @JvmField
        val LOAD_STATUS: Int

        init {
            LOAD_STATUS = 0
            // LOAD_STATUS stays 0 whether or not the class loads; every failure, the cast
            // included, is only logged.
            try {
                Class.forName("com.moengage.cards.core.internal.CardHandlerImpl").newInstance()
                // The loaded instance can never be cast to the card handler type here.
                throw ClassCastException()
            } catch (e: Throwable) {
                Logger2.logWithDefaults(3, null, null, LoadMessage(1), 6)
            }
        }
    }
}
