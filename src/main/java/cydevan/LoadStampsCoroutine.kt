/*
 * Scans the app assets under stamps/<folder>, logo and shape, and turns each .svg or .png file
 * into a StampAsset thumbnail. The stamp list is published through AssetUtils.stampsMutable, and
 * logos plus shapes go through logosMutable. Everything runs in one blocking call. postValue hands
 * the lists to observers on the main thread, so the call works from any thread.
 */
package cydevan

import android.content.Context
import android.graphics.BitmapFactory
import app.editor2.StampAsset

class LoadStampsCoroutine(
    private val context: Context
) {
    fun invokeSuspend() {
        val list = mutableListOf<StampAsset>()
        val logoList = mutableListOf<StampAsset>()
        val shapeList = mutableListOf<StampAsset>()

        try {
            val assetManager = context.assets
            // A null listing becomes an empty array, so a missing folder adds nothing. Each
            // subfolder name is stored as the first StampAsset field.
            val folders = assetManager.list("stamps") ?: emptyArray()
            for (folder in folders) {
                val files = assetManager.list("stamps/$folder") ?: emptyArray()
                for (fileName in files) {
                    // Files with any other extension are skipped. SVGs are always rendered at 100
                    // by 100, whatever their own size, while PNGs decode at their natural size.
                    if (fileName.endsWith(".svg")) {
                        val inputStream = assetManager.open("stamps/$folder/$fileName")
                        val bmp = AssetUtils.renderSvg(inputStream, 100, 100)
                        if (bmp != null) {
                            list.add(StampAsset(folder, fileName, bmp))
                        }
                        inputStream.close()
                    } else if (fileName.endsWith(".png")) {
                        val inputStream = assetManager.open("stamps/$folder/$fileName")
                        val bmp = BitmapFactory.decodeStream(inputStream)
                        if (bmp != null) {
                            list.add(StampAsset(folder, fileName, bmp))
                        }
                        inputStream.close()
                    }
                }
            }

            // Logos
            val logoFiles = assetManager.list("logo") ?: emptyArray()
            for (fileName in logoFiles) {
                if (fileName.endsWith(".svg")) {
                    val inputStream = assetManager.open("logo/$fileName")
                    val bmp = AssetUtils.renderSvg(inputStream, 100, 100)
                    // Logos and shapes have no subfolder, so their first field is an empty string.
                    if (bmp != null) logoList.add(StampAsset("", fileName, bmp))
                    inputStream.close()
                } else if (fileName.endsWith(".png")) {
                    val inputStream = assetManager.open("logo/$fileName")
                    val bmp = BitmapFactory.decodeStream(inputStream)
                    if (bmp != null) logoList.add(StampAsset("", fileName, bmp))
                    inputStream.close()
                }
            }

            val shapeFiles = assetManager.list("shape") ?: emptyArray()
            for (fileName in shapeFiles) {
                if (fileName.endsWith(".svg")) {
                    val inputStream = assetManager.open("shape/$fileName")
                    val bmp = AssetUtils.renderSvg(inputStream, 100, 100)
                    if (bmp != null) shapeList.add(StampAsset("", fileName, bmp))
                    inputStream.close()
                } else if (fileName.endsWith(".png")) {
                    val inputStream = assetManager.open("shape/$fileName")
                    val bmp = BitmapFactory.decodeStream(inputStream)
                    if (bmp != null) shapeList.add(StampAsset("", fileName, bmp))
                    inputStream.close()
                }
            }

        } catch (e: Exception) {
            // An exception stops the rest of the scan, but the lists gathered so far are still
            // posted below.
            e.printStackTrace()
        }

        AssetUtils.stampsMutable.postValue(list)

        // Shapes are appended after logos in one list. For example, 3 logos and 2 shapes give 5
        // items, with the shapes at positions 3 and 4.
        logoList.addAll(shapeList)
        AssetUtils.logosMutable.postValue(logoList)
    }
}
