/*
 * Supplies an optional progress dialog and receives success or failure.
 */
package com.pelrirex.pos.asyncwrapper;

import com.rakezbohara.gifdialog.GifDialog;

public interface IDoThis<T> {
    GifDialog getDialog();
    void onSuccess(T result);
    void onFail(Exception e);
}
