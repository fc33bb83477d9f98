/*
 * Fragment for an appointment book built on PFTiFragment that shows a WeekView. providePresenter
 * builds an AppTestPresenter from the hosting DashboardActivity's presenter and the values stored
 * by setParm. Once attached, the presenter calls loadEmployeesForBook, which fills the view's
 * columns, and then loadAppointments, which sets the events. View references exist only between
 * ButterKnife.bind in onCreateView and unbind in onDestroyView, so these callbacks must arrive
 * while the view is created.
 */
package com.pelrirex.pos.ui.appointmentscreen2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alamkanak.weekview.fork.WeekView;
import com.alamkanak.weekview.fork.WeekViewEvent;
import com.alamkanak.weekview.WeekViewGroup;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AppTestFragment extends PFTiFragment<AppTestPresenter, AppTestView>
        implements AppTestView {

    public static final String TAG = "AppTestFragment";

    /**
     * Filled by ButterKnife in onCreateView and set to null by unbind in onDestroyView, so it can
     * only be used between those two calls.
     */
    @BindView(R.id.weekView)
    public WeekView mWeekView;
    /**
     * Set by setParm and read by providePresenter. If setParm has not run by then, the presenter
     * receives null and false.
     */
    public String defaultApptUserId;
    public boolean isConfirmOnlineAppt;
    public Unbinder unbinder;

    /**
     * Public no-argument constructor, which Android needs to recreate fragments; parameters arrive
     * through setParm, not through an arguments bundle.
     */
    public AppTestFragment() {

    }

    /**
     * Returns an instance with default fields, which keep those defaults until setParm is called.
     */
    public static AppTestFragment newInstance() {
        return new AppTestFragment();
    }


    /**
     * The presenter calls this only when today's business hours were found. The group list is
     * built from fixed entries, id1 to id50; employeeBaseModels and showEmployees are not read
     * here.
     */
    @Override
    public void loadEmployeesForBook(List<EmployeeBaseModel> employeeBaseModels, int showEmployees) {
        // Each WeekViewGroup gets an id string, a display name, two Color constants and null. The
        // groups are passed to setGroupList in insertion order, id1 first.
        ArrayList<WeekViewGroup> groupList = new ArrayList<>();
        groupList.add(new WeekViewGroup("id1", "Jay", Color.BLUE, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id2", "Batman", Color.YELLOW, Color.BLACK, null));
        groupList.add(new WeekViewGroup("id3", "Bruce", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id4", "Robin", Color.GREEN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id5", "RyoSaeba", Color.DKGRAY, Color.BLACK, null));
        groupList.add(new WeekViewGroup("id6", "Barry Allen", Color.BLUE, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id7", "Oliver Queen", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id8", "Sarah Lance", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id9", "Ray Palmer", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id10", "Roy Harper", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id11", "John Diggle", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id12", "Felicity Smoak", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id13", "Slade Wilson", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id14", "Malcolm Merlyn", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id15", "Quentin Lance", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id16", "Caitlin Snow", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id17", "Cisco Ramon", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id18", "Guy 18", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id19", "Guy 19", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id20", "Guy 20", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id21", "Guy 21", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id22", "Guy 22", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id23", "Guy 23", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id24", "Guy 24", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id25", "Guy 25", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id26", "Guy 26", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id27", "Guy 27", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id28", "Guy 28", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id29", "Guy 29", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id30", "Guy 30", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id31", "Guy 31", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id32", "Guy 32", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id33", "Guy 33", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id34", "Guy 34", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id35", "Guy 35", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id36", "Guy 36", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id37", "Guy 37", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id38", "Guy 38", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id39", "Guy 39", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id40", "Guy 40", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id41", "Guy 41", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id42", "Guy 42", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id43", "Guy 43", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id44", "Guy 44", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id45", "Guy 45", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id46", "Guy 46", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id47", "Guy 47", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id48", "Guy 48", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id49", "Guy 49", Color.CYAN, Color.WHITE, null));
        groupList.add(new WeekViewGroup("id50", "Guy 50", Color.CYAN, Color.WHITE, null));

        // Needs mWeekView to have been bound in onCreateView; a call after onDestroyView would
        // find it null.
        mWeekView.setGroupList(groupList);
    }

    @Override
    public void setBusinessHours(Date open, Date closed, int minutes) {

    }

    /**
     * The presenter calls this right after loadEmployeesForBook, so the groups are already set.
     * The event list stays empty, so the book shows columns and no appointments.
     */
    @Override
    public void loadAppointments() {
        //Create a new list of WeekViewEvent

        ArrayList<WeekViewEvent> appointments = new ArrayList<>();

        // Shows 12 of the 50 groups at a time.
        mWeekView.setNoOfVisibleGroups(12);
        mWeekView.setEvents(appointments, Calendar.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The superclass result is discarded; this method returns its own inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_appt_test, container, false);
        // The Unbinder is kept so onDestroyView can clear the view references and click listeners.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbind throws IllegalStateException on a second call, so each bind must be matched by
        // exactly one onDestroyView.
        unbinder.unbind();
    }

    /**
     * Only stores the values. A presenter that already exists keeps its own copies, and its
     * reloadUi is the way to hand it new ones.
     */
    public void setParm(String defaultApptUserId, boolean isConfirmOnlineAppt) {
        this.defaultApptUserId = defaultApptUserId;
        this.isConfirmOnlineAppt = isConfirmOnlineAppt;
    }

    @NonNull
    @Override
    public AppTestPresenter providePresenter() {
        // The cast is unchecked, so this fragment must be hosted by DashboardActivity and
        // getActivity must not be null here.
        DashboardActivity act = (DashboardActivity) getActivity();
        // The AppTestPresenter constructor registers itself with the DashboardPresenter, which
        // onViewClicked later reaches through getPresenter().
        return new AppTestPresenter(act.getPresenter(), getContext(), defaultApptUserId, isConfirmOnlineAppt);
    }

    /**
     * Both the back image and the cancel text return to the dashboard; the clicked view is not
     * inspected.
     */
    @OnClick({R.id.imgBack, R.id.tvCancel})
    public void onViewClicked(View view) {
        getPresenter().dashboardPresenter.showDashboard();
    }
}
