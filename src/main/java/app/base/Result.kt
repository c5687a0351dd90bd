/*
 * Holds a thrown exception as a Failure that compares by its exception. exceptionOrNull returns
 * that exception for a Failure and null for any other value, including null.
 */
package app.base

import java.io.Serializable

class Result<out T> : Serializable {
    class Failure(
        val exception: Throwable,
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }
    companion object {
        fun exceptionOrNull(value: Any?): Throwable? = when (value) {
            is Failure -> value.exception
            else -> null
        }
    }
}
