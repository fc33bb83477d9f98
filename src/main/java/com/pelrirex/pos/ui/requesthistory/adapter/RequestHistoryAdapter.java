/*
 * Supplies the pages of the request history pager, each a new fragment handed the parent presenter
 * through setParm before it is returned. The page count and every title come straight from the
 * given title list. Position 0 is the promotion request page, and every other position is a gift
 * card history page, so a list of three titles would give two gift card pages.
 */
package com.pelrirex.pos.ui.requesthistory.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.requesthistory.fragments.giftcardrequest.GiftCardHistoryFragment;
import com.pelrirex.pos.ui.requesthistory.fragments.promotionrequest.PromotionRequestFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RequestHistoryAdapter extends FragmentPagerAdapter {
    private final List<String> titleList;
    private final PFTiPresenter parentPresenter;


    public RequestHistoryAdapter(PFTiPresenter parentPresenter, FragmentManager fm, List<String> pages) {
        super(fm);
        this.parentPresenter = parentPresenter;
        this.titleList = pages;
    }

    @Override
    public int getCount() {
        return titleList.size();
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        // Only position 0 gets the promotion fragment. The else branch covers every other index,
        // with no upper bound checked here.
        if (position == 0) {
            PromotionRequestFragment fragment = PromotionRequestFragment.newInstance();
            fragment.setParm(parentPresenter);
            return fragment;
        } else {
            GiftCardHistoryFragment fragment = GiftCardHistoryFragment.newInstance();
            fragment.setParm(parentPresenter);
            return fragment;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
