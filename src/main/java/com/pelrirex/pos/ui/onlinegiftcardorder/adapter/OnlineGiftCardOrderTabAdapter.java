/*
 * Feeds the tab pager of the online gift card order screen, with one page per title. Page 0 is the
 * online order list and every other page is the reserve list. Each page fragment receives the
 * parent presenter before it is returned, so it can build its own presenter from it.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.OnlineGCFragment;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.ReserveListFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OnlineGiftCardOrderTabAdapter extends FragmentPagerAdapter {
    private final List<String> titleList;
    private final PFTiPresenter parentPresenter;

    public OnlineGiftCardOrderTabAdapter(PFTiPresenter presenter, FragmentManager fm, List<String> titleList) {
        super(fm);
        this.parentPresenter = presenter;
        this.titleList = titleList;
    }

    @Override
    public int getCount() {
        return titleList.size();
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 is the only online order page; any higher position gets a reserve list,
        // including a third or later title if one is passed.
        if(position == 0){
            OnlineGCFragment frm = OnlineGCFragment.newInstance();
            frm.setParm(parentPresenter);
            return frm;
        }
        else{
            ReserveListFragment frm = ReserveListFragment.newInstance();
            frm.setParm(parentPresenter);
            return frm;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
