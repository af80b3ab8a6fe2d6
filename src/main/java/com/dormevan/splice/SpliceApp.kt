/*
 * Starts Koin when the application is created, giving it the application context and four module
 * sets so their definitions can be resolved by components throughout the app.
 */
package com.dormevan.splice

import android.app.Application
import app.di.definitions.appModule
import app.di2.AppModule
import app.di5.DataModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import processingmodule.ProcessingModule

class SpliceApp : Application() {

    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidContext(this@SpliceApp)
            modules(
                listOf(
                    appModule,
                    DataModule.module,
                    ProcessingModule.module,
                    AppModule
                )
            )
        }
    }
}
