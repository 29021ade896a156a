/*
 * ExecutorService in which every method passes its call unchanged to the executor returned by
 * delegate(), so a subclass only has to supply that executor. Each call asks delegate() afresh, so
 * a subclass may return a different executor over time. Results, blocking and exceptions are
 * exactly those of the delegate.
 */
package app.mlmodel;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ForwardingExecutorService extends ForwardingObject implements ExecutorService {
    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return delegate().awaitTermination(timeout, timeUnit);
    }

    /**
     * Called once per forwarded operation; it must not return null, or the forwarded call throws
     * NullPointerException.
     */
    public abstract ExecutorService delegate();

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        return delegate().invokeAll(collection);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return delegate().invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return delegate().isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return delegate().isTerminated();
    }

    @Override
    public final void shutdown() {
        delegate().shutdown();
    }

    @Override
    public final List shutdownNow() {
        return delegate().shutdownNow();
    }

    @Override
    public final Future submit(Runnable runnable) {
        return delegate().submit(runnable);
    }

    @Override
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return delegate().invokeAll(collection, timeout, timeUnit);
    }

    @Override
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate().invokeAny(collection, timeout, timeUnit);
    }

    @Override
    public final Future submit(Runnable runnable, Object result) {
        return delegate().submit(runnable, result);
    }

    @Override
    public final Future submit(Callable callable) {
        return delegate().submit(callable);
    }
}
