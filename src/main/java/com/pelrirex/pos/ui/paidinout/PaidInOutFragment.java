/*
 * A fragment that records cash paid in or out: the user keys an amount on a number keyboard, sees
 * it as currency, and taps cash in or cash out to send it to the presenter with a sign and type.
 * It also shows clocked-in employees and the drop-cash log with its total, both built by the
 * presenter through the view callbacks. The keyed amount lives in one string, tenderShow, which
 * the keypad callbacks rewrite and the cash buttons parse. The presenter is built from the hosting
 * DashboardActivity's presenter plus the user id, so setParm must run before the presenter is
 * provided or the id is null.
 */
package com.pelrirex.pos.ui.paidinout;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.davidmiguel.numberkeyboard.NumberKeyboardListener;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.PaidType;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.paidinout.adapter.PaidInOutDropCashAdapter;
import com.pelrirex.pos.ui.paidinout.adapter.PaidInOutEmployeeAdapter;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class PaidInOutFragment extends PFTiFragment<PaidInOutPresenter, PaidInOutView> implements PaidInOutView, NumberKeyboardListener {
    public static final String TAG = "PaidInOutFragment";
    @BindView(R.id.lvEmployees)
    ListView lvEmployees;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.lvCashLog)
    ListView lvCashLog;
    @BindView(R.id.tvTender)
    TextView tvTender;
    @BindView(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;
    @BindView(R.id.tvCashOut)
    TextView tvCashOut;
    @BindView(R.id.tvCashIn)
    TextView tvCashIn;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    private String userId;
    /**
     * Holds the keyed amount as a decimal string, starting at "0"; it is parsed with Double on
     * every display and on each cash button, so it must stay a parseable number.
     */
    private String tenderShow = "0";
    private Unbinder unbinder;
    private DashboardActivity activity;
    private PaidInOutDropCashAdapter paidInOutDropCashAdapter;

    /**
     * Clears every employee selection in the shared lookup before going back, so selections made
     * here do not carry over to the dashboard.
     */
    private void cancelClick() {
        POSApplication.lookupWrapper.getLookUpEmployee().unSelectAll();
        getPresenter().backToDashboard();
    }

    public static PaidInOutFragment newInstance() {
        return new PaidInOutFragment();
    }

    /**
     * Parses the string and formats it as currency, so a non-numeric value would throw
     * NumberFormatException here.
     */
    private void showTender(String tender) {
        tvTender.setText(Utilities.printCurrency(Double.parseDouble(tender)));
    }

    @Override
    public void clearTender() {
        tenderShow = "0";
        showTender(tenderShow);
    }

    @Override
    public void initialize() {
        // Resetting first makes the display read zero, and setting the listener routes keypad
        // input to the three callbacks below.
        clearTender();
        numberKeyboard.setListener(this);

        tvTotal.setText(R.string.c45);
    }

    /**
     * Builds a fresh adapter on each call, replacing the list; it reads activity, which is set
     * only in providePresenter.
     */
    @Override
    public void loadClockedInEmployees(List<AttendanceModel> model, List<EmployeeBaseModel> employeeModel) {
        PaidInOutEmployeeAdapter paidInOutEmployeeAdapter = new PaidInOutEmployeeAdapter(getPresenter(), activity.getBaseContext(), model, employeeModel);
        lvEmployees.setAdapter(paidInOutEmployeeAdapter);
    }

    @Override
    public void loadDropCash(List<DropCashModel> dropCashModels, List<EmployeeBaseModel> employeeBaseModels, double totalAmt) {
        // Kept in a field because refreshDropList notifies this same adapter instead of rebuilding
        // it.
        paidInOutDropCashAdapter = new PaidInOutDropCashAdapter(getPresenter(), activity.getBaseContext(), dropCashModels, employeeBaseModels);
        lvCashLog.setAdapter(paidInOutDropCashAdapter);
        // Shows a label and the amount; for example, a total of 20.5 shows the label text, a colon
        // and 20.5 in currency form.
        tvTotal.setText(String.format("%s: %s", getString(R.string.c46), Utilities.printCurrency(totalAmt)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view is not attached to the container here; the fragment manager attaches the
        // returned view itself.
        View View = inflater.inflate(R.layout.activity_paid_in_out, container, false);
        unbinder = ButterKnife.bind(this, View);

        return View;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and click listeners; the bound fields are null after this until
        // the view is created again.
        unbinder.unbind();
    }

    @Override
    public void onLeftAuxButtonClicked() {
        // KeyPadHelper returns the edited string from the current one, which then replaces
        // tenderShow and is redisplayed.
        tenderShow = KeyPadHelper.onLeftAuxButtonClicked(tenderShow);
        showTender(tenderShow);
    }

    @Override
    public void onNumberClicked(int number) {
        tenderShow = KeyPadHelper.onNumberClicked(KeyPadType.DECIMAL, tenderShow, number);
        showTender(tenderShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        // Unlike the other keys, the current amount is not passed in, so the result does not
        // depend on what was keyed.
        tenderShow = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.DECIMAL);
        showTender(tenderShow);
    }

    @OnClick({R.id.tvCashOut, R.id.tvCashIn, R.id.tvCancel, R.id.imgBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCashOut:
                // Paid out is sent as a negative amount: a keyed "12.50" becomes -12.5 with
                // PAID_OUT, while cash in sends 12.5 with PAID_IN.
                getPresenter().addDropCash(Double.parseDouble(tenderShow) * -1, PaidType.PAID_OUT);
                break;
            case R.id.tvCashIn:
                getPresenter().addDropCash(Double.valueOf(tenderShow), PaidType.PAID_IN);
                break;
            // Cancel and the back arrow share the same path back to the dashboard.
            case R.id.tvCancel:
            case R.id.imgBack:
                cancelClick();
                break;
        }
    }

    @Override
    public void prepScreen() {
        clearTender();
        tvTotal.setText(R.string.c45);
    }

    @Override
    public void refreshDropList(double totalAmt) {
        // loadDropCash must have run first, since it creates the adapter notified here.
        paidInOutDropCashAdapter.notifyDataSetChanged();
        tvTotal.setText((String.format("%s: %s", getString(R.string.c46), Utilities.printCurrency(totalAmt))));
    }

    /**
     * Stores the user id read only in providePresenter, so it has effect only when called before
     * the presenter is created.
     */
    public void setParm(String parm) {
        userId = parm;
    }

    @NonNull
    @Override
    public PaidInOutPresenter providePresenter() {
        // The host must be a DashboardActivity or the cast throws; activity is cached here for the
        // adapter builders that use its context.
        activity = (DashboardActivity) getActivity();
        return new PaidInOutPresenter(activity.getPresenter(), getContext(), userId);
    }
}
