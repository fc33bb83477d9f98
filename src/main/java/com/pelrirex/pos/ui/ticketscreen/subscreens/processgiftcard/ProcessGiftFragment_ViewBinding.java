/*
 * Binds each @BindView field of ProcessGiftFragment to its view in the inflated root, and routes
 * clicks on the search and get-card-info images to onViewClicked. ButterKnife.bind in the
 * fragment's onCreateView creates this binding, and the fragment's onDestroyView calls unbind,
 * which nulls the fields and removes the click listeners.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processgiftcard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;

public class ProcessGiftFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private ProcessGiftFragment target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * fragment's fields are cleared.
   */
  private View imgSearchGiftView;

  private View imgGetCardInfoView;

  @UiThread
  public ProcessGiftFragment_ViewBinding(final ProcessGiftFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails here rather than later.
    target.tvCardValue = Utils.findRequiredViewAsType(source, R.id.tvCardValue, "field 'tvCardValue'", TextView.class);
    target.tvCardBalance = Utils.findRequiredViewAsType(source, R.id.tvCardBalance, "field 'tvCardBalance'", TextView.class);
    target.etGiftNumber = Utils.findRequiredViewAsType(source, R.id.etGiftNumber, "field 'etGiftNumber'", EditText.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
    target.tvTenderAmount = Utils.findRequiredViewAsType(source, R.id.tvTenderAmount, "field 'tvTenderAmount'", TextView.class);
    target.tvTenderTips = Utils.findRequiredViewAsType(source, R.id.tvTenderTips, "field 'tvTenderTips'", TextView.class);
    // Looked up first as a plain View because the same view serves both the imgSearchGift field
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.img_search_gift, "field 'imgSearchGift' and method 'onViewClicked'");
    target.imgSearchGift = Utils.castView(view, R.id.img_search_gift, "field 'imgSearchGift'", ImageView.class);
    imgSearchGiftView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not start two
    // balance lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.containerGiftValue = Utils.findRequiredViewAsType(source, R.id.container_gift_value, "field 'containerGiftValue'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_get_card_info, "field 'imgGetCardInfo' and method 'onViewClicked'");
    target.imgGetCardInfo = Utils.castView(view, R.id.img_get_card_info, "field 'imgGetCardInfo'", ImageView.class);
    imgGetCardInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessGiftFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardValue = null;
    target.tvCardBalance = null;
    target.etGiftNumber = null;
    target.numberKeyboard = null;
    target.tvTenderAmount = null;
    target.tvTenderTips = null;
    target.imgSearchGift = null;
    target.containerGiftValue = null;
    target.imgGetCardInfo = null;

    // Removing the listeners ensures these views no longer call into the fragment.
    imgSearchGiftView.setOnClickListener(null);
    imgSearchGiftView = null;
    imgGetCardInfoView.setOnClickListener(null);
    imgGetCardInfoView = null;
  }
}
