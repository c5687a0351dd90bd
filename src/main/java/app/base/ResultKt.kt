/*
 * Helpers that wrap an exception as a Failure, or rethrow a held one.
 */
package app.base

fun createFailure(exception: Throwable): Result.Failure = Result.Failure(exception)

fun Any?.throwOnFailure() {
    if (this is Result.Failure) throw exception
}
