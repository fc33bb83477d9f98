/*
 * Assigns the fragment's `RecyclerView` from the inflated layout and clears it again on unbind. A
 * binding can be cleared only once.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectsize;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class SelectSizeFragment_ViewBinding implements Unbinder {
    private SelectSizeFragment target;

    @UiThread
    public SelectSizeFragment_ViewBinding(SelectSizeFragment target, View source) {
        this.target = target;

        // ButterKnife throws if no view with this id exists in the source, or if the view is not a
        // `RecyclerView`.
        target.rcSelectSize = Utils.findRequiredViewAsType(source, R.id.rc_select_size, "field 'rcSelectSize'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectSizeFragment target = this.target;
        // A second `unbind` call throws, because the first one nulled `target`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcSelectSize = null;
    }
}
