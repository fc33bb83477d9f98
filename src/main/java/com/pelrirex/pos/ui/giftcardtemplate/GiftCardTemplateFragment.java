/*
 * Drives a gift card template picking screen: it shows the templates in a three-column grid,
 * previews the chosen card with its message, and passes taps on back, cancel, quantity and
 * place-order to the presenter. providePresenter caches the host DashboardActivity, and
 * setViewWidth, loadGiftCardTemplates and showPreview all rely on that field. Views are bound in
 * onCreateView and released in onDestroyView. The presenter calls back into the view methods. When
 * it passes a card height of 0, the grid is built only after the list has been laid out and its
 * real height is known.
 */
package com.pelrirex.pos.ui.giftcardtemplate;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.GiftCardTemplateDto;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.giftcardtemplate.adapter.SelectGiftCardTemplateAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.ScreenUtil;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class GiftCardTemplateFragment extends PFTiFragment<GiftCardTemplatePresenter, GiftCardTemplateView>
        implements GiftCardTemplateView {

    public static final String TAG = "GiftCardTemplateFragment";
    @BindView(R.id.rcGiftCardTemplates)
    RecyclerView rcGiftCardTemplates;
    @BindView(R.id.tvSelectQty)
    TextView tvSelectQty;
    @BindView(R.id.imgPreview)
    ImageView imgPreview;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.container_preview)
    LinearLayout containerPreview;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.tvPlaceOrder)
    TextView tvPlaceOrder;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    /**
     * Binding handle from onCreateView; onDestroyView releases the views through it.
     */
    private Unbinder unbinder;
    private DashboardActivity activity;
    private String userId;

    public static GiftCardTemplateFragment newInstance() {
        GiftCardTemplateFragment fragment = new GiftCardTemplateFragment();
        return fragment;
    }

    private void setViewWidth() {
        // Four screen_margin dimensions go in as the width adjustment for the grid; the preview
        // width below is computed without any margin adjustment.
        int adjustWidthDimen = (int) getResources().getDimensionPixelSize(R.dimen.screen_margin) * 4;
        int tplWidth = ScreenUtil.calculateLayoutWidth2(activity.getBaseContext(), 2.0f, 3.0f, adjustWidthDimen);

        ViewGroup.LayoutParams layoutParams = rcGiftCardTemplates.getLayoutParams();
        layoutParams.width = tplWidth;
        rcGiftCardTemplates.setLayoutParams(layoutParams);

        int imageWidth = ScreenUtil.calculateLayoutWidth(activity.getBaseContext(), 1.0f, 3.0f);
        ViewGroup.LayoutParams imageParams = containerPreview.getLayoutParams();
        imageParams.width = imageWidth;
        containerPreview.setLayoutParams(imageParams);
    }

    @Override
    public void cancelClick() {
        // Hides the soft keyboard, using tvCancel for its window token, before the presenter
        // returns to the dashboard.
        Keyboard.hideForce(getContext(), tvCancel);
        getPresenter().backToDashboard();
    }

    @Override
    public void initialize() {
        // Only sizes the grid and preview panes; the template list itself arrives later through
        // loadGiftCardTemplates.
        setViewWidth();
    }

    @Override
    public void loadGiftCardTemplates(List<GiftCardTemplateDto> templates, int templateHeight) {
        try {
            if (rcGiftCardTemplates != null) {
                // 10dp row spacing, the same gap given to the grid decoration further down.
                int spaceHeight = Utilities.dpToPx(10, requireContext());
                // A height of 0 means no card height is known yet, so the grid waits for the
                // list's first layout.
                if (templateHeight == 0) {
                    // Wait for the list to be laid out, then derive the card height from its height
                    rcGiftCardTemplates.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            try {
                                // Removed first so the height is derived once rather than on every
                                // later layout pass.
                                rcGiftCardTemplates.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // Fits two rows: with a 700px list and 30px spacing, 700 - 90 =
                                // 610, and ceil(610 / 2) = 305px per card.
                                int proposedHeight = rcGiftCardTemplates.getHeight() - (spaceHeight * 3);
                                int height = (int) Math.ceil((double) proposedHeight / 2);
                                // The height goes to the presenter, and the recursive call then
                                // takes the non-zero branch and builds the grid.
                                getPresenter().setCardHeight(height);
                                loadGiftCardTemplates(templates, height);
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }
                        }
                    });
                } else {
                    rcGiftCardTemplates.setNestedScrollingEnabled(false);
                    // Each card gets the explicit templateHeight, so the list's size does not
                    // depend on its contents.
                    rcGiftCardTemplates.setHasFixedSize(true);

                    RecyclerView.Adapter mAdapter = new SelectGiftCardTemplateAdapter(getPresenter(), activity.getBaseContext(),
                                                                                        templates, templateHeight);
                    // Stable ids are switched on before the adapter is attached below.
                    mAdapter.setHasStableIds(true);
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(activity.getBaseContext(), 3);
                    rcGiftCardTemplates.setLayoutManager(mLayoutManager);
                    // Clears earlier decorations so repeated loads do not stack extra spacing.
                    while (rcGiftCardTemplates.getItemDecorationCount() > 0) {
                        rcGiftCardTemplates.removeItemDecorationAt(0);
                    }
                    // Span count 3 matches the GridLayoutManager above.
                    rcGiftCardTemplates.addItemDecoration(new GridSpacingItemDecoration(3, Utilities.dpToPx(10, activity.getBaseContext()), true));
                    rcGiftCardTemplates.setItemAnimator(new DefaultItemAnimator());
                    rcGiftCardTemplates.setAdapter(mAdapter);
                }
            }
        } catch (Exception e) {
            // Any failure while building the grid is shown as an error dialog instead of crashing
            // the screen.
            showMessage(UiUtilities.DialogTitleType.ERROR,
                    e.getStackTrace(),
                    e.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_giftcard_template, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, so callbacks that arrive after this point must not touch those
        // fields.
        unbinder.unbind();
    }

    @OnClick({R.id.imgBack, R.id.tvSelectQty, R.id.tvPlaceOrder, R.id.tvCancel})
    public void onViewClicked(View view) {
        // Back arrow and Cancel take the same path.
        switch (view.getId()) {
            case R.id.imgBack:
            case R.id.tvCancel:
                cancelClick();
                break;
            case R.id.tvSelectQty:
               getPresenter().getOrderQty();
                break;
            case R.id.tvPlaceOrder:
                getPresenter().placeOrder();
                break;
        }
    }

    /**
     * Must be called before the presenter is created, since providePresenter reads userId;
     * otherwise the presenter receives null.
     */
    public void setParm(String userId) {
        this.userId = userId;
    }

    @Override
    public void showPreview(String content, String message) {
        // Remote images are disk-cached, and gifttemplatefront is shown if loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.gifttemplatefront);
        // Success styling is set up front: the image is stretched over a transparent background.
        imgPreview.setScaleType(ImageView.ScaleType.FIT_XY);
        imgPreview.setBackgroundColor(Utilities.getColor(R.color.transparent, activity.getBaseContext()));
        Glide.with(this).load(content)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        // On failure the fallback drawable is centred on white instead of
                        // stretched; returning false lets Glide still show the error drawable.
                        imgPreview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        imgPreview.setBackgroundColor(Utilities.getColor(R.color.white, activity.getBaseContext()));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // false lets Glide put the loaded drawable into imgPreview as usual.
                        return false;
                    }
                })
                .apply(requestOptions)
                .into(imgPreview);
        // The message is set straight away, without waiting for the image load.
        tvMessage.setText(message);
    }

    @Override
    public void showSelectedQty(String qty) {
        tvSelectQty.setText(qty);
    }

    @NonNull
    @Override
    public GiftCardTemplatePresenter providePresenter() {
        // Stores the host for the rest of the fragment; the cast fails if the host is not a
        // DashboardActivity.
        activity = (DashboardActivity) getActivity();
        return new GiftCardTemplatePresenter(activity.getPresenter(), getContext(), userId);
    }

}
