package com.pelrirex.pos.asyncwrapper;

/**
 * Runs a piece of work off the main thread and hands its outcome to a callback on the main
 * thread: TinyTask.perform(work).whenDone(callback).go(). The running is done by GenericTask.
 * @param <T> - the result type of the work.
 */
public class TinyTask<T> {
    private final IReturnResult<T> returnResult;
    private IDoThis<T> callback;

    private TinyTask(IReturnResult<T> returnResult) {
        this.returnResult = returnResult;
    }

    /**
     * @param returnResult - the work to run in the background.
     * @return a task that runs nothing until go() is called.
     */
    public static <T> TinyTask<T> perform(IReturnResult<T> returnResult) {
        return new TinyTask<>(returnResult);
    }

    /**
     * @param callback - receives the result or the failure, and may give a dialog to show meanwhile.
     * @return this task.
     */
    public TinyTask<T> whenDone(IDoThis<T> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Starts the work on a background thread.
     */
    public void go() {
        new GenericTask<>(this).execute();
    }

    public IReturnResult<T> getReturnResult() {
        return returnResult;
    }

    public IDoThis<T> getCallback() {
        return callback;
    }
}
