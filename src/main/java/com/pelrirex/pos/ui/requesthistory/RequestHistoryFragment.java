/*
 * Hosts the request-history screen, a tab pager over two request lists plus back, cancel, approve,
 * reject and min/max buttons. Clicks go to a RequestHistoryPresenter built from the hosting
 * dashboard's presenter and two show-all flags. Tab selection feeds that presenter the current
 * index, so approve, reject and toggle reach the list on screen. The presenter calls back through
 * loadRequestHistoryTabs and setDefaultTab, and setParm must run before providePresenter reads the
 * flags.
 */
package com.pelrirex.pos.ui.requesthistory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.ApproveStatus;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.requesthistory.adapter.RequestHistoryAdapter;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class RequestHistoryFragment extends PFTiFragment<RequestHistoryPresenter, RequestHistoryView> implements RequestHistoryView {
    public static final String TAG = "RequestHistoryFragment";
    @BindView(R.id.tabRequestHistory)
    TabLayout tabRequestHistory;
    @BindView(R.id.viewPagerRequestHistory)
    ViewPager viewPagerRequestHistory;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.tvApprove)
    TextView tvApprove;
    @BindView(R.id.tvReject)
    TextView tvReject;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.fabMinMax)
    FloatingActionButton fabMinMax;

    private Unbinder unbinder;
    /**
     * Copied by value into the presenter when it is built, so later changes here do not reach an
     * existing presenter.
     */
    private boolean isShowAllPromotions, isShowAllGiftCardOrders;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_request_history, container, false);
        // ButterKnife wires the annotated fields and onViewClicked to the inflated layout; the
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @NonNull
    @Override
    public RequestHistoryPresenter providePresenter() {
        // Assumes the host is a DashboardActivity whose presenter is a DashboardPresenter; any
        // other host makes these casts throw ClassCastException.
        DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
        return new RequestHistoryPresenter((DashboardPresenter) dashboardActivity.getPresenter(), getContext(), isShowAllPromotions, isShowAllGiftCardOrders);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners, so the view fields stay null until the next
        // onCreateView; setDefaultTab guards for this.
        unbinder.unbind();
    }
    public static RequestHistoryFragment newInstance() {
        return new RequestHistoryFragment();
    }

    @Override
    public void loadRequestHistoryTabs(List<String> titles) {
        // Builds the pager from the presenter's titles; setupWithViewPager then creates one tab
        // per page, labelled with those titles.
        RequestHistoryAdapter adapter = new RequestHistoryAdapter(getPresenter(), getChildFragmentManager(), titles);
        viewPagerRequestHistory.setAdapter(adapter);
        tabRequestHistory.setupWithViewPager(viewPagerRequestHistory);
        setTabListener();
    }

    private void setTabListener(){
        tabRequestHistory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Index 0 makes the presenter route approve, reject and min/max to the promotion
                // presenter, and any other index routes them to the gift card presenter.
                getPresenter().setmSelectedTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.imgBack, R.id.tvCancel, R.id.tvApprove, R.id.tvReject, R.id.fabMinMax})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel and back share one path, which resets the presenter's tab and flags before
            // returning to the dashboard.
            case R.id.tvCancel:
            case R.id.imgBack:
                cancelClick();
                break;
            case R.id.tvApprove:
                getPresenter().approveRequest(ApproveStatus.APPROVE);
                break;
            case R.id.tvReject:
                getPresenter().approveRequest(ApproveStatus.REJECT);
                break;
            case R.id.fabMinMax:
                getPresenter().toggleHistory();
                break;
        }
    }

    private void cancelClick() {
        getPresenter().backToDashboard();
    }

    /**
     * Takes effect only if called before providePresenter builds the presenter, which copies both
     * flags.
     */
    public void setParm(boolean isShowAllPromotions, boolean isShowAllGiftCardOrders) {
        this.isShowAllPromotions = isShowAllPromotions;
        this.isShowAllGiftCardOrders= isShowAllGiftCardOrders;
    }

    @Override
    public void setDefaultTab( int tabIndex){
        // The views may already be unbound when the presenter calls this, so a null tab layout is
        // skipped; an out-of-range index yields a null tab and is also ignored.
        if (tabRequestHistory != null) {
            TabLayout.Tab tab = tabRequestHistory.getTabAt(tabIndex);
            if (tab != null)
                tab.select();
        }
    }
}
