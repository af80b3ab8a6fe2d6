/*
 * Draws a run of vertices from the enabled arrays using a fixed primitive type.
 */
package gl

import android.opengl.GLES20
import graphics.gl.Drawable2

class TriangleDrawer(val type: Int) : Drawable2 {
	override fun draw(first: Int, count: Int) {
		GLES20.glDrawArrays(
			type,
			first,
			count
		)
	}

	companion object {
		/**
		 * With four vertices, such as ScreenQuad's, a fan yields two triangles.
		 */
		val triangleFan = TriangleDrawer(GLES20.GL_TRIANGLE_FAN)
	}
}
