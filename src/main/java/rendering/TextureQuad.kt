/*
 * Gathers per-quad drawing state for one GL program: uniform and attribute locations looked up by
 * name once at construction, a texture-coordinate matrix, an eight-float vertex buffer, bounds and
 * a dirty flag. Nothing is drawn here, and every field starts empty or at a default value.
 */
package rendering

import com.otaliastudios.opengl.types.floatBuffer
import android.graphics.RectF
import com.otaliastudios.opengl.program.GlProgramLocation
import com.otaliastudios.opengl.core.Egloo as GlUtil
import java.nio.FloatBuffer
import com.otaliastudios.opengl.texture.GlTexture as Texture

/** A textured quad.  */
class TextureQuad(program: Int) {
    val shaders: Array<Shader2>

    var programIndex: Int

    var texture: Texture?

    var dirty: Boolean

    /** Vertex positions, X and Y per vertex.  */
    var vertexBuffer: FloatBuffer

    private val positionAttr: GlProgramLocation

    private val textureCoordAttr: GlProgramLocation
    private val mvpMatrixAttr: GlProgramLocation
    private val texMatrixAttr: GlProgramLocation

    /** Texture matrix, starting as a copy of the identity matrix.  */
    private var texMatrix: FloatArray

    val bounds: RectF

    init {
        shaders = arrayOf()
        programIndex = -1
        texture = null
        // Copied so that later edits to this quad's matrix never change the shared identity
        // constant.
        texMatrix = GlUtil.IDENTITY_MATRIX.copyOf()
        texMatrixAttr = GlProgramLocation.getUniform(program, "uTexMatrix")
        mvpMatrixAttr = GlProgramLocation.getUniform(program,
            "uMVPMatrix")
        // Eight floats hold four vertices with an X and a Y each, one per quad corner.
        vertexBuffer = floatBuffer(8)
        textureCoordAttr =
            GlProgramLocation.getAttrib(program, "aTextureCoord")
        positionAttr = GlProgramLocation.getAttrib(program, "aPosition")
        dirty = false
        this.bounds = RectF()
    }
}
