package json

import app.tasks.EventHandler
import kotlinx.serialization.json.JsonElement

/**
 * Read any generic JSON element
 */
internal suspend fun DeepRecursiveScope<Unit, JsonElement>.ElementReadLambda(reader: EventHandler): JsonElement =
    when (reader.lexer.peekNextToken()) {
        // Token bytes come from the lexer: 1 is a quoted string, 0 a bare literal, 6 an object
        // start, 8 an array start.
        1.toByte() -> reader.readValue(true) // string token
        0.toByte() -> reader.readValue(false) // unquoted literal
        6.toByte() -> with(reader) { readObjectDeep() } // object start
        8.toByte() -> reader.readArray() // array start
        else -> reader.lexer.fail("Can't begin reading element, unexpected token")
    }
