/*
 * Shows a full-screen changelog dialog whose view model is built from a navigation argument and
 * which follows the base class's state-and-event pattern: render draws each view state, and
 * handleAction carries out one-off events. Buttons only notify the view model, which answers with
 * events that either close the dialog or open the app's store page.
 */
package com.dormevan.splice.changelog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.changelog.ChangelogAdapter
import app.changelog.ChangelogDialogFragmentArgs
import app.changelog.ChangelogEvent
import app.changelog.ChangelogViewModel
import app.changelog.ChangelogViewState
import app.changelog4.ChangelogItemState
import com.dormevan.splice.databinding.DialogChangelogBinding
import com.dormevan.splice.extensions.viewbinding.viewBinding
import com.splice.video.editor.R
import mvi.BaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import utils.scrollToPositionSmooth

class ChangelogDialogFragment : BaseDialogFragment<ChangelogViewState, ChangelogEvent>() {

    /**
     * The changelog trigger from the navigation args is passed as the view model's constructor
     * parameter, so the args must be readable when the view model is first accessed.
     */
    override val viewModel: ChangelogViewModel by viewModel { parametersOf(args.changelogTrigger) }
    private val binding by viewBinding(DialogChangelogBinding::bind)
    private val args: ChangelogDialogFragmentArgs by navArgs()
    private lateinit var changelogAdapter: ChangelogAdapter
    override val animationStyle get() = R.style.ChangelogDialogAnimation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return DialogChangelogBinding.bind(
            inflater.inflate(R.layout.dialog_changelog, container, false)
        ).root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so stretching it to fill both dimensions is done
        // here rather than during view creation.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener { viewModel.onCloseClicked() }
        // The adapter must be assigned before render is called, or the lateinit access in render
        // throws.
        changelogAdapter = ChangelogAdapter()
        binding.changelogRecyclerView.adapter = changelogAdapter
        binding.reviewButton.setOnClickListener { viewModel.onRateAppClicked() }
    }

    override fun handleAction(action: ChangelogEvent) {
        when (action) {
            is ChangelogEvent.Dismiss -> dismiss()
            is ChangelogEvent.Open -> {
                // Any failure, including a missing context after detaching or the web fallback
                // also failing to launch, ends in dismissing the dialog.
                runCatching {
                    val context = requireContext()
                    val uri: Uri = Uri.parse("market://details?id=" + context.packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    )
                    // The market URI needs a store app; without one, ActivityNotFoundException
                    // sends the user to the same package's web listing.
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No store app installed: open the store's web page instead
                        val webIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                        )
                        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(webIntent)
                    }
                }.onFailure { dismiss() }
            }
        }
    }

    override fun render(state: ChangelogViewState) {
        when (state) {
            is ChangelogViewState.ShowChangelog -> {
                changelogAdapter.submitList(state.changelog)
                // Scrolls to the first item marked new; for items in states [old, new, new] that
                // is index 1, and -1 is passed when no item is new.
                binding.changelogRecyclerView.scrollToPositionSmooth(
                    state.changelog.indexOfFirst { it.state == ChangelogItemState.NEW_ITEM }
                )
            }
            is ChangelogViewState.Loading -> {}
        }
    }
}
