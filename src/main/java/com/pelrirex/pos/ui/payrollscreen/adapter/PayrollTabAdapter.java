/*
 * Feeds the payroll screen's tab pager: the count and titles come from the given title list, while
 * each position maps to a fixed fragment type. Every fragment it creates receives the shared
 * parent presenter through setParm before it is returned.
 */
package com.pelrirex.pos.ui.payrollscreen.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.dailysurcharge.DailySurchargeFragment;
import com.pelrirex.pos.ui.payrollscreen.fragments.loansummary.LoanSummaryFragment;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.PayrollHistoryFragment;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollsummary.PayrollSummaryFragment;
import com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail.ServiceDetailFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PayrollTabAdapter extends FragmentPagerAdapter {
    private final PFTiPresenter parentPresenter;
    private final List<String> titleList;

    public PayrollTabAdapter(PFTiPresenter presenter, FragmentManager fm, List<String> titleList) {
        super(fm);
        this.parentPresenter = presenter;
        this.titleList = titleList;
    }

    @Override
    public int getCount() {
        // One page per title, so the title list decides how many tabs exist.
        return titleList.size();
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 3 are summary, service detail, daily surcharge and loans; every other
        // position, including any past 4, yields a payroll history page.
        switch (position) {
            case 0:
                PayrollSummaryFragment summary = PayrollSummaryFragment.newInstance();
                // Must happen before the fragment builds its presenter; DailySurchargeFragment,
                // for one, casts this value to PayrollPresenter there.
                summary.setParm(parentPresenter);
                return summary;

            case 1:
                ServiceDetailFragment serviceDetail = ServiceDetailFragment.newInstance();
                serviceDetail.setParm(parentPresenter);
                return serviceDetail;

            case 2:
                DailySurchargeFragment dailySurcharge = DailySurchargeFragment.newInstance();
                dailySurcharge.setParm(parentPresenter);
                return dailySurcharge;

            case 3:
                LoanSummaryFragment loanSummary = LoanSummaryFragment.newInstance();
                loanSummary.setParm(parentPresenter);
                return loanSummary;

            default:
                PayrollHistoryFragment payrollHistory = PayrollHistoryFragment.newInstance();
                payrollHistory.setParm(parentPresenter);
                return payrollHistory;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must be ordered to match the fixed positions in getItem.
        return titleList.get(position);
    }
}
