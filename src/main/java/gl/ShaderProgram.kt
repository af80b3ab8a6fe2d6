/*
 * Links a vertex shader and a fragment shader into a GL program and ties a list of variables to
 * it. onInit compiles both shaders, links them, then has each variable look up its location in the
 * linked program. render makes the program current. onCleanup deletes the program, resets each
 * variable through bind and deletes both shaders. Shader types are checked at construction, so a
 * swapped pair fails before any GL call.
 */
package gl

import android.opengl.GLES20
import graphics.gl.TextureBinder as ProgramVariable
import graphics.gl.Renderable
import graphics.gl.Shader
import graphics.gl.ShaderType

/*
 * The types of the given shaders are not known statically,
 * so they are checked when the program is created.
 */
class ShaderProgram(
	val vertexShader: Shader,
	val fragmentShader: Shader,
	val variables: List<ProgramVariable>
) : Renderable {

	init {

		if (vertexShader.type != ShaderType.Vertex) {
			throw IllegalArgumentException("Shader type is not vertex")
		}

		if (fragmentShader.type != ShaderType.Fragment) {
			throw IllegalArgumentException("Shader type is not fragment")
		}
	}

	private var programId = 0

	/**
	 * Shared teardown that runs after the program itself is deleted: it resets the variables'
	 * locations and deletes both shaders.
	 */
	private fun destroy() {
		for (i in variables) {
			i.bind()
		}
		vertexShader.onCleanup()
		fragmentShader.onCleanup()
	}

	override fun render() {
		if (!isInitialized) {
			throw IllegalStateException("Cannot use uninitialized program")
		}
		GLES20.glUseProgram(programId)
	}

	val isInitialized get() = programId != 0
	override fun onCleanup() {
		if (isInitialized) {
			GLES20.glDeleteProgram(programId)
			destroy()
			programId = 0

		} else {
			throw IllegalStateException("Failed to cleanup program: not initialized")
		}
	}

	override fun onInit() {
		if (!isInitialized) {
			vertexShader.onInit()
			fragmentShader.onInit()
			val program = GLES20.glCreateProgram()
			if (program > 0) {
				GLES20.glAttachShader(program, vertexShader.id)
				GLES20.glAttachShader(program, fragmentShader.id)
				GLES20.glLinkProgram(program)
				val details = IntArray(1)
				GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, details, 0)
				// On link failure the program and both shaders are deleted, so all of them can be
				// initialized again on a retry.
				if (details[0] != GLES20.GL_TRUE) {
					val log = GLES20.glGetProgramInfoLog(program)
					GLES20.glDeleteProgram(program)
					vertexShader.onCleanup()
					fragmentShader.onCleanup()
					throw IllegalStateException(
						"Failed to link program $program: $log"
					)
				}
				// Set before the variables are activated. GL only reports locations once a program
				// is linked, so activation must follow the link.
				programId = program
				for (i in variables) {
					i.activate(program)
				}
			} else {
				throw IllegalStateException("Failed to create program: id is $program")
			}
		} else {
			throw IllegalStateException("Failed to initialize program: already initialized")
		}
	}

	private companion object
}
