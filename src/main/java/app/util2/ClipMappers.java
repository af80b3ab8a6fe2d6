/*
 * Flattens editor snapshots into string-keyed maps of their properties, and forwards a callback to
 * a remote service held in a shared reference. Audio and text snapshots each map to one flat map,
 * while toClipMap picks a key set by snapshot subtype (video, image or blank) and nests
 * transition, filter, adjustment and fill details as inner maps or lists. Absent optional parts
 * appear as keys with null values, not as missing keys. The helpers share no state with one
 * another except the public single-permit semaphore.
 */
package app.util2;

import android.os.RemoteException;

import app.clip.TransitionDescription;
import app.di4.RemoteCallback;
import app.editor.model.Background;
import app.editor.model.ColorAdjustment;
import app.editor.model.Effect;
import app.editor.model.Preset;
import app.editor.model.Transition;
import app.util3.CommonUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;
import snapshot.AudioSnapshot;
import snapshot.Snapshot;
import snapshot.TextSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public class ClipMappers {

    /**
     * Semaphore with exactly one permit, so at most one holder at a time among callers that
     * acquire it before work.
     */
    public static final Semaphore SINGLE_PERMIT = new Semaphore(1);

    /**
     * Uses the key "id" for the identifier, where toClipMap uses "clip_id".
     */
    public static final Map toAudioClipMap(AudioSnapshot snapshot) {
        // Rejects a null snapshot with an exception before any getter is read.
        Intrinsics.checkNotNullParameter(snapshot, "<this>");
        return MapsKt.mapOf(new Pair[]{new Pair<>("id", snapshot.getId()), new Pair<>("name", snapshot.getName()), new Pair<>("audio_type", snapshot.getAudioType()), new Pair<>("source", snapshot.getSource()), new Pair<>("is_original_source_missing", snapshot.isOriginalSourceMissing()), new Pair<>("duration",
                snapshot.getDuration()), new Pair<>("audio_fade_in_enabled", snapshot.getFadeIn()), new Pair<>("audio_fade_out_enabled", snapshot.getFadeOut()), new Pair<>("volume", snapshot.getVolume()), new Pair<>("speed", snapshot.getSpeed()), new Pair<>("is_muted", snapshot.isMuted()), new Pair<>("is_reversed", snapshot.isReversed())});
    }

    /**
     * Has no explicit null check: a null snapshot matches none of the instanceof tests and ends in
     * NoWhenBranchMatchedException.
     */
    public static final Map toClipMap(Snapshot snapshot) {
        Map map;

        if (snapshot instanceof Snapshot.VideoSnapshot) {
            Snapshot.VideoSnapshot video = (Snapshot.VideoSnapshot) snapshot;
            TransitionDescription transition = video.getOutTransition();
            Transition transitionType;
            // Null when there is no outgoing transition or it has no type; otherwise the type is
            // turned into a string id by TransitionIds.
            String transitionId = transition != null && (transitionType = transition.getType()) != null ? TransitionIds.toId(transitionType) : null;
            Long durationUs;
            // Worked out apart from the id, so a transition with a type but no timeline duration
            // yields an id with a null duration.
            Float transitionDuration = transition != null && (durationUs = transition.getDurationOnTimelineMicros()) != null ? CommonUtils.microsToSeconds(durationUs) : null;
            Effect.LutEffect filter = video.getFilter();
            Preset preset;
            // The filter id is the enum constant name of the preset, or null when there is no
            // filter or it has no preset.
            String filterId = filter != null && (preset = filter.getLutId()) != null ? preset.name() : null;
            // Set whenever a filter exists, even if its preset is null, so a filter without a
            // preset gives filter_id null but a real filter_intensity.
            Float filterIntensity = filter == null ? null : Float.valueOf(filter.getIntensity());
            Map<ColorAdjustment, Float> adjustmentValues = video.getAdjustments();
            // Sized to the adjustment count; each map entry becomes one two-key map, so two
            // adjustments give a two-element list.
            ArrayList adjustments = new ArrayList<>(adjustmentValues.size());
            for (Map.Entry<ColorAdjustment, Float> entry : adjustmentValues.entrySet()) {
                // Unboxes the stored Float, so every adjustment value must be non-null or this
                // throws.
                float intensity = ((Number) entry.getValue()).floatValue();
                adjustments.add(MapsKt.mapOf(new Pair[]{new Pair<>("type_adjustment", AdjustmentTypes.toId(entry.getKey())), new Pair<>("adjustment_intensity", intensity)}));
            }
            // Video clips report is_image as false, and they are the only clip kind here that also
            // carries volume, speed, audio fades, frame rate, reversal and mute.
            map = MapsKt.mapOf(new Pair[]{new Pair<>(
                    "is_image", Boolean.FALSE), new Pair<>("clip_id", video.getId()), new Pair<>("type_asset", video.getTypeAsset()), new Pair<>("is_original_source_missing", video.isOriginalSourceMissing()), new Pair<>("volume", video.getVolume()), new Pair<>("duration",
                    video.getDuration()), new Pair<>("audio_fade_in_enabled",
                    video.getAudioFadeIn()), new Pair<>("audio_fade_out_enabled", video.getAudioFadeOut()), new Pair<>("speed",
                    video.getSpeed()), new Pair<>("content_mode", video.getContentMode()), new Pair<>("is_animation_enabled", video.isAnimationEnabled()), new Pair<>("source_pixel_width", video.getSourcePixelWidth()), new Pair<>("source_pixel_height", video.getSourcePixelHeight()), new Pair<>("source_frame_rate",
                    video.getSourceFrameRate()), new Pair<>("is_reversed",
                    video.isReversed()), new Pair<>("background_color", video.getBackgroundColor()), new Pair<>("is_muted", video.isMuted()), new Pair<>("exiting_transition", MapsKt.mapOf(new Pair[]{new Pair<>("exiting_transition_id",
                    transitionId), new Pair<>("exiting_transition_duration", transitionDuration)})), new Pair<>("filter", MapsKt.mapOf(new Pair[]{new Pair<>("filter_id", filterId), new Pair<>("filter_intensity",
                    filterIntensity)})), new Pair<>("adjustments", adjustments), new Pair<>("timeline_relative_position", video.getTimelineRelativePosition())});
        } else if (snapshot instanceof Snapshot.ImageSnapshot) {
            // Transition id, duration, filter and adjustments are derived here exactly as in the
            // video branch.
            Snapshot.ImageSnapshot image = (Snapshot.ImageSnapshot) snapshot;
            TransitionDescription transition = image.getOutTransition();
            Transition transitionType;
            String transitionId = transition != null && (transitionType = transition.getType()) != null ? TransitionIds.toId(transitionType) : null;
            Long durationUs;
            Float transitionDuration = transition != null && (durationUs = transition.getDurationOnTimelineMicros()) != null ? CommonUtils.microsToSeconds(durationUs) : null;
            Effect.LutEffect filter = image.getFilter();
            Preset preset;
            String filterId = filter != null && (preset = filter.getLutId()) != null ? preset.name() : null;
            Float filterIntensity = filter == null ? null : Float.valueOf(filter.getIntensity());
            Map<ColorAdjustment, Float> adjustmentValues = image.getAdjustments();
            ArrayList adjustments = new ArrayList<>(adjustmentValues.size());
            for (Map.Entry<ColorAdjustment, Float> entry : adjustmentValues.entrySet()) {
                float intensity = ((Number) entry.getValue()).floatValue();
                adjustments.add(MapsKt.mapOf(new Pair[]{new Pair<>("type_adjustment", AdjustmentTypes.toId(entry.getKey())), new Pair<>("adjustment_intensity", intensity)}));
            }
            // is_image comes from isStatic(), so a non-static image snapshot reports false; image
            // maps leave out the audio, speed and frame-rate keys.
            map = MapsKt.mapOf(new Pair[]{new Pair<>("is_image",
                    image.isStatic()), new Pair<>("clip_id", image.getId()), new Pair<>("type_asset", image.getTypeAsset()), new Pair<>("is_original_source_missing", image.isOriginalSourceMissing()), new Pair<>("duration",
                    image.getDuration()), new Pair<>("content_mode",
                    image.getContentMode()), new Pair<>("is_animation_enabled",
                    image.isAnimationEnabled()), new Pair<>("source_pixel_width", image.getSourcePixelWidth()), new Pair<>("source_pixel_height", image.getSourcePixelHeight()), new Pair<>("background_color", image.getBackgroundColor()), new Pair<>("exiting_transition", MapsKt.mapOf(new Pair[]{new Pair<>("exiting_transition_id", transitionId), new Pair<>("exiting_transition_duration", transitionDuration)})), new Pair<>("filter", MapsKt.mapOf(new Pair[]{new Pair<>("filter_id", filterId), new Pair<>("filter_intensity", filterIntensity)})), new Pair<>("adjustments", adjustments), new Pair<>("timeline_relative_position", image.getTimelineRelativePosition())});
        } else {
            // Only the three known subtypes are mapped; any other Snapshot subtype fails here
            // instead of giving a partial map.
            if (!(snapshot instanceof Snapshot.BlankSnapshot)) {
                throw new NoWhenBranchMatchedException();
            }

            // Blank clips carry transition data but no filter or adjustments; a blank_fill map
            // describes the foreground instead.
            Snapshot.BlankSnapshot blank = (Snapshot.BlankSnapshot) snapshot;
            TransitionDescription transition = blank.getOutTransition();
            Transition transitionType;
            String transitionId = transition != null && (transitionType = transition.getType()) != null ? TransitionIds.toId(transitionType) : null;
            Long durationUs;
            Float transitionDuration = transition != null && (durationUs = transition.getDurationOnTimelineMicros()) != null ? CommonUtils.microsToSeconds(durationUs) : null;
            Background.Solid fill = blank.getForeground();
            // "color" is the only fill type written; with no foreground both blank_type and
            // blank_value are null.
            String blankType = fill == null ? null : "color";
            String blankValue = fill == null ? null : CommonUtils.argbToString(fill.getColor());

            // is_image is fixed to false for blanks, as for video.
            map = MapsKt.mapOf(new Pair[]{new Pair<>("is_image", Boolean.FALSE), new Pair<>("clip_id", blank.getId()), new Pair<>("type_asset", blank.getTypeAsset()), new Pair<>("is_original_source_missing", blank.isOriginalSourceMissing()), new Pair<>("duration", blank.getDuration()), new Pair<>("content_mode", blank.getContentMode()), new Pair<>("is_animation_enabled", blank.isAnimationEnabled()), new Pair<>("source_pixel_width", blank.getSourcePixelWidth()), new Pair<>("source_pixel_height", blank.getSourcePixelHeight()), new Pair<>("background_color", blank.getBackgroundColor()), new Pair<>("exiting_transition", MapsKt.mapOf(new Pair[]{new Pair<>("exiting_transition_id", transitionId), new Pair<>("exiting_transition_duration", transitionDuration)})), new Pair<>("blank_fill", MapsKt.mapOf(new Pair[]{new Pair<>("blank_type", blankType), new Pair<>("blank_value", blankValue)}))});
        }

        return map;
    }

    /**
     * Flat text-clip map; like the audio map it requires a non-null snapshot.
     */
    public static final Map toTextClipMap(TextSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "<this>");
        return MapsKt.mapOf(new Pair[]{new Pair<>("id", snapshot.getId()), new Pair<>("font_name", snapshot.getTextFont()), new Pair<>("text_color", snapshot.getTextColor()), new Pair<>("background_color", snapshot.getTextBackgroundColor()), new Pair<>("text_size", snapshot.getTextSize()), new Pair<>("is_moved", snapshot.isMoved()), new Pair<>("is_cropped", snapshot.isCropped()), new Pair<>("is_fade_enabled", snapshot.isFadeEnabled()), new Pair<>("num_characters", snapshot.getNumCharacters()), new Pair<>("timeline_relative_position", snapshot.getTimelineRelativePosition())});
    }

    /**
     * Runs the callback against whatever service the reference holds at call time; with no
     * service, nothing is sent.
     */
    public static void invokeRemoteSafely(AtomicReference serviceReference, RemoteCallback remoteCallback) {
        // Read once, so the same service object is used for the check and the call, even if
        // another thread swaps the reference meanwhile.
        Object service = serviceReference.get();

        // An unset service is a silent no-op: nothing is logged and the callback is not run.
        if (service == null) return;
        try {
            remoteCallback.send(service);
        } catch (RemoteException e) {
            // Only RemoteException is caught and logged; any other exception from the callback
            // still reaches the caller.
            ErrorLogger.logError("#007 Could not call remote method.", e);
        }
    }
}
