/*
 * Shows a list dialog of BrimeDex items and runs the picked item's onSelected. Development items
 * are added only on development devices. The title carries the app's version name and code. Cancel
 * and every dismissal finish the activity. The shared brimeDex in the companion must be set before
 * launch.
 */
package com.dormevan.brimedex.ui

import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.brimedex.BrimeDex
import app.brimedex.BrimeDexItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.splice.video.editor.R

/**
 * The activity for displaying the secret menu.
 */
internal class BrimeDexActivity : AppCompatActivity() {
    /**
     * One BrimeDex is shared by all instances of the activity and is assigned from outside.
     */
    companion object {
        lateinit var brimeDex: BrimeDex

        /**
         * The isInitialized check lets onCreate test the lateinit property without throwing.
         */
        fun isBrimeDexInitialized() = ::brimeDex.isInitialized
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.secret_menu_activity)

        // brimeDex must be assigned before launch; otherwise the activity closes without showing
        // a dialog.
        if (!isBrimeDexInitialized()) {
            finish()
            return
        }

        // A new list gets the development items without changing brimeDex.items. Its order matches
        // the options array, so the click index picks the right item.
        val allItems = arrayListOf<BrimeDexItem>()
        allItems.addAll(brimeDex.items)
        if (brimeDex.isDevelopmentDevice()) {
            allItems.addAll(brimeDex.developmentItems)
        }

        val builder = MaterialAlertDialogBuilder(this, 0)

        val versionName: String = try {
            val pInfo = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            pInfo.versionName
        } catch (e: Exception) {
            Log.e("DeviceUtils", "Exception", e)
            ""
        }
        // API 28 and up read longVersionCode; older versions widen the int versionCode. Any
        // failure logs and falls back to 0.
        val versionCode: Long = try {
            val pInfo = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            if (Build.VERSION.SDK_INT >= 28) pInfo.longVersionCode else pInfo.versionCode.toLong()
        } catch (e: Exception) {
            Log.e("DeviceUtils", "Exception", e)
            0L
        }

        // For example, version name "1.2" and code 34 give the greeting followed by " 1.2 (34)".
        builder.setTitle(
            getString(R.string.secret_menu_how_can_i_help_you) + " " +
                versionName + " (" + versionCode + ")"
        )
        builder.setNegativeButton(getString(R.string.cancel)) { _, _ -> finish() }
        // The dialog also dismisses after an item is tapped, so picking an item finishes the
        // activity too.
        builder.setOnDismissListener { finish() }

        val options = allItems.map { it.title }.toTypedArray()
        builder.setItems(options) { _, which -> allItems[which].onSelected() }
        builder.show()
    }
}
