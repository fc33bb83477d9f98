/*
 * Feeds a tab pager for fixing a ticket: the page titles come from the given list, and the page
 * count is that list's size. Position 0 yields an employee fragment, position 1 a service fragment
 * and any other position a payment fragment. Each one receives the same parent presenter through
 * setParm before it is returned.
 */
package com.pelrirex.pos.ui.fixticket.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrirex.pos.ui.fixticket.fragments.employees.FixEmployeeFragment;
import com.pelrirex.pos.ui.fixticket.fragments.payments.FixPaymentFragment;
import com.pelrirex.pos.ui.fixticket.fragments.services.FixServiceFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FixTicketTabAdapter extends FragmentPagerAdapter {

    private final List<String> titleList;
    private final PFTiPresenter parentPresenter;

    public FixTicketTabAdapter(PFTiPresenter parentPresenter, FragmentManager fragmentManager, List<String> fragmentTitleList) {
        super(fragmentManager);
        this.parentPresenter = parentPresenter;
        this.titleList = fragmentTitleList;
    }

    @Override
    public int getCount() {
        return this.titleList.size();
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        // With more than three titles, positions 3 and up all become payment fragments. With fewer
        // titles, the later branches are never reached.
        if (position == 0) {
            FixEmployeeFragment fragment = FixEmployeeFragment.newInstance();
            // The presenter is set on each new fragment here, since getItem creates a fresh
            // instance every time it is called.
            fragment.setParm(parentPresenter);
            return fragment;
        } else if (position == 1) {
            FixServiceFragment fragment = FixServiceFragment.newInstance();
            fragment.setParm(parentPresenter);
            return fragment;
        } else {
            FixPaymentFragment fragment = FixPaymentFragment.newInstance();
            fragment.setParm(parentPresenter);
            return fragment;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside the title list throws, which matches the bound that getCount reports.
        return this.titleList.get(position);
    }
}
