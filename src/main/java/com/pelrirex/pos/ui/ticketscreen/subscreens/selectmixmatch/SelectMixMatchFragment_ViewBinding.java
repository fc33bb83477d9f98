/*
 * Sets the fragment's rcSelectMixMatch field from the inflated layout and clears it again on
 * unbind. Binding must happen before the fragment reads the field.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectmixmatch;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class SelectMixMatchFragment_ViewBinding implements Unbinder {
  private SelectMixMatchFragment target;

  @UiThread
  public SelectMixMatchFragment_ViewBinding(final SelectMixMatchFragment target, View source) {
    this.target = target;

    target.rcSelectMixMatch = Utils.findRequiredViewAsType(source, R.id.rc_select_mix_match, "field 'rcSelectMixMatch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMixMatchFragment target = this.target;
    // A second unbind throws here. Target is nulled before the field, so the guard trips on any
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcSelectMixMatch = null;
  }
}
