/*
 * Wires the views of a DashboardActivity layout into the activity's fields and routes their clicks
 * back to it, using the ButterKnife binding helpers. The constructor looks up each view by
 * resource id, casts it to the field's declared type and stores it on the target. It also gives
 * sixteen views a debouncing click listener that forwards to the single target.onViewClicked(View)
 * handler. The binder keeps its own reference to each clickable view so that unbind() can clear
 * the activity's fields and detach those listeners. The binder must be unbound once, after which
 * it holds no references.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

/**
 * Implements Unbinder so the owner can release every binding it set on the activity through one
 * unbind() call.
 */
public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); its being null marks the bindings as already cleared.
   */
  private DashboardActivity target;

  /**
   * Each field of this kind keeps the raw clickable view, independent of the activity's field, so
   * unbind() can still remove its listener after the activity's reference has been set to null.
   */
  private View tvIxlaFenView;

  private View imgCheckPingStatusView;

  private View tvAdvertisingView;

  private View tvOnlineGiftCardView;

  private View tvReloadGiftCardView;

  private View imgExitView;

  private View tvFunctionsView;

  private View imgMenuView;

  private View tvBalanceView;

  private View tvWaitView;

  private View tvApptBookView;

  private View tvFastSaleView;

  private View imgHomeView;

  private View tvOnlineApptCountView;

  private View containerConfirmOnlineApptView;

  private View tvRestartView;

  /**
   * Uses the window's decor view as the lookup root, so every id below must be found somewhere in
   * the activity's content hierarchy.
   */
  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view to search from; any required id missing from it, or a view of the
   * wrong class, makes the lookup fail and construction stop partway, leaving earlier fields
   * already assigned.
   */
  @UiThread
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so it can be passed untyped to setOnClickListener after being
    // cast for the field.
    View view;
    // The quoted description only labels the failure message for this lookup; it names the field
    // rather than the layout id.
    target.expListView = Utils.findRequiredViewAsType(source, R.id.expDrawerList, "field 'expListView'", ExpandableListView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.containerSelectWaitingList = Utils.findRequiredViewAsType(source, R.id.container_select_waiting_list, "field 'containerSelectWaitingList'", FrameLayout.class);
    target.containerReceipt = Utils.findRequiredViewAsType(source, R.id.container_receipt, "field 'containerReceipt'", FrameLayout.class);
    target.containerQueue = Utils.findRequiredViewAsType(source, R.id.container_queue, "field 'containerQueue'", FrameLayout.class);
    target.containerTab = Utils.findRequiredViewAsType(source, R.id.container_tab, "field 'containerTab'", FrameLayout.class);
    // Clickable views are found and cast in two steps instead of one, because the uncast View is
    // needed again for the private reference and the listener.
    view = Utils.findRequiredView(source, R.id.tvIxlaFen, "field 'tvIxlaFen' and method 'onViewClicked'");
    // Fails if the view with this id is not a TextView, so changing the widget type in the layout
    // requires changing the field type too.
    target.tvIxlaFen = Utils.castView(view, R.id.tvIxlaFen, "field 'tvIxlaFen'", TextView.class);
    tvIxlaFenView = view;
    // The debouncing listener drops rapid repeat taps, so the handler runs at most once for a
    // burst of clicks rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view funnels into this one method with the clicked view, so the activity
        // must tell them apart itself, for example by checking v.getId().
        target.onViewClicked(v);
      }
    });
    target.tvInternetStatus = Utils.findRequiredViewAsType(source, R.id.tvInternetStatus, "field 'tvInternetStatus'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.containerDashboard = Utils.findRequiredViewAsType(source, R.id.container_dashboard, "field 'containerDashboard'", LinearLayout.class);
    target.containerMain = Utils.findRequiredViewAsType(source, R.id.container_main, "field 'containerMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgCheckPingStatus, "field 'imgCheckPingStatus' and method 'onViewClicked'");
    target.imgCheckPingStatus = Utils.castView(view, R.id.imgCheckPingStatus, "field 'imgCheckPingStatus'", ImageView.class);
    imgCheckPingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdvertising, "field 'tvAdvertising' and method 'onViewClicked'");
    target.tvAdvertising = Utils.castView(view, R.id.tvAdvertising, "field 'tvAdvertising'", TextView.class);
    tvAdvertisingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOnlineGiftCard, "field 'tvOnlineGiftCard' and method 'onViewClicked'");
    target.tvOnlineGiftCard = Utils.castView(view, R.id.tvOnlineGiftCard, "field 'tvOnlineGiftCard'", TextView.class);
    tvOnlineGiftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReloadGiftCard, "field 'tvReloadGiftCard' and method 'onViewClicked'");
    target.tvReloadGiftCard = Utils.castView(view, R.id.tvReloadGiftCard, "field 'tvReloadGiftCard'", TextView.class);
    tvReloadGiftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.containerCache = Utils.findRequiredViewAsType(source, R.id.container_cache, "field 'containerCache'", FrameLayout.class);
    target.containerMarketing = Utils.findRequiredViewAsType(source, R.id.container_marketing, "field 'containerMarketing'", FrameLayout.class);
    target.tvStatusMessage = Utils.findRequiredViewAsType(source, R.id.tvStatusMessage, "field 'tvStatusMessage'", TextView.class);
    target.containerInitialize = Utils.findRequiredViewAsType(source, R.id.container_initialize, "field 'containerInitialize'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgExit, "field 'imgExit' and method 'onViewClicked'");
    target.imgExit = Utils.castView(view, R.id.imgExit, "field 'imgExit'", ImageView.class);
    imgExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFunctions, "field 'tvFunctions' and method 'onViewClicked'");
    target.tvFunctions = Utils.castView(view, R.id.tvFunctions, "field 'tvFunctions'", TextView.class);
    tvFunctionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The resource id uses an underscore name (img_menu) while the field and description use
    // imgMenu; the lookup depends only on the id.
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'onViewClicked'");
    target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    imgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBalance, "field 'tvBalance' and method 'onViewClicked'");
    target.tvBalance = Utils.castView(view, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    tvBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWait, "field 'tvWait' and method 'onViewClicked'");
    target.tvWait = Utils.castView(view, R.id.tvWait, "field 'tvWait'", TextView.class);
    tvWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApptBook, "field 'tvApptBook' and method 'onViewClicked'");
    target.tvApptBook = Utils.castView(view, R.id.tvApptBook, "field 'tvApptBook'", TextView.class);
    tvApptBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFastSale, "field 'tvFastSale' and method 'onViewClicked'");
    target.tvFastSale = Utils.castView(view, R.id.tvFastSale, "field 'tvFastSale'", TextView.class);
    tvFastSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHome, "field 'imgHome' and method 'onViewClicked'");
    target.imgHome = Utils.castView(view, R.id.imgHome, "field 'imgHome'", ImageView.class);
    imgHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.containerToolbar = Utils.findRequiredViewAsType(source, R.id.container_toolbar, "field 'containerToolbar'", LinearLayout.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tvBusinessName, "field 'tvBusinessName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tvFooter, "field 'tvFooter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOnlineApptCount, "field 'tvOnlineApptCount' and method 'onViewClicked'");
    target.tvOnlineApptCount = Utils.castView(view, R.id.tvOnlineApptCount, "field 'tvOnlineApptCount'", TextView.class);
    tvOnlineApptCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A LinearLayout container is made clickable here the same way as the text and image views,
    // and shares the same handler.
    view = Utils.findRequiredView(source, R.id.container_confirm_online_appt, "field 'containerConfirmOnlineAppt' and method 'onViewClicked'");
    target.containerConfirmOnlineAppt = Utils.castView(view, R.id.container_confirm_online_appt, "field 'containerConfirmOnlineAppt'", LinearLayout.class);
    containerConfirmOnlineApptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRestart, "field 'tvRestart' and method 'onViewClicked'");
    target.tvRestart = Utils.castView(view, R.id.tvRestart, "field 'tvRestart'", TextView.class);
    tvRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The progress bar and search view are bound only as fields and get no click listener, so they
    // have no private reference and need no listener removal in unbind().
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.viewProgress, "field 'viewProgress'", ProgressBar.class);
    target.svDashboard = Utils.findRequiredViewAsType(source, R.id.svDashboard, "field 'svDashboard'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local because the field is cleared before the activity's views are
    // released.
    DashboardActivity target = this.target;
    // A second unbind() finds the target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the per-field work, so even if a later step throws, a retry reports the
    // bindings as cleared instead of running twice.
    this.target = null;

    // All thirty-six view fields assigned in the constructor are set to null, so the activity no
    // longer refers to the layout's views after unbinding; adding a new binding means adding its
    // line here as well.
    target.expListView = null;
    target.drawerLayout = null;
    target.containerSelectWaitingList = null;
    target.containerReceipt = null;
    target.containerQueue = null;
    target.containerTab = null;
    target.tvIxlaFen = null;
    target.tvInternetStatus = null;
    target.tvVersion = null;
    target.containerDashboard = null;
    target.containerMain = null;
    target.imgCheckPingStatus = null;
    target.tvAdvertising = null;
    target.tvOnlineGiftCard = null;
    target.tvReloadGiftCard = null;
    target.containerCache = null;
    target.containerMarketing = null;
    target.tvStatusMessage = null;
    target.containerInitialize = null;
    target.imgExit = null;
    target.tvFunctions = null;
    target.imgMenu = null;
    target.tvBalance = null;
    target.tvWait = null;
    target.tvApptBook = null;
    target.tvFastSale = null;
    target.imgHome = null;
    target.containerToolbar = null;
    target.tvBusinessName = null;
    target.tvAddress = null;
    target.tvFooter = null;
    target.tvOnlineApptCount = null;
    target.containerConfirmOnlineAppt = null;
    target.tvRestart = null;
    target.viewProgress = null;
    target.svDashboard = null;

    // Listeners are removed through the binder's own references because the activity fields above
    // are already null; each of the sixteen views is detached, then its reference dropped.
    tvIxlaFenView.setOnClickListener(null);
    tvIxlaFenView = null;
    imgCheckPingStatusView.setOnClickListener(null);
    imgCheckPingStatusView = null;
    tvAdvertisingView.setOnClickListener(null);
    tvAdvertisingView = null;
    tvOnlineGiftCardView.setOnClickListener(null);
    tvOnlineGiftCardView = null;
    tvReloadGiftCardView.setOnClickListener(null);
    tvReloadGiftCardView = null;
    imgExitView.setOnClickListener(null);
    imgExitView = null;
    tvFunctionsView.setOnClickListener(null);
    tvFunctionsView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    tvBalanceView.setOnClickListener(null);
    tvBalanceView = null;
    tvWaitView.setOnClickListener(null);
    tvWaitView = null;
    tvApptBookView.setOnClickListener(null);
    tvApptBookView = null;
    tvFastSaleView.setOnClickListener(null);
    tvFastSaleView = null;
    imgHomeView.setOnClickListener(null);
    imgHomeView = null;
    tvOnlineApptCountView.setOnClickListener(null);
    tvOnlineApptCountView = null;
    // The container's listener is removed like the others, since it was registered through the
    // same path in the constructor.
    containerConfirmOnlineApptView.setOnClickListener(null);
    containerConfirmOnlineApptView = null;
    // The last listener detached; after this the binder holds neither the activity nor any of its
    // views.
    tvRestartView.setOnClickListener(null);
    tvRestartView = null;
  }
}
