/*
 * Reads a RawCC closed-caption stream. It checks an 8-byte header for HEADER_ID and takes a
 * version from it, then reads repeated records, each holding a timestamp and a count of 3-byte
 * caption chunks. The method f runs a small state machine (header, record, data) and forwards
 * chunk bytes to trackOutput. The method i must run before f, because f uses trackOutput. The
 * method d sends parsing back to the header state.
 */
package media.subtitle;

import gi.v_2;

import hg.t0_2;

import java.io.IOException;

import mg.a0_2;
import mg.h_2;
import mg.i_2;
import mg.j_2;
import mg.t_2;
import mg.u_2;
import mg.x_2;

public final class RawCcReader implements h_2 {

    private static final int HEADER_SIZE = 8;
    private static final int HEADER_ID = 1380139777;
    private static final int STATE_SEEKING = 0;
    private static final int STATE_READING_TIMESTAMP = 1;
    private static final int STATE_SEEKING_TO_DATA = 2;

    public final v_2 scratch;

    public int state;
    public int version;
    public int chunkCount;
    public int bytesPending;
    public long timestampUs;
    public x_2 trackOutput;

    public final t0_2 timestampAdjuster;

    public RawCcReader(final t0_2 timestampAdjuster) {
        this.timestampAdjuster = timestampAdjuster;
        // Nine bytes fit the largest single read, the 9-byte version-1 record; the header needs
        // only 8.
        scratch = new v_2(HEADER_SIZE + 1); // size = 9.
        state = STATE_SEEKING;
    }

    @Override
    public boolean h(i_2 extractorInput) throws IOException {
        scratch.B(HEADER_SIZE);
        extractorInput.q(scratch.a, 0, HEADER_SIZE);
        return scratch.f() == HEADER_ID;
    }

    @Override
    public void i(j_2 extractorOutput) {
        extractorOutput.a(new u_2.b_2(-9223372036854775807L, 0));
        trackOutput = extractorOutput.f(0, 3);
        trackOutput.b(timestampAdjuster);
        extractorOutput.e();
    }

    @Override
    public void d(long position, long timeUs) {
        // Position and time are ignored, so after a seek the next call to f expects a file header
        // again.
        state = STATE_SEEKING;
    }

    @Override
    public int f(i_2 extractorInput, t_2 position) throws IOException {
        // The loop only ever exits by returning: -1 when input ends at a header or record
        // boundary, or 0 after one record's data has been passed on.
        gi.a_2.e(trackOutput);
        boolean loop = true;
        while (true) {
            switch (state) {
                case STATE_SEEKING:
                    loop = skipHeader(extractorInput);
                    if (loop) {
                        state = STATE_READING_TIMESTAMP;
                    } else {
                        return -1;
                    }
                    break;
                case STATE_SEEKING_TO_DATA:
                    skipData(extractorInput);
                    state = STATE_READING_TIMESTAMP;
                    // Returns the value 0 after each record, leaving the state set to read the
                    // next record.
                    return STATE_SEEKING;
                case STATE_READING_TIMESTAMP:
                    loop = readHeader(extractorInput);
                    if (loop) {
                        state = STATE_SEEKING_TO_DATA;
                    } else {
                        // Resets to the header state so that a later call starts cleanly instead
                        // of reusing the stale record fields.
                        state = STATE_SEEKING;
                        return -1;
                    }
                    break;
                default:
                    throw new IllegalStateException();
            }
        }

    }

    private boolean skipHeader(i_2 extractorInput) throws IOException {
        scratch.B(HEADER_SIZE);
        boolean result = extractorInput.e(scratch.a, 0, HEADER_SIZE, true);
        if (result) {
            // A readable 8 bytes that do not carry HEADER_ID abort with IOException. By contrast,
            // running out of input before 8 bytes simply yields false.
            if (scratch.f() != HEADER_ID) {
                throw new IOException("Input not RawCC");
            }
            version = scratch.u();
        }
        return result;
    }

    private void skipData(i_2 extractorInput) throws IOException {
        // Each chunk is exactly 3 bytes and is forwarded as it is read. For example, chunkCount 4
        // forwards 12 bytes and leaves bytesPending at 12 and chunkCount at 0.
        while (chunkCount > 0) {
            scratch.B(3);
            extractorInput.readFully(scratch.a, 0, 3);
            trackOutput.d(scratch, 3);
            bytesPending += 3;
            chunkCount--;
        }
        if (bytesPending > 0) {
            // The accumulated byte total is passed once with timestampUs; a record with zero
            // chunks passes nothing.
            trackOutput.f(timestampUs, 1, bytesPending, 0, null);
        }
    }

    private boolean readHeader(i_2 extractorInput) throws IOException {
        boolean success = false;
        // Version 0 records are 5 bytes long and version 1 records are 9. Any other version
        // throws, so an unknown version fails at its first record rather than in the header check.
        switch (version) {
            case STATE_SEEKING:
                scratch.B(5);
                success = extractorInput.e(scratch.a, 0, 5, true);
                if (success) {
                    // The raw value is scaled by 1000/45; a raw value of 90 gives 2000.
                    timestampUs = 1000L * scratch.v() / 45;
                    chunkCount = scratch.u();
                    // Zeroed per record so that skipData totals only this record's chunks.
                    bytesPending = 0;
                }
                break;
            case STATE_READING_TIMESTAMP:
                scratch.B(9);
                success = extractorInput.e(scratch.a, 0, 9, true);
                if (success) {
                    timestampUs = scratch.n();
                    chunkCount = scratch.u();
                    bytesPending = 0;
                }
                break;
            default:
                throw a0_2.a(39, "Unsupported version number: ", version, null);
        }
        return success;
    }

    @Override
    public void a() {

    }
}
