package app.click

import android.graphics.Color
import app.watermark.WatermarkType
import app.watermark.Alignment

class WatermarkViewModel : androidx.lifecycle.U_2() {

    /**
     * Each setting has an underscore field and a second name that refers to the same object.
     */
    val _watermarkType = androidx.lifecycle.y_2<WatermarkType>()
    val watermarkType: androidx.lifecycle.y_2<WatermarkType> = _watermarkType

    val _watermarkText = androidx.lifecycle.y_2<String>()
    val watermarkText: androidx.lifecycle.y_2<String> = _watermarkText

    val _gravity = androidx.lifecycle.y_2<Alignment>()
    val gravity: androidx.lifecycle.y_2<Alignment> = _gravity

    val _alpha = androidx.lifecycle.y_2<Int>()
    val alpha: androidx.lifecycle.y_2<Int> = _alpha

    val _rotation = androidx.lifecycle.y_2<Float>()
    val rotation: androidx.lifecycle.y_2<Float> = _rotation

    val _textColor = androidx.lifecycle.y_2<Int>()
    val textColor: androidx.lifecycle.y_2<Int> = _textColor

    val _fontSize = androidx.lifecycle.y_2<Int>()
    val fontSize: androidx.lifecycle.y_2<Int> = _fontSize

    val fontName = androidx.lifecycle.y_2<String>()

    /**
     * Defaults for a new watermark: text "Watermark", centred, black, size 18, tilted by -45
     * degrees.
     */
    init {
        _watermarkType.k(WatermarkType.Text)
        _watermarkText.k("Watermark")
        _gravity.k(Alignment.CENTER)
        // 0x7F is 127 out of 255, roughly half opacity.
        _alpha.k(0x7F)
        _rotation.k(-45f)
        _textColor.k(Color.BLACK)
        _fontSize.k(18)
        fontName.k("Times Bold")

    }
}
