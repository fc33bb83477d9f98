/*
 * Drives the back office screen. It registers itself with the dashboard presenter when
 * constructed. On attachView it stores the view and calls reloadUi, which opens the portal and
 * reports the screen as ready. Both portal paths build the URL on a background task and check
 * internet state first. When offline they show a message or go straight to the dashboard.
 */
package com.pelrirex.pos.ui.backoffice;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.UiUtilities;

import net.grandcentrix.thirtyinch.TiView;

public class BackOfficePresenter extends PFTiPresenter {
  private BackOfficeView view;
  private String token;

  private final CallBackListener dashboardPresenter;
  private final Context context;

  public BackOfficePresenter(DashboardPresenter dashboardPresenter, Context context, String token) {
    super();
    this.token = token;
    // DashboardPresenter must implement CallBackListener for the assignment on the next line to
    // compile.
    dashboardPresenter.setBackOfficePresenter(this);

    this.dashboardPresenter = dashboardPresenter;
    this.context = context;
  }

  /**
   * Open BackOffice Portal in WebView view
   */
  private void openBackOffice() {
    if (POSApplication.POSApp.getIsInternetOn()) {

      AsyncTask.execute(() -> {
        try {
          // the back office url is opened with the token appended
          final String backOfficeUrl = String.format("%s%s", POSApplication.POSApp.getPosBackOfficeUrl(), token);
          view.openPortal(backOfficeUrl, true);
        } catch (Exception ex) {
          view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
      });

    } else {
      view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t69));
    }
  }

  @Override
  public final void attachView(@NonNull TiView view) {
    // view is stored before reloadUi runs, because openBackOffice calls methods on it.
    this.view = (BackOfficeView) view;
    super.attachView(view);

    reloadUi(token);
  }

  public final void backToDashboard() {
    // load the login page in the webview, then return to the dashboard
    if (POSApplication.POSApp.getIsInternetOn()) {

      AsyncTask.execute(() -> {
        try {
          final String backOfficeUrl = String.format("https://%s2.pos-portal.example/#/login", POSApplication.POSApp.getServerType());
          view.openPortal(backOfficeUrl, false);

        } catch (Exception ex) {
          ex.printStackTrace();
        } finally {
          // In finally, so the dashboard is shown even if building or opening the login URL
          // throws.
          dashboardPresenter.showDashboard();
        }
      });

    } else {
      // Offline, the login page is not loaded and the app returns to the dashboard at once.
      dashboardPresenter.showDashboard();
    }
  }

  public void reloadUi(String token) {
    this.token = token;

    openBackOffice();
    dashboardPresenter.showScreenReady(BackOfficeFragment.class.getSimpleName());
  }

  /**
   * Implemented by the dashboard presenter so this presenter can switch screens and report
   * readiness.
   */
  public interface CallBackListener {
    void showDashboard();
    void showScreenReady(String screen);
  }
}
