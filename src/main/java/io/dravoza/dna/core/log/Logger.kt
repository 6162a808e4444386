package io.dravoza.dna.core.log

import android.util.Log

/**
 * The engine's logger: callers ask shouldLog first, build the line with logBuilder and hand it to
 * sink. Lines below minLevel are dropped; the sink writes to the Android log.
 */
object Logger {

    @Volatile
    var minLevel: LogLevel = LogLevel.WARNING

    fun shouldLog(level: LogLevel): Boolean = level >= minLevel

    val logBuilder = LogBuilder()

    var sink: LogSink = LogSink()

    class LogBuilder {
        fun makeFullLog(level: LogLevel, message: String, throwable: Throwable?, scopes: Array<LogScope>): String {
            val scopeList = scopes.joinToString(",")
            val trace = if (throwable != null) "\n" + Log.getStackTraceString(throwable) else ""
            return "$level [$scopeList] $message$trace"
        }
    }

    open class LogSink {
        open fun write(level: LogLevel, tag: String, log: String) {
            when (level) {
                LogLevel.DEBUG -> Log.d(tag, log)
                LogLevel.INFO -> Log.i(tag, log)
                LogLevel.WARNING -> Log.w(tag, log)
                LogLevel.ERROR -> Log.e(tag, log)
            }
        }
    }
}
