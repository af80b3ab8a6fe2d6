/*
 * Sets linear filtering and edge clamping on the texture before copying the bitmap into mip level
 * 0, so every upload leaves the same sampling state.
 */
package app.texturecache

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import app.preview.callback.ThumbnailListener

/**
 * Uploads a delivered bitmap into the GL texture named by index, on the calling (GL) thread.
 */
class PreviewRenderer : ThumbnailListener {
    override fun onThumbnailReady(index: Int, thumbnail: Bitmap) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, index)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, thumbnail, 0)
        // Binding 0 leaves no texture bound, so later GL calls on this context cannot change this
        // one.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }
}
