/*
 * Connects GiftCardTemplateFragment's view fields to the inflated layout and routes clicks on four
 * of those views to its onViewClicked. The constructor looks up each required view by id and keeps
 * the clickable ones so their listeners can be removed later. unbind undoes this: it nulls the
 * fragment's fields and detaches the listeners, and it may run only once per instance.
 */
package com.pelrirex.pos.ui.giftcardtemplate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class GiftCardTemplateFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private GiftCardTemplateFragment target;

  /**
   * Click views are kept separately so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View viewImgBack;

  private View viewTvSelectQty;

  private View viewTvCancel;

  private View viewTvPlaceOrder;

  @UiThread
  public GiftCardTemplateFragment_ViewBinding(final GiftCardTemplateFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type, and the quoted text names the field in
    // that error.
    target.rcGiftCardTemplates = Utils.findRequiredViewAsType(source, R.id.rcGiftCardTemplates, "field 'rcGiftCardTemplates'", RecyclerView.class);
    // Clickable views are found untyped, cast for the field, and kept raw for listener removal.
    view = Utils.findRequiredView(source, R.id.tvSelectQty, "field 'tvSelectQty' and method 'onViewClicked'");
    target.tvSelectQty = Utils.castView(view, R.id.tvSelectQty, "field 'tvSelectQty'", TextView.class);
    viewTvSelectQty = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.containerPreview = Utils.findRequiredViewAsType(source, R.id.container_preview, "field 'containerPreview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPlaceOrder, "field 'tvPlaceOrder' and method 'onViewClicked'");
    target.tvPlaceOrder = Utils.castView(view, R.id.tvPlaceOrder, "field 'tvPlaceOrder'", TextView.class);
    viewTvPlaceOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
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
    GiftCardTemplateFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the instance counts as unbound even if a later step throws.
    this.target = null;

    target.rcGiftCardTemplates = null;
    target.tvSelectQty = null;
    target.imgPreview = null;
    target.tvMessage = null;
    target.containerPreview = null;
    target.imgBack = null;
    target.tvScreenName = null;
    target.tvPlaceOrder = null;
    target.tvCancel = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    viewTvSelectQty.setOnClickListener(null);
    viewTvSelectQty = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvPlaceOrder.setOnClickListener(null);
    viewTvPlaceOrder = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
