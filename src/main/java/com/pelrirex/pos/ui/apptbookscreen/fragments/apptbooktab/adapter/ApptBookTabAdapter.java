/*
 * Turns the list of tab titles into pages. The page count and titles come from the list. Each
 * position builds a new page fragment wired to the parent screen presenter, and the two pages that
 * take one also get the appointment date.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.apptbooktab.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee.AppointmentEmployeeFragment;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo.AppointmentInfoFragment;
import com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt.CancelApptFragment;
import com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.UnAssignAppointmentFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;

import java.util.Date;
import java.util.List;

public class ApptBookTabAdapter extends FragmentPagerAdapter {

    private final List<String> titleList;
    private final Date apptDate;
    private final PFTiPresenter presenter;

    public ApptBookTabAdapter(FragmentManager fm, List<String> titles, Date apptDate, PFTiPresenter presenter) {
        super(fm);
        this.titleList = titles;
        this.apptDate = apptDate;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        // With the four titles from ApptBookTabPresenter this gives pages 0 to 3; a longer list
        // would fill the extra positions with the default page.
        return titleList.size();
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {

        // Example: position 2, which the presenter titles Filter, builds
        // AppointmentEmployeeFragment; any position past 3 falls to default and repeats the info
        // page.
        switch (position) {
            case 0: {
                AppointmentInfoFragment fragment = AppointmentInfoFragment.newInstance();
                fragment.setParm(presenter);
                return fragment;
            }
            case 1: {
                UnAssignAppointmentFragment fragment = UnAssignAppointmentFragment.newInstance();
                fragment.setParm(presenter, apptDate);
                return fragment;
            }
            case 2: {
                AppointmentEmployeeFragment fragment = AppointmentEmployeeFragment.newInstance();
                fragment.setParm(presenter);
                return fragment;
            }
            case 3: {
                CancelApptFragment fragment = CancelApptFragment.newInstance();
                fragment.setParm(presenter, apptDate);
                return fragment;
            }
            default: {
                AppointmentInfoFragment fragment = AppointmentInfoFragment.newInstance();
                fragment.setParm(presenter);
                return fragment;
            }
        }
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        // Reads the same list that getCount sizes, so every valid position has a title.
        return titleList.get(position);
    }
}
