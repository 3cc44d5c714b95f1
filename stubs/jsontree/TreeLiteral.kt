// Stand-in for kotlinx-serialization's internal JsonLiteral constructor: a JSON primitive from its text, a string when quoted, else a number or boolean literal.
@file:OptIn(ExperimentalSerializationApi::class)

package jsontree

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonUnquotedLiteral

/**
 * coerceToInlineType is ignored here, while the library's JsonLiteral keeps it.
 */
fun TreeLiteral(body: Any, isString: Boolean, coerceToInlineType: SerialDescriptor? = null): JsonPrimitive =
    if (isString) JsonPrimitive(body.toString()) else JsonUnquotedLiteral(body.toString())
