/*
 * Hosts a swipeable, tabbed pager for the appointment book. setParm supplies the parent screen
 * presenter and the appointment date. Once ApptBookTabPresenter attaches, it sends the tab titles
 * to loadMakeAppointmentTabs, which builds the pager adapter from them. The presenter can later
 * pick a tab or switch between the day and week layouts.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.apptbooktab;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.apptbooktab.adapter.ApptBookTabAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.view.CustomViewPager;

import java.util.Date;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class ApptBookTabFragment extends PFTiFragment<ApptBookTabPresenter, ApptBookTabView> implements ApptBookTabView {
    public static final String TAG = "ApptBookTabFragment";
    @BindView(R.id.make_appointment_viewPager)
    CustomViewPager makeAppointmentViewPager;
    private Date apptDate;
    private Unbinder unbinder;
    @BindView(R.id.tab_make_appointment)
    TabLayout tabMakeAppointment;
    /**
     * Parent screen presenter from setParm, not the one returned by getPresenter; it is handed to
     * every page and to the ApptBookTabPresenter constructor.
     */
    private PFTiPresenter presenter;

    public ApptBookTabFragment() {
        //Empty
    }

    public static ApptBookTabFragment newInstance() {
        return new ApptBookTabFragment();
    }

    @Override
    public void loadMakeAppointmentTabs(List<String> titleList) {
        // The page count comes from titleList, and the pages belong to the child fragment manager.
        // apptDate and presenter must already be set through setParm.
        ApptBookTabAdapter viewAdapter = new ApptBookTabAdapter(
                getChildFragmentManager(),
                titleList,
                apptDate,
                presenter
        );
        makeAppointmentViewPager.setAdapter(viewAdapter);
        // Builds one tab per adapter page from its page title, so tabs and pages stay in step.
        tabMakeAppointment.setupWithViewPager(makeAppointmentViewPager);
        makeAppointmentViewPager.setPagingEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_appt_book_tab, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; selectTab checks for that, and the day and week methods absorb
        // the resulting failure in their catch.
        unbinder.unbind();
    }

    @Override
    public void selectTab(int tabIndex) {
        if (tabMakeAppointment != null) {
            TabLayout.Tab tab = tabMakeAppointment.getTabAt(tabIndex);
            if (tab != null) tab.select();
        }
    }

    @NonNull
    @Override
    public ApptBookTabPresenter providePresenter() {
        // The cast fails unless setParm was called first with an ApptBookScreenPresenter.
        return new ApptBookTabPresenter((ApptBookScreenPresenter) presenter, getContext());
    }

    public void setParm(PFTiPresenter presenter, Date apptDate) {
        this.presenter = presenter;
        this.apptDate = apptDate;
    }

    @Override
    public void showDayViewUi() {
        try {
            makeAppointmentViewPager.setPagingEnabled(true);
            tabMakeAppointment.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWeekViewUi() {
        try {
            // Week layout hides the tabs and locks swiping, so the current page stays fixed until
            // showDayViewUi turns both back on.
            makeAppointmentViewPager.setPagingEnabled(false);
            tabMakeAppointment.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
