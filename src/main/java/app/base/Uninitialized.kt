package app.base

/**
 * A sentinel marking an unset lazy value, so that a null result stays distinguishable from "not
 * yet computed".
 */
internal object Uninitialized

/** Adds [exception] as suppressed to this throwable unless both are the same instance. */
internal fun Throwable.addSuppressed(exception: Throwable) {
    if (exception !== this) (this as java.lang.Throwable).addSuppressed(exception)
}
