package platform

import java.lang.reflect.Method

open class SuppressedExceptionHelper {
    /**
     * Attaches exception to cause as a suppressed exception through reflection.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the lookup found no method, nothing happens, because ?. skips invoke on null.
        SuppressedMethodCache.addSuppressedMethod?.invoke(cause, exception)
    }

    object SuppressedMethodCache {
        /**
         * Holds the Throwable.addSuppressed method, or null if the runtime does not provide it.
         */
        val addSuppressedMethod: Method?

        init {
            var found: Method? = null
            for (method in Throwable::class.java.methods) {
                if (method.getName() == "addSuppressed") {
                    val paramTypes = method.getParameterTypes()
                    // Only the overload taking one Throwable is accepted; the first match ends the
                    // search.
                    if (paramTypes.size == 1 && paramTypes[0] == Throwable::class.java) {
                        found = method
                        break
                    }
                }
            }
            addSuppressedMethod = found

            // getSuppressed is looked up too, but the result is not kept.
            for (method in Throwable::class.java.methods) {
                if (method.getName() == "getSuppressed") {
                    break
                }
            }
        }
    }
}
