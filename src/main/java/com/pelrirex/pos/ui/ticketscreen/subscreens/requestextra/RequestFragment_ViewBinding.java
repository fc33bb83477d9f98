/*
 * Connects RequestFragment's annotated view fields to the views in its inflated layout, and later
 * disconnects them. The constructor looks up each id in the given root view, casts it to the
 * field's type and assigns it; unbind sets every field back to null.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.requestextra;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class RequestFragment_ViewBinding implements Unbinder {
  private RequestFragment target;

  @UiThread
  public RequestFragment_ViewBinding(RequestFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcRequest = Utils.findRequiredViewAsType(source, R.id.rc_request, "field 'rcRequest'", RecyclerView.class);
    target.requestRecyclerView = Utils.findRequiredViewAsType(source, R.id.requestRecyclerView, "field 'requestRecyclerView'", LinearLayout.class);
    target.etRequest = Utils.findRequiredViewAsType(source, R.id.etRequest, "field 'etRequest'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.requestEditForm = Utils.findRequiredViewAsType(source, R.id.requestEditForm, "field 'requestEditForm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcRequest = null;
    target.requestRecyclerView = null;
    target.etRequest = null;
    target.etPrice = null;
    target.requestEditForm = null;
  }
}
