/*
 * Connects the fragment's two view fields to the inflated layout and sends debounced clicks on the
 * exit button to onViewClicked. unbind reverses this by clearing the fields and the listener, and
 * it can run only once.
 */
package com.pelrirex.pos.ui.backoffice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;
import com.pelrirex.pos.view.LollipopFixedWebView;

public class BackOfficeFragment_ViewBinding implements Unbinder {
  private BackOfficeFragment target;

  private View fabExitView;

  @UiThread
  public BackOfficeFragment_ViewBinding(final BackOfficeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fabExit, "field 'fabExit' and method 'onViewClicked'");
    target.fabExit = Utils.castView(view, R.id.fabExit, "field 'fabExit'", FloatingActionButton.class);
    fabExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LollipopFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackOfficeFragment target = this.target;
    // A second unbind call fails here because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabExit = null;
    target.webView = null;

    // Removing the listener stops the button from keeping the fragment reachable through the
    // anonymous listener.
    fabExitView.setOnClickListener(null);
    fabExitView = null;
  }
}
