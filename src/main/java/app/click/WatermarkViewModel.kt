/*
 * Holds the watermark settings as LiveData with fixed starting values. Each setting except
 * fontName is reachable under two names that point to the same MutableLiveData, so a write through
 * either name is seen by observers of both.
 */
package app.click

import android.graphics.Color
import app.watermark.WatermarkType
import app.bitmap.Alignment

class WatermarkViewModel : androidx.lifecycle.ViewModel() {

    val _watermarkType = androidx.lifecycle.MutableLiveData<WatermarkType>()
    val mutableType: androidx.lifecycle.MutableLiveData<WatermarkType> = _watermarkType

    val _watermarkText = androidx.lifecycle.MutableLiveData<String>()
    val mutableText: androidx.lifecycle.MutableLiveData<String> = _watermarkText

    val _gravity = androidx.lifecycle.MutableLiveData<Alignment>()
    val mutableGravity: androidx.lifecycle.MutableLiveData<Alignment> = _gravity

    val _alpha = androidx.lifecycle.MutableLiveData<Int>()
    val mutableAlpha: androidx.lifecycle.MutableLiveData<Int> = _alpha

    val _rotation = androidx.lifecycle.MutableLiveData<Float>()
    val mutableRotation: androidx.lifecycle.MutableLiveData<Float> = _rotation

    val _textColor = androidx.lifecycle.MutableLiveData<Int>()
    val mutableColor: androidx.lifecycle.MutableLiveData<Int> = _textColor

    val _fontSize = androidx.lifecycle.MutableLiveData<Int>()
    val mutableFontSize: androidx.lifecycle.MutableLiveData<Int> = _fontSize

    val fontName = androidx.lifecycle.MutableLiveData<String>()

    init {
        // Text is the default kind, the same one ActionClickListener id 7 sets.
        _watermarkType.setValue(WatermarkType.Text)
        _watermarkText.setValue("Watermark")
        _gravity.setValue(Alignment.CENTER)
        // Alpha 0x7F is 127 of 255, about half opacity; rotation starts at -45 degrees and the
        // font size at 18.
        _alpha.setValue(0x7F)
        _rotation.setValue(-45f)
        _textColor.setValue(Color.BLACK)
        _fontSize.setValue(18)
        fontName.setValue("Times Bold")

    }
}
