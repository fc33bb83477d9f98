/*
 * Appointment search screen: a filterable list of appointments with a pull-to-refresh container
 * and a switch whose state is passed to the presenter on every reload. setParm must supply the
 * book screen presenter before providePresenter builds AppointmentSearchPresenter from it.
 * initialize wires the search box, the switch and the refresh gesture. The presenter then pushes
 * results into loadAppointments, which builds a new adapter each time. Typed text filters through
 * the current adapter's filter. Cancel and back both dismiss through the presenter.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.AppointmentSearchDto;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch.adapter.ApptSearchAdapter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;
import com.pelrirex.pos.view.SearchViewHideKeyboard;

import java.util.Date;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class AppointmentSearchFragment extends PFTiFragment<AppointmentSearchPresenter, AppointmentSearchView> implements AppointmentSearchView {
    public static final String TAG = "AppointmentSearchFragment";

    @BindView(R.id.rc_appt_search_list)
    RecyclerView rcApptSearchList;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.svAppointments)
    SearchView svAppointments;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.container_sw_appointment)
    SwipeRefreshLayout containerSwAppointment;
    @BindView(R.id.switch1)
    Switch switch1;

    /**
     * Set by setParm and cast to ApptBookScreenPresenter in providePresenter, so it must hold that
     * type by then.
     */
    private PFTiPresenter apptMainPresenter;
    /**
     * Replaced on every loadAppointments call and null until the first one.
     */
    private ApptSearchAdapter apptSearchAdapter;
    private Unbinder unbinder;
    private boolean isViewPhoneEmail;
    private DashboardActivity activity;

    /**
     * Reloads with the current switch state and clears the spinner right after the request,
     * without waiting for loadAppointments.
     */
    private void refresh() {
        getPresenter().showAppointments(switch1.isChecked());
        containerSwAppointment.setRefreshing(false);
    }

    public static AppointmentSearchFragment newInstance() {
        return new AppointmentSearchFragment();
    }

    /**
     * search_src_text is the AppCompat SearchView's inner text field, looked up so its hint and
     * text can be coloured white and set italic.
     */
    private void setUpToolbar() {
        EditText searchEditText = svAppointments.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setTypeface(searchEditText.getTypeface(), Typeface.ITALIC);
        searchEditText.setHint("Search all columns");
        new SearchViewHideKeyboard(activity, svAppointments);
        // Submitting only hides the keyboard by clearing focus, because filtering already runs on
        // every keystroke. The adapter is created in loadAppointments, so typing before the first
        // load filters nothing.
        svAppointments.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                svAppointments.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (apptSearchAdapter != null) {
                    apptSearchAdapter.getFilter().filter(newText);
                }
                return true;
            }
        });
    }

    /**
     * Each toggle reloads the list with the new checked state, the same value refresh reads from
     * the switch.
     */
    private void setupSwitchListener() {
        switch1.setTextOff("OFF");
        switch1.setTextOn("ON");

        switch1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getPresenter().showAppointments(isChecked);
        });
    }

    @Override
    public void initialize() {
        setUpToolbar();
        setupSwitchListener();

        containerSwAppointment.setOnRefreshListener(this::refresh);
    }

    @Override
    public void loadAppointments(List<AppointmentSearchDto> appointments, Date syncDate) {
        // The binding fields are null after onDestroyView unbinds, so results arriving after the
        // view is gone are ignored.
        if (this.rcApptSearchList != null) {
            updateCount(appointments.size());
            // A new adapter starts unfiltered, and the search text is applied again only on its
            // next change.
            apptSearchAdapter = new ApptSearchAdapter(getPresenter(), getContext(), appointments, isViewPhoneEmail, syncDate);
            rcApptSearchList.setNestedScrollingEnabled(false);
            // A grid with one span lays the results out as a single column.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 1);
            rcApptSearchList.setLayoutManager(linearLayoutManager);
            // Removes every existing decoration before adding one, so repeated loads do not stack
            // spacing.
            while (rcApptSearchList.getItemDecorationCount() > 0) {
                rcApptSearchList.removeItemDecorationAt(0);
            }
            // Spacing of 1 dp, converted to pixels for the current context.
            rcApptSearchList.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, requireContext()), true));
            TableHelpersKt.setDefaultItemAnimator(rcApptSearchList);
            rcApptSearchList.setAdapter(apptSearchAdapter);
            rcApptSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Disables the swipe-refresh container while the list moves and re-enables it
                    // once scrolling is idle, so a scroll gesture does not start a refresh.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        containerSwAppointment.setEnabled(false);
                    } else {
                        containerSwAppointment.setEnabled(true);
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_appt_search, container, false);
        // Keeps the unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A failed unbind is printed and swallowed, for example when unbind runs twice or the
        // unbinder was never set because onCreateView did not run.
        try {
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public AppointmentSearchPresenter providePresenter() {
        // Captures the host activity for setUpToolbar. The cast throws unless the host is a
        // DashboardActivity.
        activity = (DashboardActivity) getActivity();
        return new AppointmentSearchPresenter((ApptBookScreenPresenter) apptMainPresenter, getContext());
    }

    @OnClick({R.id.tvCancel, R.id.imgBack})
    public void onViewClicked() {
        getPresenter().dismiss();
    }

    /**
     * Must be called before the presenter is provided, since providePresenter reads
     * apptMainPresenter.
     */
    public void setParm(PFTiPresenter apptMainPresenter, boolean isViewPhoneEmail) {
        this.apptMainPresenter = apptMainPresenter;
        this.isViewPhoneEmail = isViewPhoneEmail;
    }

    @Override
    public void updateCount(int searchAppoint) {
        // Sets the title to the l344 string followed by the count, formatted by
        // printThousandSeparater, in parentheses. It is skipped once the view is unbound.
        if (tvScreenName != null)
            tvScreenName.setText(String.format("%s (%s)", getString(R.string.l344), Utilities.printThousandSeparater(searchAppoint)));
    }
}
