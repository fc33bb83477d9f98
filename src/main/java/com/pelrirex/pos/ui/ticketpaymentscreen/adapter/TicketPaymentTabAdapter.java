/*
 * Supplies the pages of a tabbed pager on the ticket and payment screen, with one page per title
 * in the supplied list. The pager asks getCount for the number of tabs, then getItem for each
 * page's fragment and getPageTitle for its label. getItem maps positions 0 to 3 to fixed fragments
 * and any other position to batch history, so titles must be ordered to match. Every fragment
 * receives the same parent presenter.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory.BatchHistoryFragment;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.giftactivations.GiftCardActivationFragment;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments.PaymentsFragment;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.ServiceProductFragment;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TicketPaymentTabAdapter extends FragmentPagerAdapter {

    private final PFTiPresenter parentPresenter;
    /**
     * Drives both the tab count and the labels, so its size decides how many positions getItem is
     * asked for.
     */
    private final List<String> titleList;
    /**
     * Passed only to the batch history page, alongside the presenter.
     */
    private final UserInfoBaseModel logUserRec;

    public TicketPaymentTabAdapter(PFTiPresenter parentPresenter, FragmentManager fm, List<String> titles, UserInfoBaseModel logUserRec) {
        super(fm);
        this.parentPresenter = parentPresenter;
        this.titleList = titles;
        this.logUserRec = logUserRec;
    }

    @Override
    public int getCount() {
        // With five titles, positions 0 to 4 exist; with six, positions 4 and 5 would both be
        // batch history pages.
        return titleList.size();
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment per call and wires in the presenter through setParm before
        // returning it.
        switch (position) {
            case 0: {
                TicketsFragment mFragment = TicketsFragment
                        .newInstance();
                mFragment.setParm(parentPresenter);
                return mFragment;
            }
            case 1: {
                ServiceProductFragment mFragment = ServiceProductFragment
                        .newInstance();
                mFragment.setParm(parentPresenter);
                return mFragment;
            }
            case 2: {
                GiftCardActivationFragment mFragment = GiftCardActivationFragment
                        .newInstance();
                mFragment.setParm(parentPresenter);
                return mFragment;
            }
            case 3: {
                PaymentsFragment mFragment = PaymentsFragment
                        .newInstance();
                mFragment.setParm(parentPresenter);
                return mFragment;
            }
            // Catches position 4 and any higher position.
            default: {
                BatchHistoryFragment mFragment = BatchHistoryFragment
                        .newInstance();
                mFragment.setParm(parentPresenter, logUserRec);
                return mFragment;
            }
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // Positions come from the pager and stay below getCount, so they are valid indexes into
        // the same list.
        return titleList.get(position);

    }
}
