/*
 * Shows the back office web portal inside a fragment. The presenter is built from the hosting
 * dashboard activity's presenter and the stored token, and it calls openPortal to set up the
 * WebView and load a URL, with an optional loading dialog tied to page start, finish and error.
 * The exit button hides the keyboard and then, after a short delay, shows a message whose OK asks
 * the presenter to return to the dashboard. Pending handler work is cleared before the view is
 * destroyed, and the view bindings are released after it.
 */
package com.pelrirex.pos.ui.backoffice;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.view.LollipopFixedWebView;
import com.rakezbohara.gifdialog.GifDialog;

@SuppressLint("NonConstantResourceId")
public class BackOfficeFragment extends PFTiFragment<BackOfficePresenter, BackOfficeView> implements BackOfficeView {
    public static final String TAG = BackOfficeFragment.class.getSimpleName();
    @BindView(R.id.fabExit)
    FloatingActionButton fabExit;
    @BindView(R.id.webView)
    LollipopFixedWebView webView;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private String token;
    private Unbinder unbinder;

    public BackOfficeFragment() {
    }

    public static BackOfficeFragment newInstance() {
        return new BackOfficeFragment();
    }

    private void cancelClick() {
        // make sure the keyboard is closed before leaving
        Keyboard.hideForce(getActivity());

        // Posting first and then delaying means the 100 ms count starts only after the messages
        // already queued on the main thread have run, so the message comes after the keyboard hide
        // request.
        handler.post(() -> handler.postDelayed(runnable, 100));
    }

    // Shows the not-found message and goes back to the dashboard once confirmed
    private final Runnable runnable = () -> showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, getString(R.string.t404), true, true, new BsMessage.IBsMessageCallback() {
        @Override
        public void onCancelClicked() {
            // no code here
        }

        @Override
        public void onOkClicked() {
            getPresenter().backToDashboard();
        }
    });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.activity_back_office, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops a pending exit runnable so it cannot call getString or show a dialog once the view
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.fabExit)
    public void onViewClicked() {
        cancelClick();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void openPortal(String backOfficeUrl, boolean loadDialog) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        final GifDialog dialog = AsyncDialog.createDialog(getContext(), getString(R.string.t8));

        webView.setWebViewClient(new WebViewClient() {
            // Guards against showing the dialog more than once, because onPageStarted can fire
            // several times during one load. It is reset on finish or error so the next load can
            // show the dialog again.
            public boolean loading = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (!loading) {

                    loading = true;
                    if (loadDialog)
                        dialog.showDialog("1");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView. Returning true tells the WebView that
                // the load was already handled here.
                view.loadUrl(url);
                return true;
            }

            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the error description, then closes the dialog so it does not stay open
                // after a failed load.
                showMessage(UiUtilities.DialogTitleType.MESSAGE, null, description);

                if (loadDialog) {
                    dialog.dismissDialog("1");
                }

                loading = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadDialog) {
                    dialog.dismissDialog("1");
                }

                // unbind sets webView to null, and a finish callback can still arrive after the
                // view is destroyed, so the field is checked first.
                if (webView != null) {
                    webView.clearCache(true);
                }

                loading = false;
            }

        });

        // Color value 0 is fully transparent, so the layout behind shows through until the page
        // draws.
        webView.setBackgroundColor(0);
        webView.setVisibility(View.VISIBLE);
        webView.clearCache(true);
        webView.loadUrl(backOfficeUrl);
    }

    /**
     * Must be called before the presenter is created, because providePresenter reads token.
     * Otherwise the presenter gets null.
     */
    public void setParm(String token) {
        this.token = token;
    }

    @NonNull
    @Override
    public BackOfficePresenter providePresenter() {
        // Casts the host to DashboardActivity, so the fragment only works inside that activity.
        // Any other host throws ClassCastException.
        return new BackOfficePresenter(((DashboardActivity) getActivity()).getPresenter(), getContext(), token);
    }
}
