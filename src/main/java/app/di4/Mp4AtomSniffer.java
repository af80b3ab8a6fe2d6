/*
 * Peeks at the start of a stream to decide whether it is an MP4-family file of the requested kind,
 * without advancing the read position. sniff walks atom headers within a byte budget and descends
 * into moov. It stops at the first fragment atom, the end of input or an atom that crosses the
 * budget. It returns true only if the ftyp atom names a recognised brand and the fragmentation it
 * found matches the fragmented argument. The class also acts as an ErrorHandler that rethrows
 * whatever error it receives.
 */
package app.di4;

import async.Callback;
import datastore.DataCorruptionError;
import datastore.ErrorHandler;
import extractor.StreamInput;
import util.ByteReader;

import java.io.IOException;

public final class Mp4AtomSniffer implements ErrorHandler {
    public static final ExtractorFactory DEFAULT_FACTORY = new ExtractorFactory(1);
    // Brands of ordinary MP4 and QuickTime files besides "3gp*" and "heic": isom iso2 iso3 iso4 iso5 iso6
    // iso9 avc1 hvc1 hev1 av01 mp41 mp42 3g2a 3g2b 3gr6 3gs6 3ge6 3gg6 "M4V " "M4A " "f4v " kddi M4VP "qt  "
    // MSNV dby1 isml piff
    public static final int[] COMPATIBLE_BRANDS = {
            1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793,
            1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121,
            862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176,
            1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332,
            1885955686
    };

    public static boolean sniff(StreamInput input, boolean fragmented, boolean acceptHeic) throws IOException {
        long inputLength = input.getLength();
        // Example: a 1000-byte input is searched in full, while a 10000-byte input or one of
        // unknown length (-1) is searched for 4096 bytes.
        int bytesToSearch = (int) (inputLength != -1L && inputLength <= 4096L ? inputLength : 4096L);
        ByteReader buffer = new ByteReader(64);
        int bytesSearched = 0;
        boolean foundGoodFileType = false;
        boolean isFragmented;
        while (true) {
            if (bytesSearched < bytesToSearch) {
                // Each header read starts with an 8-byte window; if the peek fails, the loop ends
                // as non-fragmented.
                buffer.reset(8);
                if (input.peek(buffer.data, 0, 8, true)) {
                    long atomSize = buffer.readUnsignedInt();
                    int atomType = buffer.readInt();
                    // 16 covers the 8-byte header plus the 64-bit size; it is lowered to 8 for
                    // normal sizes.
                    int headerSize = 16;
                    if (atomSize == 1L) {
                        // 64-bit extended size follows the header
                        input.peekFully(buffer.data, 8, 8);
                        buffer.setLimit(16);
                        atomSize = buffer.readLong();
                    } else {
                        if (atomSize == 0L) {
                            // atom extends to the end of the input
                            long length = input.getLength();
                            if (length != -1L) {
                                // Example: with a length of 5000 and a peek position of 108 after
                                // the header, the size becomes 4900; the +8 adds back the header
                                // already peeked.
                                atomSize = length - input.getPeekPosition() + 8;
                            }
                        }
                        headerSize = 8;
                    }
                    long header = headerSize;
                    // An atom smaller than its own header is malformed, so the input is rejected.
                    if (atomSize < header) {
                        return false;
                    }
                    bytesSearched += headerSize;
                    // "moov"
                    if (atomType == 1836019574) {
                        // The search descends into moov instead of skipping it, so the budget
                        // grows by its size, capped at the known length, and the next header read
                        // is its first child.
                        bytesToSearch += (int) atomSize;
                        if (inputLength != -1L && bytesToSearch > inputLength) {
                            bytesToSearch = (int) inputLength;
                        }
                        continue;
                    }
                    // "moof" or "mvex"
                    if (atomType == 1836019558 || atomType == 1836475768) {
                        // The first fragment atom ends the search, and the result then depends on
                        // the fragmented argument.
                        isFragmented = true;
                        break;
                    }
                    // Atoms that fit entirely within the remaining budget are consumed; an atom
                    // that would cross the budget ends the search.
                    if (bytesSearched + atomSize - header < bytesToSearch) {
                        int atomDataSize = (int) (atomSize - header);
                        bytesSearched += atomDataSize;
                        // "ftyp"
                        if (atomType == 1718909296) {
                            // A major brand and a minor version need at least 8 bytes.
                            if (atomDataSize < 8) {
                                return false;
                            }
                            buffer.reset(atomDataSize);
                            input.peekFully(buffer.data, 0, atomDataSize);
                            // Example: a 20-byte body gives 5 words: the major brand, the minor
                            // version (skipped) and three compatible brands.
                            int brandsCount = atomDataSize / 4;
                            for (int i = 0; i < brandsCount; i++) {
                                if (i == 1) {
                                    // minor version
                                    buffer.skipBytes(4);
                                } else {
                                    int brand = buffer.readInt();
                                    // "3gp*" brands, or "heic" when accepted
                                    boolean compatible = brand >>> 8 == 3368816 || (brand == 1751476579 && acceptHeic);
                                    if (!compatible) {
                                        for (int known : COMPATIBLE_BRANDS) {
                                            if (known == brand) {
                                                compatible = true;
                                                break;
                                            }
                                        }
                                    }
                                    // The first recognised brand is enough, so the remaining
                                    // brands are not read.
                                    if (compatible) {
                                        foundGoodFileType = true;
                                        break;
                                    }
                                }
                            }
                            if (!foundGoodFileType) {
                                return false;
                            }
                        } else if (atomDataSize != 0) {
                            input.advancePeek(atomDataSize);
                        }
                        continue;
                    }
                }
            }
            isFragmented = false;
            break;
        }
        // Example: a file with a good ftyp and no fragment atom matches only when fragmented is
        // false.
        return foundGoodFileType && fragmented == isFragmented;
    }

    @Override
    public Object handle(DataCorruptionError error, Callback callback) {
        try {
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, and T is inferred as an unchecked type at the call
        // site, so checked throwables propagate unchanged.
        throw (T) thrown;
    }
}
