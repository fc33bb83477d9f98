/*
 * Connects OnlineGCFragment's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each view by id, checks its type and stores it in the fragment. For the
 * five clickable views, it also attaches a debouncing listener that forwards to onViewClicked and
 * keeps its own reference to that view. unbind reverses this by nulling every fragment field and
 * detaching those five listeners, and it can run only once.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class OnlineGCFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null target marks the bindings as already released.
   */
  private OnlineGCFragment target;

  /**
   * The five clickable views are held here as well, so unbind can still remove their listeners
   * after the fragment's fields are nulled.
   */
  private View imgFromDateViewRef;

  private View imgToDateViewRef;

  private View tvGetByDateViewRef;

  private View tvGetUnProcessViewRef;

  private View tvProcessCardViewRef;

  /**
   * Each lookup fails with the quoted field description if the id is missing or the view has the
   * wrong type, so the layout must contain all sixteen views.
   */
  @UiThread
  public OnlineGCFragment_ViewBinding(final OnlineGCFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found once, cast for its field, remembered and
    // given its listener.
    View view;
    target.rcGiftCards = Utils.findRequiredViewAsType(source, R.id.rcGiftCards, "field 'rcGiftCards'", RecyclerView.class);
    target.containerGiftCards = Utils.findRequiredViewAsType(source, R.id.container_gift_cards, "field 'containerGiftCards'", LinearLayout.class);
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgFromDate, "field 'imgFromDate' and method 'onViewClicked'");
    target.imgFromDate = Utils.castView(view, R.id.imgFromDate, "field 'imgFromDate'", ImageView.class);
    imgFromDateViewRef = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tvToDate, "field 'tvToDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgToDate, "field 'imgToDate' and method 'onViewClicked'");
    target.imgToDate = Utils.castView(view, R.id.imgToDate, "field 'imgToDate'", ImageView.class);
    imgToDateViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetByDate, "field 'tvGetByDate' and method 'onViewClicked'");
    target.tvGetByDate = Utils.castView(view, R.id.tvGetByDate, "field 'tvGetByDate'", TextView.class);
    tvGetByDateViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetUnProcess, "field 'tvGetUnProcess' and method 'onViewClicked'");
    target.tvGetUnProcess = Utils.castView(view, R.id.tvGetUnProcess, "field 'tvGetUnProcess'", TextView.class);
    tvGetUnProcessViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvTransNumber = Utils.findRequiredViewAsType(source, R.id.tvTransNumber, "field 'tvTransNumber'", TextView.class);
    target.tvCreditCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCreditCardNumber, "field 'tvCreditCardNumber'", TextView.class);
    target.tvExpireDt = Utils.findRequiredViewAsType(source, R.id.tvExpireDt, "field 'tvExpireDt'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvProcessCard, "field 'tvProcessCard' and method 'onViewClicked'");
    target.tvProcessCard = Utils.castView(view, R.id.tvProcessCard, "field 'tvProcessCard'", TextView.class);
    tvProcessCardViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.containerGiftCardInfo = Utils.findRequiredViewAsType(source, R.id.container_gift_card_info, "field 'containerGiftCardInfo'", LinearLayout.class);
    target.containerSwOnlineGiftCard = Utils.findRequiredViewAsType(source, R.id.container_sw_online_gift_card, "field 'containerSwOnlineGiftCard'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineGCFragment target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so any repeated call is rejected by the check above.
    this.target = null;

    // After this the fragment's view fields are null, which clearScreen guards against.
    target.rcGiftCards = null;
    target.containerGiftCards = null;
    target.tvFromDate = null;
    target.imgFromDate = null;
    target.tvToDate = null;
    target.imgToDate = null;
    target.tvGetByDate = null;
    target.tvGetUnProcess = null;
    target.tvOrderNumber = null;
    target.tvTransNumber = null;
    target.tvCreditCardNumber = null;
    target.tvExpireDt = null;
    target.tvAddress = null;
    target.tvProcessCard = null;
    target.containerGiftCardInfo = null;
    target.containerSwOnlineGiftCard = null;

    // The listeners capture the fragment, so removing them stops the views from holding on to it.
    imgFromDateViewRef.setOnClickListener(null);
    imgFromDateViewRef = null;
    imgToDateViewRef.setOnClickListener(null);
    imgToDateViewRef = null;
    tvGetByDateViewRef.setOnClickListener(null);
    tvGetByDateViewRef = null;
    tvGetUnProcessViewRef.setOnClickListener(null);
    tvGetUnProcessViewRef = null;
    tvProcessCardViewRef.setOnClickListener(null);
    tvProcessCardViewRef = null;
  }
}
