package io.dravoza.dna.core.context.config

/**
 * A tuning value the engine's configuration may override by name; defaultValue holds otherwise.
 */
class Configuration<T>(val name: String, val defaultValue: T)

/**
 * A list-valued tuning value; transform normalises each list read for it.
 */
class ArrayConfiguration(
    val name: String,
    defaultValue: Array<String>,
    val transform: (Array<String>) -> Array<String> = { it }
) {
    val defaultValue: Array<String> = transform(defaultValue)
}
