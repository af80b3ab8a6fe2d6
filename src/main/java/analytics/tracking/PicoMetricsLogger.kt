/*
 * Turns analytics events into metric records and sends each one to a lazily obtained event
 * manager. Each call to onEvent picks one branch by event type, builds the matching Metric from
 * the event's fields, and passes it to logMetric, which is the single point that reaches the event
 * manager. Most branches log at once on the caller's thread. The four export branches that need a
 * project snapshot instead launch a coroutine on the injected scope, load the project details, and
 * log only when the load returns non-null. Timeline edits are first reduced to a clip type and an
 * edit kind, and some combinations produce no metric at all.
 */
package analytics.tracking

import analytics2.AnalyticsEvent
import analytics2.ClipType
import analytics2.EventListener
import analytics2.ToolbarItem
import app.editor.action.EditAction
import app.domain.repository.ProjectDetailsLoader
import app.util3.toDraftModel
import com.dormevan.splice.logging.metrics.entities.Metric
import concurrency.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import pico.EventManager
import app.timeline.TimelineUtils.logUserAction

/**
 * Implements EventListener so it receives each AnalyticsEvent; the defaults let a caller supply
 * only the dispatcher provider. The coroutineScope default reads dispatcherProvider, so that
 * parameter must stay declared before it. lazy(PicoClientProvider.instance) passes instance as the
 * lazy initializer, so the event manager is obtained on the first logMetric call rather than at
 * construction.
 */
class PicoMetricsLogger(
    private val dispatcherProvider: Dispatchers,
    private val coroutineScope: CoroutineScope = CoroutineScope(dispatcherProvider.unconfined()),
    private val lazyPico: Lazy<EventManager> = lazy(PicoClientProvider.instance),
    private val lazyProjectDescriptionUseCase: Lazy<ProjectDetailsLoader> = lazy(ExportServiceFactory.instance),
) : EventListener, KoinComponent {

    /**
     * Reads the Lazy on every access, so the loader is resolved the first time an export branch's
     * coroutine runs, not when this object is built; later accesses return the same instance.
     */
    private val projectDescriptionUseCase: ProjectDetailsLoader
        get() = lazyProjectDescriptionUseCase.value

    /**
     * Runs on the caller's thread and returns nothing. Synchronous branches have reached the event
     * manager by the time it returns, while export branches may log later. ErrorOccurred and
     * timeline edits without a tracked clip type or metric produce nothing.
     */
    override fun onEvent(event: AnalyticsEvent) {
        when (event) {
            is AnalyticsEvent.AppSetupCompleted -> {
                logMetric(Metric.AppSetupCompleted)
            }

            is AnalyticsEvent.AppSetupFailed -> {
                // Passes the event's error object straight into the metric; the audio loading,
                // legal screen and project loading failure branches below follow the same pattern.
                logMetric(Metric.AppSetupError(event.error))
            }

            is AnalyticsEvent.AppSetupStarted -> {
                logMetric(Metric.AppSetupStarted)
            }

            is AnalyticsEvent.AppStarted -> {
                logMetric(Metric.AudioLoadingCancelled)
            }

            is AnalyticsEvent.AudioLoadingStarted -> {
                logMetric(Metric.AudioLoadingCompleted)
            }

            is AnalyticsEvent.AudioLoadingFailed -> {
                logMetric(Metric.AudioLoadingFailed(event.error))
            }

            is AnalyticsEvent.AudioLoadingCompleted -> {
                logMetric(Metric.AudioLoadingStarted)
            }

            is AnalyticsEvent.ChangelogDisplayed -> {
                logMetric(Metric.ChangelogDisplayed(event.changelogTrigger))
            }

            is AnalyticsEvent.ChangelogDismissed -> {
                logMetric(Metric.ChangelogPlaystoreReviewOpened)
            }

            is AnalyticsEvent.EditBlankAdded -> {
                // Editor branches pass the event's projectID first, then, where the metric takes
                // them, the element type and the specific choice such as adjustment, filter or
                // mask type; no field is transformed on the way.
                logMetric(
                    Metric.BlankAdded(event.projectID),
                )
            }

            is AnalyticsEvent.EditElementAdjustmentOpened -> {
                logMetric(
                    Metric.ElementAdjustmentsOpened(event.projectID, event.elementType),
                )
            }

            is AnalyticsEvent.EditElementAdjustmentApplied -> {
                logMetric(
                    Metric.ElementAdjustmentsApplied(
                        event.projectID,
                        event.elementType,
                        event.adjustmentType,
                    ),
                )
            }

            is AnalyticsEvent.EditElementAudioExtracted -> {
                logMetric(
                    Metric.ElementAudioExtracted(event.projectID, event.elementType),
                )
            }

            is AnalyticsEvent.EditElementFilterOpened -> {
                logMetric(
                    Metric.ElementFilterOpened(event.projectID, event.elementType),
                )
            }

            is AnalyticsEvent.EditElementFilterApplied -> {
                logMetric(
                    Metric.ElementFilterApplied(event.projectID, event.elementType, event.filterID),
                )
            }

            is AnalyticsEvent.EditElementMaskOpened -> {
                logMetric(
                    Metric.MasksOpened(event.projectID, event.elementType),
                )
            }

            is AnalyticsEvent.EditElementMaskApplied -> {
                logMetric(
                    Metric.MaskApplied(event.projectID, event.elementType, event.maskType),
                )
            }

            is AnalyticsEvent.EditElementMaskInverted -> {
                logMetric(
                    Metric.MaskInverted(event.projectID, event.elementType, event.maskType),
                )
            }

            is AnalyticsEvent.EditElementReorderingCompleted -> {
                // Both reordering metrics carry the event's actionTrigger in place of an element
                // type.
                logMetric(
                    Metric.ElementOrdered(event.projectID, event.actionTrigger),
                )
            }

            is AnalyticsEvent.EditElementReorderingOpened -> {
                logMetric(
                    Metric.ElementReorderingOpened(event.projectID, event.actionTrigger),
                )
            }

            is AnalyticsEvent.EditElementReverseCancelled -> {
                logMetric(
                    Metric.ElementReverseCancelled(event.projectID, event.elementType),
                )
            }

            is AnalyticsEvent.EditElementReverseCompleted -> {
                logMetric(
                    Metric.ElementReverseCompleted(event.projectID, event.elementType),
                )
            }

            is AnalyticsEvent.EditElementReverseStarted -> {
                logMetric(
                    Metric.ElementReverseStarted(event.projectID, event.elementType),
                )
            }

            is AnalyticsEvent.EditElementSelected -> {
                logMetric(
                    Metric.ElementSelected(event.projectID, event.elementType),
                )
            }

            is AnalyticsEvent.EditHistoryRedo -> {
                logMetric(
                    Metric.HistoryRedo(event.projectID),
                )
            }

            is AnalyticsEvent.EditHistoryUndo -> {
                logMetric(
                    Metric.HistoryUndo(event.projectID),
                )
            }

            is AnalyticsEvent.EditMainEditorMissingSourceErrorDisplayed -> {
                // Unlike the surrounding edit metrics, this one carries no project id, only the
                // event's elementTypes.
                logMetric(
                    Metric.MainEditorMissingSourceErrorDisplayed(event.elementTypes),
                )
            }

            is AnalyticsEvent.EditMediaAdded -> {
                logMetric(
                    Metric.MediaAdded(event.projectID, event.mediaAdditionTrigger),
                )
            }

            is AnalyticsEvent.EditMusicAddedCatalog -> {
                logMetric(
                    Metric.MusicAddedCatalog(event.projectID, event.musicSongID),
                )
            }

            is AnalyticsEvent.EditMusicAddedImported -> {
                logMetric(
                    Metric.MusicAddedImported(
                        event.projectId,
                        event.importSource,
                        event.musicAdditionTrigger,
                    ),
                )
            }

            is AnalyticsEvent.EditMusicCatalogOpened -> {
                logMetric(
                    Metric.MusicCatalogOpened(event.projectID, event.musicAdditionTrigger),
                )
            }

            is AnalyticsEvent.EditMusicImportMissingSourceErrorDisplayed -> {
                logMetric(
                    Metric.MusicImportMissingSourceErrorDisplayed(event.importSource),
                )
            }

            is AnalyticsEvent.EditMusicImportOpened -> {
                logMetric(
                    Metric.MusicImportOpened(event.projectId, event.musicAdditionTrigger),
                )
            }

            is AnalyticsEvent.EditMusicImportStarted -> {
                logMetric(
                    Metric.MusicImportStarted(
                        event.projectId,
                        event.importSource,
                        event.musicAdditionTrigger,
                    ),
                )
            }

            is AnalyticsEvent.EditMusicImported -> {
                logMetric(
                    Metric.MusicImported(event.projectId, event.importSource),
                )
            }

            is AnalyticsEvent.EditPreviewPlayed -> {
                logMetric(
                    Metric.PreviewPlayed(event.projectID),
                )
            }

            is AnalyticsEvent.EditTextAdded -> {
                logMetric(
                    Metric.TextAdded(event.projectID),
                )
            }

            is AnalyticsEvent.ProjectStarted -> {
                logMetric(
                    Metric.ProjectStarted(event.projectID),
                )
            }

            is AnalyticsEvent.EditTextOpened -> {
                logMetric(
                    Metric.TextOpened(event.projectID),
                )
            }

            is AnalyticsEvent.ReorderViewClipDeleted -> {
                // Maps the reorder view's clip kind (by ordinal) to the tracked clip type
                val clipType = when (event.clipType.ordinal) {
                    // The result depends on the declaration order of the event's clip type enum:
                    // ordinal 0 gives video, 1 photo and 2 blank, so reordering or inserting
                    // constants there changes what is logged. For example, an ordinal of 1 logs
                    // ClipType.PhotoClip. Any ordinal above 2 throws NoWhenBranchMatchedException
                    // out of onEvent.
                    0 -> ClipType.VideoClip
                    1 -> ClipType.PhotoClip
                    2 -> ClipType.BlankClip
                    else -> throw NoWhenBranchMatchedException()
                }
                // A deletion from the reorder view is always attributed to
                // ToolbarItem.ReorderView, whatever trigger the event had.
                logMetric(
                    Metric.ElementDeleted(
                        event.projectID,
                        clipType,
                        ToolbarItem.ReorderView,
                    ),
                )
            }

            is AnalyticsEvent.EditTimelineUpdated -> {
                // Edits on categories without a clip type are not tracked
                val clipType = when (event.actionDescription.category) {
                    is EditAction.EditCategory.Music -> ClipType.MusicClip
                    is EditAction.EditCategory.ExtractedAudio -> ClipType.ExtractedAudioClip
                    is EditAction.EditCategory.Photo -> ClipType.PhotoClip
                    is EditAction.EditCategory.Video -> ClipType.VideoClip
                    is EditAction.EditCategory.OverlayPhoto -> ClipType.PhotoOverlayClip
                    is EditAction.EditCategory.OverlayVideo -> ClipType.VideoOverlayClip
                    is EditAction.EditCategory.Text -> ClipType.TextClip
                    else -> return
                }

                // The edit type picks the metric. The return in the category step above leaves
                // onEvent entirely, so this point is reached only with a tracked clip type.
                // Removed, Muted and Layout carry the event's actionTrigger, while Trimmed records
                // only the project and clip type.
                val metric = when (val dataType = event.actionDescription.editType) {
                    is EditAction.EditType.Removed -> {
                        // Unlike the reorder-view deletion above, this uses the event's own
                        // actionTrigger rather than a fixed toolbar item.
                        Metric.ElementDeleted(
                            event.projectID,
                            clipType,
                            event.actionTrigger,
                        )
                    }

                    is EditAction.EditType.Trimmed -> {
                        Metric.ElementTrimmed(event.projectID, clipType)
                    }

                    is EditAction.EditType.Muted -> {
                        // true logs ElementMuted and false logs ElementUnmuted, both with the same
                        // three arguments. For example, unmuting a Video clip gives
                        // ElementUnmuted(projectID, ClipType.VideoClip, actionTrigger).
                        if (dataType.isMuted) {
                            Metric.ElementMuted(
                                event.projectID,
                                clipType,
                                event.actionTrigger,
                            )
                        } else {
                            Metric.ElementUnmuted(
                                event.projectID,
                                clipType,
                                event.actionTrigger,
                            )
                        }
                    }

                    is EditAction.EditType.Layout -> {
                        // A layer change moves the element in the overlay stack.
                        Metric.ElementZIndexChanged(
                            event.projectID,
                            clipType,
                            event.actionTrigger,
                        )
                    }

                    else -> {
                        // Any other edit type on a tracked category yields null, which the check
                        // below skips. A new EditType needs its own branch here before it is
                        // recorded.
                        null
                    }
                }

                if (metric != null) {
                    logMetric(metric)
                }
            }

            is AnalyticsEvent.ShortcutMenuOpened -> {
                logMetric(
                    Metric.ShortcutMenuOpened(event.projectID, event.elementType),
                )
            }

            is AnalyticsEvent.EditTimelineZoomed -> {
                // Only the new magnification factor is logged, with no project id or previous
                // value.
                logMetric(
                    Metric.TimelineZoomed(event.newMagnificationFactor),
                )
            }

            is AnalyticsEvent.EditTransitionApplied -> {
                logMetric(
                    Metric.TransitionApplied(event.projectID, event.transitionID),
                )
            }

            is AnalyticsEvent.EditTransitionOpened -> {
                logMetric(
                    Metric.TransitionOpened(event.projectID),
                )
            }

            is AnalyticsEvent.EditVolumeFadeApplied -> {
                logMetric(
                    Metric.VolumeFadeApplied(event.projectID, event.elementType, event.fadeType),
                )
            }

            is AnalyticsEvent.EditVolumeFadeOpened -> {
                logMetric(
                    Metric.VolumeFadeOpened(event.projectID, event.elementType),
                )
            }

            is AnalyticsEvent.ErrorOccurred -> {
                // Errors are not logged as metrics
            }

            is AnalyticsEvent.ExportCancelled -> {
                // Launched rather than run inline because the project details must be loaded
                // first. onEvent returns before the metric is logged, and its order relative to
                // other metrics depends on the scope's dispatcher and on whether the load
                // suspends. Each export event starts its own coroutine and its own load.
                coroutineScope.launch {
                    val projectDescription = projectDescriptionUseCase.loadProjectDetails(event.projectId)

                    // When the loader returns null, the export event is dropped with no fallback
                    // metric.
                    if (projectDescription != null) {
                        logMetric(
                            Metric.ExportCancelled(
                                projectSnapshot = projectDescription.toDraftModel(),
                                exportSettings = event.exportSettings,
                            ),
                        )
                    }
                }
            }

            is AnalyticsEvent.ExportCompleted -> {
                // Same load-then-log flow as the cancel branch. toDraftModel converts the loaded
                // details so the metric holds a project snapshot alongside the event's export
                // settings.
                coroutineScope.launch {
                    val projectDescription = projectDescriptionUseCase.loadProjectDetails(event.projectId)

                    if (projectDescription != null) {
                        logMetric(
                            Metric.ExportCompleted(
                                projectSnapshot = projectDescription.toDraftModel(),
                                exportSettings = event.exportSettings,
                            ),
                        )
                    }
                }
            }

            is AnalyticsEvent.ExportFailed -> {
                // Same flow again, with the event's error added as spliceError; if the load
                // returns null, the failure is not logged.
                coroutineScope.launch {
                    val projectDescription = projectDescriptionUseCase.loadProjectDetails(event.projectId)

                    if (projectDescription != null) {
                        logMetric(
                            Metric.ExportFailed(
                                projectSnapshot = projectDescription.toDraftModel(),
                                exportSettings = event.exportSettings,
                                spliceError = event.error,
                            ),
                        )
                    }
                }
            }

            is AnalyticsEvent.ExportShared -> {
                // Logged synchronously with only the project id; no project load happens for
                // sharing.
                logMetric(
                    Metric.ExportShared(event.projectId),
                )
            }

            is AnalyticsEvent.ExportStarted -> {
                // Same launch-and-load flow as the other export branches. Because each runs
                // independently, this code does not guarantee that a Started metric reaches the
                // event manager before a Completed one for the same export.
                coroutineScope.launch {
                    val projectDescription = projectDescriptionUseCase.loadProjectDetails(event.projectId)

                    if (projectDescription != null) {
                        logMetric(
                            Metric.ExportStarted(
                                projectSnapshot = projectDescription.toDraftModel(),
                                exportSettings = event.exportSettings,
                            ),
                        )
                    }
                }
            }

            is AnalyticsEvent.LegalScreenAccepted -> {
                // Named arguments copy the four old and new version fields one-for-one; the
                // displayed branch below builds the same set for its metric.
                logMetric(
                    Metric.LegalScreenAccepted(
                        oldTosVersion = event.oldTosVersion,
                        newTosVersion = event.newTosVersion,
                        oldPnVersion = event.oldPnVersion,
                        newPnVersion = event.newPnVersion,
                    ),
                )
            }

            is AnalyticsEvent.LegalScreenDisplayed -> {
                logMetric(
                    Metric.LegalScreenDisplayed(
                        oldTosVersion = event.oldTosVersion,
                        newTosVersion = event.newTosVersion,
                        oldPnVersion = event.oldPnVersion,
                        newPnVersion = event.newPnVersion,
                    ),
                )
            }

            is AnalyticsEvent.LegalScreenFailed -> {
                logMetric(Metric.LegalScreenError(event.error))
            }

            is AnalyticsEvent.PermissionDenied -> {
                logMetric(
                    Metric.PermissionDenied(event.permission),
                )
            }

            is AnalyticsEvent.PermissionDialogShown -> {
                logMetric(
                    Metric.PermissionDialogShown(event.permission),
                )
            }

            is AnalyticsEvent.PermissionGranted -> {
                logMetric(
                    Metric.PermissionGranted(event.permission),
                )
            }

            is AnalyticsEvent.PermissionRationaleShown -> {
                logMetric(
                    Metric.PermissionRationaleShown(event.permission),
                )
            }

            is AnalyticsEvent.PermissionSettingsOpened -> {
                logMetric(Metric.StoragePermissionSettingsOpened(event.permission))
            }

            is AnalyticsEvent.PermissionRequested -> {
                logMetric(Metric.ProjectInitialized)
            }

            is AnalyticsEvent.ProjectLoadingFailed -> {
                // Project loading failures carry both the project id and the error.
                logMetric(Metric.ProjectLoadingFailed(event.projectID, event.error))
            }

            is AnalyticsEvent.ProjectLoadingStarted -> {
                logMetric(Metric.ProjectMediaSelected)
            }

            is AnalyticsEvent.ProjectOpened -> {
                logMetric(Metric.ProjectOpened(event.projectID))
            }

            is AnalyticsEvent.VoiceOverOpened -> {
                logMetric(Metric.VoiceoverOpened(event.projectID))
            }

            is AnalyticsEvent.VoiceOverStarted -> {
                logMetric(Metric.VoiceoverStarted(event.projectID))
            }

            is AnalyticsEvent.VoiceOverAdded -> {
                logMetric(Metric.VoiceoverAdded(event.projectID))
            }

            is AnalyticsEvent.VoiceOverExited -> {
                // Of the voice-over metrics, only the exit carries an extra field, the event's
                // trigger.
                logMetric(Metric.VoiceoverExited(event.projectID, event.trigger))
            }
        }
    }

    /**
     * Public, so code outside onEvent can log a prebuilt Metric directly. Within this class it is
     * the only path to the event manager, called both on the onEvent caller's thread and inside
     * export coroutines.
     */
    fun logMetric(metric: Metric) {
        // The first call forces the Lazy and obtains the event manager. With Kotlin's default
        // lazy, which is synchronized, concurrent first calls from export coroutines and the
        // caller's thread share one instance. Each metric goes out as its id plus its data through
        // the imported logUserAction extension.
        lazyPico.value.logUserAction(metric.id, metric.data)
    }
}
