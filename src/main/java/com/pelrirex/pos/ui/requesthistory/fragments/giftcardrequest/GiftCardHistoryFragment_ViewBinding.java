/*
 * Binds the gift card history fragment's views and two click handlers from a root view, and clears
 * them again. The constructor fills the target's fields and keeps the two clickable views in its
 * own fields. unbind must come after the constructor, and only once; it nulls the target's fields
 * and then removes the listeners from the kept views.
 */
package com.pelrirex.pos.ui.requesthistory.fragments.giftcardrequest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.pelrirex.pos.R;

public class GiftCardHistoryFragment_ViewBinding implements Unbinder {
  private GiftCardHistoryFragment target;

  private View viewShowAll;

  private View viewShowApprovalRequest;

  @UiThread
  public GiftCardHistoryFragment_ViewBinding(final GiftCardHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.imgFront = Utils.findRequiredViewAsType(source, R.id.imgFront, "field 'imgFront'", ImageView.class);
    target.containerTableView = Utils.findRequiredViewAsType(source, R.id.container_table_view, "field 'containerTableView'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.containerGiftCardImage = Utils.findRequiredViewAsType(source, R.id.container_gift_card_image, "field 'containerGiftCardImage'", LinearLayout.class);
    target.mTableView = Utils.findRequiredViewAsType(source, R.id.table_view1, "field 'mTableView'", TableView.class);
    view = Utils.findRequiredView(source, R.id.tvShowAll, "field 'tvShowAll' and method 'onViewClicked'");
    target.tvShowAll = Utils.castView(view, R.id.tvShowAll, "field 'tvShowAll'", TextView.class);
    // Kept so unbind can remove the listener after the target's own field has been nulled.
    viewShowAll = view;
    // Both text views call the same onViewClicked, so the target tells them apart by the view it
    // receives. The debouncing listener drops repeat clicks that come in too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShowApprovalRequest, "field 'tvShowApprovalRequest' and method 'onViewClicked'");
    target.tvShowApprovalRequest = Utils.castView(view, R.id.tvShowApprovalRequest, "field 'tvShowApprovalRequest'", TextView.class);
    viewShowApprovalRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftCardHistoryFragment target = this.target;
    // A second call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFront = null;
    target.containerTableView = null;
    target.imgBack = null;
    target.containerGiftCardImage = null;
    target.mTableView = null;
    target.tvShowAll = null;
    target.tvShowApprovalRequest = null;

    viewShowAll.setOnClickListener(null);
    viewShowAll = null;
    viewShowApprovalRequest.setOnClickListener(null);
    viewShowApprovalRequest = null;
  }
}
