package app.watermark

interface WatermarkListener {
     /**
      * Told of the watermark kind and text chosen in the watermark sheet.
      */
     fun onWatermarkChanged(type: WatermarkType, text: String)
}
