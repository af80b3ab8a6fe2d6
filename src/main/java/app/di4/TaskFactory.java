/*
 * Base class for building staged tasks; it holds a config, a scheduler and a StageSource shared by
 * every task it creates. combineAll passes its varargs results as a fixed-size list to a
 * CombinedTask, and wrap starts a TaskBuilder from one input. transform passes its single result
 * both on its own and as a one-element list.
 */
package app.di4;

import tasks.TaskBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public abstract class TaskFactory<E> {
    public static final PendingResult<?> EMPTY_FUTURE = FutureUtils.completed(null);
    public final TaskConfig config;
    public final ScheduledExecutorService scheduler;
    public final StageSource<E> inputs;

    public TaskFactory(TaskConfig config, ScheduledExecutorService scheduler, StageSource<E> inputs) {
        this.config = config;
        this.scheduler = scheduler;
        this.inputs = inputs;
    }

    public final CombinedTask combineAll(E e, PendingResult<?> ... results) {
        List<PendingResult<?>> list = Arrays.asList(results);
        return new CombinedTask(this, e, list, null);
    }

    public final TaskBuilder wrap(E e) {
        return new TaskBuilder(this, e, null);
    }

    public final <I> TransformTask<I> transform(E e, PendingResult<I> result) {
        List<PendingResult<I>> list = Collections.singletonList(result);
        return new TransformTask<>(this, e, result, list, result);
    }
}
