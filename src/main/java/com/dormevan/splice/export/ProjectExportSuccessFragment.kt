/*
 * Confirms a finished export and offers to share the exported video. The view model receives the
 * file path and project id from the navigation arguments. The share and close buttons post
 * ShareEvent actions to it, and handleAction either launches a share chooser or navigates up.
 * render plays the success animation when ExportDone arrives.
 */
package com.dormevan.splice.export

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dormevan.splice.databinding.FragmentProjectExportSuccessBinding
import com.dormevan.splice.extensions.viewbinding.viewBinding
import com.splice.video.editor.R
import extensions.addOnBackPressedCallback
import mvi.PermissionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.export.ui.ExportEffect
import app.export.ui.ProjectExportSuccessFragmentArgs
import app.export.ui.ProjectExportSuccessViewModel
import app.export.ui.ShareEvent

class ProjectExportSuccessFragment :
    PermissionFragment<ExportEffect, ShareEvent>(R.layout.fragment_project_export_success) {
    private val navArgs by navArgs<ProjectExportSuccessFragmentArgs>()
    override val viewModel: ProjectExportSuccessViewModel by viewModel {
        parametersOf(navArgs.path, navArgs.projectId)
    }

    private val binding by viewBinding(FragmentProjectExportSuccessBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            shareButton.setOnClickListener {
                // The path comes straight from the navigation arguments, not from view model
                // state.
                viewModel.postAction(ShareEvent.Share(navArgs.path))
            }
            closeButton.setOnClickListener { viewModel.postAction(ShareEvent.NoShare) }
        }

        // Back press is handled the same as the close button.
        addOnBackPressedCallback { viewModel.postAction(ShareEvent.NoShare) }
    }

    override fun render(viewState: ExportEffect) {
        when (viewState) {
            ExportEffect.ExportDone -> binding.apply {
                successLottie.setAnimation(R.raw.done_check)
                successLottie.playAnimation()
            }
        }
    }

    override fun handleAction(action: ShareEvent) {
        when (action) {
            is ShareEvent.Share -> {
                // The exported path is parsed as a URI and attached as the stream extra of a send
                // intent typed video/mp4.
                val videoURI = Uri.parse(action.filePath)
                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.type = "video/mp4"
                share.putExtra(
                    Intent.EXTRA_STREAM,
                    videoURI
                )
                // Grants the receiving app read access to the URI it is handed.
                share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                startActivity(Intent.createChooser(share, getString(R.string.export_share_video)))
            }
            // Declining to share simply returns to the previous destination.
            ShareEvent.NoShare -> findNavController().navigateUp()
        }
    }
}
