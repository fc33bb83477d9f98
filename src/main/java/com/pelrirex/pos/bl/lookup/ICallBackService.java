/*
 * Callback carrying changed data, its Firestore change type, a flag and error text.
 */
package com.pelrirex.pos.bl.lookup;

import com.google.firebase.firestore.DocumentChange;

public interface ICallBackService<T> {
    void yourDataHasChanged(T data, DocumentChange.Type type, boolean suspended,String exception);
}
