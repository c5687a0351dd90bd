package imaging

/** Largest bitmap side (pixels) the app draws before scaling a picture down. */
object DisplayLimits {
    val maxWidth: Int = 4096
    val maxHeight: Int = 4096
}
