/*
 * Shortens stack traces in which a run of frames repeats back to back, as in deep recursion. The
 * repeat limit is set at construction and defaults to two.
 */
package app.di4;

import trace.StackTraceTrimmer;

import java.util.HashMap;

public class StackTraceDeduplicator implements StackTraceTrimmer {
    public int maxRepeatCount;

    public StackTraceDeduplicator() {
        this.maxRepeatCount = 2;
    }

    public StackTraceDeduplicator(int maxRepeatCount) {
        this.maxRepeatCount = maxRepeatCount;
    }

    // Collapses directly repeated frame sequences, keeping at most maxRepeatCount copies of each.
    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        int limit = this.maxRepeatCount;
        // Records, for each frame, the index where it last began a step; the gap to the current
        // index is the candidate cycle length.
        HashMap<StackTraceElement, Integer> lastSeen = new HashMap<StackTraceElement, Integer>();
        StackTraceElement[] buffer = new StackTraceElement[elements.length];
        int size = 0;
        int repeats = 1;
        for (int index = 0; index < elements.length; index = index + 1) {
            boolean repeated;
            StackTraceElement element = elements[index];
            Integer previous = lastSeen.get(element);
            // A repeat counts only if the whole next block of cycle length fits in the array and
            // matches the previous block frame by frame.
            if (previous != null && index + (index - previous) <= elements.length) {
                repeated = true;
                for (int offset = 0; offset < index - previous; offset = offset + 1) {
                    if (elements[previous + offset].equals(elements[index + offset])) continue;
                    repeated = false;
                    break;
                }
            } else {
                repeated = false;
            }
            int start = index;
            if (repeated) {
                int length = index - previous;
                index += length - 1;
                // With limit 2, the input A B A B A B C keeps A and B singly, copies the first A B
                // repeat (repeats becomes 2), skips the second one and then keeps C, which gives A
                // B A B C.
                if (repeats < limit) {
                    System.arraycopy(elements, start, buffer, size, length);
                    size += length;
                    ++repeats;
                }
            } else {
                buffer[size] = elements[index];
                repeats = 1;
                ++size;
            }
            lastSeen.put(element, start);
        }
        StackTraceElement[] trimmed = new StackTraceElement[size];
        System.arraycopy(buffer, 0, trimmed, 0, size);
        // When nothing was dropped, the original array itself is returned rather than the copy.
        if (size < elements.length) {
            return trimmed;
        }
        return elements;
    }
}
