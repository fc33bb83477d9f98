/*
 * Declares the callbacks that receive InitData for a store id, in Rt and FS/Fs variants for full
 * init and business-date data, plus a generic Firestore change callback.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize;

import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.model.dto.InitData;

import java.util.List;

public interface IInitDataCallback {
    void gotInitDataRt(InitData initData, String storeId);

    void gotInitDataFS(InitData initData, String storeId);

    void gotBusinessDateDataRt(InitData initData, String storeId);

    void gotBusinessDateDataFs(InitData initData, String storeId);

    <T> void gotChangeRt(List<T> added, DocumentChange.Type type, Object doc, String col);
}
