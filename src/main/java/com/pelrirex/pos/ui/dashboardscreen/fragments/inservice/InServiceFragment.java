/*
 * Shows the dashboard's in-service tickets in a grid and refreshes them from the presenter every
 * 60 seconds while the fragment is visible. The presenter pushes data back through loadInService
 * and loadBackground. When the list's height is not yet known, both methods wait for one layout
 * pass and then call themselves again with the measured size. isFragmentVisible, set in onResume
 * and setUserVisibleHint, gates whether user interaction restarts the timer. The collapse button's
 * view tag ("up" or "down") holds the scroll direction that each reload passes to the adapter.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.inservice;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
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
import com.pelrirex.pos.model.dto.InServiceDto;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.SwitchDispatcher;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.adapter.InServiceAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class InServiceFragment extends PFTiFragment<InServicePresenter, InServiceView> implements InServiceView {
    public static String TAG = "InServiceFragment";
    private static final String CONTAINER_WIDTH = "containerWidth";
    @BindView(R.id.rc_in_service) RecyclerView rcInService;
    @BindView(R.id.fabMinMax) FloatingActionButton fabMinMax;
    @BindView(R.id.fabQueueCollapse) FloatingActionButton fabQueueCollapse;
    @BindView(R.id.container_in_service) LinearLayout containerInService;
    private Unbinder unbinder;
    private InServiceAdapter inServiceAdapter;
    /**
     * Scaled copy owned by this fragment; the previous one is recycled before each new background
     * is built.
     */
    private Bitmap bitmap;
    /**
     * True only while the fragment is both resumed and user-visible; restartCountDown ignores
     * interactions when it is false.
     */
    private boolean isFragmentVisible;

    private CountDownTimer countDown;

    // Called by the user interaction listener registered in registerFragment()
    public static void onUserInteraction(InServiceFragment fragment) {
        fragment.restartCountDown();
    }

    /**
     * Static accessor used from the timer's own onFinish to reach the current timer instance.
     */
    public static CountDownTimer getCountDown(InServiceFragment fragment) {
        return fragment.countDown;
    }

    /**
     * Reads the direction stored in the collapse button's tag, ignoring case; a missing tag or any
     * value other than "up" counts as down.
     */
    private boolean isScrollUp() {
        if (fabQueueCollapse.getTag() != null) {
            String tag = fabQueueCollapse.getTag().toString();

            if (tag.equalsIgnoreCase("up")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Cancel-then-start resets the full 60-second wait, so a refresh happens only after a minute
     * without interaction.
     */
    private void restartCountDown() {
        if (countDown != null && isFragmentVisible) {
            countDown.cancel();
            countDown.start();
        }
    }

    /**
     * providePresenter reads containerWidth back from these arguments, so the fragment must be
     * created through this factory.
     */
    public static InServiceFragment newInstance(int containerWidth) {
        Bundle args = new Bundle();
        args.putInt(CONTAINER_WIDTH, containerWidth);
        InServiceFragment fragment = new InServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initialize() {
        startCountDown();
    }

    private void registerFragment() {

        ((DashboardActivity) requireActivity()).setInServiceUserInteractionListener(new SwitchDispatcher(this,6));
    }

    /**
     * A null bitmap falls back to the drawable resource. A height of 0 means the container height
     * is unknown, so the call defers until layout, stores the measured list height in the app's
     * screen size and retries with it.
     */
    @Override
    public void loadBackground(Bitmap bmp, int height, int width) {
        try {
            if (bmp == null) {
                containerInService.setBackground(requireContext().getDrawable(R.drawable.pf_container_fade_bottom_corner));
                return;
            } else if (height == 0) {
                rcInService.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            rcInService.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            POSApplication.POSApp.getScreenSize().setWallPaperContainerHeight(rcInService.getHeight());
                            loadBackground(bmp, rcInService.getHeight(), width);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return;
            }

            try {
                // Recycles the previous background so its pixel memory is freed before the
                // replacement is allocated.
                if (bitmap != null) {
                    bitmap.recycle();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            bitmap = Bitmap.createScaledBitmap(bmp, width, height, true);
            // createScaledBitmap may return the source itself when the sizes already match.
            // Copying keeps this.bitmap separate from the caller's bitmap, so a later recycle
            // never frees the caller's pixels.
            if (bitmap == bmp) {
                bitmap = bmp.copy(bmp.getConfig(), false);
            }

            BitmapDrawable d = new BitmapDrawable(this.getResources(), bitmap);
            containerInService.setBackground(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When cardHeight is 0, the call waits for layout and derives a height that fits five rows
     * with six gaps. For example, a 1000px list with 16px spacing gives ceil((1000 - 96) / 5) =
     * 181. The height is saved in the presenter and the load is retried with it.
     */
    @Override
    public void loadInService(List<InServiceDto> list, boolean showPrice, int columnCount, int cardHeight) {

        try {
            if (rcInService == null) return;
            int spacing = Utilities.dpToPx(getResources().getInteger(R.integer.card_padding), requireContext());

            if (cardHeight == 0) {
                rcInService.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            rcInService.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int height = (rcInService.getHeight() == 0) ? 0 : (int) Math.ceil((double) (rcInService.getHeight() - (6 * spacing)) / 5);
                            getPresenter().setCardHeight(height);
                            loadInService(list, showPrice, columnCount, height);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return;
            }

            rcInService.setNestedScrollingEnabled(false);
            rcInService.setHasFixedSize(true);

            // The adapter is rebuilt on every load with the current scroll direction, which is how
            // a collapse toggle takes effect.
            inServiceAdapter = new InServiceAdapter(getPresenter(), requireContext(), list, showPrice, isScrollUp(), cardHeight);

            GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), columnCount);
            rcInService.setLayoutManager(layoutManager);

            //remove if there is any existing item decorator
            while (rcInService.getItemDecorationCount() > 0) {
                rcInService.removeItemDecorationAt(0);
            }
            rcInService.addItemDecoration(new GridSpacingItemDecoration(columnCount, spacing, true));
            rcInService.setItemAnimator(new DefaultItemAnimator());
            rcInService.setAdapter(inServiceAdapter);

            // The collapse button is offered only when there is at least one ticket.
            if (list.size() > 0) {
                fabQueueCollapse.show();
            } else {
                fabQueueCollapse.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_dashboard_in_service, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Tickets are fetched here only for a fragment already visible; otherwise
        // setUserVisibleHint fetches them when it becomes visible and resumed.
        if (getUserVisibleHint()) {
            getPresenter().loadInServiceTickets();
        }
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so onFinish no longer refreshes once the view is gone; unbind then
        // clears the bound view fields.
        if (countDown != null)
            countDown.cancel();

        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countDown != null) {
            countDown.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a user-visible fragment re-registers the interaction listener and restarts the
        // timer; onPause cancelled it.
        if (getUserVisibleHint()) {
            isFragmentVisible = true;
            registerFragment();
            if (countDown != null) {
                countDown.cancel();
                countDown.start();
            }
        }
    }

    private void startCountDown() {
        // The timer runs 60 s and ignores ticks. onFinish refreshes and then restarts the timer,
        // so refreshes repeat each minute until it is cancelled.
        countDown = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                getPresenter().refreshList();
                getCountDown(InServiceFragment.this).cancel();
                getCountDown(InServiceFragment.this).start();
            }

        };
    }

    @OnClick({R.id.fabMinMax, R.id.fabQueueCollapse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fabMinMax:
                getPresenter().resizeRightSide();
                break;
            case R.id.fabQueueCollapse:
                // Flips the stored direction and then reloads, so loadInService rebuilds the
                // adapter with the new value.
                if (isScrollUp()) {
                    fabQueueCollapse.setTag("down");
                } else {
                    fabQueueCollapse.setTag("up");
                }
                getPresenter().loadInServiceTickets();
                break;
        }
    }


    @Override
    public void refreshInServiceList(int position) {
        if (inServiceAdapter != null) {
            inServiceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void searchList(String query) {
        // Delegates to the adapter's Filter, which applies the query to the list it was built
        // with.
        if (inServiceAdapter != null) {

            inServiceAdapter.getFilter().filter(query);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while resumed reloads, re-registers and restarts the timer. Any other
        // case marks the fragment hidden and stops automatic refreshes.
        if (isVisibleToUser && isResumed()) {
            isFragmentVisible = true;
            getPresenter().loadInServiceTickets();
            registerFragment();

            if (countDown != null) {
                countDown.cancel();
                countDown.start();
            }

        } else {
            isFragmentVisible = false;
            if (countDown != null) {
                countDown.cancel();
            }
        }
    }

    @Override
    public void updateIsClick(boolean isClick) {
       // inServiceAdapter is assigned only in loadInService, so this relies on a list having been
       // loaded first.
       inServiceAdapter.setIsClicked(isClick);
    }

    @Override
    @NonNull
    public InServicePresenter providePresenter() {

        // Reads the width stored by newInstance; a fragment created without those arguments would
        // have none to read.
        int containerWidth = getArguments().getInt(CONTAINER_WIDTH);

        return new InServicePresenter(((DashboardActivity)requireActivity()).getPresenter(),getContext(),containerWidth);
    }
}
