/*
 * Shows the legal-acceptance startup screen and turns the view model's states and one-off events
 * into UI. LegalViewModel is built with the navigation argument and receives every button and link
 * tap. It answers with a LegalState, drawn by render, or a LegalEvent, handled by handleAction.
 * Each state sets the visibility of the same eight views, so moving between states leaves no view
 * showing from the previous one. The binding reads requireView, so it can only be used from
 * onViewCreated onward.
 */
package com.dormevan.splice.startup

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.ui.SpannableStyle
import app.ui.hide
import app.ui.show
import app.extensions.applySpanTag
import navigation.navigateSafely
import errors.toErrorInfo
import app.logging.logError
import app.startup.LegalEvent
import app.startup.LegalFragmentArgs
import app.startup.LegalFragmentDirections
import app.startup.LegalState
import app.startup.LegalViewModel

import com.dormevan.splice.databinding.FragmentLegalBinding
import com.dormevan.splice.extensions.viewbinding.FragmentViewBindingProperty
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.splice.video.editor.R

import mvi.PermissionFragment

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LegalFragment : PermissionFragment<LegalState, LegalEvent>(
    listResId = R.layout.fragment_legal
) {
    private val navArgs: LegalFragmentArgs by navArgs()
    /**
     * Koin passes navArgs.legalValue into the view model's constructor parameters, so each
     * LegalFragment instance gets a view model created for the legal value it was opened with.
     */
    override val viewModel: LegalViewModel by viewModel {
        parametersOf(navArgs.legalValue)
    }
    /**
     * Binds on first access to the fragment's current view; touching it before the view exists
     * fails in requireView.
     */
    private val binding: FragmentLegalBinding by FragmentViewBindingProperty { fragment: Fragment ->
        FragmentLegalBinding.bind(fragment.requireView())
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // LinkMovementMethod paints a tapped span with highlightColor, so a transparent colour
            // removes that flash.
            acceptLabel.highlightColor = Color.TRANSPARENT
            legalUpdateText.highlightColor = Color.TRANSPARENT
            // Clickable spans only react to taps when the TextView has a movement method.
            acceptLabel.movementMethod = LinkMovementMethod.getInstance()
            legalUpdateText.movementMethod = LinkMovementMethod.getInstance()
            // Two passes over one string: the "tos" tag and the "pp" tag each get a white
            // underlined style whose click goes to the view model.
            acceptLabel.text =
                SpannedString.valueOf(getString(R.string.legal_update_onboarding_acceptance))
                    .applySpanTag(
                        tag = "tos",
                        styles = termsOfServiceLink(requireContext().getColor(R.color.grey_scale_white))
                    )
                    .applySpanTag(
                        tag = "pp",
                        styles = privacyPolicyLink(requireContext().getColor(R.color.grey_scale_white))
                    )
            acceptButton.setOnClickListener {
                viewModel.acceptLegalRequirements()
            }
            tosButton.setOnClickListener { viewModel.onTosAccepted() }
            tosCancelButton.setOnClickListener { viewModel.onTosCanceled() }
            pnButton.setOnClickListener { viewModel.onPrivacyPolicyAccepted() }
        }
    }

    override fun handleAction(action: LegalEvent) {
        when (action) {
            is LegalEvent.OpenUrlInBrowser -> {
                // FLAG_ACTIVITY_NEW_TASK is set because the intent is started from the context
                // returned by requireContext().
                val intent = Intent().apply {
                    setAction(Intent.ACTION_VIEW)
                    data = Uri.parse(action.url)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // Checks first that some activity can open the URL, because startActivity with no
                // handler throws ActivityNotFoundException. With no match the failure is logged
                // through the view model's eventLogger, and nothing is opened.
                requireContext().packageManager.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_ALL
                ).let {
                    if (it.size > 0) {
                        requireContext().startActivity(intent)
                    } else {
                        IllegalStateException("No available activities").toErrorInfo()
                            .logError(viewModel.eventLogger)
                    }
                }
            }
            LegalEvent.Accepted -> {
                // The dialog cannot be cancelled, so its only exit is the retry button, which
                // calls viewModel.retry().
                MaterialAlertDialogBuilder(
                    requireContext(),
                    R.style.SpliceAlertDialogTheme
                )
                    .setTitle(
                        R.string.app_setup_network_error_title
                    )
                    .setMessage(R.string.please_check_internet)
                    .setPositiveButton(R.string.retry) { _, _ -> viewModel.retry() }
                    .setCancelable(false)
                    .show()
            }
            is LegalEvent.NavigateToProjectList -> {
                findNavController().navigateSafely(
                    LegalFragmentDirections.actionStartupToProjectList(
                        isFirstTime = action.isFirstTime,
                    )
                )
            }

            is LegalEvent.NavigateToLegalFragment -> findNavController().navigateSafely(
                LegalFragmentDirections.actionLegalFragmentSelf(action.legalRequirementValue)
            )

        }
    }

    override fun render(state: LegalState) {
        when (state) {
            // First-time mode shows only the firstTime view and hides the other seven.
            LegalState.FirstTime -> {
                binding.firstTime.show()
                binding.networkGroup.hide()
                binding.spliceIcon.hide()
                binding.legalUpdateGroup.hide()
                binding.pnButton.hide()
                binding.tosButton.hide()
                binding.tosCancelButton.hide()
                binding.legalUpdateTextSecond.hide()
            }

            is LegalState.TosChanged -> binding.hideAcceptTos(
                updateDate = state.effectiveDate,
            )

            // The privacy variant: acceptTos = false shows only pnButton among the buttons.
            // updateDate stays null, which is allowed because the date is only formatted on the
            // TOS path.
            LegalState.PrivacyChanged -> binding.hideAcceptTos(acceptTos = false)
            // Dismissed hides all legal content and shows the icon and the network group.
            LegalState.Dismissed -> {
                binding.legalUpdateGroup.hide()
                binding.firstTime.hide()
                binding.spliceIcon.show()
                binding.networkGroup.show()
                binding.pnButton.hide()
                binding.tosButton.hide()
                binding.tosCancelButton.hide()
                binding.legalUpdateTextSecond.hide()
            }
        }
    }

    /**
     * Draws the legal-update layout for either variant. acceptTos picks the title and the body
     * link ("tos" or "pp"). It also decides whether tosButton, tosCancelButton and the second
     * paragraph are shown, or pnButton instead. When acceptTos is true, updateDate must be
     * non-null, since it is formatted with ISO_LOCAL_DATE (year-month-day) into the first
     * paragraph.
     */
    private fun FragmentLegalBinding.hideAcceptTos(
        acceptTos: Boolean = true,
        updateDate: LocalDateTime? = null
    ) = apply {
        binding.legalUpdateGroup.show()
        binding.spliceIcon.hide()
        binding.networkGroup.hide()
        binding.firstTime.hide()
        binding.tosButton.apply {
            if (acceptTos) show() else hide()
        }
        binding.tosCancelButton.apply {
            if (acceptTos) show() else hide()
        }
        binding.pnButton.apply {
            // pnButton is the inverse of the three TOS views, so exactly one set of actions is
            // visible in either variant.
            if (acceptTos.not()) show() else hide()
        }
        binding.legalUpdateTextSecond.apply {
            if (acceptTos) show() else hide()
        }
        binding.legalUpdateTitle.text =
            when (acceptTos) {
                true -> getString(R.string.legal_update_tos_acceptance_title)
                else -> getString(R.string.legal_update_pp_acceptance_title)
            }
        binding.legalUpdateText.text = when (acceptTos) {
            true ->
                SpannedString.valueOf(
                    getString(
                        R.string.legal_update_tos_acceptance_first,
                        updateDate!!.format(DateTimeFormatter.ISO_LOCAL_DATE)
                    )
                ).applySpanTag(
                    tag = "tos",
                    styles = termsOfServiceLink(requireContext().getColor(R.color.grey_scale_light_gray))
                )
            else -> {
                SpannedString.valueOf(
                    getString(R.string.legal_update_pp_acceptance),
                ).applySpanTag(
                    tag = "pp",
                    styles = privacyPolicyLink(requireContext().getColor(R.color.grey_scale_light_gray))
                )
            }
        }
        // The second paragraph is only set for TOS. In the privacy variant it is hidden, so its
        // old text does not matter.
        if (acceptTos) {
            binding.legalUpdateTextSecond.text =
                getString(
                    R.string.legal_update_tos_acceptance_second,
                    getString(R.string.legal_update_tos_acceptance_cta)
                )
        }
    }

    /**
     * Both link helpers build an underlined SpannableStyle in the given colour. The screen passes
     * white for the acceptance label and light gray for the update text. A click on the link calls
     * the view model, which answers with an OpenUrlInBrowser event.
     */
    private fun privacyPolicyLink(@ColorInt color: Int) = SpannableStyle(
        underline = true,
        color = color,
        onClick = { viewModel.openPrivacyPolicy() }
    )

    private fun termsOfServiceLink(@ColorInt color: Int) = SpannableStyle(
        underline = true,
        color = color,
        onClick = { viewModel.openTos() }
    )
}
