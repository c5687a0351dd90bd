/*
 * Reads the pixels of the current EGL surface and writes them into a byte stream as a compressed
 * image. compressFrame first checks that the inherited EGL environment's context and surface are
 * the current ones. It takes the inherited width and height, querying the surface when either is
 * negative. It then reads the frame into a direct buffer, copies that into a bitmap and compresses
 * it.
 */
package app.gl.capture

import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.GLES20
import app.network.NetworkResponse
import egl.EglConstants
import egl.EglContextHandle
import egl.EglSurfaceHandle
import eglcore.EglEnvironment
import gl.GlUtil
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ScreenCapture : NetworkResponse() {

    fun compressFrame(stream: ByteArrayOutputStream, format: Bitmap.CompressFormat) {
        val surface: EglSurfaceHandle = ebo
        val down: EglEnvironment = vbo
        // glReadPixels reads from whatever surface is current, so a mismatch throws instead of
        // capturing another surface's pixels.
        if (down.eclipseContext == EglContextHandle(EGL14.eglGetCurrentContext())) {
            val target: Int = EglConstants.surfaceTarget
            if (surface == EglSurfaceHandle(EGL14.eglGetCurrentSurface(target))) {
                // A negative size is read back from the EGL surface
                var width: Int = next_draft
                if (width < 0) {
                    val currentSurface: EglSurfaceHandle = ebo
                    val result = IntArray(1)
                    EGL14.eglQuerySurface(
                        down.eclipseDisplay.display,
                        currentSurface.indent,
                        EglConstants.surfaceWidth,
                        result,
                        0
                    )
                    width = result[0]
                }
                var height: Int = head_block
                if (height < 0) {
                    val currentSurface: EglSurfaceHandle = ebo
                    val result = IntArray(1)
                    EGL14.eglQuerySurface(
                        down.eclipseDisplay.display,
                        currentSurface.indent,
                        EglConstants.surfaceHeight,
                        result,
                        0
                    )
                    height = result[0]
                }
                // The buffer holds four bytes per pixel, so a 640 by 480 frame needs 1,228,800
                // bytes, matching the ARGB_8888 bitmap filled from it.
                val single_output: ByteBuffer = ByteBuffer.allocateDirect(width * height * 4)
                single_output.order(ByteOrder.LITTLE_ENDIAN)
                GLES20.glReadPixels(
                    0,
                    0,
                    width,
                    height,
                    6408,
                    5121,
                    single_output
                )
                GlUtil.checkGlError("glReadPixels")
                // Rewinding sets the position to zero, so copyPixelsFromBuffer reads the frame
                // from its first byte.
                single_output.rewind()
                val lay_source: Bitmap = Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888
                )
                lay_source.copyPixelsFromBuffer(single_output)
                lay_source.compress(format, 90, stream)
                // The bitmap is only needed for compression, so its pixel memory is released right
                // after.
                lay_source.recycle()
                return
            }
        }
        throw RuntimeException("Expected EGL context/surface is not current")
    }
}
