/*
 * Connects the local database layout to LocalDbFragment. The constructor looks up each required
 * view in the inflated source, checks its type, stores imgBack into the fragment and routes clicks
 * from all nine clickable views to the fragment's onViewClicked. The clickable views are also kept
 * in fields so that unbind can later detach their listeners and drop the fragment reference. The
 * constructor must run on the UI thread after inflation, and unbind may be called only once.
 */
package com.pelrirex.pos.ui.localdb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class LocalDbFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a null value here means the bindings were already released.
   */
  public LocalDbFragment target;

  /**
   * Each of these view fields exists only so that unbind can remove the click listener set on that
   * view.
   */
  public View imgBackView;

  public View tvCancelView;

  public View tvCreateDBView;

  public View tvSelectView;

  public View tvInsertView;

  public View tvUpdateView;

  public View tvDeleteView;

  public View tvGetAllView;

  public View tvDeleteAllView;

  @UiThread
  public LocalDbFragment_ViewBinding(final LocalDbFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names both the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button passes the clicked view itself, so onViewClicked has to tell the buttons
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only checked for presence and type; the fragment keeps no fields for them.
    Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreateDB, "field 'tvCreateDB' and method 'onViewClicked'");
    Utils.castView(view, R.id.tvCreateDB, "field 'tvCreateDB'", TextView.class);
    tvCreateDBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelect, "field 'tvSelect' and method 'onViewClicked'");
    Utils.castView(view, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInsert, "field 'tvInsert' and method 'onViewClicked'");
    Utils.castView(view, R.id.tvInsert, "field 'tvInsert'", TextView.class);
    tvInsertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpdate, "field 'tvUpdate' and method 'onViewClicked'");
    Utils.castView(view, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetAll, "field 'tvGetAll' and method 'onViewClicked'");
    Utils.castView(view, R.id.tvGetAll, "field 'tvGetAll'", TextView.class);
    tvGetAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeleteAll, "field 'tvDeleteAll' and method 'onViewClicked'");
    Utils.castView(view, R.id.tvDeleteAll, "field 'tvDeleteAll'", TextView.class);
    tvDeleteAllView = view;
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
    LocalDbFragment target = this.target;
    // Copying to a local and nulling the field first makes a second call fail with this exception
    // instead of hitting the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // imgBack is the only view field the fragment owns, so it is the only one reset on the target.
    target.imgBack = null;

    // The anonymous listeners capture the fragment, so removing them stops views that outlive this
    // binding from keeping the fragment reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCreateDBView.setOnClickListener(null);
    tvCreateDBView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvInsertView.setOnClickListener(null);
    tvInsertView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvGetAllView.setOnClickListener(null);
    tvGetAllView = null;
    tvDeleteAllView.setOnClickListener(null);
    tvDeleteAllView = null;
  }
}
