package app.model

/**
 * Result of parsing a server answer: ResultSuccess with the parsed data or ResultFailure with an optional reason.
 */
class ResultSuccess(@JvmField val data: Any?)

/**
 * Both results hold data that may be null, so callers tell them apart by class.
 */
class ResultFailure(@JvmField val data: Any?)
