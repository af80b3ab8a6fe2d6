/*
 * Wraps one target object and an int kind so that a single instance can serve as a result, error
 * or client listener, or can run a bitwise update on a CipherState. Each constructor fixes target
 * and kind. Only dispatch reads kind; every other method casts target straight to the type it
 * needs. dispatch hands target to a ResponseSink or a ResponseHandler. onError and onResult
 * forward to a ClientStub and log a RemoteException instead of rethrowing it, and sboxBitslice
 * rewrites the CipherState's fields in a fixed order. Callers must pair each method with an
 * instance whose target has the type that method casts to, or a ClassCastException follows.
 */
package app.di4;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import app.loader.ErrorResult;
import app.util2.ErrorMapper;
import app.util2.LogUtil;
import app.util2.ServiceConfig;

import java.util.Objects;

/**
 * Whichever of the three interfaces a caller holds the instance through, the call that works is
 * the one whose cast matches the target the constructor stored.
 */
public final class ClientCallbackAdapter implements ResultListener, ErrorListener, ClientListener {
    /**
     * Set exactly once by whichever constructor runs. A type mismatch surfaces only when a method
     * first casts it.
     */
    public final Object target;
    /**
     * Only dispatch reads this. 1 selects the RequestInfo branch, and every other value, including
     * the 4 and 5 set by the typed constructors, falls to the ResponseInfo branch. It is public
     * and not final, so outside code can change the branch after construction.
     */
    public int kind;

    /**
     * Stores both values as given with no check, so a null obj or any int is accepted here and
     * only fails later, when a method casts or uses target.
     */
    public ClientCallbackAdapter(Object obj, int i) {
        kind = i;
        target = obj;
    }

    /**
     * Fixes kind at 4 and keeps the CipherState as target; sboxBitslice is the only method whose
     * cast accepts it.
     */
    public ClientCallbackAdapter(CipherState cipherState, ServiceConfig serviceConfig) {
        kind = 4;
        kind = 4;
        target = cipherState;
    }

    // Hands the target to the given listener; the listener type depends on kind.
    @Override
    public final void dispatch(Object obj) {
        // kind is read at each call, and both target and obj are cast inside the chosen branch, so
        // the caller's listener type must match the current kind.
        switch (kind) {
            case 1: {
                // The cast runs before the call, so a target that is not a RequestInfo throws
                // ClassCastException and the sink is never invoked.
                RequestInfo requestInfo = (RequestInfo) target;
                ((ResponseSink) obj).accept(requestInfo);
                return;
            }
            // Any kind other than 1, for example 0, 4 or 5, lands here and expects a ResponseInfo
            // target and a ResponseHandler listener.
            default: {
                ResponseInfo responseInfo = (ResponseInfo) target;
                ((ResponseHandler) obj).handle(responseInfo);
                return;
            }
        }
    }

    /**
     * Builds an ErrorResult for the ClientStub target. The code always comes from ErrorMapper's
     * mapping. The text is the throwable's own message unless that message is null or empty, in
     * which case the mapped message is used.
     */
    @Override
    public final void onError(Throwable throwable) {
        try {
            ClientStub clientStub = (ClientStub) target;
            // Mapping runs first and unconditionally, because its code is needed even when the
            // throwable's own message is kept.
            AdMetadata t = ErrorMapper.fromThrowable(throwable);
            String message = throwable.getMessage();
            // Example: a throwable whose message is "timeout" yields ErrorResult("timeout",
            // t.code), while one whose message is null or "" yields ErrorResult(t.message,
            // t.code).
            clientStub.deliverError(new ErrorResult((message == null || message.isEmpty()) ? t.message : throwable.getMessage(), t.code));
        } catch (RemoteException e) {
            // Only RemoteException from the client call is caught and logged, so a failed delivery
            // never reaches the caller. A ClassCastException from a wrong target is not of the
            // caught type and still propagates.
            LogUtil.w("Service can't call client", e);
        }
    }

    /**
     * Forwards the result to the ClientStub target as a ParcelFileDescriptor. A result of another
     * type fails the cast inside the try, and because only RemoteException is caught, that
     * ClassCastException reaches the caller.
     */
    @Override
    public final void onResult(Object obj) {
        try {
            ((ClientStub) target).deliverResult(((ParcelFileDescriptor) obj));
        } catch (RemoteException e) {
            // Handled as in onError: the delivery failure is logged and the method returns
            // normally.
            LogUtil.w("Service can't call client", e);
        }
    }

    /**
     * Fixes kind at 5 and rejects a null string before target is assigned, so no instance is ever
     * built around a null string.
     */
    public ClientCallbackAdapter(String str) {
        kind = 5;
        // requireNonNull throws NullPointerException on null. Because the check comes before the
        // assignment to the final field, the constructor exits without completing.
        Objects.requireNonNull(str);
        target = str;
    }

    // Updates the cipher state in place with a fixed sequence of bitwise operations; the arrays are not read.
    @Override
    public final void sboxBitslice(byte[] input, byte[] output) {
        // The cast runs before any field is touched, so a target that is not a CipherState throws
        // ClassCastException and leaves every field unchanged. Every later read and write goes to
        // this one object and no lock is taken, so callers must not run this concurrently on the
        // same CipherState.
        CipherState cipherState = (CipherState) target;
        // Every step uses only &, |, ^ and ~, with no shifts or arithmetic, so bit k of each new
        // value depends only on bit k of the values read. Over these three steps N0 becomes ((R0 ^
        // N0) & ~r1) ^ C; for one bit with R0=1, N0=0, r1=0, C=1 that gives 1 & 1 = 1, then 1 ^ 1
        // = 0.
        cipherState.N0 = cipherState.R0 ^ cipherState.N0;
        cipherState.N0 = cipherState.N0 & (~cipherState.r1);
        cipherState.N0 = cipherState.C ^ cipherState.N0;
        // o0 is built from the N0 just computed, so these steps must follow the N0 steps. The
        // result is v2 ^ (t1 & ~(N0 ^ o0)).
        cipherState.o0 = cipherState.N0 ^ cipherState.o0;
        cipherState.o0 = cipherState.t1 & (~cipherState.o0);
        cipherState.o0 = cipherState.v2 ^ cipherState.o0;
        // U keeps its bits where o0 is 0 and flips them where o0 is 1. Every later read of U sees
        // this value until U is rebuilt from M and C much further down.
        cipherState.U = cipherState.o0 ^ cipherState.U;
        // o0 is reused as scratch here. Its earlier value has already been folded into U and is
        // not read again, so overwriting it loses nothing.
        cipherState.o0 = cipherState.U & (~cipherState.i2);
        // v2, t1, N0 and C each had their previous values consumed in the steps above, which is
        // why they can now be reloaded with products of M, U and i2.
        cipherState.v2 = cipherState.M & cipherState.o0;
        cipherState.t1 = cipherState.M & (~cipherState.U);
        cipherState.N0 = cipherState.M & cipherState.U;
        cipherState.C = cipherState.U & cipherState.i2;
        // Since C is U & i2, R0 = i2 & ~(U & i2) reduces to i2 & ~U; e.g. i2 = 0b1100 and U =
        // 0b1010 give C = 0b1000 and R0 = 0b0100.
        cipherState.R0 = cipherState.i2 & (~cipherState.C);
        cipherState.B1 = cipherState.C ^ cipherState.B1;
        cipherState.N0 = cipherState.C ^ cipherState.N0;
        // H captures y0 & N0 before the next step widens N0 with | y0. Swapping the two steps
        // would make H simply equal to y0.
        cipherState.H = cipherState.y0 & cipherState.N0;
        cipherState.N0 = cipherState.N0 | cipherState.y0;
        // D2 ends as ((M & C) ^ U) | y0. M, y0 and E still hold their entry values here, since
        // none of them is written until much later.
        cipherState.D2 = cipherState.M & cipherState.C;
        cipherState.D2 = cipherState.U ^ cipherState.D2;
        cipherState.D2 = cipherState.D2 | cipherState.y0;
        // r2 absorbs C and is read by w0, H0 and g0 before being overwritten with U | i2, so this
        // C-adjusted r2 survives only through those three values.
        cipherState.r2 = cipherState.C ^ cipherState.r2;
        cipherState.w0 = cipherState.y0 & cipherState.r2;
        cipherState.w0 = cipherState.B1 ^ cipherState.w0;
        cipherState.H0 = cipherState.r2 | cipherState.y0;
        cipherState.H0 = cipherState.B1 ^ cipherState.H0;
        // g0 ends as ((y0 & (U ^ g0)) ^ r2) & ~E, using the updated U and r2. The final AND-NOT
        // clears every bit that is set in E.
        cipherState.g0 = cipherState.U ^ cipherState.g0;
        cipherState.g0 = cipherState.y0 & cipherState.g0;
        cipherState.g0 = cipherState.r2 ^ cipherState.g0;
        cipherState.g0 = cipherState.g0 & (~cipherState.E);
        cipherState.r2 = cipherState.U | cipherState.i2;
        // B1's previous value already flowed into w0 and H0, so B1 is replaced by y0 & (i2 ^ (M &
        // ~r2)), with r2 now equal to U | i2.
        cipherState.B1 = cipherState.M & (~cipherState.r2);
        cipherState.B1 = cipherState.i2 ^ cipherState.B1;
        cipherState.B1 = cipherState.y0 & cipherState.B1;
        cipherState.F2 = cipherState.M & cipherState.r2;
        cipherState.F2 = cipherState.R0 ^ cipherState.F2;
        // Q0 reads p1's entry value. p1 is rewritten a few steps below, so this read must stay
        // above that point.
        cipherState.Q0 = cipherState.y0 | cipherState.F2;
        cipherState.Q0 = cipherState.p1 ^ cipherState.Q0;
        cipherState.B1 = cipherState.F2 ^ cipherState.B1;
        cipherState.B1 = cipherState.B1 & (~cipherState.E);
        // F2 is reloaded with M & r2 because the earlier copy has since been combined with R0.
        // This must happen before the next step clears i2's bits from r2.
        cipherState.F2 = cipherState.M & cipherState.r2;
        // With r2 = U | i2, r2 & ~i2 reduces to U & ~i2; e.g. U = 0b1010 and i2 = 0b1100 give U |
        // i2 = 0b1110 and then 0b0010.
        cipherState.r2 = cipherState.r2 & (~cipherState.i2);
        cipherState.F2 = cipherState.r2 ^ cipherState.F2;
        cipherState.F2 = cipherState.y0 | cipherState.F2;
        // At this point r2 and o0 both equal U & ~i2, so o0 ^ (M & ~r2) is o0 | M and p1 becomes
        // (o0 | M) & ~y0; e.g. o0 = 0b0010, M = 0b0110, y0 = 0b0100 give 0b0110 & ~0b0100 =
        // 0b0010.
        cipherState.p1 = cipherState.M & (~cipherState.r2);
        cipherState.p1 = cipherState.o0 ^ cipherState.p1;
        cipherState.p1 = cipherState.p1 & (~cipherState.y0);
        // V0 = i2 & ~U is the mirror of o0. It is mixed into g by XOR, so g keeps its earlier bits
        // where V0 is 0.
        cipherState.V0 = cipherState.i2 & (~cipherState.U);
        cipherState.g = cipherState.V0 ^ cipherState.g;
        // v0 ends as Q0 ^ (E | (t1 ^ (g & ~y0))), reading the Q0 built above before Q0 is reused
        // on the next lines.
        cipherState.v0 = cipherState.g & (~cipherState.y0);
        cipherState.v0 = cipherState.t1 ^ cipherState.v0;
        cipherState.v0 = cipherState.E | cipherState.v0;
        cipherState.v0 = cipherState.Q0 ^ cipherState.v0;
        // Q0 is reused for E | (U ^ (g & ~y0)); its earlier value lives on only inside v0.
        cipherState.Q0 = cipherState.g & (~cipherState.y0);
        cipherState.Q0 = cipherState.U ^ cipherState.Q0;
        cipherState.Q0 = cipherState.E | cipherState.Q0;
        // t1 is rebuilt as r2 ^ (M & V0), with r2 still U & ~i2. p1 then absorbs t1, and the OR
        // forces p1's bits on wherever E is set.
        cipherState.t1 = cipherState.M & cipherState.V0;
        cipherState.t1 = cipherState.r2 ^ cipherState.t1;
        cipherState.p1 = cipherState.t1 ^ cipherState.p1;
        cipherState.p1 = cipherState.E | cipherState.p1;
        // r2 takes its third meaning in this stretch, U ^ i2. Each read below sees whichever value
        // was assigned last, so reordering these blocks changes the output.
        cipherState.r2 = cipherState.U ^ cipherState.i2;
        // v2, D2 and g0 are chained by XOR, so g0 gains r2 together with the previous v2 and D2 on
        // top of its masked value from above.
        cipherState.v2 = cipherState.r2 ^ cipherState.v2;
        cipherState.D2 = cipherState.v2 ^ cipherState.D2;
        cipherState.g0 = cipherState.D2 ^ cipherState.g0;
        // D2 is reused as R0 ^ (M & ~r2) and passed through F2 into p1, so p1 now carries several
        // XORed terms.
        cipherState.D2 = cipherState.M & (~cipherState.r2);
        cipherState.D2 = cipherState.R0 ^ cipherState.D2;
        cipherState.F2 = cipherState.D2 ^ cipherState.F2;
        cipherState.p1 = cipherState.F2 ^ cipherState.p1;
        // F2 is rebuilt from scratch and finishes as c0 & ~(w0 ^ ((g ^ (y0 & (o0 ^ (M & ~r2)))) &
        // ~E)). c0 still holds its entry value, since it is not written until near the end of the
        // method.
        cipherState.F2 = cipherState.M & (~cipherState.r2);
        cipherState.F2 = cipherState.o0 ^ cipherState.F2;
        cipherState.F2 = cipherState.y0 & cipherState.F2;
        cipherState.F2 = cipherState.g ^ cipherState.F2;
        cipherState.F2 = cipherState.F2 & (~cipherState.E);
        cipherState.F2 = cipherState.w0 ^ cipherState.F2;
        cipherState.F2 = cipherState.c0 & (~cipherState.F2);
        // w0 is built in a similar chain from M & r2, o0, y0, C, E and H0, then masked by c0 and
        // XORed with p1, so wherever c0 is 0, w0 equals p1.
        cipherState.w0 = cipherState.M & cipherState.r2;
        cipherState.w0 = cipherState.o0 ^ cipherState.w0;
        cipherState.w0 = cipherState.w0 & (~cipherState.y0);
        cipherState.w0 = cipherState.C ^ cipherState.w0;
        cipherState.w0 = cipherState.w0 & (~cipherState.E);
        cipherState.w0 = cipherState.H0 ^ cipherState.w0;
        cipherState.w0 = cipherState.w0 & cipherState.c0;
        cipherState.w0 = cipherState.p1 ^ cipherState.w0;
        // z1 absorbs w0 and is read by the next several blocks, so those blocks must stay after
        // this update. z1 is updated again and complemented near the end of the method.
        cipherState.z1 = cipherState.w0 ^ cipherState.z1;
        // N1 reads a0 before the next step overwrites a0 with M0 ^ (z1 & w1), so this pair cannot
        // be swapped.
        cipherState.N1 = cipherState.N1 & cipherState.z1;
        cipherState.N1 = cipherState.a0 ^ cipherState.N1;
        cipherState.a0 = cipherState.z1 & cipherState.w1;
        cipherState.a0 = cipherState.M0 ^ cipherState.a0;
        // X ends as (f2 & (i ^ (z1 & X))) ^ (w1 ^ (z1 | i0)) ^ M. It reads i0 and w1 before both
        // are overwritten from X just below.
        cipherState.X = cipherState.z1 & cipherState.X;
        cipherState.X = cipherState.i ^ cipherState.X;
        cipherState.X = cipherState.f2 & cipherState.X;
        cipherState.i0 = cipherState.z1 | cipherState.i0;
        cipherState.i0 = cipherState.w1 ^ cipherState.i0;
        cipherState.X = cipherState.i0 ^ cipherState.X;
        cipherState.X = cipherState.X ^ cipherState.M;
        // Several products of X and m0 are taken in turn; e.g. m0 = 0b1100 and X = 0b1010 give i0
        // = 0b1000, w1 = m0 & ~i0 = 0b0100, i = 0b0010, w0 = 0b0110, p1 = 0b1110 and H0 = 0b0100.
        cipherState.i0 = cipherState.X & cipherState.m0;
        cipherState.w1 = cipherState.m0 & (~cipherState.i0);
        cipherState.i = cipherState.X & (~cipherState.m0);
        cipherState.M0 = cipherState.o & cipherState.X;
        cipherState.w0 = cipherState.X ^ cipherState.m0;
        cipherState.p1 = cipherState.m0 | cipherState.X;
        cipherState.H0 = cipherState.m0 & (~cipherState.X);
        // y1 reads its own previous value through z1 & ~y1, is masked by f2 and mixed with N1, and
        // then y absorbs the result by XOR.
        cipherState.y1 = cipherState.z1 & (~cipherState.y1);
        cipherState.y1 = cipherState.d ^ cipherState.y1;
        cipherState.y1 = cipherState.f2 & (~cipherState.y1);
        cipherState.y1 = cipherState.N1 ^ cipherState.y1;
        cipherState.y = cipherState.y1 ^ cipherState.y;
        // (y | I0) ^ I0 reduces to y & ~I0, so y1 becomes y & ~I0 & ~S; e.g. y = 0b1010 and I0 =
        // 0b0110 give 0b1110 ^ 0b0110 = 0b1000.
        cipherState.y1 = cipherState.y | cipherState.I0;
        cipherState.y1 = cipherState.I0 ^ cipherState.y1;
        cipherState.y1 = cipherState.y1 & (~cipherState.S);
        // For a Java integer, ~x equals -x - 1, so a y of 0 makes N1 equal -1, with all bits set.
        cipherState.N1 = ~cipherState.y;
        // d, o0, g and D2 are all derived from the y just updated. g is overwritten with o0 & S,
        // so its earlier value survives only through v0, Q0 and F2.
        cipherState.d = cipherState.I0 & (~cipherState.y);
        cipherState.d = cipherState.S | cipherState.d;
        cipherState.o0 = cipherState.I0 ^ cipherState.y;
        cipherState.g = cipherState.o0 & cipherState.S;
        cipherState.D2 = cipherState.y | cipherState.I0;
        // U1 and n0 each fold in z1 with their own prior bits before P0 absorbs the combination.
        // U1 and n0 are then both set to P0 & ~s1.
        cipherState.U1 = cipherState.U1 & cipherState.z1;
        cipherState.U1 = cipherState.m2 ^ cipherState.U1;
        cipherState.U1 = cipherState.f2 & (~cipherState.U1);
        cipherState.n0 = cipherState.z1 & (~cipherState.n0);
        cipherState.n0 = cipherState.r ^ cipherState.n0;
        cipherState.U1 = cipherState.n0 ^ cipherState.U1;
        cipherState.P0 = cipherState.U1 ^ cipherState.P0;
        cipherState.U1 = cipherState.P0 & (~cipherState.s1);
        cipherState.n0 = cipherState.P0 & (~cipherState.s1);
        // Q1 follows the same pattern of AND with z1, then mask with f2, and also takes in a0
        // before Q absorbs it. Q1 = u1 & ~Q and a0 = ~Q then read the new Q.
        cipherState.Q1 = cipherState.Q1 & cipherState.z1;
        cipherState.Q1 = cipherState.j2 ^ cipherState.Q1;
        cipherState.Q1 = cipherState.f2 & (~cipherState.Q1);
        cipherState.Q1 = cipherState.a0 ^ cipherState.Q1;
        cipherState.Q = cipherState.Q1 ^ cipherState.Q;
        cipherState.Q1 = cipherState.u1 & (~cipherState.Q);
        cipherState.a0 = ~cipherState.Q;
        // j2 is rebuilt from M, i2, y0 and t1 and chained through B1 and F2 into r1, which changes
        // for the first time here. Every earlier read of r1 saw its entry value.
        cipherState.j2 = cipherState.M & (~cipherState.r2);
        cipherState.j2 = cipherState.i2 ^ cipherState.j2;
        cipherState.j2 = cipherState.j2 | cipherState.y0;
        cipherState.j2 = cipherState.t1 ^ cipherState.j2;
        cipherState.B1 = cipherState.j2 ^ cipherState.B1;
        cipherState.F2 = cipherState.B1 ^ cipherState.F2;
        cipherState.r1 = cipherState.F2 ^ cipherState.r1;
        // B2 reads x2's previous value. x2 is then replaced by (a ^ (T0 & ~(v1 ^ (r1 | K0)))) |
        // F0, built from the new r1.
        cipherState.B2 = cipherState.B2 & (~cipherState.r1);
        cipherState.B2 = cipherState.x2 ^ cipherState.B2;
        cipherState.x2 = cipherState.r1 | cipherState.K0;
        cipherState.x2 = cipherState.v1 ^ cipherState.x2;
        cipherState.x2 = cipherState.T0 & (~cipherState.x2);
        cipherState.x2 = cipherState.a ^ cipherState.x2;
        cipherState.x2 = cipherState.x2 | cipherState.F0;
        // S0, M1, I1, O0 and W each combine r1 with a prior field, and most are then masked by T0.
        // I1 reads K0 before K0 itself is rewritten further down.
        cipherState.S0 = cipherState.S0 & (~cipherState.r1);
        cipherState.S0 = cipherState.I1 ^ cipherState.S0;
        cipherState.S0 = cipherState.T0 & (~cipherState.S0);
        cipherState.M1 = cipherState.r1 & (~cipherState.M1);
        cipherState.M1 = cipherState.h2 ^ cipherState.M1;
        cipherState.I1 = cipherState.K0 & (~cipherState.r1);
        cipherState.I1 = cipherState.h2 ^ cipherState.I1;
        cipherState.O0 = cipherState.r1 | cipherState.O0;
        cipherState.O0 = cipherState.y2 ^ cipherState.O0;
        cipherState.O0 = cipherState.T0 & (~cipherState.O0);
        cipherState.O0 = cipherState.M1 ^ cipherState.O0;
        cipherState.W = cipherState.r1 | cipherState.W;
        cipherState.W = cipherState.R ^ cipherState.W;
        cipherState.W = cipherState.W & cipherState.T0;
        cipherState.W = cipherState.I1 ^ cipherState.W;
        cipherState.W = cipherState.W | cipherState.F0;
        cipherState.W = cipherState.O0 ^ cipherState.W;
        // C1 absorbs W and then fans out. Most steps up to the K0 updates combine C1 with X, i0,
        // p1, m0, H0, i or o.
        cipherState.C1 = cipherState.W ^ cipherState.C1;
        cipherState.W = cipherState.C1 & (~cipherState.X);
        cipherState.W = cipherState.H0 ^ cipherState.W;
        cipherState.W = cipherState.o & cipherState.W;
        // X ^ (C1 & ~X) equals X | C1, because the two operands share no set bits; e.g. X = 0b1010
        // and C1 = 0b0110 give C1 & ~X = 0b0100 and O0 = 0b1110.
        cipherState.O0 = cipherState.C1 & (~cipherState.X);
        cipherState.O0 = cipherState.X ^ cipherState.O0;
        cipherState.W = cipherState.O0 ^ cipherState.W;
        // I1 is reused for w0 ^ (C1 & i0). M0 and M1 read it before it is rebuilt from C1 & p1 a
        // few steps later.
        cipherState.I1 = cipherState.C1 & cipherState.i0;
        cipherState.I1 = cipherState.w0 ^ cipherState.I1;
        cipherState.M0 = cipherState.I1 ^ cipherState.M0;
        cipherState.R = cipherState.C1 & (~cipherState.i0);
        cipherState.M1 = cipherState.R & (~cipherState.o);
        cipherState.M1 = cipherState.I1 ^ cipherState.M1;
        cipherState.R = cipherState.o | cipherState.R;
        cipherState.R = cipherState.O0 ^ cipherState.R;
        // By the same identity as for O0 above, p1 ^ (C1 & ~p1) is p1 | C1, so O0 becomes p1 | C1
        // | o.
        cipherState.O0 = cipherState.C1 & (~cipherState.p1);
        cipherState.O0 = cipherState.p1 ^ cipherState.O0;
        cipherState.O0 = cipherState.O0 | cipherState.o;
        cipherState.I1 = cipherState.C1 & cipherState.p1;
        cipherState.I1 = cipherState.i ^ cipherState.I1;
        cipherState.y2 = cipherState.C1 & cipherState.X;
        cipherState.y2 = cipherState.w0 ^ cipherState.y2;
        // By that identity w0 becomes m0 | C1. h2 reads it once before w0 is replaced with C1 &
        // i0.
        cipherState.w0 = cipherState.C1 & (~cipherState.m0);
        cipherState.w0 = cipherState.m0 ^ cipherState.w0;
        cipherState.h2 = cipherState.C1 & (~cipherState.m0);
        cipherState.h2 = cipherState.h2 & (~cipherState.o);
        cipherState.h2 = cipherState.w0 ^ cipherState.h2;
        cipherState.w0 = cipherState.C1 & cipherState.i0;
        cipherState.a = cipherState.C1 & cipherState.H0;
        cipherState.a = cipherState.m0 ^ cipherState.a;
        cipherState.v1 = cipherState.C1 & (~cipherState.i0);
        cipherState.v1 = cipherState.H0 ^ cipherState.v1;
        cipherState.F2 = cipherState.C1 & cipherState.i;
        cipherState.B1 = cipherState.C1 & cipherState.m0;
        cipherState.B1 = cipherState.i ^ cipherState.B1;
        cipherState.B1 = cipherState.B1 & (~cipherState.o);
        cipherState.B1 = cipherState.y2 ^ cipherState.B1;
        // y2 is overwritten with X ^ C1 ^ o after its earlier value was read into B1 just above.
        cipherState.y2 = cipherState.X ^ cipherState.C1;
        cipherState.y2 = cipherState.y2 ^ cipherState.o;
        cipherState.w1 = cipherState.w1 ^ cipherState.C1;
        cipherState.w1 = cipherState.o & (~cipherState.w1);
        cipherState.w1 = cipherState.w0 ^ cipherState.w1;
        // p1 is rebuilt from its own value. p1 and i0 are the last products of this C1 fan-out
        // before K0 is updated.
        cipherState.p1 = cipherState.C1 & (~cipherState.p1);
        cipherState.p1 = cipherState.o | cipherState.p1;
        cipherState.p1 = cipherState.a ^ cipherState.p1;
        cipherState.i0 = cipherState.C1 & cipherState.i0;
        cipherState.i0 = cipherState.m0 ^ cipherState.i0;
        cipherState.i0 = cipherState.o & cipherState.i0;
        cipherState.i0 = cipherState.w0 ^ cipherState.i0;
        // K0 passes through three successive values before ending as ~i2. i2 changes here for the
        // first time, so every read of i2 above used its entry value.
        cipherState.K0 = cipherState.K0 ^ cipherState.r1;
        cipherState.S0 = cipherState.K0 ^ cipherState.S0;
        cipherState.K0 = cipherState.r1 | cipherState.z2;
        cipherState.K0 = cipherState.s ^ cipherState.K0;
        cipherState.L1 = cipherState.K0 ^ cipherState.L1;
        cipherState.L1 = cipherState.L1 & (~cipherState.F0);
        cipherState.K0 = cipherState.A2 & (~cipherState.r1);
        cipherState.K0 = cipherState.C2 ^ cipherState.K0;
        cipherState.i2 = cipherState.K0 ^ cipherState.i2;
        cipherState.K0 = ~cipherState.i2;
        // s is built from J0 and r1 and folded into I, which the next products depend on.
        cipherState.s = cipherState.J0 & cipherState.r1;
        cipherState.s = cipherState.f0 ^ cipherState.s;
        cipherState.I = cipherState.s ^ cipherState.I;
        cipherState.s = cipherState.I & (~cipherState.u1);
        cipherState.a = cipherState.u1 & (~cipherState.I);
        cipherState.i = cipherState.I & cipherState.u1;
        cipherState.j2 = cipherState.u1 & (~cipherState.i);
        cipherState.t1 = cipherState.I ^ cipherState.u1;
        // r uses the Q updated in the earlier Q1 block, and m2 is the complement of the new I.
        cipherState.r = cipherState.t1 & cipherState.Q;
        cipherState.m2 = ~cipherState.I;
        cipherState.R0 = cipherState.I | cipherState.u1;
        cipherState.v2 = cipherState.R0 & (~cipherState.u1);
        // b2, A2, e1 and k2 each take in r1 with their prior values. e1 absorbs A2 and is reused
        // at once in A2 = e1 & s1 and C2 = e1 & ~P0.
        cipherState.b2 = cipherState.r1 | cipherState.b2;
        cipherState.b2 = cipherState.k1 ^ cipherState.b2;
        cipherState.b2 = cipherState.b2 & cipherState.T0;
        cipherState.A2 = cipherState.r1 & (~cipherState.A2);
        cipherState.A2 = cipherState.C2 ^ cipherState.A2;
        cipherState.e1 = cipherState.A2 ^ cipherState.e1;
        cipherState.A2 = cipherState.e1 & cipherState.s1;
        cipherState.C2 = cipherState.e1 & (~cipherState.P0);
        cipherState.k2 = cipherState.r1 | cipherState.k2;
        cipherState.k2 = cipherState.g2 ^ cipherState.k2;
        // O1 and L1 are chained by XOR and u absorbs L1, so u gains k2, the old O1 and the masked
        // L1 from above.
        cipherState.O1 = cipherState.k2 ^ cipherState.O1;
        cipherState.L1 = cipherState.O1 ^ cipherState.L1;
        cipherState.u = cipherState.L1 ^ cipherState.u;
        // t goes through a six-step chain ending in S0 ^ (...). F1 absorbs it, and t is then
        // reused as F1 & y.
        cipherState.t = cipherState.t & cipherState.r1;
        cipherState.t = cipherState.z2 ^ cipherState.t;
        cipherState.t = cipherState.T0 & (~cipherState.t);
        cipherState.t = cipherState.B2 ^ cipherState.t;
        cipherState.t = cipherState.t & (~cipherState.F0);
        cipherState.t = cipherState.S0 ^ cipherState.t;
        cipherState.F1 = cipherState.t ^ cipherState.F1;
        cipherState.t = cipherState.F1 & cipherState.y;
        // g2 reads its own prior value masked by r1 and is merged into b2 and x2. x2 then takes in
        // U, which still holds the value it was given near the start of the method.
        cipherState.g2 = cipherState.g2 & (~cipherState.r1);
        cipherState.g2 = cipherState.s0 ^ cipherState.g2;
        cipherState.b2 = cipherState.g2 ^ cipherState.b2;
        cipherState.x2 = cipherState.b2 ^ cipherState.x2;
        cipherState.x2 = cipherState.x2 ^ cipherState.U;
        // Three views of the new x2 follow: b2 = x2 | S, g2 = x2 & S and s0 = ~x2; e.g. x2 =
        // 0b1010 and S = 0b0110 give b2 = 0b1110 and g2 = 0b0010.
        cipherState.b2 = cipherState.x2 | cipherState.S;
        cipherState.g2 = cipherState.x2 & cipherState.S;
        cipherState.s0 = ~cipherState.x2;
        // T1 absorbs J0, and J0 is then replaced by ~T1, so at this point J0 is the complement of
        // T1.
        cipherState.J0 = cipherState.r1 | cipherState.J0;
        cipherState.J0 = cipherState.f0 ^ cipherState.J0;
        cipherState.T1 = cipherState.J0 ^ cipherState.T1;
        cipherState.J0 = ~cipherState.T1;
        // U is rewritten here for the first time since the start, as C ^ (M & ~U), where C is
        // still the U & i2 product from the top. The new U is then merged into r2 and H.
        cipherState.r2 = cipherState.M & cipherState.r2;
        cipherState.r2 = cipherState.V0 ^ cipherState.r2;
        cipherState.r2 = cipherState.y0 & cipherState.r2;
        cipherState.U = cipherState.M & (~cipherState.U);
        cipherState.U = cipherState.C ^ cipherState.U;
        cipherState.r2 = cipherState.U ^ cipherState.r2;
        cipherState.r2 = cipherState.E | cipherState.r2;
        // H absorbs the new U and then r2. The masked result is folded into j, which is updated
        // again near the end of the method.
        cipherState.H = cipherState.U ^ cipherState.H;
        cipherState.r2 = cipherState.H ^ cipherState.r2;
        cipherState.r2 = cipherState.c0 & (~cipherState.r2);
        cipherState.r2 = cipherState.g0 ^ cipherState.r2;
        cipherState.j = cipherState.r2 ^ cipherState.j;
        cipherState.r2 = cipherState.j | cipherState.L0;
        cipherState.g0 = cipherState.l1 | cipherState.r2;
        cipherState.g0 = cipherState.j ^ cipherState.g0;
        cipherState.H = cipherState.r2 & cipherState.i1;
        cipherState.r2 = cipherState.i1 & (~cipherState.r2);
        cipherState.r2 = cipherState.g0 ^ cipherState.r2;
        // These steps split j against L0: g0 = L0 & ~j, and C = L0 & ~g0 reduces to L0 & j; e.g. j
        // = 0b1010 and L0 = 0b0110 give g0 = 0b0100 and C = 0b0010.
        cipherState.g0 = cipherState.L0 & (~cipherState.j);
        cipherState.C = cipherState.L0 & (~cipherState.g0);
        cipherState.D1 = cipherState.g0 ^ cipherState.D1;
        cipherState.D1 = cipherState.D1 & (~cipherState.i1);
        cipherState.D1 = cipherState.c2 ^ cipherState.D1;
        cipherState.o1 = cipherState.g0 ^ cipherState.o1;
        // M is written here for the first time, so every read of M above saw the value the method
        // was entered with.
        cipherState.M = cipherState.j & (~cipherState.L0);
        // y0 is also written for the first time here, and J absorbs it.
        cipherState.y0 = cipherState.i1 & (~cipherState.M);
        cipherState.y0 = cipherState.o1 ^ cipherState.y0;
        cipherState.J = cipherState.y0 ^ cipherState.J;
        cipherState.X1 = cipherState.M ^ cipherState.X1;
        cipherState.X1 = cipherState.i1 & (~cipherState.X1);
        cipherState.X1 = cipherState.C ^ cipherState.X1;
        cipherState.X1 = cipherState.E1 & (~cipherState.X1);
        // With M = j & ~L0, C = L0 | M reduces to L0 | j, and y0 becomes j ^ L0; with j = 0b1010
        // and L0 = 0b0110 that gives C = 0b1110 and y0 = 0b1100.
        cipherState.C = cipherState.L0 | cipherState.M;
        cipherState.y0 = cipherState.j ^ cipherState.L0;
        // y0 ^ (y0 & ~l1) equals y0 & l1, so o1 starts from the bits of y0 that are also set in
        // l1, before being masked and mixed with i1, c2, E1, r2 and l0.
        cipherState.o1 = cipherState.y0 & (~cipherState.l1);
        cipherState.o1 = cipherState.y0 ^ cipherState.o1;
        cipherState.o1 = cipherState.o1 & cipherState.i1;
        cipherState.o1 = cipherState.c2 ^ cipherState.o1;
        cipherState.o1 = cipherState.E1 & (~cipherState.o1);
        cipherState.o1 = cipherState.r2 ^ cipherState.o1;
        cipherState.o1 = cipherState.l0 | cipherState.o1;
        // f1 absorbs y0. r2 = f1 ^ (f1 & ~i1) reduces to f1 & i1, and f1 is then rebuilt as g0 ^
        // (i1 & ~f1).
        cipherState.f1 = cipherState.y0 ^ cipherState.f1;
        cipherState.r2 = cipherState.f1 & (~cipherState.i1);
        cipherState.r2 = cipherState.f1 ^ cipherState.r2;
        cipherState.c2 = cipherState.f1 & cipherState.i1;
        cipherState.f1 = cipherState.i1 & (~cipherState.f1);
        cipherState.f1 = cipherState.g0 ^ cipherState.f1;
        cipherState.g0 = cipherState.l1 | cipherState.y0;
        cipherState.g0 = cipherState.M ^ cipherState.g0;
        cipherState.g0 = cipherState.i1 & (~cipherState.g0);
        cipherState.M = cipherState.y0 ^ cipherState.l1;
        cipherState.H = cipherState.M ^ cipherState.H;
        cipherState.X1 = cipherState.H ^ cipherState.X1;
        cipherState.o1 = cipherState.X1 ^ cipherState.o1;
        // A absorbs the o1 chain and drives the next block, which combines A with F1, R0, s, I,
        // u1, Q, j2 and t1.
        cipherState.A = cipherState.o1 ^ cipherState.A;
        cipherState.o1 = cipherState.F1 & (~cipherState.A);
        cipherState.H = cipherState.A & cipherState.R0;
        cipherState.M = cipherState.A & cipherState.s;
        cipherState.M = cipherState.v2 ^ cipherState.M;
        cipherState.V0 = cipherState.A & cipherState.I;
        cipherState.V0 = cipherState.t1 ^ cipherState.V0;
        cipherState.V0 = cipherState.V0 & cipherState.Q;
        cipherState.f0 = cipherState.A ^ cipherState.F1;
        cipherState.S0 = cipherState.A & cipherState.u1;
        cipherState.S0 = cipherState.I ^ cipherState.S0;
        cipherState.B2 = cipherState.S0 & (~cipherState.Q);
        cipherState.z2 = cipherState.A & (~cipherState.I);
        cipherState.z2 = cipherState.s ^ cipherState.z2;
        cipherState.z2 = cipherState.z2 & (~cipherState.Q);
        cipherState.v2 = cipherState.A & (~cipherState.v2);
        cipherState.v2 = cipherState.a ^ cipherState.v2;
        cipherState.v2 = cipherState.v2 & (~cipherState.Q);
        cipherState.s = cipherState.A & (~cipherState.i);
        cipherState.s = cipherState.R0 ^ cipherState.s;
        cipherState.L1 = cipherState.A & cipherState.u1;
        cipherState.B2 = cipherState.L1 ^ cipherState.B2;
        cipherState.L1 = cipherState.A & (~cipherState.j2);
        cipherState.L1 = cipherState.t1 ^ cipherState.L1;
        cipherState.O1 = cipherState.Q | cipherState.L1;
        cipherState.k2 = cipherState.A & (~cipherState.I);
        cipherState.k2 = cipherState.u1 ^ cipherState.k2;
        // k1 and k2 both receive Q | k2 here. They diverge later, when k1 absorbs H and k2 absorbs
        // S0.
        cipherState.k1 = cipherState.Q | cipherState.k2;
        cipherState.k2 = cipherState.Q | cipherState.k2;
        cipherState.a = cipherState.A & cipherState.a;
        cipherState.a = cipherState.Q | cipherState.a;
        // Products of A and F1 follow; with A = 0b1100 and F1 = 0b1010, t2 = 0b1000, t0 = F1 & ~t2
        // = 0b0010, x1 = 0b1110, X0 = x1 & ~F1 = 0b0100 and J1 = 0b0100. R1 and Y1 both start as
        // b1 & J1.
        cipherState.t2 = cipherState.A & cipherState.F1;
        cipherState.t0 = cipherState.F1 & (~cipherState.t2);
        cipherState.a1 = cipherState.b1 & cipherState.t2;
        cipherState.x1 = cipherState.A | cipherState.F1;
        cipherState.X0 = cipherState.x1 & (~cipherState.F1);
        cipherState.J1 = cipherState.A & (~cipherState.F1);
        cipherState.R1 = cipherState.b1 & cipherState.J1;
        cipherState.Y1 = cipherState.b1 & cipherState.J1;
        cipherState.a2 = cipherState.A & (~cipherState.j2);
        cipherState.a2 = cipherState.R0 ^ cipherState.a2;
        cipherState.a = cipherState.a2 ^ cipherState.a;
        cipherState.O1 = cipherState.a2 ^ cipherState.O1;
        // A & ~R0 XOR R0 reduces to A | R0, so a2 becomes H ^ (Q | A | R0), where H is still A &
        // R0 from above.
        cipherState.a2 = cipherState.A & (~cipherState.R0);
        cipherState.a2 = cipherState.R0 ^ cipherState.a2;
        cipherState.a2 = cipherState.Q | cipherState.a2;
        cipherState.a2 = cipherState.H ^ cipherState.a2;
        cipherState.H = cipherState.A & (~cipherState.j2);
        cipherState.u0 = cipherState.Q | cipherState.H;
        cipherState.u0 = cipherState.L1 ^ cipherState.u0;
        cipherState.k1 = cipherState.H ^ cipherState.k1;
        cipherState.H = cipherState.A & (~cipherState.t1);
        cipherState.L1 = cipherState.H & (~cipherState.Q);
        cipherState.L1 = cipherState.s ^ cipherState.L1;
        cipherState.r = cipherState.H ^ cipherState.r;
        cipherState.H = cipherState.A & (~cipherState.u1);
        cipherState.H = cipherState.u1 ^ cipherState.H;
        cipherState.H = cipherState.H & (~cipherState.Q);
        cipherState.H = cipherState.S0 ^ cipherState.H;
        cipherState.S0 = cipherState.A & (~cipherState.I);
        cipherState.S0 = cipherState.t1 ^ cipherState.S0;
        cipherState.k2 = cipherState.S0 ^ cipherState.k2;
        // Q is overwritten here from S0 and M. Every earlier read of Q in this block used the
        // value from the Q1 step.
        cipherState.Q = cipherState.S0 & (~cipherState.Q);
        cipherState.Q = cipherState.M ^ cipherState.Q;
        cipherState.v2 = cipherState.S0 ^ cipherState.v2;
        // R0 is rebuilt as i ^ (A & R0) and absorbed by Q1 before R0 is reused for j & ~l1 below.
        cipherState.R0 = cipherState.A & cipherState.R0;
        cipherState.R0 = cipherState.i ^ cipherState.R0;
        cipherState.Q1 = cipherState.R0 ^ cipherState.Q1;
        // R0 now holds j & ~l1 and feeds both i and, further down, C. i is masked by E1, mixed
        // with r2 and then forced on wherever l0 is set.
        cipherState.R0 = cipherState.j & (~cipherState.l1);
        cipherState.i = cipherState.R0 & cipherState.i1;
        cipherState.i = cipherState.E1 & cipherState.i;
        cipherState.i = cipherState.r2 ^ cipherState.i;
        cipherState.i = cipherState.l0 | cipherState.i;
        cipherState.r2 = cipherState.j & cipherState.L0;
        cipherState.K = cipherState.r2 ^ cipherState.K;
        cipherState.K = cipherState.K & cipherState.i1;
        // r2 is rebuilt as y0 ^ (j & ~l1) and fed through g0 into the chain that ends by updating
        // E.
        cipherState.r2 = cipherState.j & (~cipherState.l1);
        cipherState.r2 = cipherState.y0 ^ cipherState.r2;
        cipherState.g0 = cipherState.r2 ^ cipherState.g0;
        cipherState.g0 = cipherState.E1 & (~cipherState.g0);
        cipherState.g0 = cipherState.f1 ^ cipherState.g0;
        cipherState.g0 = cipherState.l0 & cipherState.g0;
        cipherState.g0 = cipherState.X1 ^ cipherState.g0;
        // E is written for the first time here, so every AND-NOT or OR with E above used its entry
        // value.
        cipherState.E = cipherState.g0 ^ cipherState.E;
        // Products of S and E follow; with S = 0b1100 and E = 0b1010: g0 = 0b0110, X1 = 0b1000, f1
        // = 0b0100, y0 = 0b0010, S0 = E & ~y0 = 0b1000 and s = 0b1110. r2 = (E | f1) & ~x2 reduces
        // to (E | S) & ~x2.
        cipherState.g0 = cipherState.S ^ cipherState.E;
        cipherState.X1 = cipherState.S & cipherState.E;
        cipherState.f1 = cipherState.S & (~cipherState.E);
        cipherState.r2 = cipherState.E | cipherState.f1;
        cipherState.r2 = cipherState.r2 & (~cipherState.x2);
        cipherState.y0 = cipherState.E & (~cipherState.S);
        cipherState.S0 = cipherState.E & (~cipherState.y0);
        cipherState.M = cipherState.S0 & (~cipherState.x2);
        cipherState.t1 = cipherState.x2 | cipherState.S0;
        cipherState.s = cipherState.S | cipherState.E;
        cipherState.h1 = ~cipherState.E;
        // r0 and C are rebuilt from l1, j, i1, R0, E1 and D1. O then absorbs the C and i chain,
        // and i is reset to ~O.
        cipherState.r0 = cipherState.l1 | cipherState.j;
        cipherState.r0 = cipherState.C ^ cipherState.r0;
        cipherState.C = cipherState.i1 | cipherState.r0;
        cipherState.C = cipherState.R0 ^ cipherState.C;
        cipherState.C = cipherState.E1 & cipherState.C;
        cipherState.C = cipherState.D1 ^ cipherState.C;
        cipherState.i = cipherState.C ^ cipherState.i;
        cipherState.O = cipherState.i ^ cipherState.O;
        cipherState.i = ~cipherState.O;
        // K gathers r0, E1, c2, l0 and J, and m absorbs the result, which drives the products just
        // below.
        cipherState.K = cipherState.r0 ^ cipherState.K;
        cipherState.K = cipherState.E1 & cipherState.K;
        cipherState.c2 = cipherState.r0 ^ cipherState.c2;
        cipherState.K = cipherState.c2 ^ cipherState.K;
        cipherState.K = cipherState.K & (~cipherState.l0);
        cipherState.K = cipherState.J ^ cipherState.K;
        cipherState.m = cipherState.K ^ cipherState.m;
        // With u = 0b1100 and m = 0b1010: K = u & ~m = 0b0100, c2 = 0b0110, r0 = 0b0010, C = r0 |
        // u = 0b1110 and R0 = 0b1000. J is K & ~s1 and D1 is ~m.
        cipherState.K = cipherState.u & (~cipherState.m);
        cipherState.J = cipherState.K & (~cipherState.s1);
        cipherState.c2 = cipherState.m ^ cipherState.u;
        cipherState.r0 = cipherState.m & (~cipherState.u);
        cipherState.C = cipherState.r0 | cipherState.u;
        cipherState.D1 = ~cipherState.m;
        cipherState.R0 = cipherState.u & cipherState.m;
        // N0 and Q0 carry values computed near the start into this step. j0 absorbs the result and
        // then drives the next long block.
        cipherState.N0 = cipherState.U ^ cipherState.N0;
        cipherState.Q0 = cipherState.N0 ^ cipherState.Q0;
        cipherState.Q0 = cipherState.c0 & cipherState.Q0;
        cipherState.Q0 = cipherState.v0 ^ cipherState.Q0;
        cipherState.j0 = cipherState.Q0 ^ cipherState.j0;
        // Q0, v0, N0, U, U0, q0 and n are each rebuilt from j0 combined with one of W0, G1, N, p2,
        // E2 or Z1, and some are then combined with p, F or x.
        cipherState.Q0 = cipherState.j0 & (~cipherState.W0);
        cipherState.Q0 = cipherState.G1 ^ cipherState.Q0;
        cipherState.v0 = cipherState.j0 & (~cipherState.N);
        cipherState.v0 = cipherState.b ^ cipherState.v0;
        cipherState.v0 = cipherState.v0 & (~cipherState.p);
        cipherState.v0 = cipherState.D0 ^ cipherState.v0;
        cipherState.N0 = cipherState.j0 & (~cipherState.N);
        cipherState.N0 = cipherState.N ^ cipherState.N0;
        cipherState.N0 = cipherState.F | cipherState.N0;
        cipherState.U = cipherState.j0 & cipherState.G1;
        cipherState.U = cipherState.N ^ cipherState.U;
        cipherState.U0 = cipherState.j0 & cipherState.p2;
        cipherState.U0 = cipherState.Z1 ^ cipherState.U0;
        // j1 absorbs Z1 ^ (j0 & p2), and U0 is reused at once for b ^ (j0 & ~G1).
        cipherState.j1 = cipherState.U0 ^ cipherState.j1;
        cipherState.U0 = cipherState.j0 & (~cipherState.G1);
        cipherState.U0 = cipherState.b ^ cipherState.U0;
        cipherState.q0 = cipherState.j0 & cipherState.p2;
        cipherState.N0 = cipherState.q0 ^ cipherState.N0;
        cipherState.N0 = cipherState.x & cipherState.N0;
        cipherState.q0 = cipherState.j0 & (~cipherState.E2);
        cipherState.q0 = cipherState.p | cipherState.q0;
        cipherState.q0 = cipherState.U ^ cipherState.q0;
        cipherState.U = cipherState.j0 & (~cipherState.W0);
        cipherState.U = cipherState.Z1 ^ cipherState.U;
        cipherState.n = cipherState.j0 & cipherState.p2;
        cipherState.n = cipherState.W0 ^ cipherState.n;
        cipherState.n = cipherState.F | cipherState.n;
        // V1 reads its own prior value through j0 & ~V1. d2 absorbs it and then drives the block
        // that combines d2 with I0, y and S.
        cipherState.V1 = cipherState.j0 & (~cipherState.V1);
        cipherState.V1 = cipherState.A1 ^ cipherState.V1;
        cipherState.d2 = cipherState.V1 ^ cipherState.d2;
        cipherState.V1 = cipherState.d2 & cipherState.I0;
        cipherState.V1 = cipherState.V1 & (~cipherState.y);
        cipherState.V1 = cipherState.I0 ^ cipherState.V1;
        cipherState.g = cipherState.V1 ^ cipherState.g;
        // A1, H1, m1, B0, c1 and C0 are all rebuilt from d2, I0 and y. I0 itself is overwritten
        // only after its last use as an input in this block.
        cipherState.A1 = cipherState.I0 & (~cipherState.d2);
        cipherState.A1 = cipherState.A1 & (~cipherState.y);
        cipherState.A1 = cipherState.I0 ^ cipherState.A1;
        cipherState.H1 = cipherState.d2 & (~cipherState.I0);
        cipherState.m1 = cipherState.H1 & (~cipherState.y);
        cipherState.m1 = cipherState.H1 ^ cipherState.m1;
        cipherState.y1 = cipherState.m1 ^ cipherState.y1;
        cipherState.m1 = cipherState.y | cipherState.H1;
        cipherState.m1 = cipherState.I0 ^ cipherState.m1;
        cipherState.H1 = cipherState.y | cipherState.H1;
        cipherState.B0 = cipherState.d2 | cipherState.I0;
        cipherState.B0 = cipherState.B0 ^ cipherState.y;
        cipherState.B0 = cipherState.B0 & cipherState.S;
        cipherState.c1 = cipherState.d2 & (~cipherState.y);
        cipherState.c1 = cipherState.I0 ^ cipherState.c1;
        cipherState.W1 = cipherState.S | cipherState.c1;
        cipherState.W1 = cipherState.V1 ^ cipherState.W1;
        cipherState.V1 = cipherState.c1 & (~cipherState.S);
        cipherState.V1 = cipherState.I0 ^ cipherState.V1;
        cipherState.B0 = cipherState.c1 ^ cipherState.B0;
        // c1 is reset to ~d2 after its earlier value was read into W1, V1 and B0.
        cipherState.c1 = ~cipherState.d2;
        // C0 = d2 ^ I0 is shared by D2, H1 and m1 before C0 is reset to o0 ^ (C0 & S). At that
        // point o0 still holds I0 ^ y from the earlier y block.
        cipherState.C0 = cipherState.d2 ^ cipherState.I0;
        cipherState.D2 = cipherState.C0 ^ cipherState.D2;
        cipherState.h0 = cipherState.S | cipherState.D2;
        cipherState.h0 = cipherState.H1 ^ cipherState.h0;
        cipherState.D2 = cipherState.D2 & (~cipherState.S);
        cipherState.H1 = cipherState.y | cipherState.C0;
        cipherState.H1 = cipherState.d2 ^ cipherState.H1;
        cipherState.q = cipherState.S | cipherState.H1;
        cipherState.q = cipherState.I0 ^ cipherState.q;
        cipherState.H1 = cipherState.S | cipherState.H1;
        cipherState.H1 = cipherState.m1 ^ cipherState.H1;
        cipherState.m1 = cipherState.y | cipherState.C0;
        cipherState.m1 = cipherState.I0 ^ cipherState.m1;
        // I0 = m1 ^ (m1 & ~S) reduces to m1 & S.
        cipherState.I0 = cipherState.m1 & (~cipherState.S);
        cipherState.I0 = cipherState.m1 ^ cipherState.I0;
        cipherState.m1 = cipherState.C0 ^ cipherState.y;
        cipherState.d = cipherState.m1 ^ cipherState.d;
        cipherState.m1 = cipherState.C0 & (~cipherState.y);
        cipherState.m1 = cipherState.d2 ^ cipherState.m1;
        cipherState.D2 = cipherState.m1 ^ cipherState.D2;
        cipherState.C0 = cipherState.C0 & cipherState.S;
        cipherState.C0 = cipherState.o0 ^ cipherState.C0;
        // d2 is folded last, as A1 ^ (d2 & ~S), where A1 still holds the value built from I0, d2
        // and y above.
        cipherState.d2 = cipherState.d2 & (~cipherState.S);
        cipherState.d2 = cipherState.A1 ^ cipherState.d2;
        // c absorbs S1 and then drives the largest block, which combines c with F1, y, b1, T1, k,
        // x1, t0, J1 and O.
        cipherState.S1 = cipherState.j0 & (~cipherState.S1);
        cipherState.S1 = cipherState.q2 ^ cipherState.S1;
        cipherState.c = cipherState.S1 ^ cipherState.c;
        cipherState.S1 = cipherState.b1 & cipherState.c;
        cipherState.S1 = cipherState.f0 ^ cipherState.S1;
        cipherState.q2 = cipherState.F1 & cipherState.c;
        cipherState.X0 = cipherState.c | cipherState.X0;
        cipherState.X0 = cipherState.o1 ^ cipherState.X0;
        cipherState.A1 = cipherState.c & (~cipherState.y);
        cipherState.o0 = cipherState.A1 ^ cipherState.F1;
        cipherState.m1 = cipherState.F1 & cipherState.A1;
        cipherState.m1 = cipherState.A1 ^ cipherState.m1;
        cipherState.m1 = cipherState.m1 & cipherState.T1;
        cipherState.A1 = cipherState.x1 & (~cipherState.c);
        cipherState.A1 = cipherState.J1 ^ cipherState.A1;
        cipherState.x0 = cipherState.c | cipherState.t0;
        cipherState.x0 = cipherState.k & (~cipherState.x0);
        // t2 still holds A & F1 from the A block, so t2 ^ c mixes that product with c before a1
        // absorbs it.
        cipherState.t2 = cipherState.t2 ^ cipherState.c;
        cipherState.a1 = cipherState.t2 ^ cipherState.a1;
        cipherState.a1 = cipherState.k & (~cipherState.a1);
        cipherState.a1 = cipherState.S1 ^ cipherState.a1;
        cipherState.S1 = cipherState.c | cipherState.x1;
        cipherState.S1 = cipherState.x1 ^ cipherState.S1;
        cipherState.R1 = cipherState.S1 ^ cipherState.R1;
        cipherState.R1 = cipherState.k & cipherState.R1;
        // t2 is reused as c | y and feeds n2, m1, q1, Z0 and z. It is then narrowed to t2 & ~y,
        // which equals c & ~y.
        cipherState.t2 = cipherState.c | cipherState.y;
        cipherState.n2 = cipherState.F1 & (~cipherState.t2);
        cipherState.n2 = cipherState.t2 ^ cipherState.n2;
        cipherState.n2 = cipherState.T1 | cipherState.n2;
        cipherState.m1 = cipherState.t2 ^ cipherState.m1;
        cipherState.q1 = cipherState.F1 & cipherState.t2;
        cipherState.Z0 = cipherState.T1 | cipherState.t2;
        cipherState.z = cipherState.F1 & cipherState.t2;
        cipherState.z = cipherState.y ^ cipherState.z;
        cipherState.n2 = cipherState.z ^ cipherState.n2;
        cipherState.n2 = cipherState.n2 & (~cipherState.O);
        cipherState.t2 = cipherState.t2 & (~cipherState.y);
        cipherState.z = cipherState.o1 & (~cipherState.c);
        cipherState.z = cipherState.f0 ^ cipherState.z;
        cipherState.P1 = cipherState.b1 & (~cipherState.z);
        cipherState.z0 = cipherState.b1 & cipherState.z;
        // d1 is the complement of c as it stands here, for example -1 when c is 0. c is rebuilt
        // near the end of this block.
        cipherState.d1 = ~cipherState.c;
        cipherState.G2 = cipherState.c | cipherState.x1;
        cipherState.G2 = cipherState.t0 ^ cipherState.G2;
        cipherState.G2 = cipherState.b1 & cipherState.G2;
        cipherState.G2 = cipherState.X0 ^ cipherState.G2;
        cipherState.X0 = cipherState.c | cipherState.F1;
        cipherState.X0 = cipherState.x1 ^ cipherState.X0;
        cipherState.o2 = cipherState.b1 & (~cipherState.X0);
        cipherState.k0 = cipherState.y & (~cipherState.c);
        cipherState.H2 = cipherState.F1 & cipherState.k0;
        cipherState.H2 = cipherState.H2 & (~cipherState.T1);
        cipherState.I2 = cipherState.T1 | cipherState.k0;
        cipherState.I2 = cipherState.o0 ^ cipherState.I2;
        cipherState.o0 = cipherState.F1 & cipherState.k0;
        cipherState.k0 = cipherState.k0 & cipherState.T1;
        cipherState.J2 = cipherState.J1 & (~cipherState.c);
        cipherState.J2 = cipherState.k & (~cipherState.J2);
        // K2 = c ^ y and M2 = y ^ (F1 & ~K2) are used by L2, k0 and, further down, T1.
        cipherState.K2 = cipherState.c ^ cipherState.y;
        cipherState.L2 = cipherState.K2 & (~cipherState.T1);
        cipherState.M2 = cipherState.F1 & (~cipherState.K2);
        cipherState.M2 = cipherState.y ^ cipherState.M2;
        cipherState.k0 = cipherState.M2 ^ cipherState.k0;
        cipherState.k0 = cipherState.O | cipherState.k0;
        cipherState.k0 = cipherState.m1 ^ cipherState.k0;
        cipherState.o0 = cipherState.K2 ^ cipherState.o0;
        cipherState.L2 = cipherState.o0 ^ cipherState.L2;
        cipherState.L2 = cipherState.L2 & (~cipherState.O);
        cipherState.o0 = cipherState.x1 & (~cipherState.c);
        cipherState.o0 = cipherState.f0 ^ cipherState.o0;
        cipherState.o0 = cipherState.b1 & cipherState.o0;
        cipherState.o0 = cipherState.z ^ cipherState.o0;
        cipherState.x0 = cipherState.o0 ^ cipherState.x0;
        cipherState.x0 = cipherState.I | cipherState.x0;
        // f0 is narrowed by ~c and merged into z0, and t0 is rebuilt as F1 ^ (c | t0).
        cipherState.f0 = cipherState.f0 & (~cipherState.c);
        cipherState.z0 = cipherState.f0 ^ cipherState.z0;
        cipherState.t0 = cipherState.c | cipherState.t0;
        cipherState.t0 = cipherState.F1 ^ cipherState.t0;
        cipherState.o0 = cipherState.t0 | cipherState.b1;
        cipherState.o0 = cipherState.z ^ cipherState.o0;
        cipherState.J2 = cipherState.o0 ^ cipherState.J2;
        cipherState.x0 = cipherState.J2 ^ cipherState.x0;
        // T absorbs x0, which combines o0, I, J2 and the b1-masked terms. T is not read again in
        // the method.
        cipherState.T = cipherState.x0 ^ cipherState.T;
        cipherState.P1 = cipherState.t0 ^ cipherState.P1;
        cipherState.x1 = cipherState.x1 & (~cipherState.c);
        cipherState.x1 = cipherState.F1 ^ cipherState.x1;
        cipherState.o2 = cipherState.x1 ^ cipherState.o2;
        cipherState.x1 = cipherState.x1 & (~cipherState.b1);
        cipherState.x1 = cipherState.X0 ^ cipherState.x1;
        cipherState.R1 = cipherState.x1 ^ cipherState.R1;
        cipherState.R1 = cipherState.I | cipherState.R1;
        // x1 is reused as c & y and feeds X0, q1, t, t0, q2 and H2. X0 and t0 both take O by OR,
        // which forces those bits on before later XORs.
        cipherState.x1 = cipherState.c & cipherState.y;
        cipherState.X0 = cipherState.T1 | cipherState.x1;
        cipherState.X0 = cipherState.t ^ cipherState.X0;
        cipherState.X0 = cipherState.O | cipherState.X0;
        cipherState.q1 = cipherState.x1 ^ cipherState.q1;
        cipherState.t = cipherState.F1 & cipherState.x1;
        cipherState.t0 = cipherState.O | cipherState.t;
        cipherState.X0 = cipherState.t ^ cipherState.X0;
        cipherState.t = cipherState.F1 & (~cipherState.x1);
        cipherState.t = cipherState.c ^ cipherState.t;
        cipherState.t = cipherState.t & (~cipherState.T1);
        cipherState.t = cipherState.q1 ^ cipherState.t;
        cipherState.q1 = cipherState.F1 & (~cipherState.x1);
        cipherState.q1 = cipherState.T1 | cipherState.q1;
        cipherState.q1 = cipherState.K2 ^ cipherState.q1;
        cipherState.t0 = cipherState.q1 ^ cipherState.t0;
        cipherState.q2 = cipherState.x1 ^ cipherState.q2;
        cipherState.q1 = cipherState.F1 & (~cipherState.x1);
        cipherState.q1 = cipherState.y ^ cipherState.q1;
        cipherState.H2 = cipherState.q1 ^ cipherState.H2;
        cipherState.H2 = cipherState.H2 & (~cipherState.O);
        cipherState.H2 = cipherState.I2 ^ cipherState.H2;
        // With x1 = c & y, y & ~x1 reduces to y & ~c, and x1 then becomes T1 & ~(t2 ^ (F1 & ~(y &
        // ~c))).
        cipherState.x1 = cipherState.y & (~cipherState.x1);
        cipherState.x1 = cipherState.F1 & (~cipherState.x1);
        cipherState.x1 = cipherState.t2 ^ cipherState.x1;
        cipherState.x1 = cipherState.T1 & (~cipherState.x1);
        cipherState.t2 = cipherState.F1 & cipherState.c;
        cipherState.t2 = cipherState.c ^ cipherState.t2;
        cipherState.t2 = cipherState.t2 & (~cipherState.T1);
        cipherState.t2 = cipherState.q2 ^ cipherState.t2;
        cipherState.q2 = cipherState.F1 & (~cipherState.c);
        cipherState.q2 = cipherState.F1 ^ cipherState.q2;
        // y is overwritten here after its last read as the earlier value. R1 then absorbs the new
        // y and N.
        cipherState.y = cipherState.q2 & (~cipherState.b1);
        cipherState.y = cipherState.S1 ^ cipherState.y;
        cipherState.y = cipherState.k & (~cipherState.y);
        cipherState.y = cipherState.G2 ^ cipherState.y;
        cipherState.R1 = cipherState.y ^ cipherState.R1;
        cipherState.R1 = cipherState.R1 ^ cipherState.N;
        cipherState.q2 = cipherState.b1 & cipherState.q2;
        cipherState.q2 = cipherState.A1 ^ cipherState.q2;
        cipherState.q2 = cipherState.k & cipherState.q2;
        cipherState.q2 = cipherState.o2 ^ cipherState.q2;
        cipherState.q2 = cipherState.q2 & (~cipherState.I);
        cipherState.q2 = cipherState.a1 ^ cipherState.q2;
        // e0 absorbs q2 and is then complemented, ending as ~(e0 ^ q2); e.g. e0 = 0 and q2 = 5
        // give ~5 = -6.
        cipherState.e0 = cipherState.q2 ^ cipherState.e0;
        cipherState.e0 = ~cipherState.e0;
        cipherState.o1 = cipherState.o1 & (~cipherState.c);
        cipherState.o1 = cipherState.A ^ cipherState.o1;
        cipherState.Y1 = cipherState.o1 ^ cipherState.Y1;
        cipherState.Y1 = cipherState.k & (~cipherState.Y1);
        cipherState.Y1 = cipherState.P1 ^ cipherState.Y1;
        cipherState.P1 = cipherState.F1 & cipherState.c;
        cipherState.P1 = cipherState.K2 ^ cipherState.P1;
        cipherState.x1 = cipherState.P1 ^ cipherState.x1;
        cipherState.n2 = cipherState.x1 ^ cipherState.n2;
        cipherState.Z0 = cipherState.P1 ^ cipherState.Z0;
        cipherState.Z0 = cipherState.Z0 & (~cipherState.O);
        cipherState.Z0 = cipherState.t2 ^ cipherState.Z0;
        // T1 is rebuilt from P1, M2, O and t, so it no longer matches the complement that J0 was
        // set to earlier.
        cipherState.T1 = cipherState.P1 & (~cipherState.T1);
        cipherState.T1 = cipherState.M2 ^ cipherState.T1;
        cipherState.T1 = cipherState.O | cipherState.T1;
        cipherState.T1 = cipherState.t ^ cipherState.T1;
        cipherState.c = cipherState.J1 ^ cipherState.c;
        cipherState.c = cipherState.b1 & (~cipherState.c);
        cipherState.c = cipherState.f0 ^ cipherState.c;
        cipherState.c = cipherState.k & cipherState.c;
        cipherState.c = cipherState.z0 ^ cipherState.c;
        cipherState.c = cipherState.I | cipherState.c;
        cipherState.c = cipherState.Y1 ^ cipherState.c;
        cipherState.E1 = cipherState.c ^ cipherState.E1;
        // G1 and D0 read their own values through j0. D0's chain ends as x & ~(...) and is merged
        // with N before Y absorbs it.
        cipherState.G1 = cipherState.j0 & (~cipherState.G1);
        cipherState.D0 = cipherState.j0 & (~cipherState.D0);
        cipherState.D0 = cipherState.h ^ cipherState.D0;
        cipherState.D0 = cipherState.F | cipherState.D0;
        cipherState.D0 = cipherState.U0 ^ cipherState.D0;
        cipherState.D0 = cipherState.x & (~cipherState.D0);
        // c is reused again here, as j0 ^ ((j0 & ~h) & ~p), and feeds n.
        cipherState.U0 = cipherState.j0 & (~cipherState.h);
        cipherState.c = cipherState.U0 & (~cipherState.p);
        cipherState.c = cipherState.j0 ^ cipherState.c;
        cipherState.n = cipherState.c ^ cipherState.n;
        cipherState.n = cipherState.x & (~cipherState.n);
        cipherState.U0 = cipherState.p | cipherState.U0;
        cipherState.b = cipherState.j0 & cipherState.b;
        cipherState.b = cipherState.N ^ cipherState.b;
        cipherState.b = cipherState.b & cipherState.p;
        // N reads Z1, h, p, Q0, F and q0 in turn. Each OR forces the bits of p or F on before the
        // next XOR.
        cipherState.N = cipherState.j0 & (~cipherState.Z1);
        cipherState.N = cipherState.h ^ cipherState.N;
        cipherState.N = cipherState.p | cipherState.N;
        cipherState.N = cipherState.Q0 ^ cipherState.N;
        cipherState.N = cipherState.F | cipherState.N;
        cipherState.N = cipherState.q0 ^ cipherState.N;
        cipherState.D0 = cipherState.N ^ cipherState.D0;
        cipherState.Y = cipherState.D0 ^ cipherState.Y;
        // D0 becomes ~Y right after Y absorbs D0, so D0 holds the complement of the updated Y.
        cipherState.D0 = ~cipherState.Y;
        // Z1 absorbs j0 and is merged into U0.
        cipherState.Z1 = cipherState.Z1 ^ cipherState.j0;
        cipherState.U0 = cipherState.Z1 ^ cipherState.U0;
        // w absorbs g1 and drives F2, M0, W, v1, H0, h2, w0 and I1. Their results are folded into
        // d0, D, i1 and Z.
        cipherState.g1 = cipherState.j0 & (~cipherState.g1);
        cipherState.g1 = cipherState.A0 ^ cipherState.g1;
        cipherState.w = cipherState.g1 ^ cipherState.w;
        cipherState.F2 = cipherState.w & (~cipherState.F2);
        cipherState.F2 = cipherState.M1 ^ cipherState.F2;
        cipherState.M0 = cipherState.w & (~cipherState.M0);
        cipherState.M0 = cipherState.O0 ^ cipherState.M0;
        cipherState.M0 = cipherState.E & cipherState.M0;
        cipherState.W = cipherState.w & cipherState.W;
        cipherState.W = cipherState.w1 ^ cipherState.W;
        cipherState.M0 = cipherState.W ^ cipherState.M0;
        // d0 absorbs M0 and is complemented. Z below follows the same absorb-then-complement
        // pattern.
        cipherState.d0 = cipherState.M0 ^ cipherState.d0;
        cipherState.d0 = ~cipherState.d0;
        cipherState.v1 = cipherState.w & cipherState.v1;
        cipherState.v1 = cipherState.p1 ^ cipherState.v1;
        cipherState.H0 = cipherState.w & cipherState.H0;
        cipherState.H0 = cipherState.R ^ cipherState.H0;
        cipherState.H0 = cipherState.E & (~cipherState.H0);
        cipherState.H0 = cipherState.F2 ^ cipherState.H0;
        cipherState.D = cipherState.H0 ^ cipherState.D;
        cipherState.h2 = cipherState.w & (~cipherState.h2);
        cipherState.h2 = cipherState.y2 ^ cipherState.h2;
        cipherState.w0 = cipherState.w & (~cipherState.w0);
        cipherState.w0 = cipherState.i0 ^ cipherState.w0;
        cipherState.w0 = cipherState.w0 & cipherState.E;
        cipherState.w0 = cipherState.h2 ^ cipherState.w0;
        // i1 absorbs w0 here. All the earlier steps that read i1 used its previous value.
        cipherState.i1 = cipherState.w0 ^ cipherState.i1;
        cipherState.I1 = cipherState.w & cipherState.I1;
        cipherState.I1 = cipherState.B1 ^ cipherState.I1;
        cipherState.I1 = cipherState.E & (~cipherState.I1);
        cipherState.I1 = cipherState.v1 ^ cipherState.I1;
        cipherState.Z = cipherState.I1 ^ cipherState.Z;
        cipherState.Z = ~cipherState.Z;
        // e absorbs Y0 and drives a2, r, k1, O1, V0, L1, z2 and B2. Their results are folded into
        // h, f2, V and v.
        cipherState.Y0 = cipherState.j0 & cipherState.Y0;
        cipherState.Y0 = cipherState.B ^ cipherState.Y0;
        cipherState.e = cipherState.Y0 ^ cipherState.e;
        cipherState.a2 = cipherState.e & (~cipherState.a2);
        cipherState.a2 = cipherState.u0 ^ cipherState.a2;
        cipherState.r = cipherState.e & cipherState.r;
        cipherState.r = cipherState.Q ^ cipherState.r;
        // r is forced on wherever Y is set, using the Y updated from D0 above.
        cipherState.r = cipherState.Y | cipherState.r;
        cipherState.k1 = cipherState.e & (~cipherState.k1);
        cipherState.k1 = cipherState.Q1 ^ cipherState.k1;
        cipherState.k1 = cipherState.k1 & (~cipherState.Y);
        cipherState.O1 = cipherState.e & (~cipherState.O1);
        cipherState.O1 = cipherState.v2 ^ cipherState.O1;
        cipherState.r = cipherState.O1 ^ cipherState.r;
        cipherState.h = cipherState.r ^ cipherState.h;
        cipherState.h = ~cipherState.h;
        cipherState.V0 = cipherState.e & (~cipherState.V0);
        cipherState.V0 = cipherState.H ^ cipherState.V0;
        cipherState.L1 = cipherState.e & cipherState.L1;
        cipherState.L1 = cipherState.j2 ^ cipherState.L1;
        cipherState.L1 = cipherState.Y | cipherState.L1;
        cipherState.L1 = cipherState.a2 ^ cipherState.L1;
        cipherState.f2 = cipherState.L1 ^ cipherState.f2;
        cipherState.f2 = ~cipherState.f2;
        cipherState.z2 = cipherState.e & (~cipherState.z2);
        cipherState.z2 = cipherState.a ^ cipherState.z2;
        cipherState.k1 = cipherState.z2 ^ cipherState.k1;
        cipherState.V = cipherState.k1 ^ cipherState.V;
        cipherState.B2 = cipherState.e & cipherState.B2;
        cipherState.B2 = cipherState.k2 ^ cipherState.B2;
        cipherState.B2 = cipherState.Y | cipherState.B2;
        cipherState.B2 = cipherState.V0 ^ cipherState.B2;
        cipherState.v = cipherState.B2 ^ cipherState.v;
        // B2 is reused as W0 ^ (j0 & ~W0), which reduces to W0 | j0; e.g. W0 = 0b0011 and j0 =
        // 0b0101 give 0b0111.
        cipherState.B2 = cipherState.j0 & (~cipherState.W0);
        cipherState.B2 = cipherState.W0 ^ cipherState.B2;
        cipherState.u2 = cipherState.B2 ^ cipherState.u2;
        cipherState.u2 = cipherState.u2 & (~cipherState.F);
        cipherState.u2 = cipherState.v0 ^ cipherState.u2;
        cipherState.u2 = cipherState.x & (~cipherState.u2);
        cipherState.b = cipherState.B2 ^ cipherState.b;
        cipherState.b = cipherState.F | cipherState.b;
        cipherState.b = cipherState.j1 ^ cipherState.b;
        cipherState.u2 = cipherState.b ^ cipherState.u2;
        // c0 is written for the first time here, so the c0 masks applied to F2, w0, r2 and Q0
        // above all used its entry value.
        cipherState.c0 = cipherState.u2 ^ cipherState.c0;
        // From here on, c0, S, E, y0, f1 and x2 are combined into b, M, r2, v0, W0, s, V0, b2, Y,
        // k2, S0 and k1. Many intermediates reduce to simple forms; for example (c0 | E) ^ E is c0
        // & ~E.
        cipherState.u2 = cipherState.S ^ cipherState.c0;
        cipherState.b = cipherState.c0 | cipherState.s;
        cipherState.b = cipherState.g0 ^ cipherState.b;
        cipherState.b = cipherState.x2 | cipherState.b;
        cipherState.j1 = cipherState.c0 | cipherState.E;
        cipherState.j1 = cipherState.g0 ^ cipherState.j1;
        cipherState.M = cipherState.j1 ^ cipherState.M;
        cipherState.j1 = cipherState.y0 & (~cipherState.c0);
        cipherState.r2 = cipherState.j1 ^ cipherState.r2;
        cipherState.r2 = cipherState.i2 | cipherState.r2;
        cipherState.v0 = cipherState.c0 | cipherState.y0;
        cipherState.v0 = cipherState.E ^ cipherState.v0;
        cipherState.W0 = cipherState.g0 & (~cipherState.c0);
        cipherState.s = cipherState.c0 | cipherState.s;
        cipherState.s = cipherState.S ^ cipherState.s;
        cipherState.V0 = cipherState.x2 | cipherState.s;
        cipherState.b2 = cipherState.s ^ cipherState.b2;
        cipherState.b2 = cipherState.i2 | cipherState.b2;
        cipherState.Y = cipherState.X1 & (~cipherState.c0);
        cipherState.Y = cipherState.Y & (~cipherState.x2);
        cipherState.Y = cipherState.i2 | cipherState.Y;
        cipherState.k2 = cipherState.c0 | cipherState.E;
        cipherState.k2 = cipherState.S0 ^ cipherState.k2;
        // y0 ^ (y0 & ~c0) reduces to y0 & c0. S0 is then widened by x2 and merged with E & ~c0.
        cipherState.S0 = cipherState.y0 & (~cipherState.c0);
        cipherState.S0 = cipherState.y0 ^ cipherState.S0;
        cipherState.S0 = cipherState.x2 | cipherState.S0;
        cipherState.k1 = cipherState.E & (~cipherState.c0);
        cipherState.S0 = cipherState.k1 ^ cipherState.S0;
        cipherState.k1 = cipherState.c0 | cipherState.E;
        cipherState.k1 = cipherState.E ^ cipherState.k1;
        cipherState.k1 = cipherState.k1 & (~cipherState.x2);
        cipherState.k1 = cipherState.W0 ^ cipherState.k1;
        // W0 likewise reduces to f1 ^ (f1 & ~c0), which is f1 & c0.
        cipherState.W0 = cipherState.f1 & (~cipherState.c0);
        cipherState.W0 = cipherState.f1 ^ cipherState.W0;
        cipherState.z2 = cipherState.x2 | cipherState.W0;
        cipherState.z2 = cipherState.u2 ^ cipherState.z2;
        cipherState.u2 = cipherState.S & (~cipherState.c0);
        cipherState.u2 = cipherState.E ^ cipherState.u2;
        cipherState.b = cipherState.u2 ^ cipherState.b;
        cipherState.Y = cipherState.b ^ cipherState.Y;
        cipherState.u2 = cipherState.x2 & cipherState.u2;
        cipherState.u2 = cipherState.j1 ^ cipherState.u2;
        cipherState.b2 = cipherState.u2 ^ cipherState.b2;
        cipherState.b2 = cipherState.b2 & (~cipherState.X);
        // S is rewritten after its last read as the earlier value, and it then passes through
        // three meanings before ending as ~c0.
        cipherState.S = cipherState.c0 | cipherState.S;
        cipherState.S = cipherState.y0 ^ cipherState.S;
        cipherState.V0 = cipherState.S ^ cipherState.V0;
        cipherState.S = cipherState.c0 | cipherState.y0;
        cipherState.S = cipherState.S & (~cipherState.x2);
        cipherState.S = cipherState.s ^ cipherState.S;
        cipherState.S = cipherState.i2 | cipherState.S;
        cipherState.S = cipherState.k1 ^ cipherState.S;
        cipherState.b2 = cipherState.S ^ cipherState.b2;
        // b2 takes in S, then j0, and is complemented. b2 is not read again in the method.
        cipherState.b2 = cipherState.b2 ^ cipherState.j0;
        cipherState.b2 = ~cipherState.b2;
        cipherState.S = ~cipherState.c0;
        // k1 and X1 are rebuilt from y0, c0 and x2 and masked by ~i2. X1 then feeds g2, and k1
        // feeds r2.
        cipherState.k1 = cipherState.y0 & (~cipherState.c0);
        cipherState.k1 = cipherState.X1 ^ cipherState.k1;
        cipherState.X1 = cipherState.x2 | cipherState.k1;
        cipherState.X1 = cipherState.W0 ^ cipherState.X1;
        cipherState.X1 = cipherState.X1 & (~cipherState.i2);
        cipherState.X1 = cipherState.M ^ cipherState.X1;
        cipherState.k1 = cipherState.k1 & (~cipherState.x2);
        cipherState.k1 = cipherState.k2 ^ cipherState.k1;
        cipherState.k1 = cipherState.k1 & (~cipherState.i2);
        cipherState.k1 = cipherState.z2 ^ cipherState.k1;
        cipherState.z2 = cipherState.f1 & (~cipherState.c0);
        cipherState.z2 = cipherState.g0 ^ cipherState.z2;
        cipherState.g2 = cipherState.z2 ^ cipherState.g2;
        cipherState.g2 = cipherState.i2 | cipherState.g2;
        cipherState.g2 = cipherState.S0 ^ cipherState.g2;
        cipherState.g2 = cipherState.X | cipherState.g2;
        cipherState.g2 = cipherState.X1 ^ cipherState.g2;
        // j absorbs g2, its second update in the method. The first, from r2, came before the L0
        // block and was read throughout that block.
        cipherState.j = cipherState.g2 ^ cipherState.j;
        cipherState.x2 = cipherState.z2 & (~cipherState.x2);
        cipherState.x2 = cipherState.v0 ^ cipherState.x2;
        cipherState.r2 = cipherState.x2 ^ cipherState.r2;
        cipherState.r2 = cipherState.r2 & (~cipherState.X);
        cipherState.r2 = cipherState.k1 ^ cipherState.r2;
        // r1 absorbs r2, its second update. The first came from F2 earlier and is what every read
        // of r1 in between saw.
        cipherState.r1 = cipherState.r2 ^ cipherState.r1;
        cipherState.y0 = cipherState.c0 | cipherState.y0;
        cipherState.y0 = cipherState.f1 ^ cipherState.y0;
        cipherState.t1 = cipherState.y0 ^ cipherState.t1;
        cipherState.t1 = cipherState.t1 & (~cipherState.i2);
        cipherState.t1 = cipherState.V0 ^ cipherState.t1;
        cipherState.t1 = cipherState.X | cipherState.t1;
        cipherState.t1 = cipherState.Y ^ cipherState.t1;
        // z1 absorbs t1 and is complemented, which is its last change in the method.
        cipherState.z1 = cipherState.t1 ^ cipherState.z1;
        cipherState.z1 = ~cipherState.z1;
        cipherState.B2 = cipherState.p | cipherState.B2;
        cipherState.B2 = cipherState.B2 & (~cipherState.F);
        cipherState.B2 = cipherState.U0 ^ cipherState.B2;
        cipherState.n = cipherState.B2 ^ cipherState.n;
        // G absorbs n and drives the block that rewrites L, L0, F0, H1, P, p0, G0 and X0, each fed
        // by a value that G has entered.
        cipherState.G = cipherState.n ^ cipherState.G;
        cipherState.L2 = cipherState.G | cipherState.L2;
        cipherState.L2 = cipherState.T1 ^ cipherState.L2;
        cipherState.L = cipherState.L2 ^ cipherState.L;
        cipherState.H1 = cipherState.G & (~cipherState.H1);
        cipherState.H1 = cipherState.g ^ cipherState.H1;
        cipherState.H1 = cipherState.i2 & (~cipherState.H1);
        cipherState.W1 = cipherState.G & cipherState.W1;
        cipherState.W1 = cipherState.B0 ^ cipherState.W1;
        cipherState.W1 = cipherState.W1 & (~cipherState.i2);
        cipherState.d2 = cipherState.G & cipherState.d2;
        cipherState.d2 = cipherState.i2 | cipherState.d2;
        cipherState.Z0 = cipherState.Z0 | cipherState.G;
        cipherState.Z0 = cipherState.n2 ^ cipherState.Z0;
        cipherState.L0 = cipherState.Z0 ^ cipherState.L0;
        cipherState.I0 = cipherState.G & (~cipherState.I0);
        cipherState.I0 = cipherState.d ^ cipherState.I0;
        cipherState.W1 = cipherState.I0 ^ cipherState.W1;
        // F0 absorbs W1 and is complemented. H1 below takes in I0 and F before its own complement.
        cipherState.F0 = cipherState.W1 ^ cipherState.F0;
        cipherState.F0 = ~cipherState.F0;
        cipherState.H1 = cipherState.I0 ^ cipherState.H1;
        cipherState.H1 = cipherState.H1 ^ cipherState.F;
        cipherState.H1 = ~cipherState.H1;
        cipherState.h0 = cipherState.G & cipherState.h0;
        cipherState.h0 = cipherState.D2 ^ cipherState.h0;
        cipherState.d2 = cipherState.h0 ^ cipherState.d2;
        cipherState.P = cipherState.d2 ^ cipherState.P;
        cipherState.k0 = cipherState.k0 & (~cipherState.G);
        cipherState.k0 = cipherState.H2 ^ cipherState.k0;
        cipherState.p0 = cipherState.k0 ^ cipherState.p0;
        cipherState.q = cipherState.G & (~cipherState.q);
        cipherState.q = cipherState.y1 ^ cipherState.q;
        // i2 is rewritten from q and then absorbs V1, and G0 absorbs the result. i2 is rebuilt
        // from scratch in the final block.
        cipherState.i2 = cipherState.q & (~cipherState.i2);
        cipherState.V1 = cipherState.G & (~cipherState.V1);
        cipherState.V1 = cipherState.C0 ^ cipherState.V1;
        cipherState.i2 = cipherState.V1 ^ cipherState.i2;
        cipherState.G0 = cipherState.i2 ^ cipherState.G0;
        cipherState.X0 = cipherState.X0 & (~cipherState.G);
        cipherState.X0 = cipherState.t0 ^ cipherState.X0;
        cipherState.X0 = cipherState.X0 ^ cipherState.p;
        cipherState.X0 = ~cipherState.X0;
        // p2 and E2 are rebuilt from j0 and p. F becomes E2 & ~F, reading F's previous value, and
        // then absorbs p2.
        cipherState.p2 = cipherState.j0 & cipherState.p2;
        cipherState.p2 = cipherState.E2 ^ cipherState.p2;
        cipherState.E2 = cipherState.p2 & (~cipherState.p);
        cipherState.E2 = cipherState.G1 ^ cipherState.E2;
        cipherState.F = cipherState.E2 & (~cipherState.F);
        cipherState.p2 = cipherState.p | cipherState.p2;
        cipherState.p2 = cipherState.U ^ cipherState.p2;
        cipherState.F = cipherState.p2 ^ cipherState.F;
        cipherState.N0 = cipherState.F ^ cipherState.N0;
        // K1 absorbs N0 and drives the final block, where most values are K1 combined with u, m,
        // s1, e1, P0 or c2.
        cipherState.K1 = cipherState.N0 ^ cipherState.K1;
        cipherState.N0 = cipherState.e1 & (~cipherState.K1);
        cipherState.R0 = cipherState.R0 & (~cipherState.K1);
        cipherState.R0 = cipherState.u ^ cipherState.R0;
        cipherState.R0 = cipherState.R0 & cipherState.s1;
        // F = P0 & K1 and the later R0 = P0 & ~K1 split P0 by K1, so the two share no set bits.
        cipherState.F = cipherState.P0 & cipherState.K1;
        cipherState.p2 = cipherState.F & (~cipherState.s1);
        cipherState.p2 = cipherState.e1 & cipherState.p2;
        cipherState.p2 = cipherState.C1 & (~cipherState.p2);
        cipherState.U = cipherState.C & (~cipherState.K1);
        cipherState.U = cipherState.u ^ cipherState.U;
        // p = s1 | K1, then E2 = p & ~e1 and p is widened by e1; e.g. s1 = 0b0110, K1 = 0b1010 and
        // e1 = 0b0001 give p = 0b1110, E2 = 0b1110 and then p = 0b1111.
        cipherState.p = cipherState.s1 | cipherState.K1;
        cipherState.E2 = cipherState.p & (~cipherState.e1);
        cipherState.p = cipherState.p | cipherState.e1;
        cipherState.G1 = cipherState.u & (~cipherState.K1);
        cipherState.G1 = cipherState.r0 ^ cipherState.G1;
        cipherState.G1 = cipherState.s1 & (~cipherState.G1);
        // j0 is rewritten here, ending as e & ~(c2 ^ (s1 | (u ^ (m & ~K1)))), and it then absorbs
        // R0.
        cipherState.j0 = cipherState.m & (~cipherState.K1);
        cipherState.j0 = cipherState.u ^ cipherState.j0;
        cipherState.j0 = cipherState.s1 | cipherState.j0;
        cipherState.j0 = cipherState.c2 ^ cipherState.j0;
        cipherState.j0 = cipherState.e & (~cipherState.j0);
        cipherState.t0 = cipherState.K1 | cipherState.u;
        cipherState.t0 = cipherState.c2 ^ cipherState.t0;
        cipherState.i2 = cipherState.t0 & (~cipherState.s1);
        cipherState.i2 = cipherState.U ^ cipherState.i2;
        cipherState.R0 = cipherState.t0 ^ cipherState.R0;
        cipherState.j0 = cipherState.R0 ^ cipherState.j0;
        cipherState.R0 = cipherState.P0 & (~cipherState.K1);
        cipherState.t0 = cipherState.R0 & (~cipherState.s1);
        cipherState.t0 = cipherState.F ^ cipherState.t0;
        cipherState.N0 = cipherState.t0 ^ cipherState.N0;
        cipherState.t0 = cipherState.e1 & cipherState.R0;
        cipherState.U = cipherState.R0 & (~cipherState.s1);
        cipherState.C2 = cipherState.U ^ cipherState.C2;
        cipherState.C2 = cipherState.C1 & cipherState.C2;
        cipherState.C2 = cipherState.E2 ^ cipherState.C2;
        cipherState.C2 = cipherState.C2 & (~cipherState.m0);
        // R0 ends as (P0 & ~K1) ^ s1 ^ e1, and the method does not read it again.
        cipherState.R0 = cipherState.R0 ^ cipherState.s1;
        cipherState.R0 = cipherState.R0 ^ cipherState.e1;
        cipherState.E2 = cipherState.K1 | cipherState.c2;
        cipherState.E2 = cipherState.u ^ cipherState.E2;
        cipherState.U = cipherState.K1 | cipherState.u;
        cipherState.U = cipherState.K ^ cipherState.U;
        cipherState.U = cipherState.U & (~cipherState.s1);
        cipherState.V1 = cipherState.K1 | cipherState.m;
        cipherState.V1 = cipherState.u ^ cipherState.V1;
        cipherState.V1 = cipherState.s1 & (~cipherState.V1);
        cipherState.V1 = cipherState.c2 ^ cipherState.V1;
        cipherState.V1 = cipherState.e & cipherState.V1;
        cipherState.C0 = cipherState.K1 & (~cipherState.s1);
        cipherState.C0 = cipherState.F ^ cipherState.C0;
        cipherState.K = cipherState.K & (~cipherState.K1);
        cipherState.K = cipherState.s1 | cipherState.K;
        cipherState.K = cipherState.E2 ^ cipherState.K;
        cipherState.V1 = cipherState.K ^ cipherState.V1;
        // c2 = m ^ (K1 | c2) feeds U and G1 before c2 is replaced by s1 | K1.
        cipherState.c2 = cipherState.K1 | cipherState.c2;
        cipherState.c2 = cipherState.m ^ cipherState.c2;
        cipherState.U = cipherState.c2 ^ cipherState.U;
        cipherState.U = cipherState.e & cipherState.U;
        cipherState.U = cipherState.i2 ^ cipherState.U;
        // i2 = j0 ^ (U & u1) and U = j0 ^ (u1 | U) use the same inputs. l absorbs the first and T0
        // the second.
        cipherState.i2 = cipherState.U & cipherState.u1;
        cipherState.i2 = cipherState.j0 ^ cipherState.i2;
        cipherState.l = cipherState.i2 ^ cipherState.l;
        cipherState.U = cipherState.u1 | cipherState.U;
        cipherState.U = cipherState.j0 ^ cipherState.U;
        cipherState.T0 = cipherState.U ^ cipherState.T0;
        cipherState.G1 = cipherState.c2 ^ cipherState.G1;
        cipherState.G1 = cipherState.e & (~cipherState.G1);
        cipherState.c2 = cipherState.s1 | cipherState.K1;
        // U ends as the complement of the updated K1; e.g. a K1 of 0 leaves U at -1.
        cipherState.U = ~cipherState.K1;
    }
}
