/*
 * Connects PromotionTemplateFragment's view fields to the views of a given root. Twenty-five
 * fields are looked up, and ten of them also get a DebouncingOnClickListener that calls the
 * fragment's onViewClicked. Each clickable view is also kept in a holder field here so unbind can
 * detach its listener. The holder names do not all match the fragment fields: viewBack holds
 * tvBack, viewImgBack holds imgBack and viewAmount holds imgAmount. unbind nulls the fragment
 * fields and then clears the listeners, and it may run only once.
 */
package com.pelrirex.pos.ui.promotiontemplate;

import android.view.View;
import android.webkit.WebView;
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

import com.pelrirex.pos.R;

public class PromotionTemplateFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  private PromotionTemplateFragment target;

  /**
   * Holders for the ten clickable views, kept only so unbind can remove their listeners.
   */
  private View viewEmail;

  private View viewSms;

  private View viewPercent;

  private View viewNoPromotion;

  private View viewFlatAmount;

  private View viewBack;

  private View viewCancel;

  private View viewImgBack;

  private View viewDone;

  private View viewAmount;

  @UiThread
  public PromotionTemplateFragment_ViewBinding(final PromotionTemplateFragment target, View source) {
    this.target = target;

    // Holds each clickable view before it is cast, stored in its holder and given a listener.
    View view;
    // Views without a listener are found and cast in one call, which throws if the id is missing
    // or the view has another type.
    target.containerSwWebview = Utils.findRequiredViewAsType(source, R.id.container_sw_webview, "field 'containerSwWebview'", SwipeRefreshLayout.class);
    // The two text inputs get no listener here.
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.etNotes, "field 'etNotes'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvEmail, "field 'tvEmail' and method 'onViewClicked'");
    target.tvEmail = Utils.castView(view, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    viewEmail = view;
    // A further click on any debounced view is ignored until the first has been handled on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten clickable views share this handler, and the fragment tells them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    target.tvNoTemplate = Utils.findRequiredViewAsType(source, R.id.tvNoTemplate, "field 'tvNoTemplate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSms, "field 'tvSms' and method 'onViewClicked'");
    target.tvSms = Utils.castView(view, R.id.tvSms, "field 'tvSms'", TextView.class);
    viewSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPercent, "field 'tvPercent' and method 'onViewClicked'");
    target.tvPercent = Utils.castView(view, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    viewPercent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The WebView and the three containers below get no listener.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.containerTemplates = Utils.findRequiredViewAsType(source, R.id.container_templates, "field 'containerTemplates'", LinearLayout.class);
    target.containerPromotionInfo = Utils.findRequiredViewAsType(source, R.id.containerPromotionInfo, "field 'containerPromotionInfo'", LinearLayout.class);
    target.containerWebview = Utils.findRequiredViewAsType(source, R.id.container_webview, "field 'containerWebview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNoPromotion, "field 'tvNoPromotion' and method 'onViewClicked'");
    target.tvNoPromotion = Utils.castView(view, R.id.tvNoPromotion, "field 'tvNoPromotion'", TextView.class);
    viewNoPromotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFlatAmount, "field 'tvFlatAmount' and method 'onViewClicked'");
    target.tvFlatAmount = Utils.castView(view, R.id.tvFlatAmount, "field 'tvFlatAmount'", TextView.class);
    viewFlatAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // imgBack goes into viewImgBack, since viewBack already holds tvBack.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tvDone, "field 'tvDone'", TextView.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcPromotionTemplate = Utils.findRequiredViewAsType(source, R.id.rcPromotionTemplate, "field 'rcPromotionTemplate'", RecyclerView.class);
    target.rcPromotionCategory = Utils.findRequiredViewAsType(source, R.id.rcPromotionCategory, "field 'rcPromotionCategory'", RecyclerView.class);
    // The three divider fields are typed as plain View, so the cast checks nothing beyond View.
    target.viewBackDivider = Utils.findRequiredViewAsType(source, R.id.viewBackDivider, "field 'viewBackDivider'", View.class);
    target.viewDoneDivider = Utils.findRequiredViewAsType(source, R.id.viewDoneDivider, "field 'viewDoneDivider'", View.class);
    target.viewNoPromotionDivider = Utils.findRequiredViewAsType(source, R.id.viewNoPromotionDivider, "field 'viewNoPromotionDivider'", View.class);
    view = Utils.findRequiredView(source, R.id.imgAmount, "field 'imgAmount' and method 'onViewClicked'");
    target.imgAmount = Utils.castView(view, R.id.imgAmount, "field 'imgAmount'", ImageView.class);
    viewAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled before the fragment is touched.
    PromotionTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above, instead of failing on
    // a null holder below.
    this.target = null;

    // Fragment fields are cleared so the fragment keeps no views of the destroyed layout.
    target.containerSwWebview = null;
    target.etNotes = null;
    target.etAmount = null;
    target.tvEmail = null;
    target.tvNoTemplate = null;
    target.tvSms = null;
    target.tvTitle = null;
    target.tvPercent = null;
    target.webView = null;
    target.containerTemplates = null;
    target.containerPromotionInfo = null;
    target.containerWebview = null;
    target.tvNoPromotion = null;
    target.tvFlatAmount = null;
    target.tvBack = null;
    target.tvCancel = null;
    target.imgBack = null;
    target.tvDone = null;
    target.rcPromotionTemplate = null;
    target.rcPromotionCategory = null;
    target.viewBackDivider = null;
    target.viewDoneDivider = null;
    target.viewNoPromotionDivider = null;
    target.imgAmount = null;
    target.tvScreenName = null;

    // Listeners are removed so the views no longer reference the fragment through them.
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewSms.setOnClickListener(null);
    viewSms = null;
    viewPercent.setOnClickListener(null);
    viewPercent = null;
    viewNoPromotion.setOnClickListener(null);
    viewNoPromotion = null;
    viewFlatAmount.setOnClickListener(null);
    viewFlatAmount = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewAmount.setOnClickListener(null);
    // After this line every holder is null, and the binding cannot be used again.
    viewAmount = null;
  }
}
