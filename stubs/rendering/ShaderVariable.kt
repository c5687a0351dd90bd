// Stands in for egloo's com.otaliastudios.opengl.program.GlProgramLocation under the name rendering/TextureQuad uses
// (egloo's constructor is private): the location of a named attribute or uniform in a GL program.
package rendering

import android.opengl.GLES20
import com.otaliastudios.opengl.core.Egloo

class ShaderVariable(program: Int, kind: Kind, val name: String) {
    enum class Kind { ATTRIB, UNIFORM }

    val value: Int = when (kind) {
        Kind.ATTRIB -> GLES20.glGetAttribLocation(program, name)
        Kind.UNIFORM -> GLES20.glGetUniformLocation(program, name)
    }

    init {
        Egloo.checkGlProgramLocation(value, name)
    }
}
