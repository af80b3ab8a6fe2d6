/*
 * Detaches the invisible overlay from one activity as a no-argument function; the safe calls make
 * it a no-op when the view isn't found or its parent is not a ViewGroup.
 */
package app.brimedex.overlay

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.dormevan.brimedex.overlay.InvisibleOverlayView
import com.splice.video.editor.R

class RemoveOverlayAction(
    private val controller: BrimeDexTouchListener,
    private val activity: ComponentActivity
) : () -> Unit {

    override fun invoke() {
        val overlay = activity.window.decorView.findViewById<InvisibleOverlayView>(R.id.secret_menu_invisible_overlay)
        (overlay?.parent as? ViewGroup)?.removeView(overlay)
    }
}
