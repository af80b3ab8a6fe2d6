/*
 * Builds the volume toolbar: a slider, a mute button and a fade button, plus an audio fade panel
 * that slides in from the right while the volume row slides off to the left. User actions are
 * passed to the optional VolumeListener, and the view's state comes back through render from a
 * VolumeUiModel. The model sets the slider value, the mute state, the fade selection and the
 * positions of both panels. Taps on the fade and close controls run a lazily built ValueAnimator
 * and then notify the listener.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui.volume

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.dormevan.splice.common.ui.editortoolbar.ui.volume.audioFade.AudioFadeItem
import com.splice.video.editor.R
import databinding.VolumeBinding
import app.editor.model.FadeType
import app.fade.getFadeLabelRes
import editortoolbar.volume.VolumeAnimatorFactory
import editortoolbar.volume.VolumeListener
import editortoolbar.volume.VolumeSliderListener
import editortoolbar.volume.VolumeUiModel

class VolumeComponent(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    @JvmField internal val binding = VolumeBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Full display width in pixels, used as the off-screen offset. On a screen 1080 px wide, the
     * hidden fade panel sits at translationX 1080 and the hidden volume row at -1080.
     */
    internal val screenWidth = this.resources.displayMetrics.widthPixels.toFloat()
    /**
     * Built on first use by the fade or close controls, or by startFadeAnimation or handleClick.
     * start plays it forward and reverse plays it back.
     */
    private val animator: ValueAnimator by lazy(VolumeAnimatorFactory(this))

    @JvmField internal var listener: VolumeListener? = null

    init {
        // Sets the closed layout before any render: the fade panel is off-screen to the right and
        // the volume row is at rest.
        slideViews(binding, false)
        binding.volumeSliderComponent.setListener(VolumeSliderListener(this))
        // Asks for the opposite of the button's selected state; render sets the selection.
        binding.muteButton.setOnClickListener { listener?.setMuted(!binding.muteButton.isSelected) }
        // The slide starts before the listener is asked to reset the volume.
        binding.fadeButton.setOnClickListener {
            animator.start()
            listener?.resetVolume()
        }
        // This undoes the fade button's animation and then tells the listener to dismiss.
        binding.audioFadeComponent.closeFadeToolbarItem.setOnClickListener {
            animator.reverse()
            listener?.dismiss()
        }

        // Each item reports the FadeType it maps to. The item's selected state changes only when
        // render calls setSelectedAudioFadeItem.
        getAllAudioFadeItems().forEach { item ->
            item.setOnClickListener { listener?.setAudioFadeStatus(getFadeType(item)) }
        }
    }

    private fun setSelectedAudioFadeItem(selectedItem: AudioFadeItem) {
        // Views use the default reference equality, so only the instance passed in ends up
        // selected. If that instance is not one of the four, none are selected.
        getAllAudioFadeItems().forEach { item -> item.isSelected = item == selectedItem }
    }

    /**
     * fadeNone, and any view not listed here, maps to NO_FADE.
     */
    private fun getFadeType(item: AudioFadeItem): FadeType = with(binding.audioFadeComponent) {
        when (item) {
            fadeIn -> FadeType.FADE_IN
            fadeOut -> FadeType.FADE_OUT
            fadeInOut -> FadeType.FADE_IN_OUT
            else -> FadeType.NO_FADE
        }
    }

    private fun getAllAudioFadeItems(): List<AudioFadeItem> = with(binding.audioFadeComponent) {
        listOf(fadeNone, fadeIn, fadeOut, fadeInOut)
    }

    fun render(model: VolumeUiModel) {
        binding.volumeSliderComponent.currentValue = model.volume

        binding.volumeSliderForeground.isVisible = model.isMuted
        binding.muteButton.isSelected = model.isMuted
        binding.muteText.isSelected = model.isMuted

        // FADE_IN, FADE_OUT and FADE_IN_OUT all mark the fade button and its label as selected.
        val isFadeEnabled = model.audioFadeStatus != FadeType.NO_FADE
        binding.fadeButton.isSelected = isFadeEnabled
        binding.fadeText.isSelected = isFadeEnabled

        // With no fade, the button shows the fade-in icon and a general label. Otherwise the icon
        // and label follow the type; for example, FADE_OUT shows ic_audio_fade_out.
        when (model.audioFadeStatus) {
            FadeType.NO_FADE -> {
                binding.fadeButton.setImageResource(R.drawable.ic_audio_fade_in)
                binding.fadeText.text = context.getString(R.string.toolbar_audio_fade)
            }
            else -> {
                val iconResId = when (model.audioFadeStatus) {
                    FadeType.NO_FADE -> R.drawable.ic_audio_no_fade
                    FadeType.FADE_IN -> R.drawable.ic_audio_fade_in
                    FadeType.FADE_OUT -> R.drawable.ic_audio_fade_out
                    FadeType.FADE_IN_OUT -> R.drawable.ic_audio_fade_in_out
                }
                binding.fadeButton.setImageResource(iconResId)
                binding.fadeText.text = context.getString(model.audioFadeStatus.getFadeLabelRes())
            }
        }

        // This when has no else branch, so a new FadeType constant will not compile here, or in
        // the icon mapping above, until it is mapped.
        val selectedItem = when (model.audioFadeStatus) {
            FadeType.NO_FADE -> binding.audioFadeComponent.fadeNone
            FadeType.FADE_IN -> binding.audioFadeComponent.fadeIn
            FadeType.FADE_OUT -> binding.audioFadeComponent.fadeOut
            FadeType.FADE_IN_OUT -> binding.audioFadeComponent.fadeInOut
        }
        setSelectedAudioFadeItem(selectedItem)

        // Runs last and sets the translations directly, so a render moves both panels straight to
        // their end positions.
        slideViews(binding, model.isAudioFadeVisible)
    }

    /**
     * No animation happens here. When visible, the fade panel goes to 0 and the volume row to
     * -screenWidth. When hidden, the panel goes to screenWidth and the row to 0.
     */
    fun slideViews(binding: VolumeBinding, isAudioFadeVisible: Boolean) {
        if (isAudioFadeVisible) {
            binding.audioFadeComponent.root.translationX = defaultValue.toFloat()
            binding.volumeComponent.translationX = screenWidth.unaryMinus()
        } else {
            binding.audioFadeComponent.root.translationX = screenWidth
            binding.volumeComponent.translationX = defaultValue.toFloat()
        }
    }

    /** Slides the fade panel in and reports it, as a tap on the fade button does. */
    fun startFadeAnimation() {
        animator.start()
        listener?.resetVolume()
    }

    /** Slides the fade panel out and reports it, as a tap on its close item does. */
    fun handleClick() {
        animator.reverse()
        listener?.dismiss()
    }

    fun setListener(listener: VolumeListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Resting translationX for whichever panel is on screen.
         */
        internal const val defaultValue = 0
    }
}
