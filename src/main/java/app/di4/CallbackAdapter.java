/*
 * Adapts one `target` object to several callback interfaces and picks how to treat it by casting
 * it to a concrete type inside each method. `onSuccess` and `onFailure` branch on `kind`. With
 * `kind` 0 they report a true or false outcome to a `ResultHolder`'s status. With any other `kind`
 * they report to a `UriCallback` and log a `RemoteException` instead of passing it on. `transform`
 * casts the target to `CipherState` and rewrites its numbered words in place through a fixed
 * sequence of bitwise steps. `run` and `accept` also cast the target without looking at `kind`, so
 * the object given to the constructor must have the type expected by whichever methods the caller
 * invokes.
 */
package app.di4;

import android.net.Uri;
import android.os.RemoteException;

import java.util.Collections;

/**
 * One instance serves whichever interface method the caller uses. No method checks that `target`
 * has the type it casts to, so a mismatched pairing of target and method fails with a
 * `ClassCastException` at the call.
 */
public final class CallbackAdapter implements ErrorListener, ResultCallback, Hooks.KeyHook, Hooks.TaskHook, RequestConsumer, ClientListener {
    /**
     * Routing value read on every call of `onSuccess` and `onFailure`. It is public and not final,
     * so assigning it after construction changes where later results go. Only 0 is treated
     * specially. Every other value, including the 5 set by the second constructor, takes the
     * `UriCallback` path.
     */
    public int kind;
    /**
     * The single object that every method acts on. Each method casts it to its own expected type.
     * A null target passes the cast but then throws `NullPointerException` at the first field or
     * method access.
     */
    public final Object target;

    /**
     * Stores both values exactly as given, with no validation. The pairing of `target` type and
     * `kind` is checked only implicitly, when a method later casts `target`.
     */
    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds an instance whose target is the given `CipherState`, which is the type `transform`
     * casts to. `kind` ends up as 5, so `onSuccess` and `onFailure` on such an instance would take
     * their default branch.
     */
    public CallbackAdapter(CipherState cipherState, Diagnostics.Options options) {
        this.kind = 5;
        this.kind = 5;
        this.target = cipherState;
    }

    @Override
    public void onSuccess(Object result) {
        // `kind` is read at call time, not captured, so a change to the public field between calls
        // redirects the next result.
        switch (kind)
        {
            // `kind` 0 ignores `result` entirely and only signals success by passing true to the
            // holder's status.
            case 0:
                ((ResultHolder) target).status.update(true);
                return;

            // Any `kind` other than 0 lands here. Both `result` and `target` are cast, so `result`
            // must be a `Uri` (or null) and `target` a `UriCallback`.
            default:
                // The `Uri` is wrapped with `Collections.singletonList`, which gives an immutable
                // one-element list. A null `result` therefore produces a list holding one null
                // entry rather than an empty list.
                try {
                    ((UriCallback) target).onUris(Collections.singletonList((Uri) result));
                } catch (RemoteException e) {
                    // The `RemoteException` is logged with an empty message and not rethrown.
                    // `onSuccess` returns normally, and the code that delivered the result cannot
                    // tell that the callback failed.
                    Diagnostics.Logger.error("", e);
                }
                return;
        }

    }

    // Mixes the bitsliced state words in place; the byte arrays are not read.
    @Override
    public void transform(byte[] key, byte[] data) {
        // Every step reads fields of this one `CipherState` and assigns one of its fields, so the
        // method's only effect is on that object's words, and nothing is returned. The cast
        // ignores `kind`. The operators are only `&`, `|`, `^` and `~`, which act on each bit
        // position separately, so bit i of any result depends only on bit i of its inputs. Many
        // fields are first read as inputs and later overwritten as scratch, so the order of the
        // lines is part of the computation: moving one assignment changes which value every later
        // line sees.
        CipherState cipherState = ((CipherState) target);

        // The opening steps combine `word29`, `word45`, `word53` and `word103` into values parked
        // in other words. These are read again only after `word37` has been updated further down.
        // `word103` must be consumed here, before it is itself rewritten from `word37` and
        // `word149`.
        cipherState.word118 = cipherState.word29 & ~cipherState.word45;
        // `word149` absorbs `word29 & ~word45`. It keeps that value until it is XORed with `word37
        // | word103` when `word103` is rewritten.
        cipherState.word149 ^= cipherState.word118;
        cipherState.word118 = cipherState.word53 | cipherState.word45;
        // `word118` now holds `word103 ^ (word53 | word45)`. Nothing touches it until it is read
        // back as `word37 & ~word118` after `word37` is updated.
        cipherState.word118 = cipherState.word103 ^ cipherState.word118;
        cipherState.word88 = cipherState.word45 ^ cipherState.word29;
        cipherState.word141 = cipherState.word88 ^ cipherState.word53;
        cipherState.word77 = cipherState.word88 & ~cipherState.word53;
        cipherState.word139 = cipherState.word45 & cipherState.word29;
        cipherState.word140 = cipherState.word139 & ~cipherState.word53;
        // By the identity x ^ (x & ~y) = x & y, `word140` ends up as `word139 & word53`. Example
        // with four bits: `word139` = 1100 and `word53` = 1010 give 1100 & ~1010 = 0100, and 1100
        // ^ 0100 = 1000, which equals 1100 & 1010.
        cipherState.word140 = cipherState.word139 ^ cipherState.word140;
        cipherState.word159 = cipherState.word53 | cipherState.word139;
        cipherState.word159 = cipherState.word103 ^ cipherState.word159;
        // This is the same OR as the one just used for `word159`, but it is kept in `word112`
        // because `word159` was immediately replaced by the XOR with `word103`.
        cipherState.word112 = cipherState.word53 | cipherState.word139;
        cipherState.word104 = cipherState.word29 & ~cipherState.word139;
        cipherState.word67 = cipherState.word53 | cipherState.word104;
        cipherState.word67 = cipherState.word103 ^ cipherState.word67;
        // `word164` and `word129` both start from the same mask, `word139 & ~word53`. One XORs it
        // with `word45`, the other with `word29`.
        cipherState.word164 = cipherState.word139 & ~cipherState.word53;
        cipherState.word164 = cipherState.word45 ^ cipherState.word164;
        cipherState.word129 = cipherState.word139 & ~cipherState.word53;
        cipherState.word129 = cipherState.word29 ^ cipherState.word129;
        // `word82` and `word72` are built from their own old values masked by `word34`, then
        // merged and XORed into `word7`. `word7` is read many times below as a mask (for example
        // `word7 & ~word93`), so this update must come before those uses.
        cipherState.word82 = cipherState.word82 & ~cipherState.word34;
        cipherState.word82 = cipherState.word99 ^ cipherState.word82;
        cipherState.word72 = cipherState.word34 | cipherState.word72;
        cipherState.word72 = cipherState.word100 ^ cipherState.word72;
        cipherState.word72 = cipherState.word50 & ~cipherState.word72;
        cipherState.word72 = cipherState.word82 ^ cipherState.word72;
        cipherState.word7 = cipherState.word72 ^ cipherState.word7;
        // A cascade starts here. After the next five lines, `word25` equals old `word25` ^ old
        // `word85` ^ old `word73` ^ old `word133` ^ (`word2` ^ (`word26` & `word34`)). Each
        // intermediate word keeps its own partial XOR. For example, if the new `word72` bit is 1
        // and the four old bits are 0, all four words become 1.
        cipherState.word72 = cipherState.word26 & cipherState.word34;
        cipherState.word72 = cipherState.word2 ^ cipherState.word72;
        cipherState.word133 = cipherState.word72 ^ cipherState.word133;
        cipherState.word73 = cipherState.word133 ^ cipherState.word73;
        cipherState.word85 = cipherState.word73 ^ cipherState.word85;
        cipherState.word25 = cipherState.word85 ^ cipherState.word25;
        // With `word25` settled, `word85`, `word73` and `word133` are reused as scratch built from
        // `word25` and `word17`.
        cipherState.word85 = cipherState.word17 & ~cipherState.word25;
        cipherState.word73 = cipherState.word25 | cipherState.word17;
        cipherState.word133 = cipherState.word25 | cipherState.word17;
        // By the identity y ^ (x | y) = x & ~y, `word133` is `word25 & ~word17` here. The next two
        // lines turn it into `word33 & ~(word25 & ~word17) & ~word9`. For example, `word25` = 1
        // and `word17` = 0 make the inner term 1, so `word133` becomes 0 whatever `word33` is.
        cipherState.word133 = cipherState.word17 ^ cipherState.word133;
        cipherState.word133 = cipherState.word33 & ~cipherState.word133;
        cipherState.word133 = cipherState.word133 & ~cipherState.word9;
        // `word106` is widened by OR with the new `word25`. It is not read again until it absorbs
        // a value derived from `word155`.
        cipherState.word106 = cipherState.word25 | cipherState.word106;
        // `word117` is built from `word155` and `word34` and XORed into `word132`. `word132` is
        // then XORed into `word57`. The new `word57` is the main input, with `word41`, `word3` and
        // `word33`, of the block that follows.
        cipherState.word117 = cipherState.word117 & ~cipherState.word34;
        cipherState.word117 = cipherState.word155 ^ cipherState.word117;
        cipherState.word132 = cipherState.word117 ^ cipherState.word132;
        cipherState.word57 = cipherState.word132 ^ cipherState.word57;
        cipherState.word132 = cipherState.word57 & cipherState.word41;
        cipherState.word147 = cipherState.word132 ^ cipherState.word147;
        // Wherever a bit of `word3` is 1, the OR forces that bit to 1, and the next XOR makes
        // `word147` the inverse of `word57` there. Where `word3` is 0, `word147` becomes `word57 ^
        // word132 ^ word147`.
        cipherState.word147 = cipherState.word147 | cipherState.word3;
        cipherState.word147 = cipherState.word57 ^ cipherState.word147;
        cipherState.word117 = cipherState.word33 & cipherState.word132;
        cipherState.word117 = cipherState.word132 ^ cipherState.word117;
        cipherState.word102 = cipherState.word117 ^ cipherState.word102;
        cipherState.word102 = cipherState.word25 | cipherState.word102;
        // At this point `word132` is `word57 & word41`, so `word117` becomes `word41 & ~word57`.
        // `word155` and `word72` then get the same value, `word33 & ~word117`. Only `word72` is
        // further masked by `~word3`.
        cipherState.word117 = cipherState.word41 & ~cipherState.word132;
        cipherState.word155 = cipherState.word33 & ~cipherState.word117;
        cipherState.word72 = cipherState.word33 & ~cipherState.word117;
        cipherState.word72 = cipherState.word3 & ~cipherState.word72;
        cipherState.word82 = cipherState.word117 ^ cipherState.word33;
        // `word100` becomes `word33 & word41 & ~word57`. `word99` keeps the part of `~word100`
        // that lies under `word3`.
        cipherState.word100 = cipherState.word41 & ~cipherState.word57;
        cipherState.word100 = cipherState.word33 & cipherState.word100;
        cipherState.word99 = cipherState.word3 & ~cipherState.word100;
        cipherState.word119 = cipherState.word57 ^ cipherState.word119;
        cipherState.word74 = cipherState.word119 | cipherState.word3;
        cipherState.word74 = cipherState.word25 | cipherState.word74;
        cipherState.word74 = cipherState.word119 ^ cipherState.word74;
        cipherState.word74 = cipherState.word49 | cipherState.word74;
        // `word119` is overwritten here with `word33 & word57` after its earlier value was
        // consumed in building `word74`. The order of these two uses matters.
        cipherState.word119 = cipherState.word33 & cipherState.word57;
        cipherState.word56 = cipherState.word119 & ~cipherState.word3;
        cipherState.word124 = cipherState.word57 & ~cipherState.word41;
        cipherState.word154 = cipherState.word124 ^ cipherState.word154;
        cipherState.word124 = cipherState.word3 & cipherState.word154;
        cipherState.word124 = cipherState.word25 | cipherState.word124;
        // `word138` = `word57 | word41` is read both here, to fold into `word66`, and again when
        // `word99` and `word124` are built.
        cipherState.word138 = cipherState.word57 | cipherState.word41;
        cipherState.word66 = cipherState.word138 ^ cipherState.word66;
        cipherState.word72 = cipherState.word66 ^ cipherState.word72;
        cipherState.word102 = cipherState.word72 ^ cipherState.word102;
        cipherState.word99 = cipherState.word138 ^ cipherState.word99;
        cipherState.word99 = cipherState.word99 & ~cipherState.word25;
        cipherState.word72 = cipherState.word3 & ~cipherState.word57;
        // `word66` is reused to hold `word57 ^ word41`, and the blocks below use it as their
        // common input. This assignment must follow the last read of the older `word66` value in
        // `word72`.
        cipherState.word66 = cipherState.word57 ^ cipherState.word41;
        cipherState.word81 = cipherState.word33 & cipherState.word66;
        cipherState.word81 = cipherState.word117 ^ cipherState.word81;
        cipherState.word81 = cipherState.word3 & ~cipherState.word81;
        cipherState.word81 = cipherState.word119 ^ cipherState.word81;
        cipherState.word81 = cipherState.word81 & ~cipherState.word25;
        cipherState.word81 = cipherState.word56 ^ cipherState.word81;
        cipherState.word81 = cipherState.word49 | cipherState.word81;
        cipherState.word81 = cipherState.word102 ^ cipherState.word81;
        // `word105` absorbs the finished `word81`. Later blocks read `word105` repeatedly as a
        // mask (for example `word105 | word134`), so they see this new value.
        cipherState.word105 = cipherState.word81 ^ cipherState.word105;
        cipherState.word143 = cipherState.word66 ^ cipherState.word143;
        cipherState.word143 = cipherState.word143 ^ cipherState.word3;
        cipherState.word155 = cipherState.word66 ^ cipherState.word155;
        cipherState.word155 = cipherState.word155 & ~cipherState.word3;
        cipherState.word155 = cipherState.word82 ^ cipherState.word155;
        cipherState.word106 = cipherState.word155 ^ cipherState.word106;
        cipherState.word155 = cipherState.word3 & cipherState.word66;
        cipherState.word155 = cipherState.word82 ^ cipherState.word155;
        cipherState.word99 = cipherState.word155 ^ cipherState.word99;
        cipherState.word155 = cipherState.word33 & cipherState.word66;
        cipherState.word155 = cipherState.word132 ^ cipherState.word155;
        cipherState.word155 = cipherState.word155 | cipherState.word3;
        cipherState.word155 = cipherState.word154 ^ cipherState.word155;
        cipherState.word124 = cipherState.word155 ^ cipherState.word124;
        cipherState.word124 = cipherState.word124 & ~cipherState.word49;
        cipherState.word124 = cipherState.word106 ^ cipherState.word124;
        // `word0` absorbs `word124`. `word0` is used from here on as a mask against `word62`,
        // `word32` and others, so it must be updated before those blocks run.
        cipherState.word0 = cipherState.word124 ^ cipherState.word0;
        cipherState.word124 = cipherState.word33 & ~cipherState.word66;
        cipherState.word124 = cipherState.word138 ^ cipherState.word124;
        cipherState.word124 = cipherState.word124 | cipherState.word3;
        cipherState.word124 = cipherState.word100 ^ cipherState.word124;
        cipherState.word124 = cipherState.word124 & ~cipherState.word25;
        cipherState.word124 = cipherState.word143 ^ cipherState.word124;
        cipherState.word74 = cipherState.word124 ^ cipherState.word74;
        // `word14` absorbs `word74`, and no other step of this method reads or writes `word14`.
        cipherState.word14 = cipherState.word74 ^ cipherState.word14;
        cipherState.word144 = cipherState.word66 ^ cipherState.word144;
        cipherState.word72 = cipherState.word144 ^ cipherState.word72;
        cipherState.word72 = cipherState.word25 | cipherState.word72;
        cipherState.word72 = cipherState.word147 ^ cipherState.word72;
        cipherState.word72 = cipherState.word72 | cipherState.word49;
        cipherState.word72 = cipherState.word99 ^ cipherState.word72;
        // `word36` absorbs `word72`. `word72` is immediately reused to hold `word6 | word36`. That
        // value stays untouched until it is XORed with `word59` in the `word44` block.
        cipherState.word36 = cipherState.word72 ^ cipherState.word36;
        cipherState.word72 = cipherState.word6 | cipherState.word36;
        // `word48` absorbs `word18 ^ (word130 | word59)`. The following steps use the new `word48`
        // as a selector. It keeps this value until it is recomputed from `word69` and `word78`
        // just before `word1` is updated.
        cipherState.word59 = cipherState.word130 | cipherState.word59;
        cipherState.word59 = cipherState.word18 ^ cipherState.word59;
        cipherState.word48 = cipherState.word59 ^ cipherState.word48;
        cipherState.word70 = cipherState.word70 & cipherState.word48;
        cipherState.word70 = cipherState.word123 ^ cipherState.word70;
        // This is the selector pattern used throughout: where a bit of `word48` is 0, `word48 &
        // ~word150` is 0 and `word150` becomes just `word122`. Where it is 1, the old `~word150`
        // bit is XORed in. For example, `word48` = 0, `word150` = 1 and `word122` = 1 give
        // `word150` = 1.
        cipherState.word150 = cipherState.word48 & ~cipherState.word150;
        cipherState.word150 = cipherState.word122 ^ cipherState.word150;
        cipherState.word150 = cipherState.word150 & ~cipherState.word86;
        cipherState.word131 = cipherState.word48 & ~cipherState.word131;
        cipherState.word131 = cipherState.word153 ^ cipherState.word131;
        cipherState.word93 = cipherState.word48 & ~cipherState.word93;
        cipherState.word93 = cipherState.word114 ^ cipherState.word93;
        cipherState.word93 = cipherState.word86 | cipherState.word93;
        cipherState.word93 = cipherState.word70 ^ cipherState.word93;
        // `word37` absorbs the finished `word93`. `word37` is the main input of the long block
        // that follows, together with `word7`, `word61`, `word21`, `word5` and `word29`.
        cipherState.word37 = cipherState.word93 ^ cipherState.word37;
        cipherState.word93 = cipherState.word37 | cipherState.word103;
        cipherState.word93 = cipherState.word157 ^ cipherState.word93;
        cipherState.word93 = cipherState.word7 & ~cipherState.word93;
        // `word141` still holds `word88 ^ word53` from the opening steps, and now also carries
        // `word37`.
        cipherState.word141 = cipherState.word141 ^ cipherState.word37;
        cipherState.word157 = cipherState.word37 & ~cipherState.word146;
        cipherState.word157 = cipherState.word140 ^ cipherState.word157;
        cipherState.word70 = cipherState.word157 & cipherState.word7;
        cipherState.word70 = cipherState.word157 ^ cipherState.word70;
        cipherState.word70 = cipherState.word61 & ~cipherState.word70;
        cipherState.word112 = cipherState.word37 | cipherState.word112;
        cipherState.word112 = cipherState.word77 ^ cipherState.word112;
        cipherState.word112 = cipherState.word7 & cipherState.word112;
        cipherState.word159 = cipherState.word159 & ~cipherState.word37;
        cipherState.word159 = cipherState.word89 ^ cipherState.word159;
        cipherState.word159 = cipherState.word7 & ~cipherState.word159;
        // `word118` still holds `word103 ^ (word53 | word45)` from the opening steps. It is masked
        // here by the new `word37` and XORed with `word146`.
        cipherState.word118 = cipherState.word37 & ~cipherState.word118;
        cipherState.word118 = cipherState.word146 ^ cipherState.word118;
        cipherState.word159 = cipherState.word118 ^ cipherState.word159;
        cipherState.word158 = cipherState.word158 & ~cipherState.word37;
        cipherState.word158 = cipherState.word53 ^ cipherState.word158;
        cipherState.word93 = cipherState.word158 ^ cipherState.word93;
        cipherState.word93 = cipherState.word61 & cipherState.word93;
        cipherState.word140 = cipherState.word140 & ~cipherState.word37;
        cipherState.word140 = cipherState.word139 ^ cipherState.word140;
        cipherState.word140 = cipherState.word7 & ~cipherState.word140;
        cipherState.word140 = cipherState.word141 ^ cipherState.word140;
        cipherState.word93 = cipherState.word140 ^ cipherState.word93;
        // `word2` absorbs the finished `word93`. `word93` is then reused, together with `word140`
        // and `word158`, to hold the same value, `word135 | word2`. Each copy is modified
        // differently further down.
        cipherState.word2 = cipherState.word93 ^ cipherState.word2;
        cipherState.word93 = cipherState.word135 | cipherState.word2;
        cipherState.word140 = cipherState.word135 | cipherState.word2;
        cipherState.word141 = cipherState.word135 & ~cipherState.word2;
        cipherState.word158 = cipherState.word135 | cipherState.word2;
        cipherState.word118 = cipherState.word2 | cipherState.word135;
        // By y ^ (x | y) = x & ~y, `word118` becomes `word2 & ~word135`. For example, `word2` = 1
        // and `word135` = 0 give 1 | 0 = 1, then 1 ^ 0 = 1.
        cipherState.word118 = cipherState.word135 ^ cipherState.word118;
        // `word103` is rewritten only now, after its original value was read in the opening steps.
        // `word149` still holds its early XOR update, so both inputs are the ones set at the
        // start.
        cipherState.word103 = cipherState.word37 | cipherState.word103;
        cipherState.word103 = cipherState.word149 ^ cipherState.word103;
        cipherState.word67 = cipherState.word37 | cipherState.word67;
        cipherState.word67 = cipherState.word146 ^ cipherState.word67;
        cipherState.word112 = cipherState.word67 ^ cipherState.word112;
        cipherState.word67 = cipherState.word21 & ~cipherState.word37;
        cipherState.word146 = cipherState.word146 & ~cipherState.word37;
        cipherState.word146 = cipherState.word164 ^ cipherState.word146;
        // `word164` = `word37 | word5` feeds `word149` and `word89`, which get the same value.
        // `word164` is then narrowed to `word37 & ~word5` and reused.
        cipherState.word164 = cipherState.word37 | cipherState.word5;
        cipherState.word149 = cipherState.word21 & cipherState.word164;
        cipherState.word89 = cipherState.word21 & cipherState.word164;
        cipherState.word164 = cipherState.word164 & ~cipherState.word5;
        cipherState.word149 = cipherState.word164 ^ cipherState.word149;
        cipherState.word149 = cipherState.word29 & ~cipherState.word149;
        cipherState.word164 = cipherState.word21 & ~cipherState.word37;
        cipherState.word157 = cipherState.word21 & cipherState.word37;
        cipherState.word114 = cipherState.word5 & ~cipherState.word37;
        cipherState.word89 = cipherState.word114 ^ cipherState.word89;
        cipherState.word101 = cipherState.word89 ^ cipherState.word101;
        cipherState.word101 = cipherState.word84 & cipherState.word101;
        cipherState.word114 = cipherState.word21 & cipherState.word114;
        cipherState.word114 = cipherState.word5 ^ cipherState.word114;
        cipherState.word89 = cipherState.word37 & cipherState.word5;
        cipherState.word157 = cipherState.word89 ^ cipherState.word157;
        cipherState.word157 = cipherState.word29 & ~cipherState.word157;
        cipherState.word157 = cipherState.word114 ^ cipherState.word157;
        cipherState.word153 = cipherState.word21 & cipherState.word89;
        cipherState.word153 = cipherState.word29 & ~cipherState.word153;
        cipherState.word153 = cipherState.word120 ^ cipherState.word153;
        cipherState.word101 = cipherState.word153 ^ cipherState.word101;
        // `word153` must read `word101` before the next line overwrites `word101` with `word121 &
        // word101`. Swapping the two lines would change `word153`.
        cipherState.word153 = cipherState.word101 | cipherState.word121;
        cipherState.word101 = cipherState.word121 & cipherState.word101;
        cipherState.word120 = cipherState.word21 & ~cipherState.word89;
        cipherState.word120 = cipherState.word29 & ~cipherState.word120;
        cipherState.word122 = cipherState.word21 & ~cipherState.word89;
        cipherState.word122 = cipherState.word37 ^ cipherState.word122;
        cipherState.word96 = cipherState.word122 ^ cipherState.word96;
        cipherState.word96 = cipherState.word84 & ~cipherState.word96;
        cipherState.word164 = cipherState.word89 ^ cipherState.word164;
        cipherState.word122 = cipherState.word29 & cipherState.word164;
        cipherState.word122 = cipherState.word114 ^ cipherState.word122;
        cipherState.word122 = cipherState.word84 & ~cipherState.word122;
        cipherState.word164 = cipherState.word29 & cipherState.word164;
        cipherState.word89 = cipherState.word5 & ~cipherState.word89;
        cipherState.word67 = cipherState.word89 ^ cipherState.word67;
        cipherState.word164 = cipherState.word67 ^ cipherState.word164;
        cipherState.word164 = cipherState.word84 & ~cipherState.word164;
        cipherState.word164 = cipherState.word157 ^ cipherState.word164;
        cipherState.word89 = cipherState.word21 & ~cipherState.word89;
        cipherState.word89 = cipherState.word37 ^ cipherState.word89;
        cipherState.word149 = cipherState.word89 ^ cipherState.word149;
        cipherState.word96 = cipherState.word149 ^ cipherState.word96;
        cipherState.word149 = cipherState.word96 | cipherState.word121;
        cipherState.word149 = cipherState.word164 ^ cipherState.word149;
        cipherState.word149 = cipherState.word149 ^ cipherState.word48;
        cipherState.word158 = cipherState.word149 & ~cipherState.word158;
        cipherState.word96 = cipherState.word121 & cipherState.word96;
        cipherState.word96 = cipherState.word164 ^ cipherState.word96;
        // `word34` absorbs `word96`. Earlier steps masked with the old `word34`. Every step from
        // here on, such as the `word58` pairs, sees the new value.
        cipherState.word34 = cipherState.word96 ^ cipherState.word34;
        cipherState.word96 = cipherState.word118 & ~cipherState.word34;
        cipherState.word120 = cipherState.word89 ^ cipherState.word120;
        cipherState.word122 = cipherState.word120 ^ cipherState.word122;
        cipherState.word101 = cipherState.word122 ^ cipherState.word101;
        // `word52` and `word62` are both finished from `word122`, which was just rebuilt as
        // `word120 ^ word122`. `word52` takes the `word101` branch and `word62` takes the
        // `word153` branch.
        cipherState.word52 = cipherState.word101 ^ cipherState.word52;
        cipherState.word153 = cipherState.word122 ^ cipherState.word153;
        cipherState.word62 = cipherState.word153 ^ cipherState.word62;
        cipherState.word153 = cipherState.word62 & ~cipherState.word0;
        // By x ^ (y & ~x) = x | y, `word153` becomes `word0 | word62`, and `word122` becomes
        // `word0 & word62` on the next line.
        cipherState.word153 = cipherState.word0 ^ cipherState.word153;
        cipherState.word122 = cipherState.word62 & cipherState.word0;
        cipherState.word88 = cipherState.word37 | cipherState.word88;
        cipherState.word88 = cipherState.word129 ^ cipherState.word88;
        cipherState.word88 = cipherState.word7 & ~cipherState.word88;
        cipherState.word88 = cipherState.word146 ^ cipherState.word88;
        cipherState.word70 = cipherState.word88 ^ cipherState.word70;
        cipherState.word22 = cipherState.word70 ^ cipherState.word22;
        cipherState.word98 = cipherState.word37 | cipherState.word98;
        cipherState.word98 = cipherState.word77 ^ cipherState.word98;
        cipherState.word98 = cipherState.word7 & ~cipherState.word98;
        cipherState.word98 = cipherState.word104 ^ cipherState.word98;
        cipherState.word98 = cipherState.word61 & ~cipherState.word98;
        cipherState.word98 = cipherState.word112 ^ cipherState.word98;
        // `word4` absorbs `word98`. The following lines derive fixed combinations of `word4` and
        // `word20`. For example, `word4` = 1100 and `word20` = 1010 give AND 1000, `word112` and
        // `word70` = 0010, `word104` = 0100, XOR 0110, OR 1110, and `word101` = 1110 & ~1010 =
        // 0100.
        cipherState.word4 = cipherState.word98 ^ cipherState.word4;
        cipherState.word98 = cipherState.word4 & cipherState.word20;
        cipherState.word112 = cipherState.word20 & ~cipherState.word98;
        cipherState.word104 = cipherState.word4 & ~cipherState.word20;
        cipherState.word77 = cipherState.word104 & ~cipherState.word36;
        cipherState.word70 = cipherState.word20 & ~cipherState.word4;
        cipherState.word88 = cipherState.word36 & cipherState.word70;
        cipherState.word146 = cipherState.word4 ^ cipherState.word20;
        cipherState.word129 = cipherState.word20 | cipherState.word4;
        cipherState.word101 = cipherState.word129 & ~cipherState.word20;
        // `word139` is rebuilt from `word37`, `word113`, `word7`, `word103` and `word61`, and then
        // XORed into `word16`. This must follow the line that finished `word103`.
        cipherState.word139 = cipherState.word37 | cipherState.word139;
        cipherState.word139 = cipherState.word113 ^ cipherState.word139;
        cipherState.word139 = cipherState.word139 & cipherState.word7;
        cipherState.word139 = cipherState.word103 ^ cipherState.word139;
        cipherState.word139 = cipherState.word139 & cipherState.word61;
        cipherState.word139 = cipherState.word159 ^ cipherState.word139;
        cipherState.word16 = cipherState.word139 ^ cipherState.word16;
        // `word107` gets only its first part here, `word86 | (word13 ^ (word48 & ~word107))`. It
        // is completed by XOR with `word115` just before `word19` is updated.
        cipherState.word107 = cipherState.word48 & ~cipherState.word107;
        cipherState.word107 = cipherState.word13 ^ cipherState.word107;
        cipherState.word107 = cipherState.word86 | cipherState.word107;
        cipherState.word111 = cipherState.word48 & cipherState.word111;
        cipherState.word111 = cipherState.word110 ^ cipherState.word111;
        cipherState.word150 = cipherState.word111 ^ cipherState.word150;
        // `word15` absorbs `word150`. `word150` is immediately reused as `word15 ^ word39`, the
        // first of many combinations of `word15`, `word39`, `word61` and `word31`.
        cipherState.word15 = cipherState.word150 ^ cipherState.word15;
        cipherState.word150 = cipherState.word15 ^ cipherState.word39;
        cipherState.word111 = cipherState.word150 & cipherState.word31;
        cipherState.word111 = cipherState.word151 ^ cipherState.word111;
        // This XOR into `word71` is read once, when `word94` is built from it. `word71` is then
        // overwritten with `word28 | word36`.
        cipherState.word71 = cipherState.word111 ^ cipherState.word71;
        cipherState.word111 = cipherState.word15 & ~cipherState.word61;
        cipherState.word151 = cipherState.word61 | cipherState.word111;
        cipherState.word151 = cipherState.word151 & ~cipherState.word39;
        cipherState.word110 = cipherState.word111 & ~cipherState.word39;
        cipherState.word110 = cipherState.word111 ^ cipherState.word110;
        cipherState.word110 = cipherState.word110 & cipherState.word31;
        cipherState.word13 = cipherState.word111 ^ cipherState.word39;
        cipherState.word13 = cipherState.word31 & cipherState.word13;
        cipherState.word111 = cipherState.word39 | cipherState.word111;
        cipherState.word139 = cipherState.word15 ^ cipherState.word61;
        cipherState.word136 = cipherState.word139 ^ cipherState.word136;
        cipherState.word159 = cipherState.word15 & ~cipherState.word39;
        cipherState.word68 = cipherState.word159 ^ cipherState.word68;
        cipherState.word68 = cipherState.word68 & ~cipherState.word23;
        // This recomputes the same `word15 & ~word39` value already used for `word68`, because
        // `word159` is combined with `word139` next.
        cipherState.word159 = cipherState.word15 & ~cipherState.word39;
        cipherState.word159 = cipherState.word139 ^ cipherState.word159;
        cipherState.word159 = cipherState.word159 & cipherState.word31;
        cipherState.word159 = cipherState.word151 ^ cipherState.word159;
        cipherState.word159 = cipherState.word23 | cipherState.word159;
        cipherState.word151 = cipherState.word15 | cipherState.word61;
        cipherState.word103 = cipherState.word31 & ~cipherState.word151;
        cipherState.word103 = cipherState.word150 ^ cipherState.word103;
        cipherState.word79 = cipherState.word103 ^ cipherState.word79;
        cipherState.word151 = cipherState.word39 | cipherState.word151;
        cipherState.word151 = cipherState.word15 ^ cipherState.word151;
        cipherState.word103 = cipherState.word61 & ~cipherState.word15;
        cipherState.word150 = cipherState.word61 & ~cipherState.word103;
        cipherState.word150 = cipherState.word39 | cipherState.word150;
        cipherState.word150 = cipherState.word103 ^ cipherState.word150;
        cipherState.word150 = cipherState.word31 & cipherState.word150;
        cipherState.word150 = cipherState.word139 ^ cipherState.word150;
        cipherState.word160 = cipherState.word150 ^ cipherState.word160;
        cipherState.word76 = cipherState.word103 ^ cipherState.word76;
        cipherState.word76 = cipherState.word76 & ~cipherState.word23;
        cipherState.word76 = cipherState.word110 ^ cipherState.word76;
        cipherState.word76 = cipherState.word7 & ~cipherState.word76;
        cipherState.word76 = cipherState.word79 ^ cipherState.word76;
        // `word32` absorbs `word76`. The next steps form pairs of `word32` and `word16`. `word79`
        // becomes `word32 & ~(word32 & ~word16)`, which is `word32 & word16`, the same value that
        // `word150` gets. For example, `word32` = 1 and `word16` = 1 give `word76` = 0 and
        // `word79` = 1.
        cipherState.word32 = cipherState.word76 ^ cipherState.word32;
        cipherState.word76 = cipherState.word32 & ~cipherState.word16;
        cipherState.word79 = cipherState.word32 & ~cipherState.word76;
        cipherState.word110 = cipherState.word0 | cipherState.word32;
        cipherState.word150 = cipherState.word32 & cipherState.word16;
        cipherState.word139 = cipherState.word150 & cipherState.word0;
        cipherState.word113 = cipherState.word16 | cipherState.word32;
        cipherState.word120 = cipherState.word16 & ~cipherState.word32;
        // `word120` is `word16 & ~word32`, so OR with `word32` gives `word89` = `word16 | word32`.
        cipherState.word89 = cipherState.word120 | cipherState.word32;
        cipherState.word164 = cipherState.word16 ^ cipherState.word32;
        cipherState.word157 = cipherState.word0 | cipherState.word164;
        cipherState.word103 = cipherState.word39 | cipherState.word103;
        cipherState.word13 = cipherState.word103 ^ cipherState.word13;
        cipherState.word142 = cipherState.word13 ^ cipherState.word142;
        cipherState.word142 = cipherState.word7 & cipherState.word142;
        cipherState.word142 = cipherState.word160 ^ cipherState.word142;
        // `word50` absorbs `word142`. The earlier `word72` step used the old `word50`. The later
        // `word58`/`word26` block masks with the new one.
        cipherState.word50 = cipherState.word142 ^ cipherState.word50;
        cipherState.word142 = cipherState.word15 & cipherState.word61;
        cipherState.word111 = cipherState.word142 ^ cipherState.word111;
        cipherState.word111 = cipherState.word31 | cipherState.word111;
        cipherState.word111 = cipherState.word128 ^ cipherState.word111;
        cipherState.word94 = cipherState.word111 ^ cipherState.word94;
        cipherState.word94 = cipherState.word94 & cipherState.word7;
        cipherState.word94 = cipherState.word71 ^ cipherState.word94;
        // `word28` absorbs `word94`. The following steps pair `word28` with `word6` and `word36`.
        // `word160` and `word128` get the same value, `word6 & ~word28 & ~word36`, and are
        // finished differently later.
        cipherState.word28 = cipherState.word94 ^ cipherState.word28;
        cipherState.word94 = cipherState.word28 | cipherState.word6;
        cipherState.word94 = cipherState.word36 & ~cipherState.word94;
        cipherState.word71 = cipherState.word28 | cipherState.word36;
        cipherState.word111 = cipherState.word28 | cipherState.word6;
        cipherState.word128 = cipherState.word6 & ~cipherState.word28;
        cipherState.word160 = cipherState.word128 & ~cipherState.word36;
        cipherState.word128 = cipherState.word128 & ~cipherState.word36;
        cipherState.word13 = cipherState.word6 & ~cipherState.word28;
        cipherState.word142 = cipherState.word142 & ~cipherState.word39;
        cipherState.word103 = cipherState.word142 & cipherState.word31;
        cipherState.word103 = cipherState.word136 ^ cipherState.word103;
        cipherState.word68 = cipherState.word103 ^ cipherState.word68;
        cipherState.word68 = cipherState.word7 & ~cipherState.word68;
        cipherState.word142 = cipherState.word31 & ~cipherState.word142;
        cipherState.word142 = cipherState.word151 ^ cipherState.word142;
        cipherState.word159 = cipherState.word142 ^ cipherState.word159;
        cipherState.word68 = cipherState.word159 ^ cipherState.word68;
        // `word54` absorbs `word68`. `word68` is then reused as `word54 & ~word0`, and `word54` is
        // not touched again in this method.
        cipherState.word54 = cipherState.word68 ^ cipherState.word54;
        cipherState.word68 = cipherState.word54 & ~cipherState.word0;
        // `word115` completes the `word107` started earlier with `word48`, and the result is XORed
        // into `word19`. The steps that follow mostly mask with `word19`, `word11`, `word57` and
        // `word27`.
        cipherState.word115 = cipherState.word48 & ~cipherState.word115;
        cipherState.word115 = cipherState.word95 ^ cipherState.word115;
        cipherState.word107 = cipherState.word115 ^ cipherState.word107;
        cipherState.word19 = cipherState.word107 ^ cipherState.word19;
        cipherState.word107 = cipherState.word3 & ~cipherState.word19;
        cipherState.word107 = cipherState.word134 ^ cipherState.word107;
        cipherState.word107 = cipherState.word107 & ~cipherState.word11;
        cipherState.word162 = cipherState.word19 | cipherState.word162;
        cipherState.word162 = cipherState.word91 ^ cipherState.word162;
        cipherState.word162 = cipherState.word162 ^ cipherState.word11;
        cipherState.word115 = cipherState.word92 & ~cipherState.word19;
        cipherState.word115 = cipherState.word116 ^ cipherState.word115;
        cipherState.word95 = cipherState.word19 | cipherState.word91;
        cipherState.word95 = cipherState.word3 ^ cipherState.word95;
        cipherState.word108 = cipherState.word95 ^ cipherState.word108;
        cipherState.word95 = cipherState.word35 & ~cipherState.word19;
        cipherState.word95 = cipherState.word92 ^ cipherState.word95;
        cipherState.word95 = cipherState.word95 & cipherState.word11;
        cipherState.word159 = cipherState.word19 | cipherState.word35;
        cipherState.word159 = cipherState.word91 ^ cipherState.word159;
        cipherState.word159 = cipherState.word11 | cipherState.word159;
        cipherState.word142 = cipherState.word19 | cipherState.word35;
        cipherState.word151 = cipherState.word116 ^ cipherState.word19;
        cipherState.word151 = cipherState.word11 & ~cipherState.word151;
        cipherState.word151 = cipherState.word142 ^ cipherState.word151;
        cipherState.word151 = cipherState.word57 | cipherState.word151;
        cipherState.word142 = cipherState.word3 & ~cipherState.word19;
        cipherState.word142 = cipherState.word11 | cipherState.word142;
        cipherState.word103 = cipherState.word134 & ~cipherState.word19;
        // By x ^ (x & ~y) = x & y, `word103` becomes `word134 & word19`. It is XORed into
        // `word126`, `word107`, `word95` and `word161` before being reused.
        cipherState.word103 = cipherState.word134 ^ cipherState.word103;
        cipherState.word126 = cipherState.word103 ^ cipherState.word126;
        cipherState.word126 = cipherState.word57 | cipherState.word126;
        cipherState.word107 = cipherState.word103 ^ cipherState.word107;
        cipherState.word107 = cipherState.word57 | cipherState.word107;
        cipherState.word95 = cipherState.word103 ^ cipherState.word95;
        cipherState.word95 = cipherState.word95 & ~cipherState.word57;
        cipherState.word95 = cipherState.word19 ^ cipherState.word95;
        cipherState.word95 = cipherState.word27 & ~cipherState.word95;
        cipherState.word161 = cipherState.word103 ^ cipherState.word161;
        cipherState.word103 = cipherState.word11 | cipherState.word19;
        cipherState.word151 = cipherState.word103 ^ cipherState.word151;
        cipherState.word151 = cipherState.word27 & ~cipherState.word151;
        cipherState.word103 = cipherState.word116 & ~cipherState.word19;
        cipherState.word103 = cipherState.word35 ^ cipherState.word103;
        cipherState.word103 = cipherState.word103 & cipherState.word11;
        cipherState.word103 = cipherState.word35 ^ cipherState.word103;
        cipherState.word103 = cipherState.word57 | cipherState.word103;
        cipherState.word136 = cipherState.word19 | cipherState.word91;
        cipherState.word134 = cipherState.word134 & ~cipherState.word19;
        cipherState.word134 = cipherState.word92 ^ cipherState.word134;
        cipherState.word75 = cipherState.word134 ^ cipherState.word75;
        cipherState.word75 = cipherState.word75 & ~cipherState.word57;
        cipherState.word75 = cipherState.word162 ^ cipherState.word75;
        // `word162` is rebuilt from `word125`, `word3`, `word11` and `word136`. This must follow
        // the step that consumed its earlier value in `word75`.
        cipherState.word162 = cipherState.word125 & ~cipherState.word19;
        cipherState.word162 = cipherState.word3 ^ cipherState.word162;
        cipherState.word162 = cipherState.word162 & cipherState.word11;
        cipherState.word162 = cipherState.word136 ^ cipherState.word162;
        cipherState.word126 = cipherState.word162 ^ cipherState.word126;
        cipherState.word116 = cipherState.word116 & ~cipherState.word19;
        cipherState.word116 = cipherState.word91 ^ cipherState.word116;
        cipherState.word91 = cipherState.word11 & ~cipherState.word116;
        cipherState.word91 = cipherState.word115 ^ cipherState.word91;
        cipherState.word103 = cipherState.word91 ^ cipherState.word103;
        cipherState.word151 = cipherState.word103 ^ cipherState.word151;
        // `word42` absorbs `word151`, and `word38` absorbs `word95` a few steps later. Both are
        // read as masks in later blocks, such as `word42 & word58` and `word38 | word60`.
        cipherState.word42 = cipherState.word151 ^ cipherState.word42;
        cipherState.word142 = cipherState.word116 ^ cipherState.word142;
        cipherState.word107 = cipherState.word142 ^ cipherState.word107;
        cipherState.word95 = cipherState.word107 ^ cipherState.word95;
        cipherState.word38 = cipherState.word95 ^ cipherState.word38;
        cipherState.word163 = cipherState.word19 | cipherState.word163;
        cipherState.word163 = cipherState.word125 ^ cipherState.word163;
        cipherState.word159 = cipherState.word163 ^ cipherState.word159;
        cipherState.word159 = cipherState.word159 & ~cipherState.word57;
        cipherState.word159 = cipherState.word161 ^ cipherState.word159;
        cipherState.word159 = cipherState.word27 & ~cipherState.word159;
        cipherState.word159 = cipherState.word126 ^ cipherState.word159;
        // `word24` absorbs the finished `word159`. `word24` is the main input, together with
        // `word2`, `word135`, `word149`, `word32` and `word0`, of the block that follows.
        cipherState.word24 = cipherState.word159 ^ cipherState.word24;
        cipherState.word159 = cipherState.word2 | cipherState.word24;
        cipherState.word93 = cipherState.word159 ^ cipherState.word93;
        // `word158` still holds `word149 & ~(word135 | word2)` and now also carries the new
        // `word93`, before being masked by `word32`.
        cipherState.word158 = cipherState.word93 ^ cipherState.word158;
        cipherState.word158 = cipherState.word32 & ~cipherState.word158;
        cipherState.word159 = cipherState.word135 | cipherState.word159;
        cipherState.word159 = cipherState.word149 | cipherState.word159;
        // `word89` still holds `word16 | word32`. Only the bits where `word24` is also set are
        // XORed into `word32`.
        cipherState.word89 = cipherState.word24 & cipherState.word89;
        cipherState.word89 = cipherState.word32 ^ cipherState.word89;
        cipherState.word126 = cipherState.word135 | cipherState.word24;
        cipherState.word161 = cipherState.word24 & cipherState.word120;
        cipherState.word125 = cipherState.word2 ^ cipherState.word24;
        cipherState.word95 = cipherState.word149 | cipherState.word125;
        cipherState.word107 = cipherState.word125 & ~cipherState.word135;
        cipherState.word107 = cipherState.word2 ^ cipherState.word107;
        cipherState.word142 = cipherState.word125 ^ cipherState.word135;
        cipherState.word116 = cipherState.word125 & ~cipherState.word135;
        cipherState.word151 = cipherState.word24 & cipherState.word32;
        cipherState.word151 = cipherState.word0 | cipherState.word151;
        cipherState.word151 = cipherState.word89 ^ cipherState.word151;
        cipherState.word89 = cipherState.word2 & ~cipherState.word24;
        cipherState.word103 = cipherState.word89 & ~cipherState.word135;
        cipherState.word103 = cipherState.word103 & ~cipherState.word149;
        cipherState.word159 = cipherState.word89 ^ cipherState.word159;
        cipherState.word159 = cipherState.word32 & ~cipherState.word159;
        cipherState.word91 = cipherState.word89 | cipherState.word24;
        cipherState.word115 = cipherState.word91 ^ cipherState.word135;
        cipherState.word103 = cipherState.word115 ^ cipherState.word103;
        cipherState.word89 = cipherState.word89 & ~cipherState.word149;
        cipherState.word89 = cipherState.word93 ^ cipherState.word89;
        cipherState.word89 = cipherState.word32 & cipherState.word89;
        cipherState.word89 = cipherState.word103 ^ cipherState.word89;
        cipherState.word103 = cipherState.word24 & cipherState.word2;
        cipherState.word93 = cipherState.word103 & ~cipherState.word149;
        cipherState.word93 = cipherState.word107 ^ cipherState.word93;
        cipherState.word93 = cipherState.word32 & ~cipherState.word93;
        cipherState.word115 = cipherState.word103 & ~cipherState.word135;
        cipherState.word115 = cipherState.word103 ^ cipherState.word115;
        cipherState.word95 = cipherState.word115 ^ cipherState.word95;
        cipherState.word95 = cipherState.word32 & ~cipherState.word95;
        cipherState.word115 = cipherState.word115 & ~cipherState.word149;
        cipherState.word115 = cipherState.word126 ^ cipherState.word115;
        cipherState.word93 = cipherState.word115 ^ cipherState.word93;
        cipherState.word103 = cipherState.word149 | cipherState.word103;
        cipherState.word103 = cipherState.word142 ^ cipherState.word103;
        cipherState.word159 = cipherState.word103 ^ cipherState.word159;
        cipherState.word103 = cipherState.word164 ^ cipherState.word24;
        cipherState.word142 = cipherState.word24 & ~cipherState.word120;
        cipherState.word142 = cipherState.word150 ^ cipherState.word142;
        cipherState.word115 = cipherState.word24 & cipherState.word150;
        cipherState.word157 = cipherState.word115 ^ cipherState.word157;
        cipherState.word115 = cipherState.word24 & ~cipherState.word135;
        cipherState.word140 = cipherState.word24 ^ cipherState.word140;
        cipherState.word126 = cipherState.word149 & ~cipherState.word140;
        cipherState.word126 = cipherState.word107 ^ cipherState.word126;
        cipherState.word95 = cipherState.word126 ^ cipherState.word95;
        cipherState.word126 = cipherState.word24 & ~cipherState.word164;
        // By x ^ (y & ~x) = x | y, `word126` becomes `word164 | word24`, where `word164` is still
        // `word16 ^ word32`. Example: `word164` = 0101 and `word24` = 0011 give 0011 & ~0101 =
        // 0010, and 0101 ^ 0010 = 0111.
        cipherState.word126 = cipherState.word164 ^ cipherState.word126;
        cipherState.word113 = cipherState.word24 & ~cipherState.word113;
        cipherState.word113 = cipherState.word120 ^ cipherState.word113;
        // `word107` is reset to `word24 & ~word2`, and `word162` follows as `word24 & ~word107`.
        // `word162` therefore equals `word24 & word2`.
        cipherState.word107 = cipherState.word24 & ~cipherState.word2;
        cipherState.word162 = cipherState.word24 & ~cipherState.word107;
        cipherState.word136 = cipherState.word135 | cipherState.word162;
        cipherState.word136 = cipherState.word125 ^ cipherState.word136;
        cipherState.word136 = cipherState.word136 & ~cipherState.word149;
        cipherState.word136 = cipherState.word140 ^ cipherState.word136;
        cipherState.word158 = cipherState.word136 ^ cipherState.word158;
        cipherState.word116 = cipherState.word162 ^ cipherState.word116;
        cipherState.word115 = cipherState.word162 ^ cipherState.word115;
        cipherState.word162 = cipherState.word107 & ~cipherState.word135;
        // By x ^ (x & ~y) = x & y, `word162` becomes `word107 & word135` before it is masked by
        // `word32` into `word136`.
        cipherState.word162 = cipherState.word107 ^ cipherState.word162;
        cipherState.word136 = cipherState.word32 & ~cipherState.word162;
        cipherState.word140 = cipherState.word135 | cipherState.word107;
        cipherState.word140 = cipherState.word107 ^ cipherState.word140;
        cipherState.word140 = cipherState.word149 & ~cipherState.word140;
        cipherState.word140 = cipherState.word125 ^ cipherState.word140;
        cipherState.word136 = cipherState.word140 ^ cipherState.word136;
        cipherState.word140 = cipherState.word149 | cipherState.word107;
        cipherState.word140 = cipherState.word115 ^ cipherState.word140;
        cipherState.word140 = cipherState.word32 & cipherState.word140;
        cipherState.word140 = cipherState.word162 ^ cipherState.word140;
        cipherState.word107 = cipherState.word135 | cipherState.word107;
        cipherState.word107 = cipherState.word91 ^ cipherState.word107;
        cipherState.word107 = cipherState.word149 | cipherState.word107;
        cipherState.word107 = cipherState.word116 ^ cipherState.word107;
        // `word107` ends this block XORed with `word32`. It keeps that value until the `word40`
        // step combines it into `word95`.
        cipherState.word107 = cipherState.word107 ^ cipherState.word32;
        cipherState.word116 = cipherState.word24 & ~cipherState.word76;
        cipherState.word116 = cipherState.word79 ^ cipherState.word116;
        cipherState.word91 = cipherState.word0 | cipherState.word116;
        cipherState.word91 = cipherState.word113 ^ cipherState.word91;
        cipherState.word116 = cipherState.word0 | cipherState.word116;
        cipherState.word116 = cipherState.word76 ^ cipherState.word116;
        cipherState.word113 = cipherState.word24 & ~cipherState.word32;
        cipherState.word113 = cipherState.word120 ^ cipherState.word113;
        cipherState.word113 = cipherState.word0 | cipherState.word113;
        cipherState.word113 = cipherState.word142 ^ cipherState.word113;
        cipherState.word79 = cipherState.word24 & ~cipherState.word79;
        cipherState.word79 = cipherState.word164 ^ cipherState.word79;
        cipherState.word79 = cipherState.word0 | cipherState.word79;
        cipherState.word79 = cipherState.word161 ^ cipherState.word79;
        cipherState.word161 = cipherState.word24 & ~cipherState.word32;
        // By x ^ (y & ~x) = x | y, `word161` is `word32 | word24` here. It is then split into
        // `word164` and a copy ORed with `word0`.
        cipherState.word161 = cipherState.word32 ^ cipherState.word161;
        cipherState.word164 = cipherState.word161 & ~cipherState.word0;
        cipherState.word164 = cipherState.word24 ^ cipherState.word164;
        cipherState.word161 = cipherState.word0 | cipherState.word161;
        cipherState.word76 = cipherState.word24 & cipherState.word76;
        cipherState.word76 = cipherState.word32 ^ cipherState.word76;
        cipherState.word161 = cipherState.word76 ^ cipherState.word161;
        cipherState.word142 = cipherState.word0 | cipherState.word76;
        cipherState.word142 = cipherState.word103 ^ cipherState.word142;
        cipherState.word120 = cipherState.word24 & ~cipherState.word32;
        cipherState.word120 = cipherState.word0 | cipherState.word120;
        cipherState.word120 = cipherState.word126 ^ cipherState.word120;
        cipherState.word150 = cipherState.word24 & cipherState.word150;
        cipherState.word150 = cipherState.word16 ^ cipherState.word150;
        cipherState.word150 = cipherState.word0 & cipherState.word150;
        cipherState.word150 = cipherState.word103 ^ cipherState.word150;
        // `word87` combines `word163`, set from `word125` and `word19`, with `word57`, `word108`,
        // `word27` and `word75`. The result is XORed into `word44`.
        cipherState.word87 = cipherState.word163 ^ cipherState.word87;
        cipherState.word87 = cipherState.word57 | cipherState.word87;
        cipherState.word87 = cipherState.word108 ^ cipherState.word87;
        cipherState.word87 = cipherState.word87 & cipherState.word27;
        cipherState.word87 = cipherState.word75 ^ cipherState.word87;
        cipherState.word44 = cipherState.word87 ^ cipherState.word44;
        cipherState.word87 = cipherState.word44 & ~cipherState.word6;
        cipherState.word75 = cipherState.word6 & ~cipherState.word44;
        cipherState.word108 = cipherState.word75 & ~cipherState.word28;
        // `word75` is `word6 & ~word44`, so x ^ (x & ~y) = x & y makes `word108` equal to `word75
        // & word28` before it is masked by `~word36`.
        cipherState.word108 = cipherState.word75 ^ cipherState.word108;
        cipherState.word108 = cipherState.word108 & ~cipherState.word36;
        cipherState.word75 = cipherState.word75 & ~cipherState.word28;
        cipherState.word75 = cipherState.word87 ^ cipherState.word75;
        // `word163` and `word75` get the same value. `word163` is later XORed with `word87`, while
        // `word75` is XORed with `word111`.
        cipherState.word163 = cipherState.word75 & ~cipherState.word36;
        cipherState.word75 = cipherState.word75 & ~cipherState.word36;
        cipherState.word103 = cipherState.word44 ^ cipherState.word6;
        cipherState.word126 = cipherState.word103 & ~cipherState.word28;
        cipherState.word162 = cipherState.word44 & cipherState.word6;
        cipherState.word115 = cipherState.word6 & ~cipherState.word162;
        cipherState.word71 = cipherState.word115 ^ cipherState.word71;
        cipherState.word125 = cipherState.word28 | cipherState.word115;
        cipherState.word125 = cipherState.word87 ^ cipherState.word125;
        cipherState.word125 = cipherState.word125 ^ cipherState.word36;
        cipherState.word111 = cipherState.word115 ^ cipherState.word111;
        cipherState.word134 = cipherState.word111 & ~cipherState.word36;
        cipherState.word75 = cipherState.word111 ^ cipherState.word75;
        cipherState.word13 = cipherState.word162 ^ cipherState.word13;
        cipherState.word160 = cipherState.word13 ^ cipherState.word160;
        cipherState.word92 = cipherState.word162 & ~cipherState.word28;
        cipherState.word92 = cipherState.word92 & ~cipherState.word36;
        cipherState.word92 = cipherState.word115 ^ cipherState.word92;
        cipherState.word115 = cipherState.word28 | cipherState.word162;
        cipherState.word67 = cipherState.word6 | cipherState.word44;
        cipherState.word114 = cipherState.word67 & ~cipherState.word28;
        cipherState.word123 = cipherState.word28 | cipherState.word67;
        // By y ^ (x | y) = x & ~y, `word123` is `word28 & ~word67` before the XOR with `word36`.
        cipherState.word123 = cipherState.word67 ^ cipherState.word123;
        cipherState.word123 = cipherState.word123 ^ cipherState.word36;
        cipherState.word59 = cipherState.word28 | cipherState.word67;
        cipherState.word59 = cipherState.word87 ^ cipherState.word59;
        // `word72` still holds `word6 | word36` from much earlier, and here absorbs `word28 |
        // word67` ^ `word87`.
        cipherState.word72 = cipherState.word59 ^ cipherState.word72;
        cipherState.word59 = cipherState.word67 & ~cipherState.word28;
        cipherState.word59 = cipherState.word162 ^ cipherState.word59;
        cipherState.word59 = cipherState.word59 & ~cipherState.word36;
        cipherState.word87 = cipherState.word67 & ~cipherState.word6;
        cipherState.word163 = cipherState.word87 ^ cipherState.word163;
        cipherState.word126 = cipherState.word87 ^ cipherState.word126;
        cipherState.word128 = cipherState.word126 ^ cipherState.word128;
        cipherState.word126 = cipherState.word36 & ~cipherState.word126;
        cipherState.word126 = cipherState.word111 ^ cipherState.word126;
        cipherState.word111 = cipherState.word28 | cipherState.word87;
        cipherState.word111 = cipherState.word162 ^ cipherState.word111;
        cipherState.word134 = cipherState.word111 ^ cipherState.word134;
        cipherState.word114 = cipherState.word87 ^ cipherState.word114;
        cipherState.word114 = cipherState.word36 | cipherState.word114;
        cipherState.word114 = cipherState.word13 ^ cipherState.word114;
        cipherState.word67 = cipherState.word28 | cipherState.word67;
        cipherState.word67 = cipherState.word103 ^ cipherState.word67;
        cipherState.word59 = cipherState.word67 ^ cipherState.word59;
        // `word48` is recomputed from `word69`, `word78` and its own value. `word86` then folds in
        // `word131` before `word1` absorbs `word86`. `word131` at this point still holds the
        // `word48` selection made right after `word48` was first updated.
        cipherState.word48 = cipherState.word78 & cipherState.word48;
        cipherState.word48 = cipherState.word69 ^ cipherState.word48;
        cipherState.word86 = cipherState.word48 | cipherState.word86;
        cipherState.word86 = cipherState.word131 ^ cipherState.word86;
        cipherState.word1 = cipherState.word86 ^ cipherState.word1;
        cipherState.word86 = cipherState.word17 & cipherState.word1;
        cipherState.word131 = cipherState.word17 & ~cipherState.word86;
        cipherState.word131 = cipherState.word25 | cipherState.word131;
        cipherState.word131 = cipherState.word33 & cipherState.word131;
        cipherState.word73 = cipherState.word86 ^ cipherState.word73;
        cipherState.word73 = cipherState.word33 & ~cipherState.word73;
        cipherState.word133 = cipherState.word73 ^ cipherState.word133;
        cipherState.word133 = cipherState.word63 | cipherState.word133;
        cipherState.word73 = cipherState.word86 & ~cipherState.word25;
        cipherState.word73 = cipherState.word86 ^ cipherState.word73;
        cipherState.word86 = cipherState.word33 & cipherState.word73;
        cipherState.word73 = cipherState.word33 & ~cipherState.word73;
        // `word48` is reused as `word1 ^ word17`, the basis of the
        // `word1`/`word17`/`word25`/`word33`/`word9`/`word63` combinations that follow.
        cipherState.word48 = cipherState.word1 ^ cipherState.word17;
        cipherState.word69 = cipherState.word25 | cipherState.word48;
        cipherState.word78 = cipherState.word25 | cipherState.word48;
        // By y ^ (x | y) = x & ~y, `word78` is `word25 & ~word48` before the `word33` mask. Two
        // lines on, `word67` becomes `word48 & word25` by x ^ (x & ~y) = x & y.
        cipherState.word78 = cipherState.word48 ^ cipherState.word78;
        cipherState.word78 = cipherState.word33 & ~cipherState.word78;
        cipherState.word67 = cipherState.word48 & ~cipherState.word25;
        cipherState.word67 = cipherState.word48 ^ cipherState.word67;
        cipherState.word86 = cipherState.word67 ^ cipherState.word86;
        cipherState.word131 = cipherState.word67 ^ cipherState.word131;
        cipherState.word85 = cipherState.word48 ^ cipherState.word85;
        cipherState.word78 = cipherState.word85 ^ cipherState.word78;
        cipherState.word78 = cipherState.word9 | cipherState.word78;
        cipherState.word78 = cipherState.word131 ^ cipherState.word78;
        cipherState.word78 = cipherState.word63 | cipherState.word78;
        cipherState.word131 = cipherState.word33 & cipherState.word85;
        cipherState.word85 = cipherState.word85 & ~cipherState.word33;
        cipherState.word48 = cipherState.word25 | cipherState.word48;
        cipherState.word48 = cipherState.word1 ^ cipherState.word48;
        cipherState.word67 = cipherState.word1 & ~cipherState.word17;
        cipherState.word67 = cipherState.word67 ^ cipherState.word25;
        cipherState.word85 = cipherState.word67 ^ cipherState.word85;
        cipherState.word103 = cipherState.word25 | cipherState.word1;
        cipherState.word103 = cipherState.word33 & ~cipherState.word103;
        cipherState.word103 = cipherState.word48 ^ cipherState.word103;
        cipherState.word103 = cipherState.word103 & ~cipherState.word9;
        cipherState.word48 = cipherState.word1 | cipherState.word17;
        cipherState.word13 = cipherState.word33 & cipherState.word48;
        cipherState.word13 = cipherState.word67 ^ cipherState.word13;
        cipherState.word103 = cipherState.word13 ^ cipherState.word103;
        cipherState.word48 = cipherState.word48 & ~cipherState.word17;
        cipherState.word131 = cipherState.word48 ^ cipherState.word131;
        cipherState.word131 = cipherState.word9 | cipherState.word131;
        cipherState.word131 = cipherState.word86 ^ cipherState.word131;
        cipherState.word131 = cipherState.word63 & cipherState.word131;
        // `word60` absorbs `word97 ^ (word1 | word65)`. It uses `word97` as held on entry, since
        // `word97` is only rewritten later, from `word26`.
        cipherState.word65 = cipherState.word1 | cipherState.word65;
        cipherState.word65 = cipherState.word97 ^ cipherState.word65;
        cipherState.word60 = cipherState.word65 ^ cipherState.word60;
        cipherState.word65 = cipherState.word38 | cipherState.word60;
        cipherState.word128 = cipherState.word60 & ~cipherState.word128;
        cipherState.word128 = cipherState.word75 ^ cipherState.word128;
        cipherState.word71 = cipherState.word60 & cipherState.word71;
        cipherState.word71 = cipherState.word108 ^ cipherState.word71;
        cipherState.word71 = cipherState.word71 | cipherState.word52;
        cipherState.word108 = cipherState.word60 & ~cipherState.word22;
        cipherState.word75 = cipherState.word22 | cipherState.word108;
        cipherState.word94 = cipherState.word60 & ~cipherState.word94;
        cipherState.word94 = cipherState.word134 ^ cipherState.word94;
        cipherState.word115 = cipherState.word60 & ~cipherState.word115;
        cipherState.word115 = cipherState.word163 ^ cipherState.word115;
        cipherState.word115 = cipherState.word52 | cipherState.word115;
        cipherState.word163 = cipherState.word22 | cipherState.word60;
        cipherState.word92 = cipherState.word60 & cipherState.word92;
        cipherState.word92 = cipherState.word125 ^ cipherState.word92;
        cipherState.word71 = cipherState.word92 ^ cipherState.word71;
        // `word3` absorbs `word71`. It is next read when `word57` and `word41` are paired again
        // after `word57` is updated.
        cipherState.word3 = cipherState.word71 ^ cipherState.word3;
        cipherState.word59 = cipherState.word60 & ~cipherState.word59;
        cipherState.word59 = cipherState.word126 ^ cipherState.word59;
        cipherState.word115 = cipherState.word59 ^ cipherState.word115;
        // `word115` is XORed with `word17` at the end of the `word60` block. It is then read with
        // `word89` and with `word134`.
        cipherState.word115 = cipherState.word115 ^ cipherState.word17;
        cipherState.word59 = cipherState.word60 & cipherState.word22;
        cipherState.word126 = cipherState.word22 & ~cipherState.word60;
        cipherState.word71 = cipherState.word38 & ~cipherState.word126;
        cipherState.word92 = cipherState.word22 & ~cipherState.word126;
        cipherState.word72 = cipherState.word60 & cipherState.word72;
        cipherState.word72 = cipherState.word123 ^ cipherState.word72;
        cipherState.word72 = cipherState.word52 | cipherState.word72;
        cipherState.word72 = cipherState.word94 ^ cipherState.word72;
        // `word23` and `word5` absorb their finished values here. `word5` is next read as a mask
        // in the `word8`-selected steps and in the `word37`/`word21` pairs.
        cipherState.word23 = cipherState.word72 ^ cipherState.word23;
        cipherState.word160 = cipherState.word60 & cipherState.word160;
        cipherState.word160 = cipherState.word114 ^ cipherState.word160;
        cipherState.word160 = cipherState.word160 & ~cipherState.word52;
        cipherState.word160 = cipherState.word128 ^ cipherState.word160;
        cipherState.word5 = cipherState.word160 ^ cipherState.word5;
        cipherState.word160 = cipherState.word60 ^ cipherState.word22;
        cipherState.word127 = cipherState.word1 | cipherState.word127;
        cipherState.word127 = cipherState.word80 ^ cipherState.word127;
        // `word10` absorbs `word127`. It is read later as a mask in building `word134`, `word64`
        // and `word123`.
        cipherState.word10 = cipherState.word127 ^ cipherState.word10;
        cipherState.word127 = cipherState.word1 & ~cipherState.word25;
        cipherState.word127 = cipherState.word17 ^ cipherState.word127;
        cipherState.word73 = cipherState.word127 ^ cipherState.word73;
        cipherState.word127 = cipherState.word25 | cipherState.word1;
        cipherState.word127 = cipherState.word1 ^ cipherState.word127;
        cipherState.word80 = cipherState.word33 & ~cipherState.word127;
        cipherState.word80 = cipherState.word69 ^ cipherState.word80;
        cipherState.word80 = cipherState.word9 | cipherState.word80;
        cipherState.word137 = cipherState.word1 | cipherState.word137;
        cipherState.word137 = cipherState.word152 ^ cipherState.word137;
        // `word8` absorbs `word137`. Each of the next groups uses the form (`word8` & X) ^ Y, so
        // where a bit of `word8` is 0 the result is just Y.
        cipherState.word8 = cipherState.word137 ^ cipherState.word8;
        cipherState.word151 = cipherState.word8 & cipherState.word151;
        cipherState.word151 = cipherState.word116 ^ cipherState.word151;
        cipherState.word151 = cipherState.word62 & cipherState.word151;
        cipherState.word157 = cipherState.word8 & cipherState.word157;
        cipherState.word157 = cipherState.word79 ^ cipherState.word157;
        cipherState.word157 = cipherState.word157 | cipherState.word62;
        cipherState.word76 = cipherState.word8 & cipherState.word76;
        cipherState.word76 = cipherState.word139 ^ cipherState.word76;
        cipherState.word76 = cipherState.word62 | cipherState.word76;
        cipherState.word120 = cipherState.word8 & cipherState.word120;
        cipherState.word120 = cipherState.word91 ^ cipherState.word120;
        cipherState.word120 = cipherState.word120 & ~cipherState.word62;
        cipherState.word161 = cipherState.word8 & cipherState.word161;
        cipherState.word161 = cipherState.word113 ^ cipherState.word161;
        cipherState.word76 = cipherState.word161 ^ cipherState.word76;
        // `word41` absorbs `word76` and `word27` absorbs `word157`. The following pair steps give
        // `word157` = `word5 & word27` by x ^ (x & ~y) = x & y.
        cipherState.word41 = cipherState.word76 ^ cipherState.word41;
        cipherState.word164 = cipherState.word8 & ~cipherState.word164;
        cipherState.word164 = cipherState.word142 ^ cipherState.word164;
        cipherState.word157 = cipherState.word164 ^ cipherState.word157;
        cipherState.word27 = cipherState.word157 ^ cipherState.word27;
        cipherState.word157 = cipherState.word5 & ~cipherState.word27;
        cipherState.word157 = cipherState.word5 ^ cipherState.word157;
        cipherState.word142 = cipherState.word27 | cipherState.word5;
        cipherState.word76 = cipherState.word5 ^ cipherState.word27;
        cipherState.word161 = cipherState.word5 & ~cipherState.word27;
        cipherState.word151 = cipherState.word164 ^ cipherState.word151;
        // `word31` and, two steps later, `word84` absorb their finished values. `word5 | word84`
        // and `word5 & ~word84` are then parked in `word120` and `word110` for the `word21` block.
        cipherState.word31 = cipherState.word151 ^ cipherState.word31;
        cipherState.word110 = cipherState.word8 & cipherState.word110;
        cipherState.word110 = cipherState.word150 ^ cipherState.word110;
        cipherState.word120 = cipherState.word110 ^ cipherState.word120;
        cipherState.word84 = cipherState.word120 ^ cipherState.word84;
        cipherState.word120 = cipherState.word5 | cipherState.word84;
        cipherState.word110 = cipherState.word5 & ~cipherState.word84;
        cipherState.word64 = cipherState.word64 & ~cipherState.word1;
        cipherState.word64 = cipherState.word145 ^ cipherState.word64;
        // `word58` absorbs `word145 ^ (word64 & ~word1)`. The next steps form the
        // `word58`/`word34` pairs that the `word26` block consumes.
        cipherState.word58 = cipherState.word64 ^ cipherState.word58;
        cipherState.word64 = cipherState.word42 & cipherState.word58;
        cipherState.word145 = cipherState.word34 ^ cipherState.word58;
        cipherState.word150 = cipherState.word42 & cipherState.word145;
        cipherState.word151 = cipherState.word34 & ~cipherState.word58;
        cipherState.word164 = cipherState.word58 | cipherState.word151;
        cipherState.word113 = cipherState.word34 | cipherState.word58;
        cipherState.word91 = cipherState.word58 & ~cipherState.word34;
        cipherState.word139 = cipherState.word58 & ~cipherState.word91;
        cipherState.word79 = cipherState.word50 & ~cipherState.word91;
        cipherState.word116 = cipherState.word1 & ~cipherState.word25;
        cipherState.word137 = cipherState.word116 & ~cipherState.word33;
        cipherState.word137 = cipherState.word9 | cipherState.word137;
        cipherState.word137 = cipherState.word85 ^ cipherState.word137;
        cipherState.word133 = cipherState.word137 ^ cipherState.word133;
        // `word40` absorbs `word133`. It then selects `word140`, `word89`, `word95` and `word93`,
        // which update `word15`, `word37` and `word19` in turn. `word89` also takes an extra XOR
        // with `word1`.
        cipherState.word40 = cipherState.word133 ^ cipherState.word40;
        cipherState.word140 = cipherState.word40 & ~cipherState.word140;
        cipherState.word140 = cipherState.word136 ^ cipherState.word140;
        cipherState.word15 = cipherState.word140 ^ cipherState.word15;
        cipherState.word140 = cipherState.word15 & ~cipherState.word23;
        cipherState.word136 = cipherState.word31 | cipherState.word15;
        cipherState.word133 = cipherState.word15 & cipherState.word23;
        cipherState.word89 = cipherState.word40 & ~cipherState.word89;
        cipherState.word89 = cipherState.word158 ^ cipherState.word89;
        cipherState.word89 = cipherState.word89 ^ cipherState.word1;
        cipherState.word158 = cipherState.word89 & cipherState.word115;
        cipherState.word95 = cipherState.word40 & ~cipherState.word95;
        cipherState.word95 = cipherState.word107 ^ cipherState.word95;
        // `word37` is updated here for the second time in the method, so the pairs built right
        // after it (`word95`, `word107`) use the new value.
        cipherState.word37 = cipherState.word95 ^ cipherState.word37;
        cipherState.word95 = cipherState.word37 & ~cipherState.word5;
        cipherState.word107 = cipherState.word5 | cipherState.word37;
        cipherState.word93 = cipherState.word40 & cipherState.word93;
        cipherState.word93 = cipherState.word159 ^ cipherState.word93;
        cipherState.word19 = cipherState.word93 ^ cipherState.word19;
        cipherState.word93 = cipherState.word19 & ~cipherState.word27;
        cipherState.word159 = cipherState.word27 | cipherState.word19;
        cipherState.word116 = cipherState.word33 & cipherState.word116;
        cipherState.word116 = cipherState.word127 ^ cipherState.word116;
        cipherState.word116 = cipherState.word9 | cipherState.word116;
        cipherState.word116 = cipherState.word73 ^ cipherState.word116;
        cipherState.word131 = cipherState.word116 ^ cipherState.word131;
        // `word26` absorbs `word131`. The following steps combine `word26` with `word58`,
        // `word34`, `word42`, `word50`, `word135` and `word2`.
        cipherState.word26 = cipherState.word131 ^ cipherState.word26;
        cipherState.word131 = cipherState.word26 & ~cipherState.word113;
        cipherState.word131 = cipherState.word42 & cipherState.word131;
        cipherState.word73 = cipherState.word26 & ~cipherState.word58;
        cipherState.word73 = cipherState.word42 | cipherState.word73;
        cipherState.word113 = cipherState.word113 ^ cipherState.word26;
        cipherState.word131 = cipherState.word113 ^ cipherState.word131;
        cipherState.word127 = cipherState.word26 & cipherState.word34;
        cipherState.word127 = cipherState.word58 ^ cipherState.word127;
        cipherState.word127 = cipherState.word42 & cipherState.word127;
        cipherState.word137 = cipherState.word26 & ~cipherState.word91;
        cipherState.word137 = cipherState.word151 ^ cipherState.word137;
        cipherState.word85 = cipherState.word42 & cipherState.word137;
        cipherState.word85 = cipherState.word139 ^ cipherState.word85;
        cipherState.word152 = cipherState.word26 & cipherState.word164;
        cipherState.word152 = cipherState.word34 ^ cipherState.word152;
        cipherState.word64 = cipherState.word152 ^ cipherState.word64;
        cipherState.word64 = cipherState.word50 & cipherState.word64;
        cipherState.word152 = cipherState.word135 | cipherState.word26;
        cipherState.word69 = cipherState.word2 | cipherState.word152;
        cipherState.word152 = cipherState.word2 | cipherState.word152;
        // `word152` held `word135 | word26`, so this gives (`word2` | `word135`) & ~`word26`. For
        // example, `word2` = 1, `word135` = 0 and `word26` = 1 give 1 ^ 1 = 0.
        cipherState.word152 = cipherState.word26 ^ cipherState.word152;
        cipherState.word128 = cipherState.word26 & ~cipherState.word34;
        cipherState.word128 = cipherState.word145 ^ cipherState.word128;
        cipherState.word114 = cipherState.word42 & cipherState.word128;
        cipherState.word128 = cipherState.word128 & ~cipherState.word42;
        cipherState.word72 = cipherState.word26 & ~cipherState.word139;
        cipherState.word72 = cipherState.word58 ^ cipherState.word72;
        cipherState.word94 = cipherState.word26 & cipherState.word135;
        cipherState.word123 = cipherState.word94 & ~cipherState.word34;
        cipherState.word123 = cipherState.word118 ^ cipherState.word123;
        cipherState.word123 = cipherState.word123 & ~cipherState.word105;
        cipherState.word125 = cipherState.word94 & ~cipherState.word2;
        cipherState.word134 = cipherState.word94 ^ cipherState.word2;
        cipherState.word134 = cipherState.word134 | cipherState.word34;
        cipherState.word134 = cipherState.word94 ^ cipherState.word134;
        cipherState.word134 = cipherState.word105 | cipherState.word134;
        cipherState.word97 = cipherState.word26 & ~cipherState.word91;
        cipherState.word97 = cipherState.word91 ^ cipherState.word97;
        cipherState.word97 = cipherState.word97 & ~cipherState.word42;
        cipherState.word97 = cipherState.word137 ^ cipherState.word97;
        cipherState.word79 = cipherState.word97 ^ cipherState.word79;
        cipherState.word97 = cipherState.word135 ^ cipherState.word26;
        cipherState.word69 = cipherState.word97 ^ cipherState.word69;
        cipherState.word137 = cipherState.word34 & cipherState.word69;
        cipherState.word137 = cipherState.word105 | cipherState.word137;
        cipherState.word69 = cipherState.word34 & ~cipherState.word69;
        cipherState.word86 = cipherState.word2 | cipherState.word97;
        cipherState.word48 = cipherState.word86 | cipherState.word34;
        cipherState.word48 = cipherState.word152 ^ cipherState.word48;
        cipherState.word134 = cipherState.word48 ^ cipherState.word134;
        cipherState.word134 = cipherState.word10 & cipherState.word134;
        cipherState.word86 = cipherState.word86 & ~cipherState.word34;
        cipherState.word48 = cipherState.word26 & ~cipherState.word135;
        cipherState.word96 = cipherState.word48 ^ cipherState.word96;
        cipherState.word96 = cipherState.word96 & ~cipherState.word105;
        cipherState.word152 = cipherState.word48 ^ cipherState.word2;
        cipherState.word48 = cipherState.word26 & ~cipherState.word48;
        cipherState.word48 = cipherState.word2 | cipherState.word48;
        cipherState.word48 = cipherState.word94 ^ cipherState.word48;
        cipherState.word48 = cipherState.word34 & ~cipherState.word48;
        cipherState.word48 = cipherState.word97 ^ cipherState.word48;
        cipherState.word13 = cipherState.word26 & cipherState.word91;
        cipherState.word13 = cipherState.word91 ^ cipherState.word13;
        cipherState.word13 = cipherState.word42 & ~cipherState.word13;
        cipherState.word13 = cipherState.word113 ^ cipherState.word13;
        cipherState.word64 = cipherState.word13 ^ cipherState.word64;
        cipherState.word13 = cipherState.word26 & ~cipherState.word34;
        cipherState.word13 = cipherState.word58 ^ cipherState.word13;
        cipherState.word128 = cipherState.word13 ^ cipherState.word128;
        cipherState.word128 = cipherState.word50 & ~cipherState.word128;
        cipherState.word113 = cipherState.word42 & ~cipherState.word13;
        cipherState.word113 = cipherState.word72 ^ cipherState.word113;
        cipherState.word113 = cipherState.word50 & cipherState.word113;
        cipherState.word72 = cipherState.word26 & ~cipherState.word145;
        cipherState.word72 = cipherState.word145 ^ cipherState.word72;
        cipherState.word150 = cipherState.word72 ^ cipherState.word150;
        cipherState.word150 = cipherState.word50 & ~cipherState.word150;
        cipherState.word150 = cipherState.word85 ^ cipherState.word150;
        cipherState.word150 = cipherState.word4 | cipherState.word150;
        cipherState.word72 = cipherState.word42 & ~cipherState.word72;
        cipherState.word85 = cipherState.word26 & ~cipherState.word151;
        cipherState.word85 = cipherState.word145 ^ cipherState.word85;
        cipherState.word85 = cipherState.word42 | cipherState.word85;
        cipherState.word85 = cipherState.word13 ^ cipherState.word85;
        cipherState.word113 = cipherState.word85 ^ cipherState.word113;
        cipherState.word150 = cipherState.word113 ^ cipherState.word150;
        // `word7` absorbs `word150`. `word7` was already updated near the start, so it changes
        // twice per call. `word136` is then narrowed to `word7 & word136`.
        cipherState.word7 = cipherState.word150 ^ cipherState.word7;
        cipherState.word136 = cipherState.word7 & cipherState.word136;
        cipherState.word150 = cipherState.word26 & ~cipherState.word34;
        cipherState.word150 = cipherState.word139 ^ cipherState.word150;
        cipherState.word139 = cipherState.word42 & ~cipherState.word150;
        cipherState.word139 = cipherState.word150 ^ cipherState.word139;
        cipherState.word150 = cipherState.word26 & cipherState.word58;
        cipherState.word150 = cipherState.word145 ^ cipherState.word150;
        cipherState.word145 = cipherState.word42 & cipherState.word150;
        cipherState.word145 = cipherState.word34 ^ cipherState.word145;
        cipherState.word145 = cipherState.word50 & cipherState.word145;
        cipherState.word145 = cipherState.word127 ^ cipherState.word145;
        cipherState.word145 = cipherState.word4 | cipherState.word145;
        cipherState.word73 = cipherState.word150 ^ cipherState.word73;
        cipherState.word128 = cipherState.word73 ^ cipherState.word128;
        cipherState.word145 = cipherState.word128 ^ cipherState.word145;
        // `word21` absorbs `word145`. In the following pairs, `word128` = `word37 & ~(word37 &
        // ~word21)`, which is `word37 & word21`.
        cipherState.word21 = cipherState.word145 ^ cipherState.word21;
        cipherState.word145 = cipherState.word37 & ~cipherState.word21;
        cipherState.word128 = cipherState.word37 & ~cipherState.word145;
        cipherState.word107 = cipherState.word145 ^ cipherState.word107;
        cipherState.word107 = cipherState.word107 & ~cipherState.word84;
        cipherState.word107 = cipherState.word21 ^ cipherState.word107;
        cipherState.word73 = cipherState.word5 | cipherState.word145;
        cipherState.word73 = cipherState.word37 ^ cipherState.word73;
        cipherState.word73 = cipherState.word84 | cipherState.word73;
        cipherState.word150 = cipherState.word5 | cipherState.word145;
        cipherState.word127 = cipherState.word145 & ~cipherState.word5;
        cipherState.word113 = cipherState.word21 & ~cipherState.word37;
        cipherState.word85 = cipherState.word5 | cipherState.word113;
        cipherState.word13 = cipherState.word5 | cipherState.word113;
        cipherState.word13 = cipherState.word128 ^ cipherState.word13;
        cipherState.word128 = cipherState.word37 | cipherState.word113;
        cipherState.word85 = cipherState.word128 ^ cipherState.word85;
        cipherState.word85 = cipherState.word84 | cipherState.word85;
        cipherState.word128 = cipherState.word128 & ~cipherState.word5;
        cipherState.word128 = cipherState.word21 ^ cipherState.word128;
        cipherState.word85 = cipherState.word128 ^ cipherState.word85;
        cipherState.word113 = cipherState.word113 & ~cipherState.word5;
        cipherState.word113 = cipherState.word145 ^ cipherState.word113;
        // `word110` and, further on, `word120` finish by XOR with values built from `word21`,
        // `word37`, `word5` and `word84`. They had held `word5 & ~word84` and `word5 | word84`.
        cipherState.word110 = cipherState.word113 ^ cipherState.word110;
        cipherState.word113 = cipherState.word37 | cipherState.word21;
        cipherState.word95 = cipherState.word113 ^ cipherState.word95;
        cipherState.word113 = cipherState.word84 & ~cipherState.word95;
        cipherState.word113 = cipherState.word21 ^ cipherState.word113;
        cipherState.word73 = cipherState.word95 ^ cipherState.word73;
        cipherState.word95 = cipherState.word21 ^ cipherState.word5;
        cipherState.word145 = cipherState.word95 | cipherState.word84;
        cipherState.word145 = cipherState.word127 ^ cipherState.word145;
        cipherState.word95 = cipherState.word95 | cipherState.word84;
        cipherState.word95 = cipherState.word13 ^ cipherState.word95;
        cipherState.word13 = cipherState.word21 ^ cipherState.word37;
        cipherState.word150 = cipherState.word13 ^ cipherState.word150;
        cipherState.word120 = cipherState.word150 ^ cipherState.word120;
        cipherState.word150 = cipherState.word26 & cipherState.word164;
        cipherState.word72 = cipherState.word150 ^ cipherState.word72;
        cipherState.word72 = cipherState.word50 & cipherState.word72;
        cipherState.word72 = cipherState.word131 ^ cipherState.word72;
        cipherState.word72 = cipherState.word72 & ~cipherState.word4;
        cipherState.word72 = cipherState.word79 ^ cipherState.word72;
        // `word57` absorbs `word72` for the second time. `word72` and `word79` then both hold
        // `word57 & ~word41`, and `word131`, `word150` and `word128` all hold `word57 & word41`.
        cipherState.word57 = cipherState.word72 ^ cipherState.word57;
        cipherState.word72 = cipherState.word57 & ~cipherState.word41;
        cipherState.word79 = cipherState.word57 & ~cipherState.word41;
        cipherState.word131 = cipherState.word57 & cipherState.word41;
        cipherState.word150 = cipherState.word57 & cipherState.word41;
        cipherState.word13 = cipherState.word57 & cipherState.word3;
        cipherState.word127 = cipherState.word41 ^ cipherState.word57;
        cipherState.word127 = cipherState.word3 & cipherState.word127;
        cipherState.word128 = cipherState.word57 & cipherState.word41;
        cipherState.word164 = cipherState.word26 & cipherState.word164;
        cipherState.word164 = cipherState.word151 ^ cipherState.word164;
        cipherState.word114 = cipherState.word164 ^ cipherState.word114;
        cipherState.word114 = cipherState.word50 & ~cipherState.word114;
        cipherState.word114 = cipherState.word139 ^ cipherState.word114;
        cipherState.word114 = cipherState.word114 & ~cipherState.word4;
        cipherState.word114 = cipherState.word64 ^ cipherState.word114;
        // `word47` absorbs `word114`. `word114` is then reused as `word135 & ~word26` for the
        // remaining steps.
        cipherState.word47 = cipherState.word114 ^ cipherState.word47;
        cipherState.word114 = cipherState.word135 & ~cipherState.word26;
        cipherState.word64 = cipherState.word114 | cipherState.word26;
        cipherState.word139 = cipherState.word64 & ~cipherState.word2;
        cipherState.word139 = cipherState.word135 ^ cipherState.word139;
        cipherState.word86 = cipherState.word139 ^ cipherState.word86;
        cipherState.word137 = cipherState.word86 ^ cipherState.word137;
        cipherState.word134 = cipherState.word137 ^ cipherState.word134;
        // `word134` ends XORed with `word25`. `word137` and `word164` both get `word115 |
        // word134`, and `word86` and `word151` both get `word134 & ~word115`.
        cipherState.word134 = cipherState.word134 ^ cipherState.word25;
        cipherState.word137 = cipherState.word115 | cipherState.word134;
        cipherState.word86 = cipherState.word134 & ~cipherState.word115;
        cipherState.word164 = cipherState.word115 | cipherState.word134;
        cipherState.word151 = cipherState.word134 & ~cipherState.word115;
        cipherState.word69 = cipherState.word139 ^ cipherState.word69;
        cipherState.word64 = cipherState.word64 & ~cipherState.word2;
        cipherState.word64 = cipherState.word64 & ~cipherState.word34;
        cipherState.word64 = cipherState.word125 ^ cipherState.word64;
        cipherState.word64 = cipherState.word10 & ~cipherState.word64;
        cipherState.word141 = cipherState.word114 ^ cipherState.word141;
        cipherState.word141 = cipherState.word141 | cipherState.word34;
        cipherState.word141 = cipherState.word2 ^ cipherState.word141;
        cipherState.word141 = cipherState.word105 | cipherState.word141;
        cipherState.word125 = cipherState.word2 | cipherState.word114;
        cipherState.word125 = cipherState.word135 ^ cipherState.word125;
        cipherState.word91 = cipherState.word34 & cipherState.word125;
        cipherState.word91 = cipherState.word152 ^ cipherState.word91;
        cipherState.word91 = cipherState.word91 & ~cipherState.word105;
        cipherState.word91 = cipherState.word48 ^ cipherState.word91;
        cipherState.word125 = cipherState.word125 & ~cipherState.word34;
        cipherState.word125 = cipherState.word97 ^ cipherState.word125;
        cipherState.word141 = cipherState.word125 ^ cipherState.word141;
        cipherState.word125 = cipherState.word114 & ~cipherState.word2;
        // By x ^ (x & ~y) = x & y, `word125` becomes `word114 & word2` before being masked by
        // `word34` and XORed with `word118`.
        cipherState.word125 = cipherState.word114 ^ cipherState.word125;
        cipherState.word125 = cipherState.word34 & cipherState.word125;
        cipherState.word125 = cipherState.word118 ^ cipherState.word125;
        cipherState.word123 = cipherState.word125 ^ cipherState.word123;
        cipherState.word123 = cipherState.word10 & ~cipherState.word123;
        cipherState.word123 = cipherState.word91 ^ cipherState.word123;
        // `word39` absorbs `word123`. The last pairs leave `word123` and `word125` equal to
        // `word39 & ~word31`, `word118` and `word48` equal to `word39 & word31`, and `word91` as
        // their XOR.
        cipherState.word39 = cipherState.word123 ^ cipherState.word39;
        cipherState.word123 = cipherState.word39 & ~cipherState.word31;
        cipherState.word91 = cipherState.word31 ^ cipherState.word39;
        cipherState.word125 = cipherState.word39 & ~cipherState.word31;
        cipherState.word118 = cipherState.word39 & cipherState.word31;
        cipherState.word48 = cipherState.word39 & cipherState.word31;
        // The final step leaves `word67` as `word97 ^ (word2 | word114)`. `word97` still holds
        // `word135 ^ word26`.
        cipherState.word67 = cipherState.word2 | cipherState.word114;
        cipherState.word67 = cipherState.word97 ^ cipherState.word67;
    }

    @Override
    public void onFailure(final Throwable throwable) {
        // Uses the same routing as `onSuccess`: `kind` 0 reports false to the holder, and anything
        // else reports an error string to the `UriCallback`.
        switch (kind) {
            // `kind` 0 drops the throwable. Only the false outcome reaches the holder's status.
            case 0:
                ((ResultHolder) target).status.update(false);
                return;

            default:
                // The message is "Internal error: " followed by `String.valueOf(getMessage())`, so
                // a throwable without a message yields "Internal error: null". A null throwable
                // throws `NullPointerException` here, and that escapes because only
                // `RemoteException` is caught.
                try {
                    ((UriCallback) target).onError("Internal error: "
                            + String.valueOf(throwable.getMessage()));
                } catch (RemoteException e) {
                    // Logged with an empty message and swallowed, as in `onSuccess`. The default
                    // branch needs no return because the method ends after the switch.
                    Diagnostics.Logger.error("", e);
                }
        }
    }

    /**
     * Casts `target` to `TaskRunner` whatever `kind` is, and starts its `executor`. A null
     * `executor` field throws `NullPointerException` here.
     */
    @Override
    public void run() {
        ((TaskRunner) target).executor.execute();
    }

    /**
     * Hands this adapter's `target`, cast to `RequestInfo`, to the supplied handler. What happens
     * next is up to that handler. A null handler throws `NullPointerException`.
     */
    @Override
    public void accept(RequestPipeline.Handler data) {
        data.handle(((RequestInfo) target));
    }
}
