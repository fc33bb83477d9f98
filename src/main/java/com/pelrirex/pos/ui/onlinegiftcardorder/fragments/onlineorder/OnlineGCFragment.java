/*
 * Shows online gift card orders in a list beside a detail panel, and lets the user load either the
 * unprocessed orders or the orders within a chosen date range. Button clicks and swipe-to-refresh
 * call into OnlineGCPresenter, which is built from the parent presenter handed in through setParm.
 * The presenter answers through the OnlineGCView calls that fill the list, filter it, and fill or
 * clear the detail panel. The isGetUnProcess flag records which of the two modes is showing;
 * highLightButton keeps it and the two mode buttons in step, and refreshData and the process
 * button read it. initialize needs the views to be bound, since it sizes the two containers and
 * attaches the swipe listener.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.OnlineGiftCardDeliveryMethod;
import com.pelrirex.pos.model.OnlineGiftCardOrderModel;
import com.pelrirex.pos.model.dto.OnlineGiftCardOrderDto;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.SwitchDispatcher;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.OnlineGiftCardOrderPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.adapter.OnlineGiftCardOrderAdapter;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Resource ids are used as switch case labels in onViewClicked, which this lint check would
 * otherwise flag.
 */
@SuppressLint("NonConstantResourceId")
public class OnlineGCFragment extends PFTiFragment<OnlineGCPresenter, OnlineGCView> implements OnlineGCView {
    @BindView(R.id.rcGiftCards)
    RecyclerView rcGiftCards;
    @BindView(R.id.container_gift_cards)
    LinearLayout containerGiftCards;
    @BindView(R.id.tvFromDate)
    TextView tvFromDate;
    @BindView(R.id.imgFromDate)
    ImageView imgFromDate;
    @BindView(R.id.tvToDate)
    TextView tvToDate;
    @BindView(R.id.imgToDate)
    ImageView imgToDate;
    @BindView(R.id.tvGetByDate)
    TextView tvGetByDate;
    @BindView(R.id.tvGetUnProcess)
    TextView tvGetUnProcess;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tvTransNumber)
    TextView tvTransNumber;
    @BindView(R.id.tvCreditCardNumber)
    TextView tvCreditCardNumber;
    @BindView(R.id.tvExpireDt)
    TextView tvExpireDt;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvProcessCard)
    TextView tvProcessCard;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls
     * every bound view field.
     */
    private Unbinder unbinder;
    @BindView(R.id.container_gift_card_info)
    LinearLayout containerGiftCardInfo;
    @BindView(R.id.container_sw_online_gift_card)
    SwipeRefreshLayout containerSwOnlineGiftCard;
    /**
     * Null until the first loadOnlineGiftCard, so refreshList and search do nothing before then.
     */
    private OnlineGiftCardOrderAdapter onlineGiftCardOrderAdapter;

    /**
     * Set through setParm before the presenter is provided; providePresenter casts it to
     * OnlineGiftCardOrderPresenter.
     */
    private PFTiPresenter parentPresenter;
    /**
     * True while the unprocessed list is the active mode and false after a date search; only
     * highLightButton writes it.
     */
    private boolean isGetUnProcess = true;

    public static OnlineGCFragment newInstance() {
        return new OnlineGCFragment();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_online_gift_card, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Runs after binding so the mode buttons exist; every new view starts in unprocessed mode
        // with that button highlighted.
        highLightButton(true);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why clearScreen checks tvFromDate before
        // touching the views.
        unbinder.unbind();
    }

    @Override
    public void loadOnlineGiftCard(List<OnlineGiftCardOrderDto> cryptedData) {
        // Each load replaces the adapter and layout manager instead of updating the old adapter,
        // so any filter applied through search is dropped. The detail panel is cleared because no
        // order is selected in the new list. Any failure is shown in an error dialog instead of
        // propagating.
        try{
            onlineGiftCardOrderAdapter = new OnlineGiftCardOrderAdapter(getPresenter(), getContext(), cryptedData);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            rcGiftCards.setLayoutManager(layoutManager);
            rcGiftCards.setAdapter(onlineGiftCardOrderAdapter);
            setData(null);
        }
        catch (Exception e){
            showMessage(UiUtilities.DialogTitleType.ERROR,e.getStackTrace(),e.getMessage());
        }

    }

    /**
     * Splits the display width, less three margins, between the list container and the detail
     * container. For example, with a 1280px display and a 16px margin, maxWidth is 1280 - 48 =
     * 1232. The list then gets (int)(1232 * 0.7115...) = 876 and the detail panel the remaining
     * 356, so the two widths always add up to maxWidth.
     */
    private void setGridWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        //three margins between the containers
        int margin = getResources().getDimensionPixelSize(R.dimen.screen_margin) * 3;
        // requireNonNull throws if the window service lookup returned null, before any width is
        // set.
        Objects.requireNonNull(wm).getDefaultDisplay().getMetrics(metrics);
        //substract margin from the total width
        int maxWidth = metrics.widthPixels - margin;
        //keep about 71% width for grid
        double screenSizeRatio = 0.7115384615384616;
        // calculate the grid's share of the main container
        int gridWidth = (int) (maxWidth * screenSizeRatio);
        ViewGroup.LayoutParams oldLayoutParams = containerGiftCards.getLayoutParams();
        oldLayoutParams.width = gridWidth;
        containerGiftCards.setLayoutParams(oldLayoutParams);

        ViewGroup.LayoutParams oldTransactionLayoutParam = containerGiftCardInfo.getLayoutParams();
        oldTransactionLayoutParam.width = maxWidth - gridWidth;
        containerGiftCardInfo.setLayoutParams(oldTransactionLayoutParam);
    }

    @Override
    public void refreshList() {
        if(onlineGiftCardOrderAdapter != null){
            // Lets the presenter redraw the rows after changing order data, without rebuilding the
            // adapter.
            onlineGiftCardOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void search(String text) {
        if(onlineGiftCardOrderAdapter != null){
            // Android's Filter runs the filtering off the main thread and publishes the results
            // later, so the list updates asynchronously.
            onlineGiftCardOrderAdapter.getFilter().filter(text);
        }
    }

    @Override
    public void setData(OnlineGiftCardOrderModel data) {
        // A null order clears all five detail fields. Otherwise the address block always starts
        // with the first and last name, and only a MAIL order with a non-empty mail address adds
        // the street line and a "city, state zip" line.
        if(data != null){
            tvOrderNumber.setText(String.valueOf(data.getOrderNumber()));
            tvTransNumber.setText(data.getPaymentTransId());
            tvCreditCardNumber.setText(data.getPaymentCardNumber());
            tvExpireDt.setText(data.getPaymentCardExp());

            StringBuilder address = new StringBuilder();

            address.append(String.format("%s %s",data.getFirstName(), data.getLastName()));
            address.append("\n");
            // equals is called on the delivery method, so an order passed here must carry one.
            if(data.getDeliveryMethod().equals(OnlineGiftCardDeliveryMethod.MAIL) && !TextUtils.isEmpty(data.getMailAddress())){
                address.append(data.getMailAddress());
                address.append("\n");
                address.append(String.format("%s, %s %s",data.getMailCity(),data.getMailState(),data.getMailZip()));
            }
            tvAddress.setText(address.toString());
        }
        else{
            tvOrderNumber.setText("");
            tvTransNumber.setText("");
            tvCreditCardNumber.setText("");
            tvExpireDt.setText("");
            tvAddress.setText("");
        }
    }

    @OnClick({R.id.imgFromDate, R.id.imgToDate, R.id.tvGetByDate, R.id.tvGetUnProcess, R.id.tvProcessCard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgFromDate:
                getDate(tvFromDate);
                break;
            case R.id.imgToDate:
                getDate(tvToDate);
                break;
            case R.id.tvGetByDate:
                getDataByDate();
                break;
            case R.id.tvGetUnProcess:
                getDataUnProcessed();
                break;
            case R.id.tvProcessCard:
                getPresenter().processCard(isGetUnProcess);
                break;
        }
    }

    /**
     * Opens a date picker and writes the chosen date into tv as MM/dd/yyyy, the same pattern
     * getDataByDate parses back; a time selection is ignored.
     */
    private void getDate(TextView tv){
        BsDateTimePicker picker = new BsDateTimePicker(this.getFragmentManager(), new BsDateTimePicker.IDateTimePickerCallback() {
            @Override
            public void onSelectDate(Date date) {
                String newDt = DateUtils.format(date,"MM/dd/yyyy", Locale.US);
                tv.setText(newDt);
            }

            @Override
            public void onSelectTime(Date date) {

            }
        });
        Date minDt = DateUtils.subtract(DateUtils.now(),1, 1);
        picker.showDatePicker(minDt);
    }

    /**
     * Both date fields must hold text; otherwise a message asks for dates and nothing loads. The
     * mode switches to by-date before the dates are parsed, so a parse or presenter failure shows
     * an error dialog with that mode already selected.
     */
    private void getDataByDate(){
        try {
            if(TextUtils.isEmpty(tvFromDate.getText()) || TextUtils.isEmpty(tvToDate.getText())){
                showMessage(UiUtilities.DialogTitleType.MESSAGE,null, "Please select Dates");
                return;
            }
            highLightButton(false);
            getPresenter().getByDate(DateUtils.formatDate(tvFromDate.getText().toString(),"MM/dd/yyyy", Locale.US),
                                        DateUtils.formatDate(tvToDate.getText().toString(),"MM/dd/yyyy",Locale.US));
        }
        catch (Exception e){
            showMessage(UiUtilities.DialogTitleType.ERROR,e.getStackTrace(),e.getMessage());
        }

    }

    /**
     * Switches back to unprocessed mode and asks the presenter to reload that list.
     */
    private void getDataUnProcessed(){
        highLightButton(true);
        getPresenter().loadGiftCards();
    }

    /**
     * Stores the mode and swaps the accent and white styles between the two mode buttons, so
     * exactly one of them looks selected.
     */
    private void highLightButton(boolean isUnProcess){
        if(isUnProcess){
            this.isGetUnProcess = true;
            tvGetUnProcess.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
            tvGetUnProcess.setTextColor(Utilities.getColor(R.color.white, getContext()));

            tvGetByDate.setBackgroundResource(R.drawable.pf_selector_white_no_border);
            tvGetByDate.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));
        }
        else{
            this.isGetUnProcess = false;
            tvGetUnProcess.setBackgroundResource(R.drawable.pf_selector_white_no_border);
            tvGetUnProcess.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, getContext()));

            tvGetByDate.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
            tvGetByDate.setTextColor(Utilities.getColor(R.color.white, getContext()));
        }
    }

    private void setupSwipeListener() {
        // Refresh events go to a SwitchDispatcher tied to this fragment rather than to a lambda
        // here.
        containerSwOnlineGiftCard.setOnRefreshListener( new SwitchDispatcher(this, 16));
    }

    /**
     * Public static entry point that runs the private refreshData on the given fragment for code
     * outside this class.
     */
    public static void runSwipeRefresh(OnlineGCFragment online){
        online.refreshData();
    }

    // reloads the list in the current mode when the user swipes down
    private void refreshData() {
        if(isGetUnProcess){
            getDataUnProcessed();
        }
        else{
            getDataByDate();
        }
        // Stops the spinner as soon as the reload is requested, without waiting for the presenter.
        // It also stops after a date reload that returned early for missing dates.
        containerSwOnlineGiftCard.setRefreshing(false);
    }

    @Override
    public void initialize() {
        //set layout
        setupSwipeListener();
        // Both steps touch bound views, so this must run while the fragment's view exists.
        setGridWidth();
    }

    @Override
    public void clearScreen(){
        // tvFromDate stands in for every bound view, since all of them are bound together and
        // nulled together. Unlike setData(null), this also clears the date fields, and it resets
        // the mode to unprocessed.
        if(tvFromDate != null) {
            tvFromDate.setText("");
            tvToDate.setText("");
            tvOrderNumber.setText("");
            tvTransNumber.setText("");
            tvCreditCardNumber.setText("");
            tvExpireDt.setText("");
            tvAddress.setText("");
            highLightButton(true);
        }
    }

    /**
     * Must be called before the presenter is provided; the tab adapter calls it right after
     * newInstance.
     */
    public void setParm(PFTiPresenter presenter) {
        this.parentPresenter = presenter;
    }

    @NonNull
    @Override
    public OnlineGCPresenter providePresenter() {
        // The cast requires the parent to be an OnlineGiftCardOrderPresenter; any other presenter
        // type fails here with a ClassCastException.
        return new OnlineGCPresenter((OnlineGiftCardOrderPresenter) parentPresenter, getContext());
    }
}
