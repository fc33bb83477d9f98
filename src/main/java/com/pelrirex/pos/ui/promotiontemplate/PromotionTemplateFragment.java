/*
 * Runs the promotion step of the point-of-sale dashboard, where the user picks a promotion
 * template by category and previews it as HTML in a WebView. The user then fills in notes, a
 * discount amount and type, and the email and SMS channels, and the form is handed to the
 * presenter. Two modes share one screen: the template list (containerTemplates) and the promotion
 * form (containerPromotionInfo). showPromotionTemplates and showPromotionMessage switch between
 * them, and the Done button acts on whichever is visible. The presenter feeds data back through
 * the view methods. Each list that arrives with height 0 is measured after layout, the height is
 * stored on the application screen-size object, and the list is loaded again.
 */
package com.pelrirex.pos.ui.promotiontemplate;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.PromotionTemplateCategoryDto;
import com.pelrirex.pos.model.dto.PromotionTemplateDto;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.promotiontemplate.adapter.PromotionCategoryAdapter;
import com.pelrirex.pos.ui.promotiontemplate.adapter.SelectPromotionAdapter;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.ScreenUtil;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

/**
 * The lint suppression covers the switch on R.id values in onViewClicked, since those ids are not
 * treated as compile-time constants.
 */
@SuppressLint("NonConstantResourceId")
public class PromotionTemplateFragment extends PFTiFragment<PromotionTemplatePresenter, PromotionTemplateView>
        implements PromotionTemplateView {
    public static final String TAG = "PromotionTemplateFragment";

    @BindView(R.id.container_sw_webview)
    SwipeRefreshLayout containerSwWebview;
    @BindView(R.id.etNotes)
    EditText etNotes;
    @BindView(R.id.etAmount)
    EditText etAmount;

    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvNoTemplate)
    TextView tvNoTemplate;
    @BindView(R.id.tvSms)
    TextView tvSms;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPercent)
    TextView tvPercent;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.container_templates)
    LinearLayout containerTemplates;
    @BindView(R.id.containerPromotionInfo)
    LinearLayout containerPromotionInfo;
    @BindView(R.id.container_webview)
    LinearLayout containerWebview;
    @BindView(R.id.tvNoPromotion)
    TextView tvNoPromotion;
    @BindView(R.id.tvFlatAmount)
    TextView tvFlatAmount;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.tvDone)
    TextView tvDone;
    @BindView(R.id.rcPromotionTemplate)
    RecyclerView rcPromotionTemplate;
    @BindView(R.id.rcPromotionCategory)
    RecyclerView rcPromotionCategory;
    @BindView(R.id.viewBackDivider)
    View viewBackDivider;
    @BindView(R.id.viewDoneDivider)
    View viewDoneDivider;
    @BindView(R.id.viewNoPromotionDivider)
    View viewNoPromotionDivider;
    @BindView(R.id.imgAmount)
    ImageView imgAmount;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    private DashboardActivity activity;
    private String[] amountList;
    /**
     * Toggle state read when Done submits the form: flat amount and email start on, SMS starts
     * off.
     */
    private boolean isFlatAmount = true;
    private boolean isEmail = true;
    private boolean isSms = false;
    /**
     * Kept from onCreateView so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;
    /**
     * Created in setupDiscountAmounts; the amount button and selectDiscountAmount use it, so they
     * rely on initialize having run first.
     */
    private ListPopupWindow amountLpw;
    private String userId;
    /**
     * Set through setParm; it decides the menu variant and is passed to the presenter.
     */
    private boolean isRequireTemplate;

    public static PromotionTemplateFragment newInstance() {
        PromotionTemplateFragment fragment = new PromotionTemplateFragment();
        return fragment;
    }

    /**
     * Sizes the columns from the screen width. Each width comes from
     * ScreenUtil.calculateLayoutWidth2 with the same margin of four screen margins and the same 3,
     * passing 1.5 for templates, 0.5 for categories and 1 for the preview. Uses the activity
     * field, which providePresenter sets.
     */
    private void setViewWidth() {
        // Promotion template
        int marginPromotionContainer = getResources().getDimensionPixelSize(R.dimen.screen_margin) * 4;
        int promotionTemplateWidth = ScreenUtil.calculateLayoutWidth2(activity.getBaseContext(), 1.5, 3, marginPromotionContainer);
        ViewGroup.LayoutParams promotionTemplateLayoutParams = rcPromotionTemplate.getLayoutParams();
        promotionTemplateLayoutParams.width = promotionTemplateWidth;
        rcPromotionTemplate.setLayoutParams(promotionTemplateLayoutParams);
        // The empty-state text gets the template list's width so it fills the same column when the
        // list is hidden.
        promotionTemplateLayoutParams = tvNoTemplate.getLayoutParams();
        promotionTemplateLayoutParams.width = promotionTemplateWidth;
        tvNoTemplate.setLayoutParams(promotionTemplateLayoutParams);

        // Promotion category
        int promotionCategoryWidth = ScreenUtil.calculateLayoutWidth2(activity.getBaseContext(), 0.5, 3, marginPromotionContainer);
        ViewGroup.LayoutParams promotionCategoryLayoutParams = rcPromotionCategory.getLayoutParams();
        promotionCategoryLayoutParams.width = promotionCategoryWidth;
        rcPromotionCategory.setLayoutParams(promotionCategoryLayoutParams);

        // Webview
        int webViewContainerWidth = ScreenUtil.calculateLayoutWidth2(activity.getBaseContext(), 1, 3, marginPromotionContainer);
        ViewGroup.LayoutParams webViewContainerLayoutParams = containerWebview.getLayoutParams();
        webViewContainerLayoutParams.width = webViewContainerWidth;
        containerWebview.setLayoutParams(webViewContainerLayoutParams);

        // The WebView takes the same width as its container so the preview fills it.
        ViewGroup.LayoutParams webViewLayoutParams = webView.getLayoutParams();
        webViewLayoutParams.width = webViewContainerWidth;
        webView.setLayoutParams(webViewLayoutParams);
    }

    private void setupDiscountAmounts() {
        // The popup adapter and selectDiscountAmount both index this array, so a clicked position
        // maps straight to its string.
        amountList = getResources().getStringArray(R.array.discounts);

        amountLpw = new ListPopupWindow(requireContext());
        amountLpw.setBackgroundDrawable(requireContext().getDrawable(R.drawable.pf_container_white));
        amountLpw.setAdapter(new ArrayAdapter(requireContext(), R.layout.item_simple, amountList));
        amountLpw.setAnchorView(etAmount);
        // Non-modal, so the popup does not take over all touch and key input while it is shown.
        amountLpw.setModal(false);

        amountLpw.setOnItemClickListener(this::selectDiscountAmount);

        // Starts the amount field empty; a blank amount is later sent as 0.
        etAmount.setText("");
    }

    /**
     * Matches AdapterView.OnItemClickListener so it can be passed as a method reference. It copies
     * the picked discount text into etAmount and closes the popup.
     */
    public void selectDiscountAmount(AdapterView<?> parent, View view, int position, long id) {
        String amount = amountList[position];
        etAmount.setText(amount);
        amountLpw.dismiss();
    }

    private void setupSwipeListener() {
        // A pull asks the presenter to refresh the preview, and the spinner is cleared at once
        // rather than waiting for the new content.
        containerSwWebview.setOnRefreshListener(() -> {
            getPresenter().refreshPreview();
            containerSwWebview.setRefreshing(false);
        });
    }

    /**
     * Despite its name, this toggles: the accent background means on and the white background
     * means off. Since isEmail starts true, the first tap turns email off.
     */
    private void turnOnEmail() {
        if (isEmail) {
            tvEmail.setBackgroundResource(R.drawable.pf_selector_white_no_border);
            tvEmail.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
            isEmail = false;
        } else {
            tvEmail.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
            tvEmail.setTextColor(Utilities.getColor(R.color.white, getContext()));
            isEmail = true;
        }
    }

    /**
     * Flat amount and percent are exclusive: turning one on restyles the other as off, and
     * isFlatAmount records which is active.
     */
    private void turnOnFlatAmount() {
        tvFlatAmount.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
        tvFlatAmount.setTextColor(Utilities.getColor(R.color.white, getContext()));
        tvPercent.setBackgroundResource(R.drawable.pf_selector_white_no_border);
        tvPercent.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
        isFlatAmount = true;
    }

    private void turnOnPercent() {
        tvPercent.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
        tvPercent.setTextColor(Utilities.getColor(R.color.white, getContext()));
        tvFlatAmount.setBackgroundResource(R.drawable.pf_selector_white_no_border);
        tvFlatAmount.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
        isFlatAmount = false;
    }

    /**
     * Toggles SMS the same way email is toggled; SMS starts off, so the first tap turns it on.
     */
    private void turnOnSms() {
        if (isSms) {
            tvSms.setBackgroundResource(R.drawable.pf_selector_white_no_border);
            tvSms.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
            isSms = false;
        } else {
            tvSms.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
            tvSms.setTextColor(Utilities.getColor(R.color.white, getContext()));
            isSms = true;
        }
    }

    @Override
    public void cancelClick() {
        // Hides the keyboard (passing tvBack) before the presenter leaves for the dashboard.
        Keyboard.hideForce(getContext(), tvBack);
        getPresenter().backToDashboard();
    }

    @Override
    public void initialize() {
        // Order matters only in that the popup must exist before the amount button is used.
        // showMenu reads isRequireTemplate, so setParm has to come earlier.
        showMenu(isRequireTemplate);
        setupDiscountAmounts();
        setViewWidth();
        setupSwipeListener();
    }

    /**
     * Loads in two passes. A heightContainer of 0 means no row height is known yet, so a one-shot
     * layout listener measures the list and calls this method again with the computed height,
     * which then builds the adapter.
     */
    @Override
    public void loadPromotionCategory(final List<PromotionTemplateCategoryDto> list, final int heightContainer) {
        // The bound field is null once ButterKnife has unbound the view, so a late callback does
        // nothing.
        if(rcPromotionCategory != null) {
            final int itemOffset = Utilities.dpToPx(10, requireContext());
            if(heightContainer == 0) {
                // Measure once the layout is done, then reload with the computed height
                rcPromotionCategory.getViewTreeObserver().
                        addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                try {
                                    // Removed first so the listener fires only once; the reload
                                    // with a non-zero height goes to the else branch and adds
                                    // none.
                                    rcPromotionCategory.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    // Calculate container height
                                    int totalHeight = rcPromotionCategory.getHeight();
                                    int totalSpacing = itemOffset * 7; // Spacing around six rows
                                    // For example, a 700 px tall list with a 30 px offset (10 dp
                                    // at density 3) gives (700 - 210) / 6 = 81.67, rounded up to
                                    // 82 px per row.
                                    int adjustedHeight = (int) Math.ceil((double) (totalHeight - totalSpacing) / 6);
                                    // Saved on the application-wide screen-size object, so the
                                    // measured value is kept beyond this call.
                                    POSApplication.POSApp.getScreenSize().setPromotionCategoryContainerHeight(adjustedHeight);
                                    loadPromotionCategory(list, adjustedHeight);
                                }
                                catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
            }
            else {
                // The list is sized to the column and never changes size with its content, so
                // fixed size skips relayout on updates.
                rcPromotionCategory.setNestedScrollingEnabled(false);
                rcPromotionCategory.setHasFixedSize(true);

                // Set adapter
                RecyclerView.Adapter adapter = new PromotionCategoryAdapter(getPresenter(), activity.getBaseContext(), list, heightContainer);

                // Set layout manager
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity.getBaseContext());
                ((LinearLayoutManager)layoutManager).setOrientation(RecyclerView.VERTICAL);
                rcPromotionCategory.setLayoutManager(layoutManager);

                // Clears earlier decorations so repeated loads do not stack extra spacing around
                // the items.
                while(rcPromotionCategory.getItemDecorationCount()>0) {
                    rcPromotionCategory.removeItemDecorationAt(0);
                }

                // One column of spacing, matching the single vertical list.
                rcPromotionCategory.addItemDecoration(new GridSpacingItemDecoration(1, itemOffset, true));

                RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
                rcPromotionCategory.setItemAnimator(animator);

                // Set data adapter
                rcPromotionCategory.setAdapter(adapter);
            }
        }
    }

    @Override
    public void loadPromotions(final List<PromotionTemplateDto> list, final int heightPromotionTemplateContainer) {
        // Unlike the category loader, any exception here is shown to the user as an error dialog.
        try {
            if (rcPromotionTemplate != null) {
                // Loading templates always returns the screen to list mode first.
                showPromotionTemplates();

                final int TEMPLATES_SPAN_COUNT = 2;
                final int TOTAL_ROWS = 1;
                final int itemOffset = Utilities.dpToPx(10, requireContext());
                // An empty list shows the "no template" text, but the code below still measures
                // and attaches an adapter.
                if (list.size() == 0) {
                    rcPromotionTemplate.setVisibility(View.GONE);
                    tvNoTemplate.setVisibility(View.VISIBLE);
                } else {
                    rcPromotionTemplate.setVisibility(View.VISIBLE);
                    tvNoTemplate.setVisibility(View.GONE);
                }

                // Same two-pass measuring as loadPromotionCategory, with a different row layout.
                if (heightPromotionTemplateContainer == 0) {
                    // Measure once the layout is done, then reload with the computed height
                    rcPromotionTemplate.getViewTreeObserver().
                            addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    try {
                                        rcPromotionTemplate.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        // Calculate container height
                                        int totalHeight = rcPromotionTemplate.getHeight();
                                        int totalSpacing = itemOffset * TEMPLATES_SPAN_COUNT;
                                        // With two columns and one row, a 500 px list and a 30 px
                                        // offset give (500 - 60) / 1 = 440 px for the row height.
                                        int adjustedHeight = (int) Math.ceil((double) (totalHeight - totalSpacing) / TOTAL_ROWS);
                                        POSApplication.POSApp.getScreenSize().setPromotionTemplateContainerHeight(adjustedHeight);

                                        loadPromotions(list, adjustedHeight);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                } else {
                    rcPromotionTemplate.setNestedScrollingEnabled(false);
                    rcPromotionTemplate.setHasFixedSize(true);

                    // Set adapter
                    RecyclerView.Adapter adapter = new SelectPromotionAdapter(getPresenter(), getContext(), list, heightPromotionTemplateContainer);
                    // Stable ids let the RecyclerView keep item views matched across data changes.
                    adapter.setHasStableIds(true);

                    // Set layout manager
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), TEMPLATES_SPAN_COUNT);
                    rcPromotionTemplate.setLayoutManager(layoutManager);

                    while (rcPromotionTemplate.getItemDecorationCount() > 0) {
                        rcPromotionTemplate.removeItemDecorationAt(0);
                    }

                    rcPromotionTemplate.addItemDecoration(new GridSpacingItemDecoration(TEMPLATES_SPAN_COUNT, itemOffset, true));

                    RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
                    rcPromotionTemplate.setItemAnimator(animator);

                    // Set data adapter
                    rcPromotionTemplate.setAdapter(adapter);
                }
            }
        } catch (Exception ex) {
            // Passes the stack trace and message to the shared error dialog.
            showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Calls the base class first, then inflates the layout and binds the annotated fields to
        // it.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_promotion_reminder, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are null; the loaders check for that.
        unbinder.unbind();
    }

    /**
     * A single click handler for every button on both modes; it branches on the view id.
     */
    @OnClick({R.id.imgAmount, R.id.tvFlatAmount, R.id.tvCancel, R.id.tvPercent, R.id.tvEmail, R.id.tvSms, R.id.tvNoPromotion, R.id.imgBack, R.id.tvBack, R.id.tvDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgAmount:
                // Hides the keyboard so it does not cover the popup, then opens or closes the
                // discount list.
                Keyboard.hideForce(getContext(), tvBack);
                if (amountLpw.isShowing()) {
                    amountLpw.dismiss();
                } else {
                    amountLpw.show();
                }
                break;
            case R.id.tvFlatAmount:
                turnOnFlatAmount();
                break;
            case R.id.tvPercent:
                turnOnPercent();
                break;
            case R.id.tvEmail:
                turnOnEmail();
                break;
            case R.id.tvSms:
                turnOnSms();
                break;
            case R.id.tvCancel:
            case R.id.imgBack:
                cancelClick();
                break;
            case R.id.tvBack:
                Keyboard.hideForce(getContext(), tvBack);
                // Back from the form asks the presenter to return to the template list.
                getPresenter().showPromotionTemplateScreen();
                break;
            case R.id.tvDone:
                Keyboard.hideForce(getContext(), tvBack);
                // Done means "next" while the template list is visible, and "submit" while the
                // form is visible.
                if (containerTemplates.getVisibility() == View.VISIBLE) {
                    getPresenter().onNext();
                } else {
                    // A blank amount is submitted as 0.
                    double amount = 0;
                    if (!TextUtils.isEmpty(etAmount.getText())) {
                        try {
                            amount = Double.parseDouble(etAmount.getText().toString());
                        } catch (NumberFormatException ex) {
                            // Text that does not parse as a double, such as "abc", leaves the
                            // switch without submitting, so nothing is sent. "12.5" parses to 12.5
                            // and goes through.
                            break;
                        }
                    }

                    // Sends the notes, the amount and the three toggle flags exactly as they stand
                    // at this moment.
                    getPresenter().addPromotion(etNotes.getText().toString(), amount, isFlatAmount, isEmail, isSms);
                }

                break;
            case R.id.tvNoPromotion:
                Keyboard.hideForce(getContext(), tvBack);
                // Only reachable when showMenu has made the "no promotion" option visible, which
                // happens when a template is required.
                getPresenter().addNoPromotion();
                break;
        }
    }

    /**
     * Resets the screen for reuse: list mode, the menu variant for the current requirement flag,
     * and empty notes and amount fields.
     */
    public void prepScreen() {
        showPromotionTemplates();
        showMenu(isRequireTemplate);
        etNotes.setText("");
        etAmount.setText("");
    }

    /**
     * The values only reach the presenter if set before providePresenter runs, since the presenter
     * is built with them there. showMenu reads the flag each time it runs.
     */
    public void setParm(String userId, boolean isRequireTemplate) {
        this.userId = userId;
        this.isRequireTemplate = isRequireTemplate;
    }

    @Override
    public void showMenu(boolean isRequire) {
        // A required template shows the "no promotion" option with its divider and title l307;
        // otherwise both are hidden and the title is l308.
        if (isRequire) {
            tvNoPromotion.setVisibility(View.VISIBLE);
            viewNoPromotionDivider.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.l307));
        }
        else {
            tvNoPromotion.setVisibility(View.GONE);
            viewNoPromotionDivider.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.l308));
        }
    }


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void showPreview(final String message) {
        // An empty or null message blanks the page and hides the WebView.
        if (TextUtils.isEmpty(message)) {
            webView.loadUrl("about:blank");
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.getSettings().setBuiltInZoomControls(false);
            // This later setCacheMode call is the one in effect, so the preview loads with
            // LOAD_NO_CACHE.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // A new client is installed on each call.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onLoadResource(WebView view, String url) {
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Redraws the view once the page has finished loading.
                    webView.refreshDrawableState();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    // Let the user decide whether to continue despite the certificate error
                    showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE,
                            getString(R.string.t402),
                            true, true,
                            new BsMessage.IBsMessageCallback() {
                                @Override
                                public void onCancelClicked() {
                                    handler.cancel();
                                }

                                @Override
                                public void onOkClicked() {
                                    handler.proceed();
                                }
                            });
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true keeps the WebView from navigating when a link in the preview
                    // is tapped.
                    return true;
                }
            });

            // Transparent background; activation links are disabled in the preview
            webView.post(() -> {
                webView.setBackgroundColor(0);
                // Every [activatelink] placeholder becomes "#", so activation links point nowhere
                // in the preview.
                String html = message.replace("[activatelink]", "#");
                webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
            });
        }
    }

    @Override
    public void showPromotionMessage(String value) {
        // Switches to form mode: the form is shown, the template list is hidden, and the Back and
        // Done buttons are visible.
        containerPromotionInfo.setVisibility(View.VISIBLE);
        containerTemplates.setVisibility(View.GONE);

        tvBack.setVisibility(View.VISIBLE);
        viewBackDivider.setVisibility(View.VISIBLE);
        tvDone.setVisibility(View.VISIBLE);
        viewDoneDivider.setVisibility(View.VISIBLE);

        // The title shows the template name in upper case, or "N/A" when there is none.
        if (TextUtils.isEmpty(value)) {
            tvTitle.setText("N/A");
        } else {
            tvTitle.setText(value.toUpperCase());
        }

        tvDone.setText(getString(R.string.l291));

        etAmount.setText("");
        etNotes.setText("");
        // Clears both fields and then focuses the notes box with the keyboard forced open, so the
        // user can type right away.
        etNotes.requestFocus();
        Keyboard.showForce(activity);
    }

    @Override
    public void showPromotionTemplates() {
        // Switches to list mode: Back is hidden, Done stays visible, and its text changes to l290.
        containerTemplates.setVisibility(View.VISIBLE);
        containerPromotionInfo.setVisibility(View.GONE);

        tvBack.setVisibility(View.GONE);
        viewBackDivider.setVisibility(View.GONE);
        tvDone.setVisibility(View.VISIBLE);
        viewDoneDivider.setVisibility(View.VISIBLE);

        tvDone.setText(getString(R.string.l290));
    }

    @NonNull
    @Override
    public PromotionTemplatePresenter providePresenter() {
        // The cast means this fragment has to be hosted by DashboardActivity. It also fills the
        // activity field that setViewWidth and loadPromotionCategory use.
        activity = (DashboardActivity) getActivity();
        // The presenter gets the dashboard's presenter, together with the userId and requirement
        // flag from setParm.
        return new PromotionTemplatePresenter(activity.getPresenter(), getContext(), userId, isRequireTemplate);
    }
}
