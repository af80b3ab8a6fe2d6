package start

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.domain.repository.MediaExporter
import app.editor.model.ProjectSettings
import com.splice.video.editor.R
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileNotFoundException
import java.time.Duration

// The way into the editor that the job tests share.

/**
 * Stores a project of two video files through the program's own export, launches, accepts the
 * terms and taps the project in the list. [beforeLaunch] runs once the stand-in servers are reset.
 */
fun openEditorOn(name: String, mediaPresent: Boolean = true, beforeLaunch: () -> Unit = {}): ActivityScenario<Activity> {
    val app = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(app).grantPermissions(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.READ_MEDIA_VIDEO,
    )
    Servers.reset()
    beforeLaunch()
    runBlocking {
        GlobalContext.get().get<MediaExporter>()
            .exportMedia(name, ProjectSettings.AspectRatio.values().first(), listOf("a.mp4", "b.mp4").map { media ->
                File(app.cacheDir, media).apply {
                    if (mediaPresent) writeBytes(ByteArray(16))
                    // As on a device, a path that no file backs can't be opened through the resolver.
                    else shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.parse(path)) { throw FileNotFoundException(path) }
                }.path
            }, false)
    }
    val scenario = Screen.launch()
    Screen.settle()
    scenario.onActivity { it.findViewById<View>(R.id.accept_button).performClick() }
    Screen.settle()
    scenario.onActivity {
        val list = it.findViewById<RecyclerView>(R.id.project_list)
        val row = (0 until list.childCount).map(list::getChildAt)
            .first { row -> row.findViewById<TextView>(R.id.title).text.toString() == name }
        row.performClick()
    }
    playFor(5_000)
    return scenario
}

/** Lets time pass on the main looper's clock too, so delayed work (the editor's load delay, playback ticks) runs. */
fun playFor(millis: Long) = repeat((millis / 100).toInt()) {
    Thread.sleep(100)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

fun navController(activity: Activity) =
    ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

fun destination(activity: Activity) = navController(activity).currentDestination?.id

/** Taps the media picker's item for [uri] (the seeded store's video is content://media/external/video/media/7). */
fun tapPickerItem(activity: Activity, uri: String) {
    val grid = activity.findViewById<RecyclerView>(R.id.assets_grid) ?: throw AssertionError(Screen.describe(activity))
    val position = (grid.adapter as app.media.AssetListAdapter).assets.indexOfFirst { item -> item.contentUri.toString() == uri }
    grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** A finger drag of [dx] pixels across a slider's [list], as a user moves it (down, slow moves, up). */
fun dragAcross(list: RecyclerView, dx: Float) {
    val start = SystemClock.uptimeMillis()
    fun send(action: Int, step: Int, x: Float) {
        val event = MotionEvent.obtain(start, start + step * 50L, action, x, list.height / 2f, 0)
        list.dispatchTouchEvent(event)
        event.recycle()
    }
    val from = list.width / 2f
    send(MotionEvent.ACTION_DOWN, 0, from)
    (1..10).forEach { step -> send(MotionEvent.ACTION_MOVE, step, from + dx * step / 10) }
    send(MotionEvent.ACTION_UP, 12, from + dx)
}
