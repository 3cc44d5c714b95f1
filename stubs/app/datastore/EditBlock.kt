// Stand-in for Firebase JavaDataStorage's edit lambda: hands the mutable preferences to block.
package app.datastore

import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2 as JvmFunction2

class EditBlock(@JvmField val block: JvmFunction2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : Function2<Any?, Any?, Any?> {

    override fun invoke(prefs: Any?, continuation: Any?): Any? = block.invoke(prefs, continuation)
}
