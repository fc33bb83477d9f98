/*
 * Binds the change price and quantity fragment's title, amount text and number keyboard from a
 * root view, and clears them again. No listeners are attached here, so unbind only nulls fields.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.changepriceqty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;

public class ChangePriceQtyFragment_ViewBinding implements Unbinder {
  private ChangePriceQtyFragment target;

  @UiThread
  public ChangePriceQtyFragment_ViewBinding(final ChangePriceQtyFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePriceQtyFragment target = this.target;
    // A second call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAmount = null;
    target.numberKeyboard = null;
  }
}
