package com.pelrirex.pos.ui.ticketscreen.subscreens.opendiscountrefund;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;

/**
 * Binds the title, amount, keypad and both toggle views of OpenDiscountRefundFragment, and routes
 * clicks on the toggles to onViewClicked. Each view is looked up by id in the fragment's root view
 * and fails fast if missing or of the wrong type. unbind releases all of it.
 */
public class OpenDiscountRefundFragment_ViewBinding implements Unbinder {
  private OpenDiscountRefundFragment target;

  /**
   * The click-bound toggle views are also kept here, so unbind can remove their listeners after
   * the fragment's own fields have been cleared.
   */
  private View tvOnView;

  private View tvOffView;

  @UiThread
  public OpenDiscountRefundFragment_ViewBinding(final OpenDiscountRefundFragment target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvOn, "field 'tvOn' and method 'onViewClicked'");
    target.tvOn = Utils.castView(view, R.id.tvOn, "field 'tvOn'", TextView.class);
    tvOnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding one to
    // onViewClicked. Calls to performClick go through this same path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOff, "field 'tvOff' and method 'onViewClicked'");
    target.tvOff = Utils.castView(view, R.id.tvOff, "field 'tvOff'", TextView.class);
    tvOffView = view;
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
    OpenDiscountRefundFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAmount = null;
    target.numberKeyboard = null;
    target.tvOn = null;
    target.tvOff = null;

    // Removing the listeners ends the routing of clicks to onViewClicked, so a detached fragment
    // can no longer be called through these views.
    tvOnView.setOnClickListener(null);
    tvOnView = null;
    tvOffView.setOnClickListener(null);
    tvOffView = null;
  }
}
