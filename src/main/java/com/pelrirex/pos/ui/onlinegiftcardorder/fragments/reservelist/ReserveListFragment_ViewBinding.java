/*
 * Wires the fragment_reserve_list views into ReserveListFragment's fields and connects three
 * clickable views to its onViewClicked. Required lookups throw if an id is missing or the view has
 * the wrong type, so a layout mismatch fails at bind time, not later. The clickable views are kept
 * in private fields so that unbind can detach their listeners. unbind nulls the fragment's fields,
 * and it may be called only once.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist;

import android.view.View;
import android.widget.EditText;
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

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;

public class ReserveListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null state marks the binding as released.
   */
  private ReserveListFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View imgGetCardInfoView;

  private View tvAddCardView;

  private View tvRemoveCardView;

  @UiThread
  public ReserveListFragment_ViewBinding(final ReserveListFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is absent or of another type.
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.etCardNumber, "field 'etCardNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_get_card_info, "field 'imgGetCardInfo' and method 'onViewClicked'");
    target.imgGetCardInfo = Utils.castView(view, R.id.img_get_card_info, "field 'imgGetCardInfo'", ImageView.class);
    imgGetCardInfoView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap calls
    // onViewClicked once. All three listeners pass the clicked view, and onViewClicked switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rcReserveList = Utils.findRequiredViewAsType(source, R.id.rcReserveList, "field 'rcReserveList'", RecyclerView.class);
    target.containerReserveList = Utils.findRequiredViewAsType(source, R.id.container_reserve_list, "field 'containerReserveList'", LinearLayout.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
    view = Utils.findRequiredView(source, R.id.tvAddCard, "field 'tvAddCard' and method 'onViewClicked'");
    target.tvAddCard = Utils.castView(view, R.id.tvAddCard, "field 'tvAddCard'", TextView.class);
    tvAddCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRemoveCard, "field 'tvRemoveCard' and method 'onViewClicked'");
    target.tvRemoveCard = Utils.castView(view, R.id.tvRemoveCard, "field 'tvRemoveCard'", TextView.class);
    tvRemoveCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.containerKeypad = Utils.findRequiredViewAsType(source, R.id.container_keypad, "field 'containerKeypad'", LinearLayout.class);
    target.containerSwReserveList = Utils.findRequiredViewAsType(source, R.id.container_sw_reserve_list, "field 'containerSwReserveList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveListFragment target = this.target;
    // A second call fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the fragment's null checks, such as the one in
    // showTender, necessary after the view is destroyed.
    target.etCardNumber = null;
    target.imgGetCardInfo = null;
    target.rcReserveList = null;
    target.containerReserveList = null;
    target.numberKeyboard = null;
    target.tvAddCard = null;
    target.tvRemoveCard = null;
    target.containerKeypad = null;
    target.containerSwReserveList = null;

    // Removing the listeners drops the anonymous classes' references to the fragment held by these
    // views.
    imgGetCardInfoView.setOnClickListener(null);
    imgGetCardInfoView = null;
    tvAddCardView.setOnClickListener(null);
    tvAddCardView = null;
    tvRemoveCardView.setOnClickListener(null);
    tvRemoveCardView = null;
  }
}
