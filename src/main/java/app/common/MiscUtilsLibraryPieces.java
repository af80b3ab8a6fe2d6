/*
 * Holds helpers that build the volume UI model, box and rethrow a failure, report null arguments,
 * and substitute type parameters, plus instance methods for three interfaces. Each static instance
 * field is a separate object of this class typed by one interface. The two
 * substituteTypeParameters overloads work as a pair: the four-argument one checks its arguments
 * through reportNull and calls the five-argument one. That one copies the type parameters onto a
 * new owner and returns a substitutor, or null when a bound cannot be substituted. failure wraps a
 * Throwable, and throwIfFailure rethrows it from such a wrapper.
 */
package app.common;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.common.g0_2;
import app.common.o;

import bp.o0_2;
import bp.t0_2;

import app.util2.k1_2;
import app.util2.l1;
import app.util2.m1_2;

import ep.n0_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.editor.action2.ClipProperty;
import app.editor.model.AudioSettings;
import app.editor.model.FadeType;
import app.editor.model.Volume;
import settings.SettingsParser;
import editortoolbar.volume.VolumeUiModel;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

import qq.c1_2;
import qq.u0_2;
import qq.w0_2;

import app.di4.vn0;

import zj.p8_2;

public class MiscUtilsLibraryPieces implements g0_2, k1_2, vn0 {
    public static final MiscUtilsLibraryPieces defaultInstance = new MiscUtilsLibraryPieces();
    public static SettingsParser settingsParser;
    public static final k1_2 dependencyInstance = new MiscUtilsLibraryPieces();
    public static final vn0 remoteCallbackInstance = new MiscUtilsLibraryPieces();

    public static final VolumeUiModel createFadeSettings(AudioSettings audioSettings, ClipProperty clipType) {
        boolean isFadeClip;
        Volume volume = audioSettings.volume;
        // Only the left channel's volume is shown: a stored 0.8 becomes 80.0 percent.
        float leftChannelVolumePercentage = volume.leftChannelVolume * 100.0f;
        boolean isMuted = audioSettings.isMuted;
        // Both fades on gives FADE_IN_OUT. Otherwise fade-in alone gives FADE_IN, fade-out alone
        // gives FADE_OUT, and neither gives NO_FADE.
        FadeType currentType = (!audioSettings.isFadeInEnabled || !audioSettings.isFadeOutEnabled) ? audioSettings.isFadeInEnabled ? FadeType.FADE_IN : audioSettings.isFadeOutEnabled ? FadeType.FADE_OUT : FadeType.NO_FADE : FadeType.FADE_IN_OUT;
        // The flag is true only when the panel was opened for ClipProperty.AUDIO_FADE.
        if (clipType == ClipProperty.AUDIO_FADE) {
            isFadeClip = true;
        } else {
            isFadeClip = false;
        }
        return new VolumeUiModel(leftChannelVolumePercentage, isMuted, currentType, isFadeClip);
    }

    /**
     * Returns the wrapper as an Object so it can stand where a result value goes; throwIfFailure
     * is its counterpart.
     */
    public static final Object failure(Throwable exception) {
        return new zn.g_2.a_2(exception);
    }


    // Throws for a null argument, or for index 4 a null return value.
    public static void reportNull(int i) {
        // Index 4 describes a null return and needs two format values (class, method). Every other
        // index describes a null argument and needs three (parameter, class, method).
        String format;
        if (i == 4) {
            format = "@NotNull method %s.%s must not return null";
        } else {
            format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        }
        Object[] objArr = new Object[(i == 4 ? 2 : 3)];
        // The overloads below use indexes 1–3 and 5–8, so each parameter name has two indexes, and
        // 5 or any unlisted index falls to typeParameters. For example, 2 gives an
        // IllegalArgumentException naming newContainingDeclaration in substituteTypeParameters.
        switch (i) {
            case 1:
            case 6:
                objArr[0] = "originalSubstitution";
                break;
            case 2:
            case 7:
                objArr[0] = "newContainingDeclaration";
                break;
            case 3:
            case 8:
                objArr[0] = "result";
                break;
            case 4:
                objArr[0] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
                break;
            default:
                objArr[0] = "typeParameters";
                break;
        }
        if (i != 4) {
            objArr[1] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
        } else {
            objArr[1] = "substituteTypeParameters";
        }
        if (i != 4) {
            objArr[2] = "substituteTypeParameters";
        }
        String format2 = String.format(format, objArr);
        if (i != 4) {
            throw new IllegalArgumentException(format2);
        }
        throw new IllegalStateException(format2);
    }

    public static w0_2 substituteTypeParameters(List<? extends t0_2> typeParameters, u0_2 originalSubstitution, bp.k_2 newContainingDeclaration, List result) {
        if (originalSubstitution == null) {
            reportNull(1);
        }
        if (newContainingDeclaration == null) {
            reportNull(2);
        }
        if (result == null) {
            reportNull(3);
        }
        // Passes null for wasSubstituted, so it never learns whether a bound changed. A null
        // substitutor becomes an AssertionError rather than a null return.
        w0_2 substitutor = substituteTypeParameters(typeParameters, originalSubstitution, newContainingDeclaration, result, null);
        if (substitutor == null) {
            throw new AssertionError("Substitution failed");
        }
        return substitutor;
    }

    public static w0_2 substituteTypeParameters(List<? extends t0_2> typeParameters, u0_2 originalSubstitution, bp.k_2 newContainingDeclaration, List result, boolean[] wasSubstituted) {
        if (typeParameters == null) {
            reportNull(5);
        }
        if (originalSubstitution == null) {
            reportNull(6);
        }
        if (newContainingDeclaration == null) {
            reportNull(7);
        }
        if (result == null) {
            reportNull(8);
        }
        // substitutionMap keys on each original's r() and points to the copy's B().
        // typeParameterSubstitution lets the second loop find each copy again.
        Map substitutionMap = new HashMap<>();
        Map typeParameterSubstitution = new HashMap<>();
        int index = 0;
        for (t0_2 typeParameter : typeParameters) {
            // Each copy is placed on newContainingDeclaration with its list position as index and
            // keeps the original's other attributes.
            ep.g_2 typeParameterCopy = n0_2.Z0(newContainingDeclaration, typeParameter.m(), typeParameter.P(), typeParameter.Z(), typeParameter.getName(), index, o0_2.a, typeParameter.s0());
            substitutionMap.put(typeParameter.r(), new qq.t0_2(typeParameterCopy.B()));
            typeParameterSubstitution.put(typeParameter, typeParameterCopy);
            result.add(typeParameterCopy);
            index++;
        }
        // Every parameter is in the map before any bound is substituted, so a bound that names a
        // later parameter, as in T : Comparable<U>, is also rewritten to that parameter's copy.
        w0_2 substitutor = w0_2.f(originalSubstitution, new qq.p0_2(substitutionMap, false));
        Iterator<? extends t0_2> it = typeParameters.iterator();
        while (it.hasNext()) {
            t0_2 typeParameter2 = it.next();
            n0_2 typeParameterCopy2 = (n0_2) typeParameterSubstitution.get(typeParameter2);
            for (qq.y_2 upperBound : typeParameter2.getUpperBounds()) {
                // A bound that fails ends the whole call with null, but by then every copy is
                // already in result and earlier copies may already have bounds set.
                qq.y_2 upperBoundSubstituted = substitutor.k(upperBound, c1_2.IN_VARIANCE);
                if (upperBoundSubstituted == null) {
                    return null;
                }
                // wasSubstituted[0] is only ever set to true, and only when a bound came back as a
                // different object.
                if (!(upperBoundSubstituted == upperBound || wasSubstituted == null)) {
                    wasSubstituted[0] = true;
                }
                typeParameterCopy2.X0(upperBoundSubstituted);
            }
            // Y0 and x = true run only after all of a copy's bounds have been added.
            typeParameterCopy2.Y0();
            typeParameterCopy2.x = true;
        }
        return substitutor;
    }

    public static final void throwIfFailure(Object obj) {
        // Any other value passes through without effect.
        if (obj instanceof zn.g_2.a_2) {
            throw sneakyThrow(((zn.g_2.a_2) obj).l);
        }
    }


    @Override
    public Object a() {
        l1<Long> flag = m1_2.b;
        return p8_2.m.a().c();
    }

    @Override
    public Object d(b3.c_2 reader, float maxValue) throws b3.b_2 {
        PointF pointF;
        int token = reader.U();
        // Tokens 1 and 3 are both read by o.b. Token 7 is read as two plain numbers, each
        // multiplied by maxValue, so 0.5 and 0.25 with maxValue 200 give (100, 50); any values
        // after the second are skipped.
        if (token == 1) {
            pointF = o.b(reader, maxValue);
        } else if (token == 3) {
            pointF = o.b(reader, maxValue);
        } else if (token == 7) {
            pointF = new PointF(((float) reader.B()) * maxValue, ((float) reader.B()) * maxValue);
            while (reader.k()) {
                reader.n0();
            }
        } else {
            // Any other token gives an IllegalArgumentException naming it through b3.d_2.f.
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + b3.d_2.f(token));
        }
        return pointF;
    }


    @Override
    public void p(Object callback) {
        ((vi.a_2) callback).q();
    }

    /**
     * The cast to T is erased, so a checked exception is thrown without a throws clause. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
