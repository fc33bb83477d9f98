/*
 * Connects ActivateGiftCardFragment's view fields to views in its inflated layout by id, and
 * routes clicks on the card-info image to onViewClicked; unbind reverses all of it. Each lookup
 * throws if the id is missing or the view has another type, so the layout must contain all seven
 * views.
 */
package com.pelrirex.pos.ui.activategiftcard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;

public class ActivateGiftCardFragment_ViewBinding implements Unbinder {
  private ActivateGiftCardFragment target;

  /**
   * Kept here because unbind nulls the fragment's own field before it removes this view's click
   * listener.
   */
  private View imgGetCardInfoClickView;

  @UiThread
  public ActivateGiftCardFragment_ViewBinding(final ActivateGiftCardFragment target, View source) {
    this.target = target;

    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.etGiftNumber = Utils.findRequiredViewAsType(source, R.id.etGiftNumber, "field 'etGiftNumber'", EditText.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAmountShow = Utils.findRequiredViewAsType(source, R.id.tvAmountShow, "field 'tvAmountShow'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_get_card_info, "field 'imgGetCardInfo' and method 'onViewClicked'");
    target.imgGetCardInfo = Utils.castView(view, R.id.img_get_card_info, "field 'imgGetCardInfo'", ImageView.class);
    imgGetCardInfoClickView = view;
    // The debouncing listener drops a click that comes too soon after another, so one tap starts
    // one card read.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etAmountFake = Utils.findRequiredViewAsType(source, R.id.etAmountFake, "field 'etAmountFake'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivateGiftCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of running again.
    this.target = null;

    target.etAmount = null;
    target.etGiftNumber = null;
    target.numberKeyboard = null;
    target.tvTitle = null;
    target.tvAmountShow = null;
    target.imgGetCardInfo = null;
    target.etAmountFake = null;

    imgGetCardInfoClickView.setOnClickListener(null);
    imgGetCardInfoClickView = null;
  }
}
