/*
 * Shows a waiting list in a single-column RecyclerView, lets the user filter it by wait number,
 * phone or customer name through a SearchView, and shows the retention, phone and appointment
 * services of a chosen entry. The search mode lives in "1"/"0" tags on the three mode buttons;
 * getSearchBy turns them into an index that searchList passes to the list adapter's filter. Every
 * query change first clears the detail panel and then refilters. setParm must run before
 * providePresenter, which hands the stored values and the dashboard activity's presenter to a new
 * SelectWaitingListPresenter. The screen is filled through the SelectWaitingListView methods
 * (initialize, loadWaitingList, showWaitingListInfo, refreshList).
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.adapter.AppointmentItemAdapter;
import com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.adapter.SelectWaitingListAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.EnumConverter;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;
import com.pelrirex.pos.view.SearchViewHideKeyboard;

import java.util.List;

/**
 * Also acts as the list adapter's listener, so row taps reach onOneItemSelect and are passed on to
 * the presenter.
 */
@SuppressLint("NonConstantResourceId")
public class SelectWaitingListFragment extends PFTiFragment<SelectWaitingListPresenter, SelectWaitingListView>
        implements SelectWaitingListView, SelectWaitingListAdapter.onWaitingListListener {
    public final static String TAG = "SelectWaitingListFragment";

    @BindView(R.id.tvRetention)
    TextView tvRetention;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.lvAppointmentItem)
    ListView lvAppointmentItem;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvTicketNumber)
    TextView tvTicketNumber;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.rcWaitingList)
    RecyclerView rcWaitingList;
    @BindView(R.id.tvSearchWaitNumber)
    TextView tvSearchWaitNumber;
    @BindView(R.id.tvSearchPhone)
    TextView tvSearchPhone;
    @BindView(R.id.tvSearchCustomer)
    TextView tvSearchCustomer;

    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.sv_service)
    SearchView svService;

    /**
     * Set in onCreateView and released in onDestroyView; releasing it sets every bound view field
     * back to null.
     */
    private Unbinder unbinder;
    /**
     * Replaced on each loadWaitingList call; while it is null, searchList does nothing.
     */
    private SelectWaitingListAdapter selectWaitingListAdapter;
    /**
     * Created only when showWaitingListInfo receives non-null services, so refreshList does
     * nothing before that.
     */
    private AppointmentItemAdapter appointmentItemAdapter;
    /**
     * Set by setParm and read by providePresenter; if setParm was not called first, the presenter
     * gets 0, null and false.
     */
    private int queueIndex;
    private QueueBaseModel queueRec;
    private boolean isViewPhoneEmail;

    /**
     * Blanks the retention and phone labels and has the presenter clear its appointment services,
     * so details of an earlier pick do not stay visible while the list is being refiltered.
     */
    private void clearScreen() {
        tvRetention.setText("");
        tvPhone.setText("");
        getPresenter().clearAppointmentServices();
    }

    /**
     * Checks the tags in a fixed order, so wait number wins over phone; for example, tags "0",
     * "1", "0" give 1, and any tag other than "1" on both the wait-number and phone buttons gives
     * 2 (customer).
     */
    private int getSearchBy() {
        if (tvSearchWaitNumber.getTag().toString().equals("1")) {
            return 0;
        }
        if (tvSearchPhone.getTag().toString().equals("1")) {
            return 1;
        }
        return 2;
    }

    /**
     * Posted 100 ms after wait-number mode is chosen; any exception from requesting focus is
     * printed and ignored.
     */
    void requestSearchFocusBox() {
        try {
            svService.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same behaviour as requestSearchFocusBox, posted when phone mode is chosen.
     */
    void requestSearchFocusField() {
        try {
            svService.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same behaviour again, posted when customer mode is chosen.
     */
    void requestSearchFocusView() {
        try {
            svService.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A fragment needs a public no-argument constructor so Android can create it again; its inputs
     * come later through setParm.
     */
    public SelectWaitingListFragment() {

    }

    public static SelectWaitingListFragment newInstance() {
        return new SelectWaitingListFragment();
    }

    /**
     * Filters with the current mode index from getSearchBy (0 wait number, 1 phone, 2 customer).
     */
    private void searchList(String query) {

        if (selectWaitingListAdapter != null) {
            selectWaitingListAdapter.filter(query, getSearchBy());
        }

    }

    /**
     * Resets the search to wait-number mode with an empty query, styles the SearchView's inner
     * EditText found by its search_src_text id, and attaches the query listener.
     */
    private void setSearchText() {
        tvSearchWaitNumber.setTag("1");
        tvSearchPhone.setTag("0");
        tvSearchCustomer.setTag("0");
        // Runs before the listener below is attached, so on the first call clearing the text does
        // not trigger clearScreen or searchList; false clears without submitting.
        svService.setQuery("", false);
        EditText searchText = (EditText) svService.findViewById(R.id.search_src_text);
        searchText.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));
        searchText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        searchText.setHint("Search");
        new SearchViewHideKeyboard(getActivity(), svService);

        svService.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard, because filtering has already happened on
                // each text change.
                Keyboard.hideForce(getContext(), svService);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke clears the detail panel and then refilters in the current mode.
                clearScreen();
                searchList(newText);
                return true;
            }
        });

    }

    @Override
    public void initialize() {
        clearScreen();
        setSearchText();
    }

    /**
     * Builds a new adapter from the flags each time, but only the ticket-number and nickname
     * header labels are shown or hidden here; the other flags go to the adapter only.
     */
    @Override
    public void loadWaitingList(List<WaitingListBaseModel> queueList, boolean showTicketNumber,
                                boolean showNickName, boolean showCreateTime, boolean showCustomerName, boolean showItemName) {
        if (rcWaitingList != null) {
            selectWaitingListAdapter = new SelectWaitingListAdapter(getContext(), this,
                    queueList, showTicketNumber, showNickName, showCreateTime, showCustomerName, showItemName);
            rcWaitingList.setNestedScrollingEnabled(false);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
            rcWaitingList.setLayoutManager(gridLayoutManager);
            // All existing decorations are removed first, so repeated loads do not add spacing on
            // top of spacing.
            while (rcWaitingList.getItemDecorationCount() > 0) {
                rcWaitingList.removeItemDecorationAt(0); // remove all Decoration
            }
            int spacing = 1;
            boolean includeEdge = true;
            // One column with 1 dp spacing converted to pixels, and spacing on the outer edges as
            // well.
            rcWaitingList.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(spacing, requireContext()), includeEdge));
            TableHelpersKt.setDefaultItemAnimator(rcWaitingList);
            rcWaitingList.setAdapter(selectWaitingListAdapter);

        }
        // These fields are null after onDestroyView has unbound the views, so the header is left
        // alone then.
        if (tvTicketNumber == null || tvNickName == null) {
            return;
        }
        if (showTicketNumber) {
            tvTicketNumber.setVisibility(View.VISIBLE);
        } else {
            tvTicketNumber.setVisibility(View.GONE);
        }
        if (showNickName) {
            tvNickName.setVisibility(View.VISIBLE);
        } else {
            tvNickName.setVisibility(View.GONE);
        }
    }

    /**
     * The layout must be inflated and bound here before any method that touches the bound views
     * runs.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View fragmentView = inflater.inflate(R.layout.fragment_select_waiting_list, container, false);

        unbinder = ButterKnife.bind(this, fragmentView);

        return fragmentView;
    }

    /**
     * Unbinding sets the view fields to null, which the null checks in loadWaitingList depend on;
     * unbinding a second time throws.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Back closes the screen through the presenter, Cancel and OK both call checkInWaitingList
     * with -1 and differ only in the flag, and the three search buttons switch the filter mode;
     * exceptions are printed and swallowed.
     */
    @OnClick({R.id.imgBack, R.id.tvCancel, R.id.tvOk, R.id.tvSearchWaitNumber, R.id.tvSearchPhone, R.id.tvSearchCustomer})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.imgBack:
                    // Hides the keyboard before the presenter leaves the screen, using tvOk as the
                    // anchor view.
                    Keyboard.hideForce(getContext(), tvOk);
                    getPresenter().close();
                    break;
                case R.id.tvCancel:
                    Keyboard.hideForce(getContext(), tvOk);
                    getPresenter().checkInWaitingList(-1, false);
                    break;
                case R.id.tvOk:
                    Keyboard.hideForce(getContext(), tvOk);
                    getPresenter().checkInWaitingList(-1, true);
                    break;
                case R.id.tvSearchWaitNumber:
                    tvSearchWaitNumber.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
                    tvSearchWaitNumber.setTextColor(Utilities.getColor(R.color.white, getContext()));
                    tvSearchPhone.setBackgroundResource(R.drawable.pf_selector_white_no_border);
                    tvSearchPhone.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
                    tvSearchCustomer.setBackgroundResource(R.drawable.pf_selector_white_no_border);
                    tvSearchCustomer.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
                    tvSearchWaitNumber.setTag("1");
                    tvSearchPhone.setTag("0");
                    tvSearchCustomer.setTag("0");
                    // Wait numbers and phone numbers use a numeric keyboard; customer names switch
                    // it back to text.
                    svService.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Focus is requested through the view's message queue 100 ms later rather than
                    // at once.
                    svService.postDelayed(this::requestSearchFocusView, 100);
                    // Refilters at once with the existing query, so the list matches the new mode
                    // without further typing.
                    searchList(svService.getQuery().toString());
                    break;
                case R.id.tvSearchPhone:
                    tvSearchPhone.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
                    tvSearchPhone.setTextColor(Utilities.getColor(R.color.white, getContext()));
                    tvSearchWaitNumber.setBackgroundResource(R.drawable.pf_selector_white_no_border);
                    tvSearchWaitNumber.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
                    tvSearchCustomer.setBackgroundResource(R.drawable.pf_selector_white_no_border);
                    tvSearchCustomer.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
                    tvSearchPhone.setTag("1");
                    tvSearchWaitNumber.setTag("0");
                    tvSearchCustomer.setTag("0");
                    svService.setInputType(InputType.TYPE_CLASS_NUMBER);
                    svService.postDelayed(this::requestSearchFocusField, 100);
                    searchList(svService.getQuery().toString());
                    break;
                case R.id.tvSearchCustomer:
                    tvSearchCustomer.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
                    tvSearchCustomer.setTextColor(Utilities.getColor(R.color.white, getContext()));
                    tvSearchWaitNumber.setBackgroundResource(R.drawable.pf_selector_white_no_border);
                    tvSearchWaitNumber.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
                    tvSearchPhone.setBackgroundResource(R.drawable.pf_selector_white_no_border);
                    tvSearchPhone.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
                    tvSearchCustomer.setTag("1");
                    tvSearchPhone.setTag("0");
                    tvSearchWaitNumber.setTag("0");
                    svService.setInputType(InputType.TYPE_CLASS_TEXT);
                    svService.postDelayed(this::requestSearchFocusBox, 100);
                    searchList(svService.getQuery().toString());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by the adapter listener interface but does nothing here.
     */
    @Override
    public void onStatusClick() {

    }

    /**
     * The row position is ignored; only the record goes to the presenter.
     */
    @Override
    public void onOneItemSelect(WaitingListBaseModel record, int position) {
        Keyboard.hideForce(getContext(), tvOk);
        getPresenter().onOneItemSelect(record);
    }

    /**
     * Only the appointment services list is refreshed, not the waiting list.
     */
    @Override
    public void refreshList() {
        if (appointmentItemAdapter != null) {
            appointmentItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Must be called before the presenter is created, because providePresenter reads these fields.
     */
    public void setParm(int queueIndex, QueueBaseModel queueRec, boolean isViewPhoneEmail) {
        this.queueIndex = queueIndex;
        this.queueRec = queueRec;
        this.isViewPhoneEmail = isViewPhoneEmail;
    }

    /**
     * Throws if the fragment is not attached, and a host activity that is not a DashboardActivity
     * fails at the cast.
     */
    @NonNull
    @Override
    public SelectWaitingListPresenter providePresenter() {
        return new SelectWaitingListPresenter((((DashboardActivity) requireActivity()).getPresenter()),
                getContext(), queueIndex, queueRec, isViewPhoneEmail);
    }

    /**
     * A null services list means nothing is selected, so the labels are cleared and the previous
     * adapter stays on the list view; otherwise the phone is shown masked or not according to
     * isPhoneMasked, and the queue groups are used only by the new adapter.
     */
    @Override
    public void showWaitingListInfo(RetentionType retention, String phoneNumber, List<AppointmentServiceModel> appointmentServices, List<QueueGroupModel> queueGroups, boolean isPhoneMasked) {
        if (appointmentServices != null) {
            tvRetention.setText(EnumConverter.getRetentionString(retention));
            tvPhone.setText(Utilities.showPhoneNumberOption(phoneNumber, isPhoneMasked));
            appointmentItemAdapter = new AppointmentItemAdapter(getContext(), appointmentServices, queueGroups);
            lvAppointmentItem.setAdapter(appointmentItemAdapter);
        } else {
            tvRetention.setText("");
            tvPhone.setText("");
        }
    }
}
