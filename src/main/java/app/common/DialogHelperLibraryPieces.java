package app.common;

import app.common.g0_2;

import app.util2.k1_2;
import app.util2.l1;
import app.util2.m1_2;

import zj.qa_2;

/**
 * The pieces of DialogHelper that nothing in the build calls: the flag value (k1_2) and the scale
 * pair reader (g0_2).
 */
public class DialogHelperLibraryPieces implements g0_2, k1_2 {
    public static final DialogHelperLibraryPieces defaultInstance = new DialogHelperLibraryPieces();
    public static final k1_2 dependencyInstance = new DialogHelperLibraryPieces();

    public DialogHelperLibraryPieces() {
    }

    @Override
    public Object a() {
        l1<Long> flag = m1_2.b;
        return qa_2.m.l.a().a();
    }

    // Reads a scale pair given in percent, optionally wrapped in an array.
    @Override
    public Object d(b3.c_2 reader, float maxValue) throws b3.b_2 {
        boolean isArray = false;
        int token = reader.U();
        // Token 1 marks an array, which is opened here and closed after the pair.
        if (token == 1) {
            isArray = true;
        }
        if (isArray) {
            reader.b();
        }
        float x = (float) reader.B();
        float y = (float) reader.B();
        // Extra values are skipped so h() closes the array at its end.
        while (reader.k()) {
            reader.n0();
        }
        if (isArray) {
            reader.h();
        }
        // Values are in percent: 50 with maxValue 2 gives 1.0.
        return new d3.d_2((x / 100.0f) * maxValue, (y / 100.0f) * maxValue);
    }
}
