/*
 * A byte output stream whose backing array is borrowed from a BufferPool and handed back when it
 * is replaced or the stream is closed.
 */
package app.di4;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayStream extends ByteArrayOutputStream {
    public final BufferPool pool;

    public PooledByteArrayStream(BufferPool bufferPool, int i) {
        this.pool = bufferPool;
        // At least 256 bytes are requested: an initial size of 10 asks the pool for 256, and one
        // of 1000 asks for 1000.
        this.buf = pool.getBuffer(Math.max(i, 256));
    }

    public final void ensureCapacity(int i) {
        int used = count;
        if (used + i > this.buf.length) {
            // Asks for twice the needed size: with 300 bytes held and 100 more to write it
            // requests 800, copies the 300 bytes and returns the old array.
            byte[] expanded = pool.getBuffer((used + i) << 1);
            System.arraycopy(this.buf, 0, expanded, 0, count);
            pool.returnBuffer(this.buf);
            this.buf = expanded;
        }
    }

    @Override
    public final void close() throws IOException {
        pool.returnBuffer(this.buf);
        this.buf = null;
        super.close();
    }

    @Override
    public final void finalize() {
        pool.returnBuffer(this.buf);
    }

    @Override
    public final synchronized void write(byte[] bArr, int i, int i2) {
        // Growing here first means super.write finds room and never allocates its own array.
        ensureCapacity(i2);
        super.write(bArr, i, i2);
    }

    @Override
    public final synchronized void write(int i) {
        ensureCapacity(1);
        super.write(i);
    }
}
