/*
 * Connects AppThemeFragment's view fields to views found by id under a given root. Clicks on back,
 * OK and cancel are routed to the fragment's onViewClicked through debouncing listeners. Each
 * lookup is required, so a missing id or wrong view type throws with a message that names the
 * field. unbind nulls the fragment's fields and detaches the click listeners, and a second call
 * throws.
 */
package com.pelrirex.pos.ui.apptheme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class AppThemeFragment_ViewBinding implements Unbinder {
  private AppThemeFragment target;

  /**
   * These hold the clickable views so unbind can remove their listeners after the fragment's own
   * fields are nulled.
   */
  private View imgBackView;

  private View tvOkView;

  private View tvCancelView;

  @UiThread
  public AppThemeFragment_ViewBinding(final AppThemeFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new ImgBackClickListener(target));
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new TvOkClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new TvCancelClickListener(target));
    target.rcThemeTemplate = Utils.findRequiredViewAsType(source, R.id.rcThemeTemplate, "field 'rcThemeTemplate'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppThemeFragment target = this.target;
    // The target is cleared before anything else so a repeated unbind fails fast instead of
    // touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvScreenName = null;
    target.tvOk = null;
    target.tvCancel = null;
    target.rcThemeTemplate = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }

  /**
   * A static nested class with an explicit target field; DebouncingOnClickListener drops a click
   * that arrives before clicks are re-enabled after the previous one.
   */
  private static class ImgBackClickListener extends DebouncingOnClickListener {
    public final AppThemeFragment target;

    public ImgBackClickListener(AppThemeFragment t){
      super();
      this.target = t;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  private static class TvOkClickListener extends DebouncingOnClickListener {
    public final AppThemeFragment target;

    public TvOkClickListener(AppThemeFragment t){
      super();
      this.target = t;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  private static class TvCancelClickListener extends DebouncingOnClickListener {
    public final AppThemeFragment target;

    public TvCancelClickListener(AppThemeFragment t){
      super();
      this.target = t;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }
}
