/*
 * Combines a flag value supplier and a JSON parser for key/value custom attributes with static
 * helpers for timeline items. The helpers test whether an item's span contains a time, find the
 * nearest earlier or later item among those the time filter keeps, and map each clip type to its
 * edit category.
 */
package app.util2;

import android.util.JsonReader;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import app.editor.action.EditAction.EditCategory;

import ao.CollectionsHelper;
import ao.IndexedItem;

import app.clip.AudioClipDescription2;
import app.clip.OutputCaptionDescription;
import app.clip.OutputMainVideoClipDescription;
import app.clip.TimelineItem;
import app.clip.VideoClipDescription;
import app.clip.VideoTransitionDescription;

import cr.NoWhenBranchMatchedException;

import app.timeline.ops.TimeFilter;

import en.ReportEncoder;

import j.StringHelper;

import om.ReportCustomAttribute;

import pm.ReportJsonTransform;

import zj.FlagsProvider;

import zq.FilteredSequence;
import zq.IndexedSequence;
import zq.SequenceHelper;
import zq.ValueSequence;

public final class KeyValueJsonAdapter implements ValueSupplier, ReportJsonTransform.ObjectParser {

    public static final ValueSupplier jsonAdapter;

    public static final KeyValueJsonAdapter instance;
    static {
        // DEFAULT_INDEX is assigned here rather than inline, so it is not a compile-time constant
        // and is not inlined into callers.
        DEFAULT_INDEX = 0;
        jsonAdapter = new KeyValueJsonAdapter();
        instance = new KeyValueJsonAdapter();
    }

    @Override
    public final Object get() {
        Flag<Long> cacheTimeFlag = ConfigFlags.AD_ID_CACHE_TIME;
        // The cast narrows the provider's numeric value to int, dropping any fraction or high bits
        // before boxing.
        return (int) FlagsProvider.supplier.get().numericValue();
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        ReportEncoder encoder = ReportJsonTransform.JSON_ENCODER;
        jsonReader.beginObject();
        String key = null;
        String value = null;
        // Same shape as the file report parser: order-free, unknown names skipped, a repeated name
        // overwrites, and both fields required; a missing value alone gives "Missing required
        // properties: value".
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (!name.equals("key")) {
                if (!name.equals("value")) {
                    jsonReader.skipValue();
                    continue;
                }
                value = jsonReader.nextString();
                Objects.requireNonNull(value, "Null value");
                continue;
            }
            key = jsonReader.nextString();
            Objects.requireNonNull(key, "Null key");
        }
        jsonReader.endObject();
        String missing;
        if (key == null) {
            missing = " key";
        } else {
            missing = "";
        }
        if (value == null) {
            missing = StringHelper.concat(missing, " value");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException(StringHelper.concat("Missing required properties:", missing));
        }
        return new ReportCustomAttribute(key, value, null);
    }

    /**
     * False also when the index is out of range or its own item does not contain the time, not
     * only when no earlier match exists.
     */
    public static final boolean hasMatchingBefore(List list, int index, long time) {
        return KeyValueJsonAdapter.findMatchingBefore(list, index, time) != null;
    }

    public static final boolean hasMatchingAfter(List list, int index, long time) {
        return KeyValueJsonAdapter.findMatchingAfter(list, index, time) != null;
    }

    // Index of the last item before the given one that also contains the time.
    public static final Integer findMatchingBefore(List list, int index, long time) {
        // getOrNull yields null for an out-of-range index, so a bad index returns null rather than
        // throwing.
        TimelineItem timelineItem = (TimelineItem) CollectionsHelper.getOrNull(list, index);
        if (timelineItem == null) {
            return null;
        }
        if (!KeyValueJsonAdapter.containsTime(timelineItem, time)) {
            return null;
        }
        ValueSequence sequence = CollectionsHelper.asSequence(list);
        FilteredSequence filtered = (FilteredSequence) SequenceHelper.filter(new IndexedSequence<>(sequence), new TimeFilter(time));
        FilteredSequence.FilterIterator iterator = new FilteredSequence.FilterIterator(filtered);
        Object last = null;
        // Every filtered item is visited and the last one with a smaller index is kept, giving the
        // nearest preceding match; e.g. filtered indices 0, 2 and 5 with index 3 give 2.
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (((IndexedItem) next).index < index) {
                last = next;
            }
        }
        IndexedItem found = (IndexedItem) last;
        return found != null ? Integer.valueOf(found.index) : null;
    }

    // Index of the first item after the given one that also contains the time.
    public static final Integer findMatchingAfter(List list, int index, long time) {
        TimelineItem timelineItem = (TimelineItem) CollectionsHelper.getOrNull(list, index);
        if (timelineItem == null) {
            return null;
        }
        if (!KeyValueJsonAdapter.containsTime(timelineItem, time)) {
            return null;
        }
        ValueSequence sequence = CollectionsHelper.asSequence(list);
        FilteredSequence filtered = (FilteredSequence) SequenceHelper.filter(new IndexedSequence<>(sequence), new TimeFilter(time));
        FilteredSequence.FilterIterator iterator = new FilteredSequence.FilterIterator(filtered);
        Object match;
        // Stops at the first filtered item met whose index exceeds index; with filtered indices 0,
        // 2 and 5 met in that order and index 2 the result is 5, and null when nothing follows.
        do {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
        } while (((IndexedItem) match).index <= index);
        IndexedItem found = (IndexedItem) match;
        return found != null ? Integer.valueOf(found.index) : null;
    }

    public static final boolean containsTime(TimelineItem timelineItem, long time) {
        long inPoint = timelineItem.getInPointMicros();
        // The span is inclusive at both ends: in-point 1000 and duration 500 cover 1000 through
        // 1500, so time 1500 still matches.
        long end = timelineItem.getDurationOnTimelineMicros() + inPoint;
        long start = timelineItem.getInPointMicros();
        return start <= time && time <= end;
    }

    /**
     * Branches on enum ordinals, so reordering the media-kind or source-kind constants changes the
     * mapping. The main-clip check runs before the plain video check, so a type matching both gets
     * the main categories; an unrecognised type or ordinal throws NoWhenBranchMatchedException.
     */
    public static final EditCategory getEditCategory(TimelineItem timelineItem) {
        EditCategory category;
        if (timelineItem instanceof OutputMainVideoClipDescription) {
            int ordinal = ((OutputMainVideoClipDescription.Impl) timelineItem).mediaKind.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    category = EditCategory.Image.INSTANCE;
                } else {
                    category = EditCategory.MainAnimation.INSTANCE;
                }
            } else {
                category = EditCategory.MainVideo.INSTANCE;
            }
        } else if (timelineItem instanceof VideoClipDescription) {
            int ordinal = ((VideoClipDescription.Impl) timelineItem).mediaKind.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    category = EditCategory.Image.INSTANCE;
                } else {
                    category = EditCategory.Animation.INSTANCE;
                }
            } else {
                category = EditCategory.Video.INSTANCE;
            }
        } else if (timelineItem instanceof AudioClipDescription2) {
            int ordinal = ((AudioClipDescription2) timelineItem).getSource().kind.ordinal();
            // Source kind ordinal 2 maps to Music, 3 to Voice, and every other ordinal to Audio.
            category = ordinal != 2 ? ordinal != 3 ? EditCategory.Audio.INSTANCE : EditCategory.Voice.INSTANCE : EditCategory.Music.INSTANCE;
        } else if (timelineItem instanceof OutputCaptionDescription) {
            category = EditCategory.Caption.INSTANCE;
        } else {
            if (!(timelineItem instanceof VideoTransitionDescription)) {
                throw new NoWhenBranchMatchedException();
            }
            category = EditCategory.Transition.INSTANCE;
        }
        return category;
    }

    public static final int DEFAULT_INDEX;
}
