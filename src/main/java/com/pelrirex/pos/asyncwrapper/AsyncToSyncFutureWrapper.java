package com.pelrirex.pos.asyncwrapper;

import androidx.annotation.NonNull;

import com.pelrirex.pos.GlobalConst;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import lombok.SneakyThrows;

/**
 * A wrapper class for implementing the Future interface in asynchronous operations.
 * @param <T> generic type to specify the result type of the asynchronous operation.
 */
public class AsyncToSyncFutureWrapper<T> implements Future<T>, AsyncToSyncFutureResult<T> {

    /**
     * Holds the single result of a callback-driven operation. The latch opens once, on the first
     * onResult or cancel.
     */
    private volatile T result = null;
    private volatile boolean cancelled = false;
    private final CountDownLatch countDownLatch = new CountDownLatch(1);
    private Exception anyException = null;
    /**
     * get(timeout, unit) reads this flag instead of the return value of await. A call that is
     * neither answered nor cancelled in time raises TimeoutException.
     */
    private boolean isTimeOut = true; // stays true until a result arrives or the future is cancelled

    /**
     * counts the count down latch.
     * @param mayInterruptIfRunning - not relevant.
     * @return false if the task was already done; otherwise the latch is counted down first,
     *         and true is returned.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cleared before the done check, so a cancel on a finished future still stops a later
        // timed get from reporting a timeout.
        isTimeOut = false;
        // Future may not be cancelled if already completed
        if(isDone()) {
            return false;
        } else {
            // execution is completed only if count down latch has counted to 0
            this.countDownLatch.countDown();
        }
        // set cancelled flag on completion and return the actual cancellation status
        this.cancelled = true;
        // After a successful cancel, get() returns null with no exception, because result and
        // anyException are still unset.
        return this.cancelled;
    }

    /**
     * @return the asynchronous operation result as long as it is done, otherwise await.
     * @throws InterruptedException on interruption
     * @throws ExecutionException on operation execution exception
     */
    @Override
    @SneakyThrows
    public T get() {
        this.countDownLatch.await();
        if(this.anyException != null) {
            throw new ExecutionException(this.anyException);
        }
        return this.result;
    }

    /**
     * get method with timeout
     * @param timeout - timeout limit.
     * @param timeUnit - time unit.
     * @return The asynchronous operation result as long as it is done or timeout is reached, otherwise await.
     * @throws InterruptedException on interruption
     * @throws ExecutionException on operation execution exception
     * @throws TimeoutException on timeout exception
     */
    @Override
    @SneakyThrows
    public T get(long timeout, @NonNull TimeUnit timeUnit) {
        // The boolean returned by await is ignored. isTimeOut alone decides between a timeout and
        // a return.
        this.countDownLatch.await(timeout, timeUnit);
        if(isTimeOut){
            throw new TimeoutException(GlobalConst.TRANS_TIME_OUT);
        }
        if(this.anyException != null) {
            throw new ExecutionException(this.anyException);
        }
        return this.result;
    }

    /**
     * @return true if canceled.
     */
    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * check if already done.
     * @return if count down latch reached zero, i.e. operation completed or cancelled.
     */
    @Override
    public boolean isDone() {
        return this.countDownLatch.getCount() == 0;
    }

    /**
     * implementation of the callback executed on operation result.
     * @param result - the result of the operation.
     * @param e - any exception that occurred during the operation.
     */
    @Override
    public void onResult(T result, Exception e) {
        // result and anyException are written before the countdown, so a waiter released by the
        // latch sees both. A second call changes the fields but cannot release anyone again.
        this.result = result;
        this.anyException = e;
        isTimeOut = false;
        this.countDownLatch.countDown();
    }
}
