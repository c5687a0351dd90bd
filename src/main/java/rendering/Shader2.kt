/*
 * Wraps an OpenGL ES 2.0 shader object handle, either adopting an existing handle or creating and
 * compiling a shader from source; every GL call here needs a current GL context on the calling
 * thread.
 */
package rendering

import android.opengl.GLES20
import com.otaliastudios.opengl.core.Egloo as GlUtil

/**
 * A compiled GL shader, identified by its handle.
 */
class Shader2 {
    val handle: Int

    internal constructor(handle: Int) {
        this.handle = handle
    }

    constructor(type: Int, src: String?) {
        val hShader = GLES20.glCreateShader(type)
        GlUtil.checkGlError("glCreateShader type=$type")
        GLES20.glShaderSource(hShader, src)
        GLES20.glCompileShader(hShader)
        val compiled = IntArray(1)
        GLES20.glGetShaderiv(hShader, GLES20.GL_COMPILE_STATUS, compiled, 0)
        // A zero status means compilation failed; the shader is deleted before throwing so no GL
        // object is left behind, and the message carries the info log and the source.
        if (compiled[0] == 0) {
            val msg = "Could not compile shader $type: '${GLES20.glGetShaderInfoLog(hShader)}' source: $src"
            GLES20.glDeleteShader(hShader)
            throw RuntimeException(msg)
        }
        handle = hShader
    }
}
