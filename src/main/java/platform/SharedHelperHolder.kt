package platform

/**
 * Exposes a single SuppressedExceptionHelper instance.
 */
internal object SharedHelperHolder {
    /**
     * Created once, when this object is first accessed, and shared by all callers.
     */
    val instance: SuppressedExceptionHelper = SuppressedExceptionHelper()
}
