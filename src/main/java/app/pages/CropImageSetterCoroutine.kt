/*
 * A suspend function object that, when invoked in any coroutine scope, hands the bitmap at the
 * given adapter position to the referenced crop view.
 */
package app.pages

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import me.pqpo.smartcropperlib.view.CropImageView

class CropImageSetterCoroutine(private val cropViewRef: Ref.ObjectRef<CropImageView>,
                               private val adapter: CropRepeaterAdapter,
                               private val position: Int): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cropViewRef.element.setImageToCrop(adapter.bitmaps[position])
    }
}
