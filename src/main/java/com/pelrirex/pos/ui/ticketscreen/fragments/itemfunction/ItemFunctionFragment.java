/*
 * Shows a grid of queue cards and a row of item action buttons on the ticket screen. Each tap is
 * forwarded to the presenter. setParm must run before providePresenter, because the presenter is
 * built from the fields it stores. loadQueue may be called with no card height yet. In that case
 * it waits for the RecyclerView to be laid out, works out a height, saves it in the presenter and
 * calls itself again. isSplitItem, which loadQueue stores, later decides whether card taps are
 * forwarded at all.
 */
package com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.adapter.QueueAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

/**
 * Implements both the presenter's view contract and the adapter's tap callbacks, so QueueAdapter
 * reports selections straight to this fragment.
 */
@SuppressLint("NonConstantResourceId")
public class ItemFunctionFragment extends PFTiFragment<ItemFunctionPresenter, ItemFunctionView>
        implements ItemFunctionView, QueueAdapter.onQueueSelectListener {

    public static final String TAG = "ItemFunctionFragment";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tvShowMenu)
    TextView tvShowMenu;
    @BindView(R.id.tvTransfer)
    TextView tvTransfer;
    @BindView(R.id.tvQty)
    TextView tvQty;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvVoidItem)
    TextView tvVoidItem;
    @BindView(R.id.tvSplitItem)
    TextView tvSplitItem;
    @BindView(R.id.tvRequest)
    TextView tvRequest;
    @BindView(R.id.tvDiscountItem)
    TextView tvDiscountItem;
    @BindView(R.id.functionPanel)
    LinearLayout functionPanel;
    @BindView(R.id.employeePanel)
    LinearLayout employeePanel;
    private QueueAdapter queueAdapter;
    private Unbinder unbinder;
    private PFTiPresenter presenter;
    private String userId;
    /**
     * When true, the function panel is hidden and the grid uses three columns instead of two.
     */
    private boolean isGetUserForItem;
    private boolean isReturn;
    private boolean isCheckInAppointment;
    private ProductDto productDto;
    /**
     * Updated on every completed loadQueue. While it is true, onSelectQueue ignores taps.
     */
    private boolean isSplitItem;

    public static ItemFunctionFragment newInstance() {
        return new ItemFunctionFragment();
    }

    @Override
    public void hideFunctionPanel() {
        functionPanel.setVisibility(View.GONE);
    }

    /**
     * Applies the flags from setParm. isReturn takes precedence: it hides transfer, discount and
     * request, and in that case the check-in rule that hides only transfer is never reached.
     */
    @Override
    public void initialize() {
        if (isGetUserForItem) {
            functionPanel.setVisibility(View.GONE);
        } else {
            functionPanel.setVisibility(View.VISIBLE);
        }

        if (isReturn) {
            tvTransfer.setVisibility(View.GONE);
            tvDiscountItem.setVisibility(View.GONE);
            tvRequest.setVisibility(View.GONE);
        } else if (isCheckInAppointment) {
            tvTransfer.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadQueue(boolean isDoneTime, boolean isServiceCount, boolean isTotalSale,
                          boolean isLastService, boolean isQueuePosition, boolean isSplitItem,
                          List<QueueBaseModel> queueModels, int cardHeight) {
        // recyclerView is null once the binding has been cleared in onDestroyView, so a late call
        // from the presenter is ignored.
        if (recyclerView == null) {
            return;
        }
        int cardPadding = Utilities.dpToPx(requireContext().getResources()
                .getInteger(R.integer.card_padding), requireContext());
        // A height of 0 means no height has been measured yet. A one-shot layout listener measures
        // it and re-enters this method.
        if (cardHeight == 0) {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // The listener is removed before doing any work, so later layout passes do
                        // not recompute the height or rebuild the adapter.
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Fits five rows with six padding gaps. For example, a height of 605 and
                        // padding of 10 gives ceil((605 - 60) / 5) = 109.
                        int height = (int) Math.ceil(
                                (double) (recyclerView.getHeight() - cardPadding * 6) / 5);
                        // Stored in the presenter, so later loadQueue calls can pass the height
                        // directly and skip the measuring step.
                        getPresenter().setCardHeight(height);

                        loadQueue(isDoneTime, isServiceCount, isTotalSale, isLastService,
                                isQueuePosition, isSplitItem, queueModels, height);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            return;
        }

        this.isSplitItem = isSplitItem;
        recyclerView.setNestedScrollingEnabled(false);
        // Split mode or picking a user for an item gives three columns; otherwise there are two.
        int spanCount = isSplitItem ? 3 : isGetUserForItem ? 3 : 2;
        queueAdapter = new QueueAdapter(this, getContext(), isDoneTime,
                isServiceCount, isTotalSale, isLastService, isQueuePosition,
                queueModels, isSplitItem, true, false, cardHeight, spanCount);

        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(manager);
        // Clears decorations left by earlier calls, so spacing is not added again each time the
        // queue reloads.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(
                new GridSpacingItemDecoration(spanCount, cardPadding, true));
        recyclerView.setAdapter(queueAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_ticket_item_functions, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinding nulls every bound view. The presenter is then told to drop its item selection.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        getPresenter().unSelectItems();
    }

    @Override
    public void onLongSelectQueue(int pos, QueueBaseModel model) {
    }

    /**
     * In split mode taps are ignored. Otherwise the adapter's clicked flag is reset before the
     * model goes to the presenter.
     */
    @Override
    public void onSelectQueue(int pos, QueueBaseModel model) {
        if (!isSplitItem) {
            queueAdapter.setIsClicked(false);
            getPresenter().selectItem(model);
        }
    }

    /**
     * Routes each action button by view id to the matching presenter call. Ids outside this list
     * do nothing.
     */
    @OnClick({R.id.tvShowMenu, R.id.tvTransfer, R.id.tvQty, R.id.tvPrice, R.id.tvVoidItem,
            R.id.tvSplitItem, R.id.tvRequest, R.id.tvDiscountItem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvShowMenu:
                getPresenter().showMenu();
                break;
            case R.id.tvTransfer:
                getPresenter().transferItem();
                break;
            case R.id.tvQty:
                getPresenter().changeQuantity();
                break;
            case R.id.tvPrice:
                getPresenter().changePrice();
                break;
            case R.id.tvVoidItem:
                getPresenter().voidItem();
                break;
            case R.id.tvSplitItem:
                getPresenter().splitItem();
                break;
            case R.id.tvRequest:
                getPresenter().requestItem();
                break;
            case R.id.tvDiscountItem:
                getPresenter().discountItem();
                break;
        }
    }

    /**
     * Saves what providePresenter and initialize need, so it must be called before the presenter
     * is created.
     */
    public void setParm(PFTiPresenter presenter, String userId, boolean isGetUserForItem,
                        ProductDto productDto, boolean isReturn, boolean isCheckInAppointment) {
        this.presenter = presenter;
        this.userId = userId;
        this.isGetUserForItem = isGetUserForItem;
        this.isReturn = isReturn;
        this.productDto = productDto;
        this.isCheckInAppointment = isCheckInAppointment;
    }

    /**
     * The stored presenter is cast to FastTicketPresenter, so setParm must have received one; any
     * other type throws ClassCastException.
     */
    @NonNull
    @Override
    public ItemFunctionPresenter providePresenter() {
        return new ItemFunctionPresenter((FastTicketPresenter) this.presenter, getContext(),
                this.userId, this.isGetUserForItem, this.productDto);
    }
}
