package com.pelrirex.pos.asyncwrapper;

import android.os.AsyncTask;

import com.rakezbohara.gifdialog.GifDialog;

/**
 * GenericTask is an extension of Android asynchronous task that runs a TinyTask's IReturnResult in the
 * background and reports the outcome to the TinyTask's IDoThis callback, showing the callback's dialog meanwhile.
 * @param <T> - the operation result.
 */
public class GenericTask<T> extends AsyncTask<Void, Void, T>{
    /**
     * Set in onPreExecute and dismissed after the callback runs in onPostExecute.
     */
    private GifDialog dialog;
    private Exception exception;
    private final IReturnResult<T> returnResult;
    private final IDoThis<T> callback;

    /**
     * ctor, takes the operation and the callback of the given TinyTask.
     * @param tinyTask - a task.
     */
    public GenericTask(TinyTask<T> tinyTask) {
        this.returnResult = tinyTask.getReturnResult();
        this.callback = tinyTask.getCallback();
    }

    /**
     * display the callback's dialog
     */
    private void displayDialog(){
        // The dialog is optional. Failures while showing it are logged and do not stop the task.
        dialog = this.callback.getDialog();
        if(dialog != null){
            try {
                dialog.showDialog("1");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * executed in background thread
     * @param voids - no parameter.
     * @return the tiny task execution result, or null if it threw an exception.
     */
    @Override
    public final T doInBackground(Void... voids) {
        // Stays null when execute throws. Because the exception is kept in the field,
        // onPostExecute can tell a failure apart from a null success.
        T omnipotenceHelper = null;

        try {
            omnipotenceHelper = returnResult.execute();
        } catch (Exception e) {
            exception =  e;
        }
        return omnipotenceHelper;
    }

    /**
     * calls callback on Success or error.
     * @param omnipotenceHelper - a TinyTask's T.
     */
    @Override
    public final void onPostExecute(T omnipotenceHelper) {

        // Exactly one of onSuccess or onFail runs on the UI thread. A null result with no
        // exception still goes to onSuccess.
        if (!isCancelled()) {
            if (exception != null) {
                callback.onFail(exception);
            }
            else {
                callback.onSuccess(omnipotenceHelper);
            }
        }
        else {
            callback.onFail(new RuntimeException("task was cancelled"));
        }

        // The dialog is dismissed only after the callback returns, so it stays visible while the
        // callback runs.
        if(dialog != null){
            try {
                dialog.dismissDialog("1");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * shows the callback's dialog, if any.
     */
    @Override
    public final void onPreExecute() {
        displayDialog();
    }

}
