/*
 * Builds the close-out screen's tab pages from a list of titles. The tab count and each page title
 * come straight from that list. getItem creates the fragment for a position and hands it the one
 * presenter given to the constructor.
 */
package com.pelrirex.pos.ui.closeoutscreen.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrirex.pos.ui.closeoutscreen.CloseOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutFragment;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.EodReportFragment;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.PerformanceFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CloseOutTabAdapter extends FragmentPagerAdapter {
    private final CloseOutPresenter presenter;
    private final List<String> titleList;

    public CloseOutTabAdapter(CloseOutPresenter presenter, FragmentManager fm, List<String> titleList) {
        super(fm);
        this.presenter = presenter;
        this.titleList = titleList;
    }

    @Override
    public int getCount() {
        // The page count is the title list's size, so the list's length decides which positions
        // getItem is asked for.
        return titleList.size();
    }



    @NotNull
    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 are matched explicitly; every other position, including any past
        // 2 when the list holds more than three titles, yields a PerformanceFragment.
        if (position == 0) {
            EodReportFragment f = EodReportFragment.newInstance();
            // Each created fragment receives the same presenter instance, so all tabs work against
            // one shared object.
            f.setParm(presenter);
            return f;
        } else if (position == 1) {
            BatchOutFragment f = BatchOutFragment.newInstance();
            f.setParm(presenter);
            return f;
        } else {
            PerformanceFragment f = PerformanceFragment.newInstance();
            f.setParm(presenter);
            return f;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the same list as getCount, so a position at or past its size throws
        // IndexOutOfBoundsException.
        return titleList.get(position);
    }
}
