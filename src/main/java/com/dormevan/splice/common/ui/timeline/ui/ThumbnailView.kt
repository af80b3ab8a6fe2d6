/*
 * Loads a clip thumbnail into the icon with Glide, according to the request kind. NoRequest shows
 * the missing-asset drawable scaled to fit inside. PathFrameRequest decodes a video frame at
 * micros and first shows a quicker request for the frame at cacheMicros; both cross-fade in.
 * PathRequest loads the path centre-cropped without any transition. All loads use the
 * RequestManager created in init from the root view.
 */
package com.dormevan.splice.common.ui.timeline.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions as BitmapCrossFadeOptions
import com.bumptech.glide.Glide
import com.splice.video.editor.R
import com.bumptech.glide.request.transition.BitmapTransitionFactory
import crossfade.CrossFadeFactory
import app.ui.binding.ImageOverlayBinding2
import com.bumptech.glide.RequestManager as GlideRequests
import imageloading.frame
import app.timeline.state.ThumbnailRequest

class ThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    val binding: ImageOverlayBinding2
    internal val requestManager: GlideRequests

    init {
        LayoutInflater.from(context).inflate(R.layout.thumbnail_view, this)
        binding = ImageOverlayBinding2.bind(this)
        // Glide.with(view) ties these requests to the lifecycle of the view's host, so loads stop
        // when that host is destroyed.
        requestManager = Glide.with(binding.root) as GlideRequests
    }

    fun bindThumbnail(request: ThumbnailRequest) {
        with(binding) {
            when (request) {
                ThumbnailRequest.NoRequest -> {
                    icon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    requestManager
                        .load(R.drawable.ic_missing_asset)
                        .into(icon)
                }
                is ThumbnailRequest.PathFrameRequest -> {
                    // Built but not given a target; it is passed to thumbnail() below, so Glide
                    // shows its result until the main frame arrives.
                    val thumbnailRequest = requestManager
                        .asBitmap()
                        .load(request.path)
                        .frame(request.cacheMicros)
                        .centerCrop()
                        .transition(
                            BitmapCrossFadeOptions().apply {
                                // Both requests get the same cross-fade configuration, so the
                                // switch from the preview frame to the main frame looks
                                // consistent.
                                transition(BitmapTransitionFactory(CrossFadeFactory(300, false)))
                            }
                        )
                    // Loading into the same icon replaces any earlier request on that view.
                    requestManager
                        .asBitmap()
                        .thumbnail(thumbnailRequest)
                        .load(request.path)
                        .frame(request.micros)
                        .centerCrop()
                        .transition(
                            BitmapCrossFadeOptions().apply {
                                transition(BitmapTransitionFactory(CrossFadeFactory(300, false)))
                            }
                        )
                        .into(icon)
                }
                is ThumbnailRequest.PathRequest -> {
                    requestManager
                        .load(request.path)
                        .dontAnimate()
                        .centerCrop()
                        .into(icon)
                }
            }
        }
    }
}
