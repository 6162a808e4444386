package io.dravoza.dna.core.http.circuitbreaker

/**
 * The outcome of an HTTP execution: a value or the exception that stopped it.
 */
class ExecutionResult<T> private constructor(private val value: T?, val exception: Throwable?) {

    val isSuccess: Boolean get() = exception == null

    @Suppress("UNCHECKED_CAST")
    fun getOrThrow(): T {
        exception?.let { throw it }
        return value as T
    }

    companion object {
        fun <T> success(value: T): ExecutionResult<T> = ExecutionResult(value, null)

        fun <T> failure(exception: Throwable): ExecutionResult<T> = ExecutionResult(null, exception)
    }
}
