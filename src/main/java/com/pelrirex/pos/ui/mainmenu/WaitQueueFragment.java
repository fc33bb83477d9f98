/*
 * Shows the wait queue as a three-column grid of cards and supplies the presenter built from
 * values given to setParm. setParm has to run before the presenter is created, because
 * providePresenter casts the stored presenter to WaitTicketPresenter. When loadWaitQueue receives
 * a card height of zero, it waits for a layout pass, derives a height from the RecyclerView's
 * measured height, stores it through the presenter and calls itself again. A nonzero height builds
 * the adapter, grid manager and spacing directly.
 */
package com.pelrirex.pos.ui.mainmenu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.mainmenu.adapters.WaitQueueAdapter;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketFragment;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketPresenter;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class WaitQueueFragment extends PFTiFragment<WaitQueuePresenter, WaitQueueView> implements WaitQueueView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set by setParm and read only by providePresenter.
     */
    private PFTiPresenter presenter;
    private String categoryId;
    private Unbinder unbinder;

    public static WaitTicketFragment newInstance() {
        return new WaitTicketFragment();
    }

    @Override
    public void loadWaitQueue(boolean isShowServiceCount, boolean isShowTotalSales, boolean isShowLastService, boolean isShowClockIn, List<QueueBaseModel> queues, int cardHeight) {
        // recyclerView is null before onCreateView binds it, and in that case the call does
        // nothing.
        if (recyclerView != null) {
            int paddingDp = requireContext().getResources().getInteger(R.integer.card_padding);
            final int paddingPx = Utilities.dpToPx(paddingDp, requireContext());
            // Zero means no wait-list card height has been stored yet, so the height has to be
            // measured first.
            if (cardHeight == 0) {
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            // Removing the listener before doing anything else makes it run once;
                            // otherwise every later layout pass would measure again and reload.
                            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int recyclerViewHeight = recyclerView.getHeight();

                            // Five rows of cards, with padding around and between them
                            int itemHeight = (int) Math.ceil((double) (recyclerViewHeight - (6 * paddingPx)) / 5);
                            // Example: a 1000 px RecyclerView with 10 px padding gives ceil((1000
                            // - 60) / 5) = 188 px, and storing it lets later loads skip the layout
                            // wait.
                            getPresenter().setCardHeight(itemHeight);
                            // The repeat call now has a nonzero height and goes straight to the
                            // branch that builds the grid.
                            loadWaitQueue(isShowServiceCount, isShowTotalSales, isShowLastService, isShowClockIn, queues, itemHeight);
                        } catch (Exception ex) {
                            // Errors raised inside the layout callback are printed and swallowed,
                            // so the grid stays empty.
                            ex.printStackTrace();
                        }
                    }
                });
            } else {
                recyclerView.setHasFixedSize(true);
                WaitQueueAdapter adapter = new WaitQueueAdapter(getPresenter(), getContext(), isShowServiceCount, isShowTotalSales, isShowLastService, isShowClockIn, queues, cardHeight);
                recyclerView.setHasFixedSize(true);
                GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
                recyclerView.setLayoutManager(manager);
                // Must equal the three columns of the GridLayoutManager above so that spacing is
                // computed per column.
                int spanCount = 3;
                boolean includeEdge = true;
                // includeEdge adds padding on the outer edges as well as between cards, which is
                // why the height formula reserves six paddings for five rows.
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, paddingPx, includeEdge));
                TableHelpersKt.setDefaultItemAnimator(recyclerView);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_wait_queue, container, false);
        // The Unbinder is kept so onDestroyView can release the view bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public void setParm(PFTiPresenter presenter, String categoryId) {
        this.presenter = presenter;
        this.categoryId = categoryId;
    }

    @NonNull
    @Override
    public WaitQueuePresenter providePresenter() {
        // The presenter passed to setParm must be a WaitTicketPresenter, or this cast fails.
        WaitQueuePresenter waitQueuePresenter = new WaitQueuePresenter((WaitTicketPresenter) presenter, getContext(), categoryId);
        return waitQueuePresenter;
    }

}
