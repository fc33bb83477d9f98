/*
 * Hosts the ticket-payment report screen: it inflates the layout, binds views with ButterKnife,
 * forwards user actions to a TicketPaymentPresenter and applies what the presenter pushes back
 * through TicketPaymentView. providePresenter builds the presenter from the hosting
 * DashboardActivity's presenter and the user stored by setParm, so setParm must run before the
 * presenter is made. Picking a tab only records its index in the presenter; tab pages come from
 * TicketPaymentTabAdapter. The date icon opens a picker whose choice becomes the new report date.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen;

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

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.ticketpaymentscreen.adapter.TicketPaymentTabAdapter;

import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class TicketPaymentFragment extends PFTiFragment<TicketPaymentPresenter, TicketPaymentView> implements TicketPaymentView {
    public static final String TAG = "TicketPaymentFragment";
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.tabTicketPayments)
    TabLayout tabTicketPayments;
    @BindView(R.id.viewPagerTicketPayments)
    ViewPager viewPagerTicketPayments;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.imgDate)
    ImageView imgDate;
    /**
     * Set in providePresenter and needed by the date-picker click for its fragment manager; null
     * until the presenter has been provided.
     */
    private DashboardActivity activity;
    private UserInfoBaseModel logUserRec;
    private Unbinder unbinder;

    private void cancelClick() {
        getPresenter().backToDashboard();
    }

    public TicketPaymentFragment() {
    }

    public static TicketPaymentFragment newInstance() {
        return new TicketPaymentFragment();
    }

    /**
     * The listener only stores the selected index in the presenter, which uses it to redraw the
     * matching tab after a date change; unselect and reselect are ignored. Each call adds one more
     * listener to the same TabLayout.
     */
    private void setTabListener() {
        tabTicketPayments.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

    @Override
    public void loadTicketPaymentTabs(List<String> tabs, UserInfoBaseModel logUserRec) {
        // The presenter is handed to the adapter so its pages can reach it, and setupWithViewPager
        // keeps tab clicks and pager swipes in step.
        TicketPaymentTabAdapter adapter = new TicketPaymentTabAdapter(getPresenter(), getChildFragmentManager(), tabs, logUserRec);
        viewPagerTicketPayments.setAdapter(adapter);
        tabTicketPayments.setupWithViewPager(viewPagerTicketPayments);
        setTabListener();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.activity_ticket_payment, container, false);
        // Kept so onDestroyView can drop the bound view references; the binding throws if it is
        // unbound twice.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.imgBack, R.id.imgDate, R.id.tvCancel})
    public void onViewClicked(View view) {
        // Back and cancel take the same path, which drops the loaded report data and returns to
        // the dashboard.
        switch (view.getId()) {
            case R.id.imgBack:
            case R.id.tvCancel:
                cancelClick();
                break;
            case R.id.imgDate:
                // Relies on activity having been set by providePresenter. The picked date goes
                // through DateUtils.formatDate with a US MM/dd/yyyy pattern before reaching
                // setReportDate; picking a time does nothing.
                new BsDateTimePicker(activity.getSupportFragmentManager(), new BsDateTimePicker.IDateTimePickerCallback() {
                    @Override
                    public void onSelectDate(Date date) {
                        getPresenter().setReportDate(DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US));
                    }

                    @Override
                    public void onSelectTime(Date time) {
                    }
                }).showDatePicker(DateUtils.subtract(DateUtils.now(), 1, 2));

                break;
        }
    }

    @Override
    public void selectTab(int tabNo) {
        try {
            // The TabLayout field is nulled when the view is unbound, so a late call from the
            // presenter is skipped instead of failing.
            if (tabTicketPayments != null) {
                TabLayout.Tab tab = tabTicketPayments.getTabAt(tabNo);
                if (tab != null)
                    tab.select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setHeaderDate(Date reportDate) {
        // The header shows the screen title on one line and, below it, the report date as weekday,
        // short month, day and year.
        tvScreenName.setText(String.format("%s\n%s", getString(R.string.screen_ticket_payments), DateUtils.format(reportDate, "EEEE MMM d, yyyy", Locale.US)));
    }

    public void setParm(UserInfoBaseModel logUserRec) {
        this.logUserRec = logUserRec;
    }

    @NonNull
    @Override
    public TicketPaymentPresenter providePresenter() {
        // Casts the host to DashboardActivity, so any other host activity fails here; logUserRec
        // is whatever setParm stored, possibly null.
        activity = ((DashboardActivity) getActivity());
        return new TicketPaymentPresenter(activity.getPresenter(), getContext(), logUserRec);
    }
}
