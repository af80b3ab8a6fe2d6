/*
 * Sets Glide's app-wide default request options: a bitmap decode format chosen from the API level
 * and current memory state, and, for video sources, the frame at time zero.
 */
package com.dormevan.splice.base.glide

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class SpliceGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memoryInfo)

        // ARGB_8888 is preferred only on API 24 or later when the system is not low on memory; if
        // the activity service is missing, lowMemory keeps its default false.
        val preferredBitmapConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            && !memoryInfo.lowMemory
        ) {
            DecodeFormat.PREFER_ARGB_8888
        } else {
            DecodeFormat.PREFER_RGB_565
        }

        val defaultRequestOptions = RequestOptions()
            .format(preferredBitmapConfig)
            .frame(0L)

        builder.setDefaultRequestOptions(defaultRequestOptions)
    }
}
