/*
 * Takes the list of content URIs returned by a picker, tries to keep a persistable read and write
 * grant on each, and hands the results to the music view model's audio-file delegate. Each URI is
 * wrapped in an Either and passed through CommonUtils.mapErrorWithMeta. The results are then split
 * into accepted URIs and SpliceErrors, with the input order kept in both lists. A failure on one
 * URI becomes an Error entry instead of ending the loop, so the other URIs are still delivered.
 */
package app.music.details;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import kotlin.collections.CollectionsKt;
import app.editor.telemetry.SpliceError;
import kotlin.jvm.internal.Intrinsics;
import app.util3.CommonUtils;

import base.functional.Either;

import com.dormevan.splice.music.MusicFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ImportUrisCallback implements ActivityResultCallback {
    public final MusicFragment fragment;

    public ImportUrisCallback(MusicFragment musicFragment) {
        this.fragment = musicFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        MusicFragment musicFragment = this.fragment;
        Iterable iterable = (List) obj;
        MusicFragment.Companion companion = MusicFragment.Companion;
        Intrinsics.checkNotNullParameter(musicFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(iterable, "uriList");
        // collectionSizeOrDefault gives the input's size when it is a Collection and 10 otherwise,
        // so this only presizes the list.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Uri uri : (Iterable<Uri>) iterable) {
            Either either;
            try {
                Context context = musicFragment.getContext();
                // With no context, for example when the fragment is detached, the grant is skipped
                // but the URI is still recorded as a Success.
                if (context != null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    if (contentResolver != null) {
                        // Keep read and write access to the picked file across restarts
                        contentResolver.takePersistableUriPermission(uri, 3);
                    }
                }
                either = new Either.Success<>(uri);
            } catch (Throwable th) {
                // Throwable is caught so that a SecurityException from a URI that offers no
                // persistable grant turns into an Error for this URI alone.
                either = new Either.Error<>(th);
            }
            // Successes and errors both go through this mapping, and it runs once per input URI.
            // The later cast to SpliceError relies on the mapped Error holding one.
            arrayList.add(CommonUtils.mapErrorWithMeta(either, 2, 13, 2));
        }
        // This pass and the next filter the same results. For example, with three URIs where the
        // second throws, the delegate gets [uri1, uri3] and a single error.
        ArrayList arrayList2 = new ArrayList<>();
        for (Object obj2 : arrayList) {
            if (obj2 instanceof Either.Success) {
                arrayList2.add(obj2);
            }
        }
        ArrayList arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        for (Either.Success success : (ArrayList<Either.Success>) arrayList2) {
            arrayList3.add((Uri) success.getValue());
        }
        ArrayList arrayList4 = new ArrayList<>();
        for (Object obj3 : arrayList) {
            if (obj3 instanceof Either.Error) {
                arrayList4.add(obj3);
            }
        }
        ArrayList<SpliceError> arrayList5 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList4, 10));
        for (Either.Error error : (ArrayList<Either.Error>) arrayList4) {
            arrayList5.add((SpliceError) error.getError());
        }
        MusicViewModel viewModel = musicFragment.getViewModel();
        // Throws NullPointerException when the fragment has no view model, so nothing reaches the
        // delegate in that case.
        Objects.requireNonNull(viewModel);
        viewModel.getAudioFileListDelegate().onFilesPicked(arrayList3, arrayList5);
    }
}
