// Stands for the alpha-video GL renderer (renderer.TextureRenderer): a plain pass-through surface, without the alpha blending.
package renderer

import android.graphics.SurfaceTexture
import android.view.Surface

/**
 * Hands the player a Surface on the view's SurfaceTexture, so the effect video is drawn straight
 * onto the view (its alpha half is not composited).
 */
class TextureRenderer(private var width: Int, private var height: Int) {

    interface RendererSurfaceListener {
        fun onSurfaceCreated(surface: Surface)
    }

    private var surface: Surface? = null
    private var listener: RendererSurfaceListener? = null

    fun attach(texture: SurfaceTexture, width: Int, height: Int) {
        this.width = width
        this.height = height
        texture.setDefaultBufferSize(width, height)
        surface = Surface(texture)
        surface?.let { listener?.onSurfaceCreated(it) }
    }

    fun setSurfaceListener(listener: RendererSurfaceListener?) {
        this.listener = listener
        surface?.let { listener?.onSurfaceCreated(it) }
    }

    fun release() {
        surface?.release()
        surface = null
        listener = null
    }
}
