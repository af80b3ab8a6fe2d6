/*
 * Presents bytes spread over several arrays as one ByteString, reading them through segments and
 * directory rather than the data handed to the superclass. Reads and comparisons walk the
 * directory to map a logical index to a segment and a position inside that segment's array. Hex,
 * base64, lowercasing and toString first flatten everything with toByteArray. Writing to a Buffer
 * appends Segment objects built on the existing arrays. The directory needs two entries per
 * segment with ascending end offsets, and the last end offset is the total length.
 */
package bytestring

import androidx.appcompat.widget.n_2
import java.security.MessageDigest
import kotlin.math.min
import util.segment

// The directory holds, for each segment, the cumulative end offset in its first half
// and the start position inside that segment's array in its second half.
class SegmentedByteString(@kotlin.jvm.Transient internal val segments: Array<ByteArray>, @kotlin.jvm.Transient internal val directory: IntArray) : ByteString(EMPTY.data) {

    /**
     * Base64, hex, lowercasing and toString all flatten to a plain ByteString first and delegate
     * to it.
     */
    override fun base64(): String? {
        return toByteString().base64()
    }

    /**
     * Feeds the bytes to the digest one segment at a time, in order. A segment's length is its end
     * offset minus the previous end offset, so with ends [3, 7] the second update passes 4 bytes.
     */
    override fun digest(algorithm: String): ByteString {
        val digestBytes = MessageDigest.getInstance(algorithm)
        val segmentCount = segments.size
        var position = 0
        for (i in 0 until segmentCount) {
            val start = directory[segmentCount + i]
            val end = directory[i]
            digestBytes.update(segments[i], start, end - position)
            position = end
        }
        return ByteString(digestBytes.digest())
    }
    /**
     * Reads the last cumulative end offset, so at least one segment must exist.
     */
    override val size: Int
        get() = directory[segments.size - 1]

    override val hex: String
        get() = toByteString().hex
    override val toAsciiLowercase: ByteString
        get() = toByteString().toAsciiLowercase
    override val internalArray: ByteArray
        get() = toByteArray()

    /**
     * Take segments A starting at position 2 and holding 3 bytes, and B starting at 0 and holding
     * 4; the directory is then [3, 7, 2, 0]. Index 5 lands in segment 1, subtracts that segment's
     * start offset 3 and adds its array position 0, so it reads B[2].
     */
    override operator fun get(index: Int): Byte {
        n_2.g(directory[segments.size - 1].toLong(), index.toLong(), 1L)
        val segment = this.segment(index)
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = directory[segments.size + segment]
        return segments[segment][index - segmentOffset + segmentPos]
    }

    /**
     * Bounds are checked only on this side; the other ByteString's own rangeEquals judges
     * otherOffset. Each pass compares the part of the range inside one segment, so with the
     * directory above, offset 2 and byteCount 4 compare 1 byte from A[4] and then 3 bytes from
     * B[0]. A byteCount of 0 returns true for any offset from 0 to size.
     */
    override fun rangeEquals(offset: Int, other: ByteString, otherOffset: Int, byteCount: Int): Boolean {
        if (offset < 0 || offset > size - byteCount) return false

        var segment = this.segment(offset)
        var pos = offset
        var otherPos = otherOffset
        while (pos < offset + byteCount) {
            val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
            val segmentSize = directory[segment] - segmentOffset
            val segmentPos = directory[segments.size + segment]
            // limit is whichever comes first: the end of the requested range or the end of this
            // segment.
            val limit = min(offset + byteCount, segmentOffset + segmentSize)

            if (!other.rangeEquals(otherPos, segments[segment], segmentPos + (pos - segmentOffset), limit - pos))
                return false

            otherPos += limit - pos
            pos += limit - pos
            segment++
        }
        return true
    }

    /**
     * Uses the same segment walk as the ByteString overload, but both ranges are checked up front
     * because the other side is a plain array.
     */
    override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
        if (offset < 0 || offset > size - byteCount
                || otherOffset < 0 || otherOffset > other.size - byteCount) return false

        var segment = this.segment(offset)
        var pos = offset
        var otherPos = otherOffset
        while (pos < offset + byteCount) {
            val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
            val segmentSize = directory[segment] - segmentOffset
            val segmentPos = directory[segments.size + segment]
            val limit = min(offset + byteCount, segmentOffset + segmentSize)
            if (!n_2.c(segments[segment], segmentPos + (pos - segmentOffset), other, otherPos, limit - pos))
                return false
            otherPos += limit - pos
            pos += limit - pos
            segment++
        }
        return true
    }

    /**
     * Appends one Segment per touched segment to the buffer's circular list. With the directory
     * above, offset 1 and byteCount 5 give a Segment over positions 3 to 5 of A (2 bytes), then
     * one over positions 0 to 3 of B (3 bytes).
     */
    override fun write(buffer: Buffer, offset: Int, byteCount: Int) {
        val limit = offset + byteCount
        var pos = offset
        var segment = this.segment(offset)
        while (pos < limit) {
            val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
            val segmentSize = directory[segment] - segmentOffset
            val segmentPos = directory[segments.size + segment]
            // shortened counts the bytes taken from this segment, not a position.
            val shortened = min(limit, segmentSize + segmentOffset) - pos
            val segmentIndex = segments[segment]
            val buf = Segment(segmentIndex, segmentPos + (pos - segmentOffset),
                    segmentPos + shortened + (pos - segmentOffset), true, false)
            // An empty buffer gets the new Segment as its head, linked to itself in both
            // directions; otherwise the new Segment is pushed onto the tail, which is head.prev.
            if (buffer.head == null) {
                buf.prev = buf
                buf.next = buf
                buffer.head = buf
            } else {
                buffer.head!!.prev!!.push(buf)
            }
            pos += shortened
            segment++
        }
        // The buffer's size grows once, by the whole count, after every Segment is linked.
        buffer.size += byteCount
    }

    /**
     * Copies each segment's run, in order, into an array of the full length. Each run's length is
     * the difference between consecutive end offsets.
     */
    fun toByteArray(): ByteArray {
        val result = ByteArray(size)
        val segmentCount = segments.size
        var pos = 0
        var segment = 0
        var resultPos = 0
        while (segment < segmentCount) {
            val segmentPos = directory[segmentCount + segment]
            val thisLimit = directory[segment]
            val size = thisLimit - pos
            segments[segment].copyInto(result, resultPos, segmentPos, segmentPos + size)
            resultPos += size
            pos = thisLimit
            segment++
        }

        return result
    }

    fun toByteString(): ByteString = ByteString(toByteArray())

    /**
     * Equal to any ByteString with the same size and the same bytes, whatever class holds them.
     */
    override fun equals(other: Any?) = if (other === this) {
        true
    } else other is ByteString
            && other.size == size && rangeEquals(0, other, 0, size)

    /**
     * Caches the result in cachedHashCode and treats 0 as not yet computed. Starting from 1, each
     * byte in logical order is folded in as 31 * result + byte.
     */
    override fun hashCode(): Int {
        var result = cachedHashCode
        if (result == 0) {
            result = 1
            val segmentCount = segments.size
            var pos = 0
            var segment = 0
            while (segment < segmentCount) {
                val segmentPos = directory[segmentCount + segment]
                val limit = directory[segment]
                val segmentData = segments[segment]
                var i = segmentPos
                // length is an array position marking where the run ends inside segmentData, not a
                // byte count.
                val length = limit - pos + segmentPos
                while (i < length) {
                    result = 31 * result + segmentData[i]
                    i++
                }
                pos = limit
                segment++
            }
            cachedHashCode = result
        }

        return result
    }

    override fun toString(): String = toByteString().toString()
}
