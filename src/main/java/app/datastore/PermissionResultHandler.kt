/*
 * Runs one of three jobs selected by type: building a DataStoreDelegate's preferences file path,
 * posting a PermissionUpdate to a PermissionFragment, or processing a map of permission results
 * for that fragment. The results job sorts each name into the granted, denied or permanently
 * denied sets of the fragment's pb state and rechecks denied names against the system. It then
 * either finishes the fragment's task or hands the denied names to the explain-reason or
 * forward-to-settings callback.
 */
package app.datastore

import android.content.Context
import com.permissionx.guolindev.PermissionX
import request.PermissionFragment
import request.PermissionUpdate
import java.io.File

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

				// Matches the path DataStoreDelegate builds, so both refer to the same file.
				File(context.applicationContext.filesDir, "datastore/" + delegate.name + ".preferences_pb")
			}
			BOND_MANAGER -> {
				val granted = payload as Boolean
				val fragment = subject as PermissionFragment

				// Nothing is posted once the fragment reports it is unavailable.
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
					// grantedPermissions is rebuilt from this result map and the recheck, while
					// the denied sets keep entries from earlier rounds.
					bookmarkState.grantedPermissions.clear()
					val largePermissions = ArrayList<String>()
					val internalArray = ArrayList<String>()
					val entries = grantResults.entries.iterator()
					while (entries.hasNext()) {
						val entry = entries.next()
						val name = entry.key

						if (entry.value) {
							bookmarkState.grantedPermissions.add(name)
							bookmarkState.deniedPermissions.remove(name)
							bookmarkState.permanentDeniedPermissions.remove(name)
						} else if (fragment.shouldShowRequestPermissionRationale(name)) {
							largePermissions.add(name)
							bookmarkState.deniedPermissions.add(name)
						} else {
							internalArray.add(name)
							bookmarkState.permanentDeniedPermissions.add(name)
							bookmarkState.deniedPermissions.remove(name)
						}
					}
					// Permissions may have been granted in the meantime, check them again
					val recheck = ArrayList<String>()
					recheck.addAll(bookmarkState.deniedPermissions)
					recheck.addAll(bookmarkState.permanentDeniedPermissions)
					val internalIterator = recheck.iterator()
					while (internalIterator.hasNext()) {
						val permission = internalIterator.next()

						val currentInstance = PermissionX.isGranted(fragment.requireContext(),
						    permission)

						if (currentInstance) {
							bookmarkState.deniedPermissions.remove(permission)
							bookmarkState.grantedPermissions.add(permission)
						}
					}

					// For example, with two normal permissions and only the camera granted, 1
					// differs from 2, so the callbacks below are tried instead of finishing.
					if (bookmarkState.grantedPermissions.size == bookmarkState.normalPermissions.size) {
						fragment.task.finish()
					} else {
						var save = false

						// The rationale callback takes priority. Permanently denied names are held
						// in tempPermanentDeniedPermissions, so a later round can still reach the denied
						// callback.
						if (bookmarkState.explainReasonCallback != null && !largePermissions.isEmpty()) {
							val explainCallback = bookmarkState.explainReasonCallback!!

							// Callbacks receive copies of the lists, so changes they make do not
							// alter the stored sets.
							explainCallback.onExplainReason(fragment.task.explainScope,
							    ArrayList(bookmarkState.deniedPermissions))
							bookmarkState.tempPermanentDeniedPermissions.addAll(internalArray)
						} else if (bookmarkState.forwardToSettingsCallback != null && (!internalArray.isEmpty() || bookmarkState.tempPermanentDeniedPermissions.isNotEmpty())) {
							bookmarkState.tempPermanentDeniedPermissions.clear()
							val forwardCallback = bookmarkState.forwardToSettingsCallback!!

							forwardCallback.onForwardToSettings(fragment.task.forwardScope, ArrayList(bookmarkState.permanentDeniedPermissions))
						} else {
							save = true
						}

						// Confirms when no callback ran or no retry was requested. showDialogCalled is
						// reset every time.
						if (save || !bookmarkState.showDialogCalled) {
							fragment.task.finish()
						}
						bookmarkState.showDialogCalled = false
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
