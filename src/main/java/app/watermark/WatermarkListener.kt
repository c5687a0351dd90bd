package app.watermark

interface WatermarkListener {
     /**
      * Both type and text are nullable, so implementations must handle either being unset.
      */
     fun onWatermarkChanged(type: WatermarkType?, text: String?)
}
