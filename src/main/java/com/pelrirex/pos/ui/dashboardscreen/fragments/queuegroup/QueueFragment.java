/*
 * Shows one queue group's queue as a grid of cards in a RecyclerView over a scaled background
 * image, driven by a QueuePresenter built from the width and group id given to newInstance. The
 * presenter pushes data through loadQueue and loadBackground. When a size is still zero, each of
 * these waits for the next layout pass, measures rcQueue and calls itself again with real values.
 * Taps, long-press menu choices and the two floating buttons all turn into presenter requests. The
 * collapse button's "up"/"down" tag is the only collapse state, and it is read into each new
 * adapter when the queue reloads.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.adapter.QueueAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class QueueFragment extends PFTiFragment<QueuePresenter, QueueView> implements QueueView, QueueAdapter.onQueueSelectListener {

    /**
     * Bundle key for the queue group id passed to newInstance and read back in providePresenter.
     */
    private static final String QUEUE_GROUP_POSITION = "QUEUE_GROUP_ID";
    private static final String CONTAINER_WIDTH = "containerWidth";

    @BindView(R.id.fabQueueCollapse)
    FloatingActionButton fabQueueCollapse;
    @BindView(R.id.rcQueue)
    RecyclerView rcQueue;
    @BindView(R.id.fabMinMax)
    FloatingActionButton fabMinMax;

    @BindView(R.id.container_queue)
    LinearLayout containerQueue;

    private Unbinder unbinder;
    private QueueAdapter queueAdapter;
    /**
     * Scaled copy of the background kept across calls, so later loads without redraw reuse it
     * instead of scaling again.
     */
    private Bitmap bitmap;

    /**
     * Maps a long-press menu choice to one presenter request, and an id not listed does nothing.
     * The go-again entries pass the adapter index, and the others pass data from the model.
     */
    public static void handleQueueMenuItem(QueueFragment fragment, QueueBaseModel model, int position, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.ic_remove_late_turn:
                fragment.getPresenter().requestRemoveLateTurn(model);
                break;
            case R.id.ic_late_turn:
                fragment.getPresenter().requestAddLateTurn(model);
                break;
            case R.id.ic_move:
                fragment.getPresenter().move(model.getId(), model.getGroupId(), model.getPosition());
                break;
            case R.id.ic_remove_move:
                fragment.getPresenter().requestClearPosition(model.getId(), model.getGroupId());
                break;
            case R.id.ic_remove_go_again:
                fragment.getPresenter().requestGoAgain(position, false);
                break;
            case R.id.ic_go_again:
                fragment.getPresenter().requestGoAgain(position, true);
                break;
        }

    }

    /**
     * A tag that was never set counts as down. The match with "up" ignores case.
     */
    private boolean isScrollUp() {

        if (fabQueueCollapse.getTag() == null) {
            return false;
        } else {
            return fabQueueCollapse.getTag().toString().equalsIgnoreCase("up");
        }

    }

    public static QueueFragment newInstance(int containerWidth, int queueGroupId) {
        Bundle args = new Bundle();
        args.putInt(QUEUE_GROUP_POSITION, queueGroupId);
        args.putInt(CONTAINER_WIDTH, containerWidth);

        QueueFragment fragment = new QueueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadBackground(final Bitmap bmp, int containerHeight, int scaledWidth, boolean redraw) {
        try {
            if (bmp != null) {
                // A zero height means rcQueue has not been laid out. The listener removes itself
                // before measuring so it runs once per wait, then re-enters with the measured
                // height. If that height is still zero, it waits for another layout.
                if (containerHeight == 0) {

                    final ViewTreeObserver vto = rcQueue.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            try {
                                rcQueue.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int scaledHeight = rcQueue.getHeight();
                                loadBackground(bmp, scaledHeight, scaledWidth, redraw);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    // With redraw the old bitmap is recycled before a new one is scaled to
                    // scaledWidth by containerHeight. Without redraw an existing bitmap is kept
                    // even if the requested size has changed.
                    if (redraw) {
                        if (bitmap != null) {
                            try {
                                bitmap.recycle();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        bitmap = Bitmap.createScaledBitmap(bmp, scaledWidth, containerHeight, true);
                    } else {
                        if (bitmap == null) {
                            bitmap = Bitmap.createScaledBitmap(bmp, scaledWidth, containerHeight, true);
                        }
                    }

                    BitmapDrawable bitImage = new BitmapDrawable(getResources(), bitmap);
                    containerQueue.setBackground(bitImage);
                }
            } else {
                // No source image falls back to the plain faded container drawable.
                containerQueue.setBackground(requireContext().getDrawable(R.drawable.pf_container_fade_bottom_corner));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void loadQueue(boolean showDoneTime, boolean showServiceCount, boolean showTotalSale, boolean calledServiceTime, boolean clockInTime, List<QueueBaseModel> queueModelList, final int spanCount, int containerHeight, final int containerWidth, int paddingCard, Bitmap bmp) {
        try {
            if (rcQueue != null) {
                final int padding = Utilities.dpToPx(requireContext().getResources().getInteger(R.integer.card_padding), requireContext());
                // A zero paddingCard means card height is not known yet, so it is worked out after
                // layout and the whole load is repeated with it.
                if (paddingCard == 0) {
                    final ViewTreeObserver vto = rcQueue.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            try {
                                rcQueue.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // Fits five card rows and six padding gaps into the list height,
                                // rounding up. For example, height 1000 and padding 20 give
                                // ceil((1000 - 120) / 5) = 176.
                                int newPadding = (int) Math.ceil((double)(rcQueue.getHeight() - (padding * 6)) / 5);
                                getPresenter().setCardHeight(newPadding);
                                // Stores the measured height app-wide as the wallpaper container
                                // height, in addition to passing it to the presenter as card
                                // height.
                                POSApplication.POSApp.getScreenSize().setWallPaperContainerHeight(rcQueue.getHeight());
                                loadQueue(showDoneTime, showServiceCount, showTotalSale, calledServiceTime, clockInTime, queueModelList, spanCount, rcQueue.getHeight(), containerWidth, newPadding, bmp);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    rcQueue.setNestedScrollingEnabled(false);
                    rcQueue.setHasFixedSize(true);

                    // A fresh adapter is built on every load, picking up the current collapse
                    // direction from isScrollUp.
                    queueAdapter = new QueueAdapter(this, getContext(), showDoneTime, showServiceCount, showTotalSale, calledServiceTime, clockInTime, queueModelList, false, false, isScrollUp(), paddingCard, spanCount);

                    GridLayoutManager mLayoutManagerLocal = new GridLayoutManager(getContext(), spanCount);
                    rcQueue.setLayoutManager(mLayoutManagerLocal);

                    // Clears every earlier decoration first, because each reload adds a spacing
                    // decoration and they would otherwise stack up and widen the gaps.
                    while (rcQueue.getItemDecorationCount() > 0) {
                        rcQueue.removeItemDecorationAt(0);
                    }

                    rcQueue.addItemDecoration(new GridSpacingItemDecoration(spanCount, padding, true));
                    rcQueue.setItemAnimator(new DefaultItemAnimator());
                    rcQueue.setAdapter(queueAdapter);

                    // The collapse button is only offered when there is at least one queue entry.
                    if (queueModelList.size() > 0) {
                        fabQueueCollapse.show();
                    } else {
                        fabQueueCollapse.hide();
                    }

                    // Passes redraw false so a background already scaled on an earlier load is
                    // reused.
                    loadBackground(bmp, containerHeight, containerWidth, false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void notifyChange() {
        // Does nothing until the first loadQueue has created an adapter.
        if (queueAdapter != null) {
            queueAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_dashboard_queue, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Loads at once only if the page is already marked visible. Otherwise setUserVisibleHint
        // triggers the load later.
        if (getUserVisibleHint()) {
            getPresenter().loadQueue();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. After this, loadQueue skips its work through its rcQueue
        // check, and loadBackground fails inside its try block.
        unbinder.unbind();
    }

    @Override
    public void onLongSelectQueue(int queueIndex, QueueBaseModel queueBaseModel) {
        // Opens the queue menu and sends the chosen item, with this entry's model and index, to
        // handleQueueMenuItem.
        UiUtilities.showQueueMenu(getContext(), item -> handleQueueMenuItem(QueueFragment.this, queueBaseModel, queueIndex, item));
    }

    @Override
    public void onSelectQueue(int queueIndex, QueueBaseModel queueBaseModel) {
        getPresenter().startServiceWithApptCheck(queueIndex, queueBaseModel);
    }

    @OnClick({R.id.fabMinMax, R.id.fabQueueCollapse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fabMinMax:
                getPresenter().resizeLeftSide();
                break;
            case R.id.fabQueueCollapse:
                // Flips the stored direction, then reloads so the new adapter is built with the
                // flipped value.
                if (isScrollUp()) {
                    fabQueueCollapse.setTag("down");

                } else {
                    fabQueueCollapse.setTag("up");
                }
                getPresenter().loadQueue();

                break;

        }
    }

    @Override
    public void resetClickFlag(boolean isClicked) {
        // Pushes the click flag into the adapter and redraws every card so they all see it.
        if (queueAdapter != null) {
            queueAdapter.setIsClicked(isClicked);
            queueAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Also requires the fragment to be resumed, since a hint can arrive before the view and
        // presenter are ready.
        if (isVisibleToUser && isResumed()) {
            getPresenter().loadQueue();
        }
    }

    @NonNull
    @Override
    public QueuePresenter providePresenter() {
        // Without arguments the presenter gets width 0 and group id 0.
        if (getArguments() == null) {
            return new QueuePresenter(((DashboardActivity) requireActivity()).getPresenter(), getContext(), 0, 0);
        } else {
            int queueGroupId = getArguments().getInt(QUEUE_GROUP_POSITION);
            int containerWidth = getArguments().getInt(CONTAINER_WIDTH);
            return new QueuePresenter(((DashboardActivity) requireActivity()).getPresenter(), getContext(), containerWidth, queueGroupId);
        }
    }


}
