/*
 * Hosts the dashboard's tab strip and a pager of tab pages. The width given to setParm goes to the
 * presenter when it is created. Once attached, the presenter calls loadDashboardTabs with the tab
 * titles and that width. That call builds the pager adapter, links the strip to the pager and
 * forwards every tab selection back to the presenter. Views are bound in onCreateView and released
 * in onDestroyView, and loadDashboardTabs does nothing while they are unbound.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.tabs;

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
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.fragments.tabs.adapter.TabAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class TabsFragment extends PFTiFragment<TabsPresenter, TabsView> implements TabsView {

    public static final String TAG = "TabsFragment";
    private Unbinder unbinder;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tab_viewPager)
    ViewPager tabViewPager;

    /**
     * Read only by providePresenter, so setParm must run before the presenter is created;
     * otherwise the default 0 is passed on.
     */
    private int rightSideWidth;

    public static TabsFragment newInstance() {
        return new TabsFragment();
    }

    private void setTabListener() {
        // Only a change of tab is forwarded; unselecting a tab or reselecting the current one does
        // nothing.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getPresenter().selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void loadDashboardTabs(List<String> titleList, int rightSideWidth) {
        if (tabs != null) {
            TabAdapter tadapter = new TabAdapter(getChildFragmentManager(), titleList, rightSideWidth);
            tabViewPager.setAdapter(tadapter);
            // A limit equal to the page count keeps every page alive once built rather than
            // recreating pages on swipe; with the presenter's four titles the limit is 4.
            tabViewPager.setOffscreenPageLimit(titleList.size());
            // Tab labels are taken from the adapter's page titles, so the strip shows the titles
            // in the order of the given list.
            tabs.setupWithViewPager(tabViewPager);
            setTabListener();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_dashboard_tabs, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setParm(int rightSideWidth) {
        this.rightSideWidth = rightSideWidth;
    }

    @NonNull
    @Override
    public TabsPresenter providePresenter() {
        return new TabsPresenter(((DashboardActivity) requireActivity()).getPresenter(), getContext(), rightSideWidth);
    }
}
