package adapters

import com.google.android.gms.tasks.OnSuccessListener

/**
 * A task success listener that hands the result to a function.
 */
class SuccessListenerAdapter(private val handler: (Any?) -> Any?) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        handler(result)
    }
}
