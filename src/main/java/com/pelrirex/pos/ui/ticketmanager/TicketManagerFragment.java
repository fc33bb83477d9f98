/*
 * Screen that shows two ticket lists, "from" and "to", each in a single-column RecyclerView with
 * running totals. The presenter does the work: picking a date asks it to load that day's tickets,
 * and the arrow, start-over and process buttons ask it to move or delete tickets. It then calls
 * back loadFromTickets, loadToTickets or refreshList, which rebuild the lists and recompute the
 * totals. The activity field is set only in providePresenter and is read by onCreateView, the load
 * methods and the date picker, so providePresenter must run before them.
 */
package com.pelrirex.pos.ui.ticketmanager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.dto.TicketManagerDto;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.ticketmanager.adapter.FromTicketAdapter;
import com.pelrirex.pos.ui.ticketmanager.adapter.ToTicketAdapter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class TicketManagerFragment extends PFTiFragment<TicketManagerPresenter, TicketManagerView> implements TicketManagerView {

    public static final String TAG = "TicketManagerFragment";
    private DashboardActivity activity;
    @BindView(R.id.imgDate)
    ImageView imgDate;
    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvProcessTicket)
    TextView tvProcessTicket;
    @BindView(R.id.tvStartOver)
    TextView tvStartOver;
    @BindView(R.id.tvFromCashTotal)
    TextView tvFromCashTotal;
    @BindView(R.id.tvFromOtherTotal)
    TextView tvFromOtherTotal;
    @BindView(R.id.tvFromTotal)
    TextView tvFromTotal;
    @BindView(R.id.tvFromTicketNumber)
    TextView tvFromTicketNumber;
    @BindView(R.id.rcFromTicket)
    RecyclerView rcFromTicket;
    @BindView(R.id.tvToCashTotal)
    TextView tvToCashTotal;
    @BindView(R.id.tvToTicketNumber)
    TextView tvToTicketNumber;
    @BindView(R.id.rcToTicket)
    RecyclerView rcToTicket;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;

    private FromTicketAdapter fromTicketAdapter;
    private ToTicketAdapter toTicketAdapter;
    private Unbinder unbinder;

    /**
     * The four public predicates wrap the private checks for the total streams. isOrderZero and
     * isOrderZeroCheck both test order == 0, and the two NonZero variants test order != 0.
     */
    public static boolean isOrderZero(TicketManagerDto ticketManagerDto) {
        return filterOrderIsZero(ticketManagerDto);
    }

    public static boolean isOrderNonZero(TicketManagerDto ticketManagerDto) {
        return checkOrderIsNonZero(ticketManagerDto);
    }

    public static boolean isOrderNonZeroCheck(TicketManagerDto ticketManagerDto) {
        return filterOrderIsNonZero(ticketManagerDto);
    }

    public static boolean isOrderZeroCheck(TicketManagerDto ticketManagerDto) {
        return checkOrderIsZero(ticketManagerDto);
    }

    private void cancelClick() {
        getPresenter().backToDashboard();
    }

    /**
     * "From" totals treat order 0 as cash and any other order as other. Example: orders [0, 0, 2]
     * with totals [10, 5, 7] give CASH (2) 15, OTHER (1) 7, TOTAL 22 and Ticket# (3).
     */
    private void getFromTotal(List<TicketManagerDto> list) {
        double cash = 0, other = 0;
        long otherCount = 0, cashCount = 0;

        // For an empty list the streams are skipped, so every label shows zero. Otherwise each
        // figure takes its own pass over the list.
        if (list.size() > 0) {
            cash = RetroStream.getStream(list).filter(TicketManagerFragment::isOrderZero).collect(Collectors.summingDouble(TicketManagerDto::getTotal));
            other = RetroStream.getStream(list).filter(TicketManagerFragment::isOrderNonZero).collect(Collectors.summingDouble(TicketManagerDto::getTotal));
            otherCount = RetroStream.getStream(list).filter(TicketManagerFragment::isOrderNonZeroCheck).count();
            cashCount = RetroStream.getStream(list).filter(TicketManagerFragment::isOrderZeroCheck).count();
        }

        tvFromCashTotal.setText(String.format("CASH (%s)\n%s", cashCount, Utilities.printCurrency(cash)));
        tvFromOtherTotal.setText(String.format("OTHER (%s)\n%s", otherCount, Utilities.printCurrency(other)));
        tvFromTotal.setText(String.format("TOTAL\n%s", Utilities.printCurrency(cash + other)));
        tvFromTicketNumber.setText(String.format("Ticket# (%s)", list.size()));
    }

    /**
     * The "to" side shows only a grand total and count, whatever each ticket's order value is.
     */
    private void getToTotal(List<TicketManagerDto> list) {
        double cash = 0;

        if (list.size() > 0) {
            cash = RetroStream.getStream(list).collect(Collectors.summingDouble(TicketManagerDto::getTotal));
        }

        tvToCashTotal.setText(String.format("TOTAL\n%s", Utilities.printCurrency(cash)));
        tvToTicketNumber.setText(String.format("Ticket# (%s)", list.size()));
    }

    private static boolean checkOrderIsZero(TicketManagerDto ticketManagerDto) {
        return ticketManagerDto.getOrder() == 0;
    }

    private static boolean checkOrderIsNonZero(TicketManagerDto ticketManagerDto) {
        return ticketManagerDto.getOrder() != 0;
    }

    private static boolean filterOrderIsZero(TicketManagerDto ticketManagerDto) {
        return ticketManagerDto.getOrder() == 0;
    }

    private static boolean filterOrderIsNonZero(TicketManagerDto ticketManagerDto) {
        return ticketManagerDto.getOrder() != 0;
    }

    public static TicketManagerFragment newInstance() {
        return new TicketManagerFragment();
    }

    @Override
    public void initialize() {
        List<TicketManagerDto> tickets = new ArrayList<>();
        loadFromTickets(tickets);
        loadToTickets(tickets);
        getFromTotal(tickets);
        getToTotal(tickets);
    }

    @Override
    public void loadFromTickets(List<TicketManagerDto> list) {
        // Each load creates a new adapter and layout manager. refreshList later only notifies the
        // adapters made here.
        fromTicketAdapter = new FromTicketAdapter(activity.getBaseContext(), list);
        rcFromTicket.setNestedScrollingEnabled(false);

        RecyclerView.LayoutManager layoutCellGrid = new GridLayoutManager(activity.getBaseContext(), 1);
        rcFromTicket.setLayoutManager(layoutCellGrid);

        // Existing decorations are cleared first so repeated loads do not stack extra spacing on
        // the list.
        while (rcFromTicket.getItemDecorationCount() > 0) {
            rcFromTicket.removeItemDecorationAt(0);
        }

        rcFromTicket.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, activity.getBaseContext()), true));
        TableHelpersKt.setDefaultItemAnimator(rcFromTicket);

        rcFromTicket.setAdapter(fromTicketAdapter);
        getFromTotal(list);
    }

    @Override
    public void loadToTickets(List<TicketManagerDto> list) {
        toTicketAdapter = new ToTicketAdapter(activity.getBaseContext(), list);
        rcToTicket.setNestedScrollingEnabled(false);

        RecyclerView.LayoutManager layoutCellGrid = new GridLayoutManager(activity.getBaseContext(), 1);
        rcToTicket.setLayoutManager(layoutCellGrid);

        while (rcToTicket.getItemDecorationCount() > 0) {
            rcToTicket.removeItemDecorationAt(0);
        }

        rcToTicket.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, activity.getBaseContext()), true));
        TableHelpersKt.setDefaultItemAnimator(rcToTicket);

        rcToTicket.setAdapter(toTicketAdapter);
        getToTotal(list);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.activity_ticket_manager, container, false);
        // The views are bound to the fields above; the unbinder is kept so onDestroyView can
        // release them.
        unbinder = ButterKnife.bind(this, rootView);

        final RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(activity.getBaseContext()) {

            @Override
            public final int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the fragment's view is gone.
        unbinder.unbind();
    }

    @OnClick({R.id.imgBack, R.id.imgDate, R.id.tvCancel, R.id.imgLeft, R.id.tvStartOver, R.id.imgRight, R.id.tvProcessTicket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and cancel both return to the dashboard through the presenter.
            case R.id.imgBack:
            case R.id.tvCancel:
                cancelClick();
                break;
            case R.id.imgDate:
                // On date selection the header shows the screen name plus the long date, and the
                // presenter receives the date as MM/dd/yyyy. Time selection is ignored.
                new BsDateTimePicker(activity.getSupportFragmentManager(), new BsDateTimePicker.IDateTimePickerCallback() {
                    @Override
                    public void onSelectDate(Date date) {
                        tvScreenName.setText(String.format("%s\n%s", getString(R.string.screen_ticket_manager), DateUtils.format(date, "EEEE MMM d, yyyy", Locale.US)));
                        getPresenter().loadTicketsForDate(DateUtils.formatDate(date, "MM/dd/yyyy", Locale.US));
                    }

                    @Override
                    public void onSelectTime(Date date) {

                    }
                }).showDatePicker(DateUtils.subtract(DateUtils.now(), 1, 3));
                break;
            case R.id.imgLeft:
                // imgLeft moves the selected tickets to the "from" side and imgRight moves them to
                // the "to" side; start-over moves all tickets back to "from".
                getPresenter().moveSelectedToFrom();
                break;
            case R.id.imgRight:
                getPresenter().moveSelectedToTo();
                break;
            case R.id.tvProcessTicket:
                // Processing does not delete directly; it asks the presenter to confirm the
                // deletion first.
                getPresenter().confirmDeleteTickets();
                break;
            case R.id.tvStartOver:
                getPresenter().moveAllToFrom();
                break;
        }
    }

    @Override
    public void refreshList(List<TicketManagerDto> fromTicketList, List<TicketManagerDto> toTicketList) {
        // Adapters are notified only once a load has created them. The totals are always
        // recomputed from the lists passed in.
        if (fromTicketAdapter != null) {
            fromTicketAdapter.notifyDataSetChanged();
            toTicketAdapter.notifyDataSetChanged();
        }

        getFromTotal(fromTicketList);
        getToTotal(toTicketList);
    }

    @NonNull
    @Override
    public TicketManagerPresenter providePresenter() {
        // Stores the host activity cast to DashboardActivity. Its presenter and the context are
        // handed to the new TicketManagerPresenter.
        activity = (DashboardActivity) getActivity();
        return new TicketManagerPresenter(activity.getPresenter(), getContext());
    }
}
