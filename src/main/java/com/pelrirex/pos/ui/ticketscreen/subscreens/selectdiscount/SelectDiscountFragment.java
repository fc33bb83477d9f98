/*
 * Shows discounts that can be added to or removed from a ticket and, when adding, lets the user
 * pick the commission basis: original price, discounted price or percent. The caller passes the
 * parent presenter, the discount list and the mode to setParm, and providePresenter builds a
 * SelectDiscountPresenter from those fields, so setParm has to come first. The presenter then
 * drives the screen through initialize, loadDiscounts, setCommisionTypeForDiscount and
 * setDiscountButtonPct, and taps on the three basis buttons go back to it through
 * selectCommissionType.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.adapter.DiscountAdapter;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SelectDiscountFragment extends PFTiFragment<SelectDiscountPresenter, SelectDiscountView> implements SelectDiscountView {

    public static final String TAG = "SelectDiscountFragment";

    /**
     * Used as the sort comparator in loadDiscounts.
     */
    public static int compareByOpenDiscount(DiscountBaseModel p1, DiscountBaseModel p2) {
        return openDiscountOrder(p1, p2);
    }

    private static int openDiscountOrder(DiscountBaseModel p1, DiscountBaseModel p2) {
        // Compares p2 to p1, which reverses the natural order of the open-discount values, so
        // Boolean true (open) sorts ahead of false. A null value here throws.
        return p2.getIsOpenDiscount().compareTo(p1.getIsOpenDiscount());
    }

    @BindView(R.id.rc_discount)
    RecyclerView rcDiscount;
    @BindView(R.id.tvDiscountedPrice)
    TextView tvDiscountedPrice;
    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tvPercent)
    TextView tvPercent;
    @BindView(R.id.container_discount_buttons)
    LinearLayout containerDiscountButtons;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Picks the title and whether the commission-basis buttons are shown at all.
     */
    private boolean isAdd;

    /**
     * Held only so that providePresenter can pass it on, together with isForItem and logUserInfo.
     */
    private List<DiscountBaseModel> discountBaseModels;

    private boolean isForItem;
    private UserInfoBaseModel logUserInfo;

    public SelectDiscountFragment() {
    }

    /**
     * Takes no arguments, so setParm must be called on the result before the presenter is created.
     */
    public static SelectDiscountFragment newInstance() {
        SelectDiscountFragment fragment = new SelectDiscountFragment();

        return fragment;
    }

    @Override
    public void initialize(CommissionByType percentForReport) {
        // The title follows the mode, so isAdd must already be set through setParm by the time
        // this runs.
        tvTitle.setText(getString(isAdd ? R.string.add_discount : R.string.remove_discount));
        if (isAdd) {
            // Only the matching button is highlighted, and the other two keep the style from the
            // layout.
            switch (percentForReport) {
                case ORIGINAL_PRICE:
                    tvOriginalPrice.setBackgroundResource(R.drawable.pf_container_button_accent_card_radius_no_border);
                    tvOriginalPrice.setTextColor(getResources().getColor(R.color.white));
                    break;
                case DISCOUNTED_PRICE:
                    tvDiscountedPrice.setBackgroundResource(R.drawable.pf_container_button_accent_card_radius_no_border);
                    tvDiscountedPrice.setTextColor(getResources().getColor(R.color.white));
                    break;
                case PERCENT:
                    tvPercent.setBackgroundResource(R.drawable.pf_container_button_accent_card_radius_no_border);
                    tvPercent.setTextColor(getResources().getColor(R.color.white));
                    break;
                // Any other basis leaves all three buttons unhighlighted.
                default:
                    break;
            }
        } else {
            // In remove mode the commission-basis row is hidden entirely.
            containerDiscountButtons.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadDiscounts(List<DiscountBaseModel> discBaseModels) {
        // Skipped when the views are not bound, because unbind in onDestroyView sets rcDiscount
        // back to null.
        if (rcDiscount != null) {
            if (discBaseModels.size() > 0)
                discBaseModels.sort(SelectDiscountFragment::compareByOpenDiscount);
            rcDiscount.setNestedScrollingEnabled(false);
            DiscountAdapter adapter = new DiscountAdapter(getPresenter(), discBaseModels);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcDiscount.setLayoutManager(layoutManager);
            // Added only once, so repeated loads don't stack extra spacing on the same
            // RecyclerView.
            if (rcDiscount.getItemDecorationCount() == 0) {
                // Single-column spacing of 1 dp, converted to pixels for this context.
                rcDiscount.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, requireContext()), true));
            }
            rcDiscount.setItemAnimator(new DefaultItemAnimator());
            // Each load creates a new adapter that replaces the old one, instead of updating it.
            rcDiscount.setAdapter(adapter);

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The result of super is dropped, and this fragment's own layout is inflated below.
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_discount, container, false);
        // Kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tvOriginalPrice, R.id.tvDiscountedPrice, R.id.tvPercent})
    public void onViewClicked(View view) {
        // Each button passes its own basis to the presenter, and the highlight changes only when
        // setCommisionTypeForDiscount is called.
        switch (view.getId()) {
            case R.id.tvOriginalPrice:
                getPresenter().selectCommissionType(CommissionByType.ORIGINAL_PRICE);
                break;
            case R.id.tvDiscountedPrice:
                getPresenter().selectCommissionType(CommissionByType.DISCOUNTED_PRICE);
                break;
            case R.id.tvPercent:
                getPresenter().selectCommissionType(CommissionByType.PERCENT);
                break;
        }
    }

    /**
     * The parent screen's presenter from setParm, which is not the one getPresenter returns.
     */
    private PFTiPresenter presenter;
    private Unbinder unbinder;

    @Override
    public void setCommisionTypeForDiscount(CommissionByType commissionType) {
        // Highlights the chosen button, resets the other two to the plain style and then records
        // the choice in the presenter. A value with no case changes nothing.
        switch (commissionType) {
            case DISCOUNTED_PRICE:
                tvDiscountedPrice.setBackgroundResource(R.drawable.pf_container_button_accent_card_radius_no_border);
                tvDiscountedPrice.setTextColor(getResources().getColor(R.color.white));


                tvOriginalPrice.setBackgroundResource(R.drawable.pf_selector_white_card_radius_no_border);
                tvOriginalPrice.setTextColor(getResources().getColor(R.color.colorPrimaryDark));


                tvPercent.setBackgroundResource(R.drawable.pf_selector_white_card_radius_no_border);
                tvPercent.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                getPresenter().setSelectedCommissionByType(CommissionByType.DISCOUNTED_PRICE);
                break;
            case ORIGINAL_PRICE:
                tvOriginalPrice.setBackgroundResource(R.drawable.pf_container_button_accent_card_radius_no_border);
                tvOriginalPrice.setTextColor(getResources().getColor(R.color.white));


                tvDiscountedPrice.setBackgroundResource(R.drawable.pf_selector_white_card_radius_no_border);
                tvDiscountedPrice.setTextColor(getResources().getColor(R.color.colorPrimaryDark));


                tvPercent.setBackgroundResource(R.drawable.pf_selector_white_card_radius_no_border);
                tvPercent.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                getPresenter().setSelectedCommissionByType(CommissionByType.ORIGINAL_PRICE);
                break;
            case PERCENT:
                tvPercent.setBackgroundResource(R.drawable.pf_container_button_accent_card_radius_no_border);
                tvPercent.setTextColor(getResources().getColor(R.color.white));


                tvDiscountedPrice.setBackgroundResource(R.drawable.pf_selector_white_card_radius_no_border);
                tvDiscountedPrice.setTextColor(getResources().getColor(R.color.colorPrimaryDark));


                tvOriginalPrice.setBackgroundResource(R.drawable.pf_selector_white_card_radius_no_border);
                tvOriginalPrice.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                getPresenter().setSelectedCommissionByType(CommissionByType.PERCENT);
                break;
        }
    }

    @Override
    public void setDiscountButtonPct(double priceBeforePct, double pct) {
        // The label reads "Percent" on the first line and the two values on the second, each
        // formatted by getWholeNumber and joined by a slash.
        tvPercent.setText(String.format("Percent\n%s/%s", Utilities.getWholeNumber(priceBeforePct), Utilities.getWholeNumber(pct)));
    }

    /**
     * Only stores the values, and providePresenter reads them later.
     */
    public void setParm(PFTiPresenter presenter,
                        List<DiscountBaseModel> discountBaseModels,
                        boolean isAdd,
                        boolean isForItem,
                        UserInfoBaseModel logUserInfo) {
        this.presenter = presenter;
        this.discountBaseModels = discountBaseModels;
        this.isAdd = isAdd;
        this.isForItem = isForItem;
        this.logUserInfo = logUserInfo;
    }


    @Override
    @NonNull
    public SelectDiscountPresenter providePresenter() {
        // The stored presenter must be a FastTicketPresenter, or this cast throws
        // ClassCastException.
        return new SelectDiscountPresenter((FastTicketPresenter) presenter, getContext(), discountBaseModels, isAdd, isForItem, logUserInfo);
    }
}
