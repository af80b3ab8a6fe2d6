/*
 * Rebuilds Kotlin reflection types with new arguments and annotations, resumes coroutine
 * continuations, and supplies a value from the app container. substituteArguments fills its
 * defaults from a bit mask, then hands each bound to replaceArguments, which returns the input
 * unchanged when nothing differs. resumeCancellable either dispatches a continuation or runs it on
 * the current thread's event loop, checking its Job for cancellation and setting thread context
 * around the resume.
 */
package app.util2;

import android.os.RemoteException;

import app.clip.TransitionDescription;
import app.config.AppContainer;
import app.di4.RemoteCallback;
import app.di4.Semaphore;
import app.editor.model.Background;
import app.editor.model.ColorAdjustment;
import app.editor.model.Effect;
import app.editor.model.Preset;
import app.editor.model.Transition;
import app.util3.CommonUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;
import snapshot.AudioSnapshot;
import snapshot.Snapshot;
import snapshot.TextSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

public class ClipMappersLibraryPieces implements ValueSupplier {

    public static final ValueSupplier INSTANCE = new ClipMappersLibraryPieces();
    public static final Symbol UNDEFINED = new Symbol("UNDEFINED");
    public static final Symbol REUSABLE_CLAIMED = new Symbol("REUSABLE_CLAIMED");

    /**
     * Anything that does not unwrap to a SimpleType, such as a flexible type, throws
     * IllegalStateException with the type in the message.
     */
    public static final SimpleType asSimpleType(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        UnwrappedType unwrapped = type.unwrap();
        SimpleType simpleType = unwrapped instanceof SimpleType ? (SimpleType) unwrapped : null;
        if (simpleType != null) {
            return simpleType;
        } else {
            String message = Intrinsics.stringPlus("This is should be simple type: ", type);
            throw new IllegalStateException(message.toString());
        }
    }

    /**
     * An empty argument list means keep the current arguments, so arguments can never be cleared
     * here. New arguments build a simple type with the same constructor and nullability; otherwise
     * only annotations are swapped.
     */
    public static final SimpleType replaceArguments(SimpleType type, List newArguments, Annotations newAnnotations) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        Intrinsics.checkNotNullParameter(newArguments, "newArguments");
        Intrinsics.checkNotNullParameter(newAnnotations, "newAnnotations");
        // Annotations are compared by reference, so an equal but distinct object still forces a
        // copy.
        if (newArguments.isEmpty() && (newAnnotations == type.getAnnotations())) {
            return type;
        } else {
            return !newArguments.isEmpty() ? KotlinTypeFactory.simpleType(newAnnotations, type.getConstructor(), newArguments, type.isMarkedNullable(), null) : type.replaceAnnotations(newAnnotations);
        }
    }

    /**
     * Bits 1 and 2 replace the passed arguments and annotations with the type's own; the null
     * checks run after this, so masked-out parameters may be null.
     */
    public static KotlinType substituteArguments(KotlinType type, List newArguments, Annotations newAnnotations, List upperBoundArguments, int mask) {
        if ((mask & 1) != 0) {
            newArguments = type.getArguments();
        }

        if ((mask & 2) != 0) {
            newAnnotations = type.getAnnotations();
        }

        // The passed upper-bound list is used unless bit 4 is set, in which case the upper bound follows newArguments.
        List argumentsForUpperBound;
        if ((mask & 4) != 0) {
            argumentsForUpperBound = newArguments;
        } else {
            argumentsForUpperBound = upperBoundArguments;
        }

        Intrinsics.checkNotNullParameter(newArguments, "newArguments");
        Intrinsics.checkNotNullParameter(newAnnotations, "newAnnotations");
        Intrinsics.checkNotNullParameter(argumentsForUpperBound, "newArgumentsForUpperBound");
        // An empty argument list alone never causes a rebuild; the type is rebuilt only for
        // nonempty arguments that are not the type's own list object, or for other annotations.
        if ((!newArguments.isEmpty() && newArguments != type.getArguments()) || newAnnotations != type.getAnnotations()) {
            UnwrappedType unwrapped = type.unwrap();
            if (unwrapped instanceof FlexibleType) {
                FlexibleType flexibleType = (FlexibleType) unwrapped;
                // A flexible type gets both bounds rebuilt: the lower with newArguments, the upper
                // with argumentsForUpperBound, each with newAnnotations.
                type = KotlinTypeFactory.flexibleType(replaceArguments(flexibleType.getLowerBound(), newArguments, newAnnotations), replaceArguments(flexibleType.getUpperBound(), argumentsForUpperBound, newAnnotations));
            } else {
                if (!(unwrapped instanceof SimpleType)) {
                    throw new NoWhenBranchMatchedException();
                }

                type = replaceArguments((SimpleType) unwrapped, newArguments, newAnnotations);
            }
        }

        return type;
    }

    /**
     * Bits 1 and 2 substitute the type's own arguments and annotations before the call.
     */
    public static SimpleType replaceArguments$default(SimpleType type, List newArguments, Annotations newAnnotations, int mask) {
        return replaceArguments(type, (mask & 1) != 0 ? type.getArguments() : newArguments, (mask & 2) != 0 ? type.getAnnotations() : newAnnotations);
    }

    // Resumes the continuation; a dispatched one runs in place on the thread's event loop when no dispatch is needed.
    public static final void resumeCancellable(Continuation continuation, Object result, Function1 onCancellation) {
        // A plain continuation is resumed at once; onCancellation is not used on this path.
        if (!(continuation instanceof DispatchedContinuation)) {
            continuation.resumeWith(result);
            return;
        }

        DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
        Object state = CompletionStateKt.toState(result, onCancellation);
        // The stored state with resumeMode 1 is picked up when the dispatcher runs the
        // continuation later.
        if (dispatched.dispatcher.isDispatchNeeded(dispatched.getContext())) {
            dispatched._state = state;
            dispatched.resumeMode = 1;
            dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
        } else {
            EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
            // An unconfined loop already running on this thread gets the continuation queued
            // rather than resumed in a nested call.
            if (eventLoop.isUnconfinedLoopActive()) {
                dispatched._state = state;
                dispatched.resumeMode = 1;
                eventLoop.dispatchUnconfined(dispatched);
            } else {
                // The use count marks the loop busy while the continuation runs here; the finally
                // always releases it.
                eventLoop.incrementUseCount(true);
                try {
                    Job job = dispatched.getContext().get(Job.Key);
                    boolean cancelled;
                    // An inactive Job wins over the result: onCancellation receives the cause and
                    // the continuation resumes with a failure carrying it.
                    if (job != null && !job.isActive()) {
                        CancellationException cause = job.getCancellationException();
                        if (state instanceof CompletedWithCancellation) {
                            ((CompletedWithCancellation) state).onCancellation.invoke(cause);
                        }
                        dispatched.resumeWith(ResultKt.createFailure(cause));
                        cancelled = true;
                    } else {
                        cancelled = false;
                    }

                    if (!cancelled) {
                        Continuation delegate = dispatched.continuation;
                        Object countOrElement = dispatched.countOrElement;
                        CoroutineContext context = delegate.getContext();
                        // The delegate's thread context is installed for the resume and restored
                        // afterwards, unless the undispatched coroutine keeps it.
                        Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
                        UndispatchedCoroutine undispatched;
                        if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                            undispatched = CoroutineContextKt.updateUndispatchedCompletion(delegate, context, oldValue);
                        } else {
                            undispatched = null;
                        }
                        try {
                            dispatched.continuation.resumeWith(result);
                        } finally {
                            if (undispatched == null || undispatched.clearThreadContext()) {
                                ThreadContextKt.restoreThreadContext(context, oldValue);
                            }
                        }
                    }

                    // Runs every unconfined event queued during the resume before the loop is
                    // released.
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (Throwable exception) {
                    // Any throwable from the resume or the drain goes to handleFatalException
                    // instead of the caller.
                    dispatched.handleFatalException(exception, null);
                } finally {
                    eventLoop.decrementUseCount(true);
                }
            }
        }
    }

    /**
     * Bit 2 sets onCancellation to null.
     */
    public static void resumeCancellable$default(Continuation continuation, Object result, Function1 onCancellation, int mask) {
        resumeCancellable(continuation, result, (mask & 2) != 0 ? null : onCancellation);
    }

    @Override
    public Object get() {
        Flag<Long> flag = Flags.VALUE_FLAG;
        // Returns the current value from flagsSupplier on the shared app container.
        return AppContainer.INSTANCE.flagsSupplier.get().getValue();
    }
}
