/*
 * Collects the bytes of one ZIP local file header across calls that may each supply only part of
 * it, and turns them into a ZipEntry. parse first gathers the 30 fixed bytes and reads the
 * signature, compressed size, method and the name and extra lengths from them. It grows the buffer
 * if the full header is larger, then gathers the rest and decodes the name. buildEntry returns a
 * partial entry while bytes are still missing, and otherwise returns a complete one and resets
 * state for the next header.
 */
package ads.bridge;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class LocalHeaderParser {

    /**
     * Size of the fixed part of a local file header, which comes before the file name and extra
     * field.
     */
    static final int MIN_HEADER_SIZE = 30;
    public byte[] data;
    public int bufferPos;
    public int nameLength;
    public int headerLength;
    @Nullable
    public String entryName;
    public long signature;
    public boolean invalidHeader;
    public long compressedSize;
    public int method;

    public LocalHeaderParser() {
        data = new byte[4096];
        reset();
    }

    public final ZipEntry buildEntry() {
        // Bytes are still missing, so state is kept and the entry is marked incomplete, holding
        // only what has arrived.
        if (bufferPos < headerLength) {
            return new ZipEntry(entryName, compressedSize, method, true, invalidHeader,
                    Arrays.copyOf(data, bufferPos));
        } else {
            ZipEntry entry = new ZipEntry(entryName, compressedSize, method, false, invalidHeader,
                    Arrays.copyOf(data, headerLength));
            reset();
            return entry;
        }
    }

    /**
     * Returns how many bytes of the given range it used, or -1 if the range ran out first; copied
     * bytes stay buffered so the next call continues from there.
     */
    public final int parse(byte[] data, int offset, int length) {
        int count;
        if ((count = fillTo(MIN_HEADER_SIZE, data, offset, length)) == -1) return -1;
        // signature stays -1 until the fixed part is complete, so these fields are decoded only
        // once per header.
        if (signature == -1) {
            signature = ByteUtils.readUnsignedInt(this.data, 0);
            // 0x04034B50 is the signature of a local file header.
            if (signature == 0x04034B50) {
                invalidHeader = false;
                compressedSize = ByteUtils.readUnsignedInt(this.data, 18);
                method = ByteUtils.readUnsignedShort(this.data, 8);
                nameLength = ByteUtils.readUnsignedShort(this.data, 26);
                // For an 8-byte name and a 4-byte extra field, headerLength is 30 + 8 + 4 = 42.
                headerLength = MIN_HEADER_SIZE + nameLength + ByteUtils.readUnsignedShort(this.data, 28);
                int number;
                // The buffer doubles from its current size: a 9000-byte header grows 4096 to 8192
                // and then to 16384.
                if ((number = this.data.length) < headerLength) {
                    do {
                        number *= 2;
                    } while (number < headerLength);
                    this.data = Arrays.copyOf(this.data, number);
                }
            } else
                invalidHeader = true;
        }
        // For an invalid header, headerLength is still 30, so this adds 0 and no name is read.
        if ((length = fillTo(headerLength, data, offset + count, length - count)) == -1) {
            return -1;
        } else {
            if (!invalidHeader && entryName == null) {
                entryName = new String(this.data, MIN_HEADER_SIZE, nameLength);
            }
            return count + length;
        }
    }

    public final void reset() {
        bufferPos = 0;
        headerLength = MIN_HEADER_SIZE;
        nameLength = -1;
        entryName = null;
        signature = -1;
        method = -1;
        compressedSize = -1;
        invalidHeader = false;
    }

    // Copies bytes until the buffer holds size bytes; -1 while it is still short.
    public final int fillTo(int size, byte[] data, int offset, int length) {
        if (bufferPos < size) {
            length = Math.min(length, size - bufferPos);
            System.arraycopy(data, offset, this.data, bufferPos, length);
            bufferPos += length;
            if (bufferPos >= size)
                return length;
            else
                return -1;
        } else
            return 0;
    }
}
