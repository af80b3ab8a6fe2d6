/*
 * Shows the main layout under a forced dark theme and installs the startup initializer before the
 * superclass's onCreate runs.
 */
package com.dormevan.splice

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.splice.video.editor.R
import startup.Initializer

class MainActivity : AppCompatActivity() {

    companion object {
        private const val CONFIGURATION_CHANGE = "configuration_change"
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        setTheme(R.style.Theme_Splice)

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        Initializer.install(this)

        // The flag is written by onSaveInstanceState from isChangingConfigurations, so state saved
        // for any other reason, such as a process restart, is dropped and null is passed instead.
        if (savedInstanceState != null && savedInstanceState.getBoolean(CONFIGURATION_CHANGE)) {
            super.onCreate(savedInstanceState)
        } else {
            super.onCreate(null)
        }

        setContentView(R.layout.activity_main)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(CONFIGURATION_CHANGE, isChangingConfigurations)
        super.onSaveInstanceState(outState)
    }
}
