package json

import app.tasks.EventHandler
import jsonreader.TokenReader
import kotlinx.serialization.json.JsonPrimitive

/**
 * The names json.ElementReadLambda reads the JSON tree reader (app.tasks.EventHandler) and its lexer by.
 */
internal val EventHandler.lexer: TokenReader
    get() = state as TokenReader

internal fun EventHandler.readValue(isString: Boolean): JsonPrimitive = readPrimitive(isString)

internal fun TokenReader.peekNextToken(): Byte = peekToken()

internal fun TokenReader.fail(message: String): Nothing {
    TokenReader.fail(this, message, 0, null, 6)
    // This throw gives the function its Nothing type even if the call above returns.
    throw IllegalStateException(message)
}
