/*
 * Keeps a single arbitrary object in a fragment so callers can stash it and fetch it again across
 * activity recreation.
 */
package com.pelrirex.pos.bl.ccprocessing.pax;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class DataFragment extends Fragment {

    private Object data;

    public Object getData() {
        return data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps data through configuration changes.
        setRetainInstance(true);
    }

    public void removeData() {
        data = null;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
