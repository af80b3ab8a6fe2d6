/*
 * Helpers for building and intercepting coroutine continuations, turning an Executor into a
 * Dispatcher, and picking a view policy, plus a HelperContract value read from the service
 * locator. createCoroutine picks a continuation wrapper for a two-argument lambda. intercepted
 * passes a continuation through its context's interceptor once and caches the outcome on the
 * continuation itself. The static singletons are created when the class is first loaded.
 */
package app.util2;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.concurrent.Executor;

import app.di4.SharedState;
import app.editor.model.NormalizedScreenCoordinate;
import app.editor.model.ScreenCoordinate;
import app.lifecycle.Intrinsics;
import continuations.CreatableLambda;
import continuations.InterceptableContinuation;
import coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;
import coroutines.EmptyContext;
import dispatch.Dispatcher;
import dispatch.DispatcherExecutor;
import dispatch.ExecutorDispatcher;
import functions.Function2;
import holders.ValueHolder;
import launch.ContinuationImpl;
import launch.ScopedContinuation;
import mathutil.MathUtils;
import measurement.ServiceLocator;
import reflect.Callback;
import viewstate.ViewPolicy;
import viewstate.ViewState;

public class MiscUtilsLibraryPieces implements HelperContract {

    public static final SharedState SHARED_STATE = new SharedState();
    /**
     * Both singletons are created in declaration order during class initialization, SHARED_STATE
     * before INSTANCE.
     */
    public static final HelperContract INSTANCE = new MiscUtilsLibraryPieces();

    @Override
    public Object computeValue() {
        Flag<Long> key = ConfigFlags.LONG_FLAG;
        // The result is whatever the service locator's get returns, read again on every call.
        return ServiceLocator.INSTANCE.get().value();
    }

    /**
     * Lambdas that can build their own continuation do so. Otherwise the wrapper depends on
     * whether the completion carries the empty context.
     */
    public static final Continuation createCoroutine(Function2 function2, Object receiver, Continuation completion) {
        Intrinsics.checkNotNullParameter(function2, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation continuation;
        CoroutineContext context;
        // A CreatableLambda builds its continuation from the receiver and completion itself, so
        // neither wrapper class is involved.
        if (function2 instanceof CreatableLambda) {
            continuation = ((CreatableLambda) function2).create(receiver, completion);
        } else {
            context = completion.getContext();
            // The empty context is compared by identity. Only a completion with some other context
            // passes that context to ScopedContinuation, while ContinuationImpl gets just the
            // completion, lambda and receiver.
            continuation = context == EmptyContext.INSTANCE ? new ContinuationImpl(completion, function2, receiver) : new ScopedContinuation(completion, context, function2, receiver);
        }
        return continuation;
    }

    /**
     * The intercepted result is cached on the continuation, so repeat calls return the same
     * object. If the context has no interceptor, the continuation itself is cached. Continuations
     * that are not interceptable are returned unchanged.
     */
    public static final Continuation intercepted(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        InterceptableContinuation interceptable;
        if (continuation instanceof InterceptableContinuation) {
            interceptable = (InterceptableContinuation) continuation;
        } else {
            interceptable = null;
        }
        if (interceptable != null) {
            continuation = interceptable.intercepted;
            // The cache is checked first, so once the field is set the interceptor is not
            // consulted again for this continuation.
            if (continuation == null) {
                CoroutineContext context = interceptable.getContext();
                int marker = ContinuationInterceptor.KEY_MARKER;
                ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key.INSTANCE);
                if (interceptor == null) {
                    continuation = interceptable;
                } else {
                    continuation = interceptor.interceptContinuation(interceptable);
                }
                interceptable.intercepted = continuation;
            }
        }
        return continuation;
    }

    // Yields the executor's own dispatcher when the executor already is a DispatcherExecutor.
    public static final Dispatcher asDispatcher(Executor executor) {
        DispatcherExecutor dispatcherExecutor = executor instanceof DispatcherExecutor ? (DispatcherExecutor) executor : null;
        // A plain executor gets a fresh ExecutorDispatcher on every call, so two calls with the
        // same executor return different dispatcher objects.
        return dispatcherExecutor == null ? new ExecutorDispatcher(executor) : dispatcherExecutor.dispatcher;
    }

    public static final Object getValue(ValueHolder valueHolder, Callback callback) {
        Intrinsics.checkNotNullParameter(valueHolder, "<this>");
        Intrinsics.checkNotNullParameter(callback, "p");
        // The result comes straight from the holder's get, and the callback plays no part in it
        // beyond its null check.
        return valueHolder.get();
    }

    public static final ViewState selectState(ViewState state, long id) {
        // Only id 19500 takes the selected policy; every other id gets the unselected one.
        ViewPolicy policy = id == 19500L ? state.selectedPolicy() : state.unselectedPolicy();
        // A new ViewState is built on each call, holding just the chosen policy.
        return new ViewState(policy);
    }
}
