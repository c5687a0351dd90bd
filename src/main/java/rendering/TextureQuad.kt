package rendering

import com.otaliastudios.opengl.types.floatBuffer
import android.graphics.RectF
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

    private val positionAttr: ShaderVariable

    private val textureCoordAttr: ShaderVariable
    private val mvpMatrixAttr: ShaderVariable
    private val texMatrixAttr: ShaderVariable

    /** Texture matrix, starting as a copy of the identity matrix.  */
    private var texMatrix: FloatArray

    val bounds: RectF

    init {
        // Starts with no shaders, no texture and programIndex -1.
        shaders = arrayOf()
        programIndex = -1
        texture = null
        texMatrix = GlUtil.IDENTITY_MATRIX.copyOf()
        // The four variables are all bound to the same program passed to the constructor.
        texMatrixAttr = ShaderVariable(program, ShaderVariable.Kind.UNIFORM, "uTexMatrix")
        mvpMatrixAttr = ShaderVariable(program,
            ShaderVariable.Kind.UNIFORM, "uMVPMatrix")
        // Eight floats hold X and Y for each of the quad's four vertices.
        vertexBuffer = floatBuffer(8)
        textureCoordAttr =
            ShaderVariable(program, ShaderVariable.Kind.ATTRIB, "aTextureCoord")
        positionAttr = ShaderVariable(program, ShaderVariable.Kind.ATTRIB, "aPosition")
        // dirty starts false and bounds starts as an empty rect.
        dirty = false
        this.bounds = RectF()
    }
}
