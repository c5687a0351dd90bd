package stampeditor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.editor2.PolygonStamp
import app.editor2.StampAsset
import app.editor2.StampImage
import app.editor2.StampPosition
import com.solmerel.signature.StampMaker.stamp.StampRectangle
import com.solmerel.signature.StampMaker.stamp.StampText
import com.stamp.maker.creator.stamp.Stamp
import shapes.CircleStamp

/**
 * State of the stamp maker shared by the activity and its sheets: the selected element of each
 * kind, the canvas background, the picked template and the colour sheet's values.
 */
class StampSettingsViewModel : ViewModel() {
    @JvmField
    val selectedText = MutableLiveData<StampText?>()
    @JvmField
    val selectedCircle = MutableLiveData<CircleStamp?>()
    @JvmField
    val selectedRectangle = MutableLiveData<StampRectangle?>()
    @JvmField
    val selectedImage = MutableLiveData<StampImage?>()
    @JvmField
    val selectedPolygon = MutableLiveData<PolygonStamp?>()
    @JvmField
    val backgroundColor = MutableLiveData<Int>()

    /** The template picked in the templates sheet. */
    @JvmField
    val stampState = MutableLiveData<StampAsset>()

    /** Whether the selected element is hidden. */
    @JvmField
    val styleState = MutableLiveData<Boolean>()

    /** Elements handed to the canvas (a loaded template). */
    @JvmField
    val optionsState = MutableLiveData<List<Stamp>>()
    @JvmField
    val stampsLocked = MutableLiveData(false)
    @JvmField
    val stampPosition = MutableLiveData<StampPosition>()

    /** What the export sheet answers (null when it closes). */
    @JvmField
    val result = MutableLiveData<Any?>()

    val backgroundColorState: LiveData<Int> get() = backgroundColor
    val selectedCircleState: LiveData<CircleStamp?> get() = selectedCircle
    val selectedPolygonState: LiveData<PolygonStamp?> get() = selectedPolygon
    val selectedRectangleState: LiveData<StampRectangle?> get() = selectedRectangle
    val selectedImageState: LiveData<StampImage?> get() = selectedImage
    val selectedTextState: LiveData<StampText?> get() = selectedText

    @JvmField
    val color = MutableLiveData<Int>()
    private val values = MutableLiveData(Triple(0f, 0f, 0f))

    /** Brightness, contrast and opacity of the colour sheet. */
    val sliderValues: LiveData<Triple<Float, Float, Float>> get() = values

    fun setColor(color: Int) {
        this.color.value = color
    }

    fun setBrightness(value: Float) {
        val v = values.value ?: Triple(0f, 0f, 0f)
        if (v.first != value) values.value = v.copy(first = value)
    }

    fun setContrast(value: Float) {
        val v = values.value ?: Triple(0f, 0f, 0f)
        if (v.second != value) values.value = v.copy(second = value)
    }

    fun setOpacity(value: Float) {
        val v = values.value ?: Triple(0f, 0f, 0f)
        if (v.third != value) values.value = v.copy(third = value)
    }
}
