/*
 * nextEntry drains what is left of the current entry, then parses the next local header in two
 * steps: the fixed part first, then the name and extra field. It sets remaining to the entry's
 * compressed size, and read returns at most that many bytes, so each entry's data ends where the
 * next header starts. exhausted marks input that ended early and endOfArchive a signature that is
 * not a local header. After either is set, nextEntry returns an empty entry.
 */
package ads.bridge;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Reads the entries of a ZIP stream one after another, using their local file headers.
 */
public final class ZipEntryStream extends FilterInputStream {

    public final LocalHeaderParser header;
    public long remaining;
    public byte[] buffer;
    public boolean exhausted;
    public boolean endOfArchive;

    public ZipEntryStream(InputStream stream) {
        super(stream);
        header = new LocalHeaderParser();
        buffer = new byte[4096];
    }

    public final ZipEntry nextEntry() throws IOException {
        // Skip whatever is left of the current entry.
        if (remaining > 0) {
            // read stops at remaining, so this loop consumes exactly the leftover bytes of the
            // previous entry.
            while (read(buffer) != -1) {}
        }
        if (exhausted || endOfArchive) {
            return new ZipEntry(null, -1, -1, false, false, null);
        }
        if (!fillHeader(LocalHeaderParser.MIN_HEADER_SIZE)) {
            exhausted = true;
            return header.buildEntry();
        }
        ZipEntry entry = header.buildEntry();
        if (entry.invalidHeader) {
            endOfArchive = true;
            return entry;
        }
        // 4294967295 is the largest 32-bit value; in the ZIP format it means the real size is kept
        // in a ZIP64 extra field.
        if (entry.compressedSize == 4294967295L) {
            throw new ArchiveException("Files bigger than 4GiB are not supported.");
        }
        // For a 42-byte header, this is 12 bytes of name and extra field still to read.
        int remainder = header.headerLength - LocalHeaderParser.MIN_HEADER_SIZE;
        if (remainder > buffer.length) {
            int number = buffer.length;
            do {
                number += number;
            } while (number < remainder);
            buffer = Arrays.copyOf(buffer, number);
        }
        if (!fillHeader(remainder)) {
            exhausted = true;
            return header.buildEntry();
        }
        entry = header.buildEntry();
        remaining = entry.compressedSize;
        return entry;
    }

    // Reads size bytes into the buffer, trying a second read if the first one came back short.
    public final boolean fillHeader(int size) throws IOException {
        // At most two reads are made. If together they return fewer than size bytes, the partial
        // bytes still reach the parser, so buildEntry can report an incomplete entry.
        int count = readRaw(buffer, 0, size);
        if (count != size) {
            int missing = size - count;
            if (readRaw(buffer, count, missing) != missing) {
                header.parse(buffer, 0, count);
                return false;
            }
        }
        header.parse(buffer, 0, size);
        return true;
    }

    @Override
    public final int read(byte[] data, int offset, int length) throws IOException {
        if (remaining <= 0 || exhausted) {
            return -1;
        }
        int count = readRaw(data, offset, (int) Math.min(remaining, length));
        remaining -= count;
        // readRaw turns end of stream into 0, so a zero-byte read with bytes still expected marks
        // the entry as truncated, and later reads return -1.
        if (count == 0) {
            exhausted = true;
            return 0;
        }
        return count;
    }

    public final int readRaw(byte[] data, int offset, int length) throws IOException {
        // Turning -1 into 0 lets callers add and subtract counts without a separate check for end
        // of stream.
        return Math.max(0, super.read(data, offset, length));
    }

    @Override
    public final int read(byte[] data) throws IOException {
        return read(data, 0, data.length);
    }
}
