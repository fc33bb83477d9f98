/*
 * Shows the coupon picker for a ticket, in either add or remove mode, and forwards the user's
 * picks to its presenter. The owning screen calls setParm first, and providePresenter then builds
 * a SelectCouponPresenter from those values. Once attached, the presenter calls initialize and
 * then loadPromotions. It may later call loadPromotionType to swap the same list over to a choice
 * of promotion types. The three price-basis buttons keep one highlighted choice and push it to the
 * presenter as a CommissionByType.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.PromotionDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon.adapter.SelectCouponAdapter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon.adapter.SelectCouponTypeAdapter;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SelectCouponFragment extends PFTiFragment<SelectCouponPresenter, SelectCouponView> implements SelectCouponView {
    public final static String TAG = "SelectCouponFragment";

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvDiscountedPrice)
    TextView tvDiscountedPrice;

    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;

    @BindView(R.id.tvPercent)
    TextView tvPercent;

    @BindView(R.id.container_coupon_buttons)
    LinearLayout containerCouponButtons;

    @BindView(R.id.rc_coupon)
    RecyclerView rcCoupon;

    /**
     * Holds the bindings made in onCreateView; onDestroyView releases them, and after that every
     * bound view field is null.
     */
    private Unbinder unbinder;
    /**
     * These fields are only read by providePresenter, so they must hold their final values before
     * the presenter is created.
     */
    private TicketParm ticketParm;
    private List<EPromotionBaseModel> promotionBaseModels;
    private boolean isAdd;
    /**
     * Declared as the general presenter type but cast to FastTicketPresenter in providePresenter,
     * so any other presenter type fails there with a ClassCastException.
     */
    private PFTiPresenter presenter;
    private UserInfoBaseModel logUserInfo;

    /**
     * Runs once the presenter has its starting commission type. isAdd has already been set through
     * setParm by then.
     */
    @Override
    public void initialize(CommissionByType commissionByType) {
        tvTitle.setText(getString(isAdd ? R.string.add_coupon : R.string.remove_coupon));
        // Only the button matching the starting type is restyled as selected; the other two keep
        // the styling from the layout until one is clicked.
        if (isAdd) {
            switch (commissionByType) {
                case ORIGINAL_PRICE:
                    tvOriginalPrice.setBackgroundResource(R.drawable.pf_highlight_button_blue_selector);
                    tvOriginalPrice.setTextColor(getResources().getColor(R.color.white));
                    break;
                case DISCOUNTED_PRICE:
                    tvDiscountedPrice.setBackgroundResource(R.drawable.pf_highlight_button_blue_selector);
                    tvDiscountedPrice.setTextColor(getResources().getColor(R.color.white));
                    break;
                case PERCENT:
                    tvPercent.setBackgroundResource(R.drawable.pf_highlight_button_blue_selector);
                    tvPercent.setTextColor(getResources().getColor(R.color.white));
                    break;
                default:
                    break;
            }
        } else {
            // In remove mode the commission type is never chosen here, so the whole button row is
            // hidden.
            containerCouponButtons.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces whatever the list was showing with one row per qualifying promotion type.
     * SelectCouponTypeAdapter takes the presenter, so row picks can be routed back to it.
     */
    @Override
    public void loadPromotionType(List<PromotionDto> promotionDtos) {
        rcCoupon.setNestedScrollingEnabled(false);
        SelectCouponTypeAdapter adapter = new SelectCouponTypeAdapter(getPresenter(), promotionDtos);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        rcCoupon.setLayoutManager(layoutManager);
        int spanCount = 1;
        boolean includeEdge = true;
        int spacing = Utilities.dpToPx(1, requireContext());
        // Both loaders reuse the same RecyclerView. Without this check, each call would add
        // another 1 dp spacing decoration and the gaps would grow.
        if (rcCoupon.getItemDecorationCount() == 0) {
            rcCoupon.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        }
        TableHelpersKt.setDefaultItemAnimator(rcCoupon);
        rcCoupon.setAdapter(adapter);
    }

    /**
     * Fills the list with the promotions the presenter was built with. The setup matches
     * loadPromotionType except for the adapter class.
     */
    @Override
    public void loadPromotions(List<EPromotionBaseModel> promotionBaseModels) {
        rcCoupon.setNestedScrollingEnabled(false);
        SelectCouponAdapter adapter = new SelectCouponAdapter(getPresenter(), promotionBaseModels);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        rcCoupon.setLayoutManager(layoutManager);
        int spanCount = 1;
        boolean includeEdge = true;
        int spacing = Utilities.dpToPx(1, requireContext());
        if (rcCoupon.getItemDecorationCount() == 0) {
            rcCoupon.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        }
        TableHelpersKt.setDefaultItemAnimator(rcCoupon);
        rcCoupon.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Binding straight after inflating makes the annotated fields usable before any presenter
        // callback touches them.
        final View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so no view method may run after this until a new view is
        // created. Calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Makes the three price-basis buttons act as a single choice. The tapped button turns blue
     * with white text, and the other two go back to the plain background with black text.
     */
    @OnClick({R.id.tvDiscountedPrice, R.id.tvOriginalPrice, R.id.tvPercent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvOriginalPrice:
                tvOriginalPrice.setBackgroundResource(R.drawable.pf_highlight_button_blue_selector);
                tvOriginalPrice.setTextColor(getResources().getColor(R.color.white));

                tvDiscountedPrice.setBackgroundResource(R.drawable.pf_button_background_selector);
                tvDiscountedPrice.setTextColor(getResources().getColor(R.color.black));

                tvPercent.setBackgroundResource(R.drawable.pf_button_background_selector);
                tvPercent.setTextColor(getResources().getColor(R.color.black));
                // Updating the presenter here means the type later passed to the ticket callback
                // follows the user's last tap rather than the company default.
                getPresenter().setCommissionByType(CommissionByType.ORIGINAL_PRICE);
                break;
            case R.id.tvDiscountedPrice:
                tvDiscountedPrice.setBackgroundResource(R.drawable.pf_highlight_button_blue_selector);
                tvDiscountedPrice.setTextColor(getResources().getColor(R.color.white));

                tvOriginalPrice.setBackgroundResource(R.drawable.pf_button_background_selector);
                tvOriginalPrice.setTextColor(getResources().getColor(R.color.black));

                tvPercent.setBackgroundResource(R.drawable.pf_button_background_selector);
                tvPercent.setTextColor(getResources().getColor(R.color.black));
                getPresenter().setCommissionByType(CommissionByType.DISCOUNTED_PRICE);
                break;
            case R.id.tvPercent:
                tvPercent.setBackgroundResource(R.drawable.pf_highlight_button_blue_selector);
                tvPercent.setTextColor(getResources().getColor(R.color.white));

                tvDiscountedPrice.setBackgroundResource(R.drawable.pf_button_background_selector);
                tvDiscountedPrice.setTextColor(getResources().getColor(R.color.black));

                tvOriginalPrice.setBackgroundResource(R.drawable.pf_button_background_selector);
                tvOriginalPrice.setTextColor(getResources().getColor(R.color.black));
                getPresenter().setCommissionByType(CommissionByType.PERCENT);
                break;
        }
    }

    /**
     * Stores everything the presenter needs. It must be called before the fragment creates its
     * presenter, because providePresenter reads these fields.
     */
    public void setParm(PFTiPresenter presenter, TicketParm ticketParm, List<EPromotionBaseModel> promotionBaseModels, boolean isAdd, UserInfoBaseModel logUserInfo) {
        this.presenter = presenter;
        this.ticketParm = ticketParm;
        this.promotionBaseModels = promotionBaseModels;
        this.isAdd = isAdd;
        this.logUserInfo = logUserInfo;
    }

    @NonNull
    @Override
    public SelectCouponPresenter providePresenter() {
        // getContext() is passed as-is, so the presenter's context depends on the fragment being
        // attached when this runs.
        return new SelectCouponPresenter((FastTicketPresenter) presenter, getContext(), ticketParm, promotionBaseModels, isAdd, logUserInfo);
    }
}
