/*
 * Groups several helpers. They build comma-separated placeholder lists, map fade types to label
 * resources and manage card corner radius and shadow padding through a CardState stored on the
 * delegate. They also supply a remote config value and expand {tag}...{/tag} markers in styled
 * text into spans. The card methods chain together: setRadius updates the state and then calls
 * updatePadding, and both read the state through getCardState.
 */
package app.util2;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import androidx.cardview.widget.CardView$a;

import com.splice.video.editor.R;

import app.editor.model.FadeType;
import app.lifecycle.Intrinsics;
import app.ui.ItalicSegment;
import app.ui.SpannableStyle;
import cardview.CardMath;
import cardview.CardState;
import cardview.CardViewDelegate;
import cardview.CardViewImpl;
import errors.NoWhenBranchMatchedException;
import flags.RemoteConfigProvider;
import strings.StringsKt;

public class CardViewHelper implements ValueSupplier, CardViewImpl {

    /**
     * Appends count question marks separated by commas, so a count of 3 gives "?,?,?". A zero or
     * negative count appends nothing.
     */
    public static void appendPlaceholders(final StringBuilder builder, final int count) {
        for (var i = 0; i < count; i++) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
    }

    /**
     * Relies on FadeType's declaration order: ordinals 0 to 3 map to the no fade, fade in, fade
     * out and fade in-out labels, and any other ordinal throws NoWhenBranchMatchedException.
     */
    public static final int getLabelRes(final FadeType fadeType) {
        Intrinsics.checkNotNullParameter(fadeType, "<this>");
        switch (fadeType.ordinal()) {
            case 0:
                return R.string.audio_no_fade;
            case 1:
                return R.string.audio_fade_in;
            case 2:
                return R.string.audio_fade_out;
            case 3:
                return R.string.audio_fade_in_out;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The delegate must be a CardView$a whose field a holds the CardState; any other delegate type
     * throws ClassCastException.
     */
    public CardState getCardState(final CardViewDelegate delegate) {
        CardState state = (CardState) ((CardView$a) delegate).a;
        return state;
    }

    public float getRadius(final CardViewDelegate delegate) {
        return getCardState(delegate).radius;
    }

    public float getElevation(final CardViewDelegate delegate) {
        return getCardState(delegate).elevation;
    }

    public void setRadius(final CardViewDelegate delegate, final float radius) {
        final var cardState = getCardState(delegate);
        final var cardDelegate = (CardView$a) delegate;
        final var useCompatPadding = cardDelegate.this$0.getUseCompatPadding();
        final var preventCornerOverlap = cardDelegate.a();
        // Bounds are recomputed and the drawable invalidated only when the radius or either
        // padding setting changed, so repeated identical calls cause no redraw. Padding is
        // refreshed either way.
        if (radius != cardState.radius || cardState.useCompatPadding != useCompatPadding
                || cardState.preventCornerOverlap != preventCornerOverlap) {
            cardState.radius = radius;
            cardState.useCompatPadding = useCompatPadding;
            cardState.preventCornerOverlap = preventCornerOverlap;
            cardState.updateBounds(null);
            cardState.invalidateSelf();
        }
        updatePadding(delegate);
    }

    public void updatePadding(final CardViewDelegate delegate) {
        final var cardDelegate = (CardView$a) delegate;
        // Without compat padding, any earlier shadow padding is cleared to zero.
        if (!cardDelegate.this$0.getUseCompatPadding()) {
            cardDelegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        final var radius = getCardState(delegate).radius;
        final var elevation = getCardState(delegate).elevation;
        // Math.ceil rounds fractional padding up, so a computed 4.2 becomes 5. The same horizontal
        // and vertical values are used for both opposite sides.
        final var horizontal = (int) Math.ceil((double) CardMath.horizontalPadding(radius, elevation, cardDelegate.a()));
        final var vertical = (int) Math.ceil((double) CardMath.verticalPadding(radius, elevation, cardDelegate.a()));
        cardDelegate.setShadowPadding(horizontal, vertical, horizontal, vertical);
    }

    @Override
    public Object getValue() {
        // touches ConfigFlags so its flags are initialized
        final ConfigFlag<Long> flag = ConfigFlags.BASE_FLAG;
        return RemoteConfigProvider.INSTANCE.get().value();
    }

    /**
     * Shared instance exposed as a ValueSupplier; getValue keeps no state, so one instance serves
     * all callers.
     */
    public static final ValueSupplier INSTANCE;

    static {
        INSTANCE = new CardViewHelper();
    }

    /**
     * Replaces the first {tag}...{/tag} pair with the enclosed segment, wrapped in the spans
     * spannableStyle asks for. It then recurses on the text after the end marker, so every pair in
     * the string is handled, one recursion level per pair. Text before the start marker is copied
     * as a subsequence and keeps its spans.
     */
    public static final SpannedString applySpanTag(final SpannedString spannedString, final String tag, final SpannableStyle spannableStyle) {
        final var startTag = "{" + tag + "}";
        final var endTag = "{/" + tag + "}";
        final var startTagIndex = StringsKt.indexOf((CharSequence) spannedString, startTag, 0, false, 6);
        final var endTagIndex = StringsKt.indexOf((CharSequence) spannedString, endTag, 0, false, 6);
        // No markers at all ends the recursion and returns the input unchanged.
        if (startTagIndex == -1 && endTagIndex == -1) {
            return spannedString;
        }
        // A lone start or end marker is rejected, and so is a first end marker placed before the
        // first start marker. For example, "a{/b}c{b}" has end index 1 and start index 6 and
        // throws.
        if (!((endTagIndex > -1) && startTagIndex > -1)) {
            throw new IllegalArgumentException(Intrinsics.stringPlus("Malformed string: ", spannedString));
        }
        if (!(endTagIndex > startTagIndex)) {
            throw new IllegalArgumentException(Intrinsics.stringPlus("Malformed string: ", spannedString));
        }
        final var spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(spannedString.subSequence(0, startTagIndex));
        // Spans nest with italic innermost and underline outermost. Each span records the builder
        // length before the segment is appended and ends at the length after it, so it covers
        // exactly that segment. StyleSpan 1 is bold, 2 is italic, and flag 17 is
        // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        if (spannableStyle.underline) {
            final var underlineSpan = new UnderlineSpan();
            final var length = spannableStringBuilder.length();
            if (spannableStyle.bold) {
                final var appUnterminatedSpan = new StyleSpan(1);
                final var length2 = spannableStringBuilder.length();
                if (spannableStyle.italic) {
                    final var appUnterminatedSpan2 = new StyleSpan(2);
                    final var length3 = spannableStringBuilder.length();
                    new ItalicSegment(spannableStyle, spannedString, startTagIndex, startTag, endTagIndex).appendTo(spannableStringBuilder);
                    spannableStringBuilder.setSpan(appUnterminatedSpan2, length3, spannableStringBuilder.length(), 17);
                } else {
                    new ItalicSegment(spannableStyle, spannedString, startTagIndex, startTag, endTagIndex).appendTo(spannableStringBuilder);
                }
                spannableStringBuilder.setSpan(appUnterminatedSpan, length2, spannableStringBuilder.length(), 17);
            } else if (spannableStyle.italic) {
                final var appUnterminatedSpan3 = new StyleSpan(2);
                final var length4 = spannableStringBuilder.length();
                new ItalicSegment(spannableStyle, spannedString, startTagIndex, startTag, endTagIndex).appendTo(spannableStringBuilder);
                spannableStringBuilder.setSpan(appUnterminatedSpan3, length4, spannableStringBuilder.length(), 17);
            } else {
                new ItalicSegment(spannableStyle, spannedString, startTagIndex, startTag, endTagIndex).appendTo(spannableStringBuilder);
            }
            spannableStringBuilder.setSpan(underlineSpan, length, spannableStringBuilder.length(), 17);
        } else if (spannableStyle.bold) {
            final var appUnterminatedSpan4 = new StyleSpan(1);
            final var length5 = spannableStringBuilder.length();
            if (spannableStyle.italic) {
                final var appUnterminatedSpan5 = new StyleSpan(2);
                final var length6 = spannableStringBuilder.length();
                new ItalicSegment(spannableStyle, spannedString, startTagIndex, startTag, endTagIndex).appendTo(spannableStringBuilder);
                spannableStringBuilder.setSpan(appUnterminatedSpan5, length6, spannableStringBuilder.length(), 17);
            } else {
                new ItalicSegment(spannableStyle, spannedString, startTagIndex, startTag, endTagIndex).appendTo(spannableStringBuilder);
            }
            spannableStringBuilder.setSpan(appUnterminatedSpan4, length5, spannableStringBuilder.length(), 17);
        } else if (spannableStyle.italic) {
            final var appUnterminatedSpan6 = new StyleSpan(2);
            final var length7 = spannableStringBuilder.length();
            new ItalicSegment(spannableStyle, spannedString, startTagIndex, startTag, endTagIndex).appendTo(spannableStringBuilder);
            spannableStringBuilder.setSpan(appUnterminatedSpan6, length7, spannableStringBuilder.length(), 17);
        } else {
            new ItalicSegment(spannableStyle, spannedString, startTagIndex, startTag, endTagIndex).appendTo(spannableStringBuilder);
        }
        // The remainder starts just past the end marker. For "x{b}y{/b}z" with tag "b",
        // endTagIndex 5 plus marker length 4 gives index 9, so the remainder is "z".
        final var valueOf = SpannedString.valueOf(spannedString.subSequence(endTag.length() + endTagIndex, spannedString.length()));
        Intrinsics.throwNpeIfNullWithMessage(valueOf, "valueOf(\n                    this@spanTag.subSequence(endTagIndex + endTag.length, this@spanTag.length)\n                )");
        spannableStringBuilder.append(applySpanTag(valueOf, tag, spannableStyle));
        // Returns an immutable SpannedString built from the builder's contents.
        return new SpannedString(spannableStringBuilder);
    }
}
