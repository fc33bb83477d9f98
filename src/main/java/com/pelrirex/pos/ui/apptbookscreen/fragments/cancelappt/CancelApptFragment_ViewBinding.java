/*
 * Binds a CancelApptFragment to its layout. The constructor finds the expandable list and three
 * action text views and stores them in the fragment. It also attaches a debouncing click listener
 * to each action view, and each listener forwards to onViewClicked. The three action views are
 * also held here so that unbind can remove their listeners. unbind nulls the fragment's fields and
 * these references, and it throws if called a second time.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class CancelApptFragment_ViewBinding implements Unbinder {
  private CancelApptFragment target;

  /**
   * Holds tvEditCancellation for unbind. The next two fields do the same for tvRebook and
   * tvDeleteCancel.
   */
  private View view7f0a0576;

  private View view7f0a0605;

  private View view7f0a0560;

  @UiThread
  public CancelApptFragment_ViewBinding(final CancelApptFragment target, View source) {
    this.target = target;

    View view;
    // The list has no click binding, so only its field is set. A missing id or a wrong type throws
    // here with the quoted field name.
    target.expApptCancellation = Utils.findRequiredViewAsType(source, R.id.expApptCancellation, "field 'expApptCancellation'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.tvEditCancellation, "field 'tvEditCancellation' and method 'onViewClicked'");
    target.tvEditCancellation = Utils.castView(view, R.id.tvEditCancellation, "field 'tvEditCancellation'", TextView.class);
    view7f0a0576 = view;
    view.setOnClickListener(new TvEditCancellationClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvRebook, "field 'tvRebook' and method 'onViewClicked'");
    target.tvRebook = Utils.castView(view, R.id.tvRebook, "field 'tvRebook'", TextView.class);
    view7f0a0605 = view;
    view.setOnClickListener(new TvRebookClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvDeleteCancel, "field 'tvDeleteCancel' and method 'onViewClicked'");
    target.tvDeleteCancel = Utils.castView(view, R.id.tvDeleteCancel, "field 'tvDeleteCancel'", TextView.class);
    view7f0a0560 = view;
    view.setOnClickListener(new TvDeleteCancelClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelApptFragment target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expApptCancellation = null;
    target.tvEditCancellation = null;
    target.tvRebook = null;
    target.tvDeleteCancel = null;

    // Detaching the listeners before dropping the references leaves no path from these views back
    // to the fragment.
    view7f0a0576.setOnClickListener(null);
    view7f0a0576 = null;
    view7f0a0605.setOnClickListener(null);
    view7f0a0605 = null;
    view7f0a0560.setOnClickListener(null);
    view7f0a0560 = null;
  }

  /**
   * Forwards the clicked view so onViewClicked can switch on its id. The debouncing base class
   * drops a repeat tap that comes too soon.
   */
  private static class TvEditCancellationClickListener extends DebouncingOnClickListener {
    public final CancelApptFragment target;

    public TvEditCancellationClickListener(CancelApptFragment target) {
      super();
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }

  private static class TvRebookClickListener extends DebouncingOnClickListener {
    public final CancelApptFragment target;

    public TvRebookClickListener(CancelApptFragment target) {
      super();
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }

  private static class TvDeleteCancelClickListener extends DebouncingOnClickListener {
    public final CancelApptFragment target;

    public TvDeleteCancelClickListener(CancelApptFragment target) {
      super();
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }
}
