/*
 * Holds the watermark settings as LiveData, with defaults set in init. Many properties are second
 * names for the same MutableLiveData object, so a write through toolType reaches observers of
 * toolTypeState and loadingState alike. Only eight distinct LiveData objects sit behind all the
 * properties, and fontName is the only one with a single name.
 */
package app.watermark2

import app.bitmap.Alignment
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.watermark.WatermarkType as ToolType

class WatermarkViewModel : ViewModel() {
    val toolTypeState: MutableLiveData<ToolType> = MutableLiveData<ToolType>()
    val toolType: MutableLiveData<ToolType> = toolTypeState

    val watermarkText: MutableLiveData<String> = MutableLiveData<String>()
    val watermarkTextState: MutableLiveData<String> = watermarkText

    val alignmentState: MutableLiveData<Alignment> = MutableLiveData<Alignment>()
    val alignment: MutableLiveData<Alignment> = alignmentState

    val opacityState: MutableLiveData<Int> = MutableLiveData<Int>()
    val opacity: MutableLiveData<Int> = opacityState

    val rotationState: MutableLiveData<Float> = MutableLiveData<Float>()
    val rotation: MutableLiveData<Float> = rotationState

    val textColorState: MutableLiveData<Int> = MutableLiveData<Int>()
    val textColor: MutableLiveData<Int> = textColorState
    /**
     * textColor, selectedColor and colorState all refer to this one object.
     */
    val selectedColor: MutableLiveData<Int> = textColorState

    val fontSizeState: MutableLiveData<Int> = MutableLiveData<Int>()
    val fontSize: MutableLiveData<Int> = fontSizeState

    val fontName: MutableLiveData<String> = MutableLiveData<String>()

    // The same LiveData objects under the names the watermark screen observes them by.
    val previewState: MutableLiveData<Float> = rotationState
    /**
     * loadingState is the tool type, tintState the alignment, sizeState the font size and
     * colorState the text color; previewState above is the rotation.
     */
    val loadingState: MutableLiveData<ToolType> = toolTypeState
    val tintState: MutableLiveData<Alignment> = alignmentState
    val sizeState: MutableLiveData<Int> = fontSizeState
    val colorState: MutableLiveData<Int> = textColorState

    /**
     * Defaults are set at construction, so each LiveData already has a value when the screen first
     * observes it. Writes through the aliases land in the shared objects; for example, rotation
     * -45f is what rotationState and previewState report.
     */
    init {
        toolType.value = ToolType.Text
        watermarkText.value = "Watermark"
        alignment.value = Alignment.CENTER
        opacity.value = 127
        rotation.value = -45f
        textColor.value = Color.BLACK
        fontSize.value = 18
        fontName.value = "Times Bold"
    }
}
