/*
 * Hosts the tab strip and ViewPager that give each queue group its own page. QueueGroupPresenter
 * is built with a left-side width taken from setParm. It calls loadQueueGroup with the sorted
 * groups, and this fragment builds the pager adapter and ties the tabs to it. Tab changes are
 * reported back to the presenter, so it always knows which group is showing.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.adapter.QueueGroupAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class QueueGroupFragment extends PFTiFragment<QueueGroupPresenter, QueueGroupView> implements QueueGroupView {

    public static final String TAG = "QueueGroupFragment";

    @BindView(R.id.queue_tabs)
    TabLayout queueTabs;

    @BindView(R.id.queue_group_viewPager)
    ViewPager queueGroupViewPager;

    private Unbinder unbinder;
    private int leftSideWidth;

    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public static QueueGroupFragment newInstance() {
        return new QueueGroupFragment();
    }

    /**
     * Removes the listener from an earlier load first, so repeated loads leave exactly one
     * listener reporting each tab change.
     */
    private void setTabListener() {
        if (tabSelectedListener != null) {
            queueTabs.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getPresenter().setSelectedTabIndex(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        queueTabs.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void loadQueueGroup(List<QueueGroupModel> queueGroupModelList, int containerWidth) {
        // Skips the load when the views are not bound.
        if (queueTabs != null) {
            QueueGroupAdapter adapter = new QueueGroupAdapter(getChildFragmentManager(), queueGroupModelList, containerWidth);
            queueGroupViewPager.setAdapter(adapter);
            // Keeps every group page alive. For example, 4 groups give a limit of 4, so paging
            // between tabs does not rebuild their queues.
            queueGroupViewPager.setOffscreenPageLimit(queueGroupModelList.size());
            queueTabs.setupWithViewPager(queueGroupViewPager); //Set up TabLayout with ViewPager
            // Records the starting page directly, because the tab listener is only attached on the
            // next line.
            getPresenter().setSelectedTabIndex(queueGroupViewPager.getCurrentItem());
            setTabListener();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_dashboard_queue_group, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Must be called before the presenter is created, because providePresenter reads this width,
     * which otherwise stays 0.
     */
    public void setParm(int leftSideWidth) {
        this.leftSideWidth = leftSideWidth;
    }

    @NonNull
    @Override
    public QueueGroupPresenter providePresenter() {
        return new QueueGroupPresenter(((DashboardActivity) requireActivity()).getPresenter(), leftSideWidth);
    }

}
