package app.datastore

import android.content.Context
import permissioncheck.PermissionConstants
import request.PermissionFragment
import request.PermissionUpdate
import java.io.File

/**
 * type selects the work: 0 builds the preferences file, 1 posts a single grant update, and others
 * process a map of grant results.
 */
class PermissionResultHandler(
	private val type: Int,
	private val subject: Any,
	private val payload: Any,
) : () -> Any {

    override operator fun invoke(): Any {
		return when (type) {
			MAIN_COORDINATOR -> {
				val context = subject as Context
				val delegate = payload as DataStoreDelegate

				// For example, a delegate named "settings" gives
				// filesDir/datastore/settings.preferences_pb, the same path DataStoreDelegate
				// uses.
				File(context.applicationContext.filesDir, "datastore/" + delegate.name + ".preferences_pb")
			}
			BOND_MANAGER -> {
				val granted = payload as Boolean
				val fragment = subject as PermissionFragment

				// Nothing is posted once the fragment is no longer available.
				if (fragment.isAvailable()) {
					fragment.post(PermissionUpdate(granted, fragment))
				}
				Unit
			}
			else -> {
				@Suppress("UNCHECKED_CAST")
				val grantResults = payload as Map<String, Boolean>
				val fragment = subject as PermissionFragment

				if (fragment.isAvailable()) {
					val bookmarkState = fragment.pb
					// The granted list is rebuilt from scratch; rationale and denied keep earlier
					// entries.
					bookmarkState.granted.clear()
					val largePermissions = ArrayList<String>()
					val internalArray = ArrayList<String>()
					val entries = grantResults.entries.iterator()
					while (entries.hasNext()) {
						val entry = entries.next()
						val name = entry.key

						if (entry.value) {
							bookmarkState.granted.add(name)
							// A newly granted permission leaves both waiting lists.
							bookmarkState.rationale.remove(name)
							bookmarkState.denied.remove(name)
						} else if (fragment.shouldShowRequestPermissionRationale(name)) {
							largePermissions.add(name)
							bookmarkState.rationale.add(name)
						} else {
							internalArray.add(name)
							bookmarkState.denied.add(name)
							bookmarkState.rationale.remove(name)
						}
					}
					// Permissions may have been granted in the meantime, check them again
					val recheck = ArrayList<String>()
					recheck.addAll(bookmarkState.rationale)
					recheck.addAll(bookmarkState.denied)
					val internalIterator = recheck.iterator()
					while (internalIterator.hasNext()) {
						val permission = internalIterator.next()

						val currentInstance = PermissionConstants.isGranted(fragment.requireContext(),
						    permission)

						if (currentInstance) {
							bookmarkState.rationale.remove(permission)
							bookmarkState.granted.add(permission)
						}
					}

					// Compares counts only, so granted must not hold duplicates.
					if (bookmarkState.granted.size == bookmarkState.all.size) {
						fragment.task.onConfirmed()
					} else {
						var save = false

						// The rationale callback takes priority. Permanently denied names are held
						// in pendingRationale, so a later round can still reach the denied
						// callback.
						if (bookmarkState.rationaleCallback != null && !largePermissions.isEmpty()) {
							val explainCallback = bookmarkState.rationaleCallback!!

							explainCallback.onRationale(fragment.task.createMultiTask(),
							    ArrayList(bookmarkState.rationale))
							bookmarkState.pendingRationale.addAll(internalArray)
						} else if (bookmarkState.deniedCallback != null && (!internalArray.isEmpty() || bookmarkState.pendingRationale.isNotEmpty())) {
							bookmarkState.pendingRationale.clear()
							val forwardCallback = bookmarkState.deniedCallback!!

							forwardCallback.onDenied(fragment.task.createWork(), ArrayList(bookmarkState.denied))
						} else {
							save = true
						}

						// Confirms when no callback ran or no retry was requested. retryPending is
						// reset every time.
						if (save || !bookmarkState.retryPending) {
							fragment.task.onConfirmed()
						}
						bookmarkState.retryPending = false
					}
				}
				Unit
			}
		}
	}

    companion object {
        private val MAIN_COORDINATOR = 0

        private val BOND_MANAGER = 1
    }
}
