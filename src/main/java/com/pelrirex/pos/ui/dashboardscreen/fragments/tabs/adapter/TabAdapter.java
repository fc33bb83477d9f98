/*
 * Supplies the dashboard's tab pages to a pager. The page count and titles come from the given
 * list, while the page for each position is fixed in code. Only the first page receives the
 * container width.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.tabs.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.ClosedTicketFragment;
import com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.InServiceFragment;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.QueueDetailFragment;
import com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist.WaitingListFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TabAdapter extends FragmentPagerAdapter {

    private final List<String> titleList;
    private final int containerWidth;

    public TabAdapter(final FragmentManager fm, final List<String> titleList, int containerWidth) {
        super(fm);
        this.titleList = titleList;
        this.containerWidth = containerWidth;
    }

    @Override
    public int getCount() {
        return titleList.size();
    }

    @NotNull
    @Override
    public Fragment getItem(final int position) {
        // Positions 0 to 3 follow the title order set by the presenter; any other position, such
        // as 4 if a fifth title were passed, also yields the queue-detail page.
        switch (position) {
            case 0:
                return InServiceFragment.newInstance(containerWidth);
            case 1:
                return WaitingListFragment.newInstance();
            case 2:
                return ClosedTicketFragment.newInstance();
            case 3:
            default:
                return QueueDetailFragment.newInstance();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(final int position) {
        // Throws for a position outside the list, though the pager and tab strip only ask for
        // positions below getCount.
        return titleList.get(position);
    }
}
