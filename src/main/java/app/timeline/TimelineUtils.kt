package app.timeline

import app.clip.AudioTrackDescription
import app.debug.event.severityOf
import pico.EventManager

import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import com.dormevan.pico.domain.entities.PicoEvent

object TimelineUtils {
    fun keepScreenOn(
        fragment: Fragment,
    ) {
        // Nothing happens when the activity or its window is null.
        fragment.activity?.window?.addFlags(128)
    }

    fun EventManager.logPicoEvent(event_name: String, params: Map<String, Any?>) {
        trackEvent(PicoEvent.create(event_name, params))
    }

    /**
     * Logs a debug event to Pico analytics.
     *
     * All parameters are stored with the event.
     *
     * @param severity The severity level of the event
     * @param message The human-readable message describing the event
     * @param category The category/classification of the event
     * @param domain Optional domain identifier
     * @param code Optional error code
     * @param description Optional detailed description
     * @param file Source file where the event occurred
     * @param function Function name where the event occurred
     * @param line Line number where the event occurred
     *
     * @param info Additional metadata as key-value pairs
     */
    fun EventManager.logDebugEvent(
        severity: Int,
        message: String,
        category: String,
        domain: String? = null,
        code: String? = null,
        description: String? = null,
        file: String = "",
        function: String = "",
        line: Int = 0,
        info: Map<String, Any?> = emptyMap()
    ) {
        // Optional parameters left null are still sent as keys with null values. Severity is
        // converted through severityOf first.
        trackEvent(
            PicoEvent.create(
                "DebugEvent",
                mapOf(
                    "severity" to severityOf(severity).name,
                    "message" to message,
                    "category" to category,
                    "domain" to domain,
                    "code" to code,
                    "description" to description,
                    "file" to file,
                    "function" to function,
                    "line" to line,
                    "info" to info,
                )
            )
        )
    }

    fun EventManager.logUserAction(actionKind: String, info: Map<String, Any?>) {
        trackEvent(
            PicoEvent.create(
                "UserAction",
                mapOf(
                    "action_kind" to actionKind,
                    "action_info" to info,
                )
            )
        )
    }

    @JvmStatic
    fun View.getViewAnchorPoint(): Pair<Int, Int> {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val viewLeft = location[0]
        val viewTop = location[1]
        // X is the horizontal center of the view and Y is one view-height above its top. With left
        // 100, width 40, top 300 and height 20, the result is (120, 280). This relies on the view
        // already being measured.
        val regionX = viewLeft + measuredWidth / 2
        val regionY = viewTop - measuredHeight
        return Pair(regionX, regionY)
    }

    fun Fragment.addBackPressCallback(callback: OnBackPressedCallback.() -> Unit) {
        val dispatcher = requireActivity().onBackPressedDispatcher
        val owner = viewLifecycleOwnerLiveData.value
        val backCallback = object : OnBackPressedCallback(true) { // Enable back button
            override fun handleOnBackPressed() = callback()
        }
        // With a lifecycle owner, the dispatcher ties the callback to that owner. Without one, the
        // callback is added straight to the dispatcher.
        if (owner != null) {
            dispatcher.addCallback(owner, backCallback)
        } else {
            dispatcher.addCallback(backCallback)
        }
    }

    fun List<AudioTrackDescription>.copyTracks(): List<AudioTrackDescription> {
        return map { track -> track.withClips(track.clips) }
    }

    fun clearKeepScreenOn(
        fragment: Fragment,
    ) {
        // Nothing happens when the activity or its window is null.
        fragment.activity?.window?.clearFlags(128)
    }

    /**
     * Finds the NavController associated with this fragment by traversing up the parent hierarchy or checking the view.
     * If no NavController is found, throws an IllegalStateException.
     * @return The NavController for this fragment.
     * @throws IllegalStateException If no NavController is set for this fragment.
     */
    @JvmStatic
    fun Fragment.findNavController(): NavController {
        // The lookup walks this fragment and then each parent fragment. At each step it checks
        // for a NavHostFragment and then for a primary nav fragment. Only after that does it fall
        // back to this fragment's view and then to the window of a dialog fragment.
        var found: Fragment? = this
        while (found != null) {
            if (found is NavHostFragment) {
                return found.navController
            }
            val primaryNavFragment = found.childFragmentManager.primaryNavigationFragment
            if (primaryNavFragment is NavHostFragment) {
                return primaryNavFragment.navController
            }
            found = found.parentFragment
        }
        val view = this.view
        if (view != null) {
            return Navigation.findNavController(view)
        }
        val parentView = (this as? DialogFragment)?.dialog?.window?.decorView
        // This throws only when the fragment has no view and no decor view can be reached.
        if (parentView == null) {
            throw IllegalStateException("Fragment $this does not have a NavController set")
        }
        return Navigation.findNavController(parentView)
    }
}
