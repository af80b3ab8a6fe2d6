/*
 * Gathers helpers for timeline items and themes: a time value read from a flags provider, range
 * checks on item in and end points, a theme attribute lookup that turns failures into a null
 * result, and a mapping from concrete clip description types to analytics ClipType instances. The
 * static initializer builds the shared default provider and clock once, when the class loads.
 */
package app.flatbuffers;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import app.clip.AudioClipDescription2;
import app.clip.OutputCaptionDescription;
import app.clip.OutputMainVideoClipDescription;
import app.clip.TimelineItem;
import app.clip.VideoClipDescription;
import app.clip.VideoTransitionDescription;

import app.di4.SharedClock;

import app.flags.FlagsProvider;

import app.util2.ConfigFlags;
import app.util2.Flag;
import app.util2.HelperContract;

import analytics2.ClipType;

import base.functional.Either;
import base.functional.EitherKt;

import cr.b0;

public final class AttrResolver implements HelperContract
{
  public static AttrResolver instance;
  public static final HelperContract defaultProvider;
  public static final SharedClock sharedClock;

  static {
    defaultProvider = new AttrResolver();
    sharedClock = new SharedClock();
  }

  @Override
  public final Object currentTime() {
    Flag<Long> flag = ConfigFlags.flag;
    // The provider's value is cast to int and boxed, so the caller gets an Integer despite the
    // Object return type.
    return (int) FlagsProvider.instance.get().value();
  }

  public static final boolean isInRange(TimelineItem timelineItem, long timeMicros) {
    jf.g_2.h(timelineItem, "<this>");
    long startPoint = timelineItem.getInPointMicros();
    long endPoint = timelineItem.getEndMicros();

    // The range is half open: with in point 1000 and end 2000, times 1000 and 1999 are inside but
    // 2000 is not.
    return timeMicros < endPoint && startPoint <= timeMicros;
  }

  public static final boolean overlaps(TimelineItem timelineItem, ro.j_2 mediaRange) {
    jf.g_2.h(timelineItem, "<this>");
    jf.g_2.h(mediaRange, "timeRangeMicros");
    long inPoint = timelineItem.getInPointMicros();
    // Both comparisons are inclusive, so an item whose end equals mediaRange.l, or whose in point
    // equals mediaRange.m, still counts as overlapping.
    return inPoint <= mediaRange.m && timelineItem.getEndMicros() >= mediaRange.l;
  }

  public static final Integer resolveThemeAttr(Context context, int attr) {
    TypedValue typedValue = new TypedValue();
    Object result;

    try {
      Resources.Theme theme = context.getTheme();
      boolean resolveRefs = true;
      // With resolveRefs set to true, references are followed to their final value, so data holds
      // the resolved value rather than a reference id.
      theme.resolveAttribute(attr, typedValue, resolveRefs);
      result = typedValue.data;
      result = new Either.Success(result);
    } catch (Throwable e) {
      result = new Either.Error(e);
    }

    return (Integer)EitherKt.getOrNull((Either)result);
  }

  public static final ClipType mapEventType(TimelineItem timelineItem) {
    ClipType clipType;
    if (timelineItem instanceof OutputMainVideoClipDescription) {
      OutputMainVideoClipDescription.MainVideoClipDescriptionImpl impl = (OutputMainVideoClipDescription.MainVideoClipDescriptionImpl) ((OutputMainVideoClipDescription) timelineItem);
      // Cases follow the enum's ordinals, so reordering its constants changes the mapping with no
      // compile error.
      switch (impl.type.ordinal()) {
        case 0:
          clipType = (ClipType) ClipType.VideoClip.instance;
          break;
        case 1:
          clipType = (ClipType) ClipType.PhotoClip.instance;
          break;
        case 2:
          clipType = (ClipType) ClipType.BlankClip.instance;
          break;
        default:
          throw new b0();
      }
    } else if (timelineItem instanceof VideoClipDescription) {
      VideoClipDescription.OverlayVideoClipDescriptionImpl impl = (VideoClipDescription.OverlayVideoClipDescriptionImpl) ((VideoClipDescription) timelineItem);

      switch (impl.type.ordinal()) {
        case 0:
          clipType = (ClipType) ClipType.VideoOverlayClip.instance;
          break;
        case 1:
          clipType = (ClipType) ClipType.PhotoOverlayClip.instance;
          break;
        case 2:
          clipType = (ClipType) ClipType.BlankClip.instance;
          break;
        default:
          throw new b0();
      }
    } else if (timelineItem instanceof AudioClipDescription2.AudioClipDescriptionImpl) {
      AudioClipDescription2.AudioClipDescriptionImpl impl = (AudioClipDescription2.AudioClipDescriptionImpl) timelineItem;
      // Ordinals 0 and 1, and any unlisted ordinal, all map to MusicClip; only 2 and 3 have their
      // own types.
      switch (impl.asset.sourceType.ordinal()) {
        case 0:
        case 1:
          clipType = (ClipType) ClipType.MusicClip.instance;
          break;
        case 2:
          clipType = (ClipType) ClipType.ExtractedAudioClip.instance;
          break;
        case 3:
          clipType = (ClipType) ClipType.VoiceoverClip.instance;
          break;
        default:
          clipType = (ClipType) ClipType.MusicClip.instance;
      }
    } else if (timelineItem instanceof OutputCaptionDescription.CaptionDescriptionImpl) {
      clipType = (ClipType) ClipType.TextClip.instance;
    } else {
      // An item of any other type, including null, reaches here and throws.
      if (!(timelineItem instanceof VideoTransitionDescription.OutputVideoTransitionDescriptionImpl)) {
        throw new b0();
      }

      clipType = (ClipType) ClipType.TransitionClip.instance;
    }

    return clipType;
  }
}
