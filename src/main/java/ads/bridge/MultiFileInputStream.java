/*
 * Reads a sequence of files as one continuous stream. The enumeration is walked lazily and one
 * FileInputStream is open at a time. When that stream stops yielding bytes, it is closed and the
 * next file is opened, until none remain and reads return -1. The constructor already opens the
 * first file, so it can throw if that file cannot be opened.
 */
package ads.bridge;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

public final class MultiFileInputStream extends InputStream {

    public final Enumeration<File> files;
    @Nullable
    public InputStream current;

    public MultiFileInputStream(Enumeration<File> files) throws IOException {
        this.files = files;
        openNextFile();
    }

    @Override
    public final void close() throws IOException {
        super.close();
        if (current != null) {
            current.close();
            current = null;
        }
    }

    @Override
    public final int read() throws IOException {
        int number = -1;
        // The loop skips empty files; number keeps the first byte any remaining file returns.
        while (current != null && (number = current.read()) == -1) {
            openNextFile();
        }
        return current != null ? number : -1;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (current == null) return -1;
        Objects.requireNonNull(buffer);
        if (offset < 0 || length < 0 || length > buffer.length - offset) {
            throw new IndexOutOfBoundsException();
        }
        if (length == 0) return 0;
        while (true) {
            int number = current.read(buffer, offset, length);
            if (number > 0) {
                return number;
            }
            // A read of 0 or -1 from the current file moves on to the next file instead of being
            // returned.
            openNextFile();
            if (current == null) {
                return -1;
            }
        }
    }

    public final void openNextFile() throws IOException {
        if (current != null) current.close();
        current = files.hasMoreElements() ? new FileInputStream(files.nextElement()) : null;
    }
}
