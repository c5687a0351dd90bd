package platform

import runtime.PlatformHelper

/**
 * Exposes a single PlatformHelper instance.
 */
internal object SharedHelperHolder {
    /**
     * Created once, when this object is first accessed, and shared by all callers.
     */
    val instance: PlatformHelper = PlatformHelper()
}
