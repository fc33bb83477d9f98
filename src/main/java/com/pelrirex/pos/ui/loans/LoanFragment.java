/*
 * Runs a loan screen where the amount typed on a number keyboard is kept as the string tenderShow,
 * shown as currency in tvTender, and parsed into a double when the issue or pay button is clicked.
 * Clicks and keypad events become calls on LoanPresenter, which fills the employee list, the loan
 * log and the total line through the LoanView methods here. setParm must run before
 * providePresenter, since userId is handed to the presenter when it is built. loadEmployeeLoan
 * must run before refreshLoanList, which uses the adapter it creates.
 */
package com.pelrirex.pos.ui.loans;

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
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.LoanModel;
import com.pelrirex.pos.model.LoanType;
import com.pelrirex.pos.model.PayLoanType;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.loans.adapter.LoanEmployeeAdapter;
import com.pelrirex.pos.ui.loans.adapter.LoanLoanAdapter;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class LoanFragment extends PFTiFragment<LoanPresenter, LoanView> implements LoanView, NumberKeyboardListener, LoanLoanAdapter.onItemSelectListener {
    public static final String TAG = "LoanFragment";

    private String userId;
    private DashboardActivity activity;
    private LoanLoanAdapter loanLoanAdapter;
    /**
     * Keypad buffer as a numeric string; it starts at "0" and is reset to "0" so it parses to 0.0
     * before any key is pressed.
     */
    private String tenderShow = "0";

    @BindView(R.id.lvEmployees)
    ListView lvEmployees;
    @BindView(R.id.lvLoanLog)
    ListView lvLoanLog;
    @BindView(R.id.tvTender)
    TextView tvTender;
    @BindView(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;
    @BindView(R.id.tvIssueLoan)
    TextView tvIssueLoan;
    @BindView(R.id.tvPayLoan)
    TextView tvPayLoan;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    private Unbinder unbinder;

    public static LoanFragment newInstance() {
        return new LoanFragment();
    }

    /**
     * Unlike onViewClicked, this does not catch NumberFormatException, so the buffer must hold a
     * parsable number.
     */
    private void showTender(String value) {
        tvTender.setText(Utilities.printCurrency(Double.parseDouble(value)));
    }

    @Override
    public void clearTender() {
        tenderShow = "0";
        showTender("0");
    }


    @Override
    public void initialize() {
        clearTender();
        tvTotal.setText(getString(R.string.c42));
        numberKeyboard.setListener(this);
    }

    @Override
    public void loadEmployeeLoan(List<LoanModel> loanList, List<EmployeeBaseModel> employees, double totalAmount) {
        // Kept in a field because refreshLoanList later calls notifyDataSetChanged on this same
        // adapter.
        loanLoanAdapter = new LoanLoanAdapter(this, activity.getBaseContext(), loanList, employees);
        lvLoanLog.setAdapter(loanLoanAdapter);
        tvTotal.setText(String.format("%s: %s", getString(R.string.c44), Utilities.printCurrency(totalAmount)));

    }

    @Override
    public void loadEmployees(List<EmployeeBaseModel> employees) {
        // Employee rows receive the presenter itself rather than this fragment, so their events go
        // straight to it.
        LoanEmployeeAdapter loanEmployeeAdapter = new LoanEmployeeAdapter(getPresenter(), activity.getBaseContext(), employees);
        lvEmployees.setAdapter(loanEmployeeAdapter);
    }

    @NonNull
    @Override
    public LoanPresenter providePresenter() {
        // activity is first set here, and loadEmployees and loadEmployeeLoan dereference it; the
        // cast throws ClassCastException unless the host is a DashboardActivity.
        activity = (DashboardActivity) getActivity();
        return new LoanPresenter(activity.getPresenter(), getContext(), userId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.activity_loan, container, false);
        // The returned Unbinder is released in onDestroyView, which nulls the bound view fields.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDeleteItem(int position) {
        getPresenter().removeLoan(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLeftAuxButtonClicked() {
        // KeyPadHelper returns the new buffer, which replaces tenderShow before it is redrawn.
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
        // The result depends only on the key type, so whatever was typed before is discarded.
        tenderShow = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.DECIMAL);
        showTender(tenderShow);
    }

    @OnClick({R.id.imgBack, R.id.tvCancel, R.id.tvIssueLoan, R.id.tvPayLoan})
    public void onViewClicked(View view) {
        // If the buffer fails to parse, the stack trace is printed and no loan is created.
        try {
            switch (view.getId()) {
                case R.id.imgBack:
                case R.id.tvCancel:
                    cancelClick();
                    break;
                case R.id.tvIssueLoan:
                    // Issued loans reach the presenter as positive amounts; a buffer of "12.5"
                    // gives 12.5 here and -12.5 on pay.
                    getPresenter().createLoan(Double.parseDouble(tenderShow), LoanType.ISSUE_LOAN, PayLoanType.MANUAL);
                    break;
                case R.id.tvPayLoan:
                    // Loan amount for this type should be * -1
                    getPresenter().createLoan((Double.parseDouble(tenderShow) * -1), LoanType.PAY_LOAN, PayLoanType.MANUAL);
                    break;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reset as initialize, but it does not register the keyboard listener again.
     */
    @Override
    public void prepScreen() {
        clearTender();
        tvTotal.setText(getString(R.string.c42));
    }

    /**
     * Only redraws the log and rewrites the total; the loan list itself is changed elsewhere.
     */
    @Override
    public void refreshLoanList(double totalLoan) {
        loanLoanAdapter.notifyDataSetChanged();
        tvTotal.setText(String.format("%s: %s", getString(R.string.c44), Utilities.printCurrency(totalLoan)));
    }

    /**
     * Holds the user id that providePresenter passes to LoanPresenter, so it must be set before
     * the presenter is built.
     */
    public void setParm(String parm) {
        userId = parm;
    }

    /**
     * Employee selections in the application-wide lookup are cleared before the presenter
     * navigates back.
     */
    private void cancelClick() {
        POSApplication.lookupWrapper.getLookUpEmployee().unSelectAll();
        getPresenter().backToDashboard();
    }

}
