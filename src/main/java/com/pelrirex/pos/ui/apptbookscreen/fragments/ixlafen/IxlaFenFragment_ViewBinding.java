/*
 * Fills IxlaFenFragment's view fields from a source view by id and attaches click handling. The
 * RecyclerView is looked up as a typed field. Each of the three text buttons is found once, cast
 * into its field, kept in a private field and given a listener that forwards to onViewClicked.
 * unbind clears the fragment fields and detaches those listeners, and it may run only once.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class IxlaFenFragment_ViewBinding implements Unbinder {
  private IxlaFenFragment target;

  private View tvConfirmAllView;

  private View tvDeleteView;

  private View tvCancelView;

  @UiThread
  public IxlaFenFragment_ViewBinding(final IxlaFenFragment target, View source) {
    this.target = target;

    target.rcApptList = Utils.findRequiredViewAsType(source, R.id.rc_appt_list, "field 'rcApptList'", RecyclerView.class);
    View view;
    // One lookup serves as both the typed field and the click target, and the error text names
    // both, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tvConfirmAll, "field 'tvConfirmAll' and method 'onViewClicked'");
    target.tvConfirmAll = Utils.castView(view, R.id.tvConfirmAll, "field 'tvConfirmAll'", TextView.class);
    tvConfirmAllView = view;
    // ButterKnife's debouncing listener briefly ignores repeated clicks before forwarding the
    // click to onViewClicked, which then chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IxlaFenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of running the cleanup again.
    this.target = null;

    target.rcApptList = null;
    target.tvConfirmAll = null;
    target.tvDelete = null;
    target.tvCancel = null;

    // Detaching the listeners drops their reference to the fragment, so the views no longer keep
    // it reachable after unbind.
    tvConfirmAllView.setOnClickListener(null);
    tvConfirmAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
