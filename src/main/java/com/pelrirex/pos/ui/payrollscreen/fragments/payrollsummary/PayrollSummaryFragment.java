/*
 * Shows a payroll report, its total and five editable amounts (check payment, cash payment, check
 * bonus, cash bonus, loan payment), and keeps them in step with the presenter. Each amount field
 * gets a two-decimal input filter and a watcher. A user edit is parsed, sent to the matching
 * presenter update method, and the returned PayrollDto rewrites the report, the total and the
 * other four fields. The isLoading flag is shared by all watchers and the load methods, so text
 * set by code is not sent back to the presenter. setParm must run before the presenter is
 * provided, because providePresenter builds it from that parent.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.payrollsummary;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.PayrollDto;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter;
import com.pelrirex.pos.util.Utilities;

/**
 * Needed because onViewClicked switches on R.id values, which lint flags where resource ids are
 * not compile-time constants.
 */
@SuppressLint("NonConstantResourceId")
public class PayrollSummaryFragment extends PFTiFragment<PayrollSummaryPresenter, PayrollSummaryView> implements PayrollSummaryView {

    private Unbinder unbinder;
    @BindView(R.id.tvPayrollSummary)
    TextView tvPayrollSummary;
    @BindView(R.id.tvTotalPayroll)
    TextView tvTotalPayroll;
    @BindView(R.id.tvRefreshPayroll)
    TextView tvRefreshPayroll;
    @BindView(R.id.etCheckBonus)
    EditText etCheckBonus;
    @BindView(R.id.etCashBonus)
    EditText etCashBonus;
    @BindView(R.id.etPayLoan)
    EditText etPayLoan;
    @BindView(R.id.etCheckPayment)
    EditText etCheckPayment;
    @BindView(R.id.etCashPayment)
    EditText etCashPayment;
    @BindView(R.id.tvRefreshSummary)
    TextView tvRefreshSummary;

    /**
     * Holds the last result of a presenter update, and is checked for null before any of its
     * values are shown.
     */
    private PayrollDto payrollDto;
    /**
     * Set through setParm and read only by providePresenter when the presenter is built.
     */
    private PFTiPresenter parentPresenter;

    /**
     * Starts true, so watchers ignore edits until clearScreen or loadPayrollSummary first sets it
     * false. While it is true, setText calls made by code still reach the watchers, but they
     * return at once; this stops one field's refresh from setting off the other watchers in a
     * loop.
     */
    private boolean isLoading = true;

    /**
     * Zero becomes an empty string, so an unset amount shows as a blank field, and the watchers
     * read blank back as 0.0, so the round trip holds. Any other value, negative included, is
     * formatted by Utilities.print2Decimal.
     */
    private String formatNumber(double amount) {
        String text = "";
        if (amount != 0) {
            text = Utilities.print2Decimal(amount);
        }
        return text;
    }

    /**
     * Refreshes only the report text and the total; the caller rewrites the amount fields itself.
     */
    private void loadPayrollSummaryOnly(SpannableStringBuilder payrollSummary, double totalPay) {
        tvPayrollSummary.setText(payrollSummary);
        tvTotalPayroll.setText(Utilities.printCurrency(totalPay));
    }

    public PayrollSummaryFragment() {
        // Required empty public constructor
    }

    public static PayrollSummaryFragment newInstance() {
        return new PayrollSummaryFragment();
    }

    /**
     * Each field gets its own filter instance, which holds input to two places after the dot, so
     * "12.345" cannot be typed. setFilters replaces any filters already on the field rather than
     * adding to them.
     */
    private void setFormat() {
        etCheckPayment.setFilters(new InputFilter[]{ new DecimalDigitsInputFilter()});
        etCashPayment.setFilters(new InputFilter[]{ new DecimalDigitsInputFilter()});
        etCheckBonus.setFilters(new InputFilter[]{ new DecimalDigitsInputFilter()});
        etCashBonus.setFilters(new InputFilter[]{ new DecimalDigitsInputFilter()});
        etPayLoan.setFilters(new InputFilter[]{ new DecimalDigitsInputFilter()});

    }

    /**
     * Adds one watcher per amount field. All five follow the same steps and differ only in the
     * presenter method they call and the field they leave out when rewriting.
     */
    private void setWatcher() {
        etCheckPayment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs only for user edits. The flag is raised before the presenter call, so the
                // setText calls below do not re-enter the other watchers.
                if (!(isLoading)) {
                    isLoading = true;
                    double checkPayment = 0.0;
                    // Empty text counts as 0.0. A comma (the filter accepts commas) is read as the
                    // decimal point. Text that fails to parse, such as ".", is logged and also sent as 0.0.
                    if (!TextUtils.isEmpty(etCheckPayment.getText())) {
                        try {
                            checkPayment = Double.parseDouble(etCheckPayment.getText().toString().replace(',', '.'));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // The presenter recalculates from the new check payment. A null result leaves
                    // the report, the total and every other field as they were.
                    payrollDto  = getPresenter().updateCheckPayment(checkPayment);
                    if(payrollDto!=null){
                        loadPayrollSummaryOnly(payrollDto.getPayrollReport(), payrollDto.getTotalPay());
                        // The edited field itself is never rewritten, because that would replace
                        // partial input such as "12." with the formatted value while the user
                        // types. The loan is shown negated, so a getPayLoan of -50 appears as 50
                        // formatted.
                        etCashPayment.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getCashPayment()));
                        etCheckBonus.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getCheckBonus()));
                        etCashBonus.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getCashBonus()));
                        etPayLoan.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getPayLoan()*-1));
                    }
                    // Lowered again so the next user edit is handled.
                    isLoading = false;
                }
            }
        });
        etCashPayment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same flow as the check payment watcher, here feeding updateCashPayment and
                // rewriting every field except cash payment.
                if (!(isLoading)) {
                    isLoading = true;
                    double cashPayment = 0.0;
                    if (!TextUtils.isEmpty(etCashPayment.getText())) {
                        try {
                            cashPayment = Double.parseDouble(etCashPayment.getText().toString().replace(',', '.'));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    payrollDto  = getPresenter().updateCashPayment(cashPayment);
                    if(payrollDto!=null){
                        loadPayrollSummaryOnly(payrollDto.getPayrollReport(), payrollDto.getTotalPay());
                        etCheckPayment.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getCheckPayment()));
                        etCheckBonus.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getCheckBonus()));
                        etCashBonus.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getCashBonus()));
                        etPayLoan.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getPayLoan()*-1));
                    }
                    isLoading = false;
                }
            }
        });
        etCheckBonus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same flow again, feeding updateCheckBonus and leaving the check bonus field as
                // typed.
                if (!(isLoading)) {
                    isLoading = true;
                    double checkBonus = 0.0;
                    if (!TextUtils.isEmpty(etCheckBonus.getText())) {
                        try {
                            checkBonus = Double.parseDouble(etCheckBonus.getText().toString().replace(',', '.'));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    payrollDto  = getPresenter().updateCheckBonus(checkBonus);
                    if(payrollDto!=null){
                        loadPayrollSummaryOnly(payrollDto.getPayrollReport(), payrollDto.getTotalPay());
                        etCheckPayment.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getCheckPayment()));
                        etCashPayment.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getCashPayment()));
                        etCashBonus.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getCashBonus()));
                        etPayLoan.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getPayLoan()*-1));
                    }
                    isLoading = false;
                }
            }
        });
        etCashBonus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same flow again, feeding updateCashBonus and leaving the cash bonus field as
                // typed.
                if (!(isLoading)) {
                    isLoading = true;
                    double cashBonus = 0.0;
                    if (!TextUtils.isEmpty(etCashBonus.getText())) {
                        try {
                            cashBonus = Double.parseDouble(etCashBonus.getText().toString().replace(',', '.'));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    payrollDto  = getPresenter().updateCashBonus(cashBonus);
                    if(payrollDto!=null){
                        loadPayrollSummaryOnly(payrollDto.getPayrollReport(), payrollDto.getTotalPay());
                        etCheckPayment.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getCheckPayment()));
                        etCashPayment.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getCashPayment()));
                        etCheckBonus.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getCheckBonus()));
                        etPayLoan.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getPayLoan()*-1));
                    }
                    isLoading = false;
                }
            }
        });
        etPayLoan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The typed loan amount goes to updatePayLoan as entered, without the negation
                // applied when the value is shown; the loan field is the one left untouched here.
                if (!(isLoading)) {
                    isLoading = true;
                    double payLoan = 0.0;
                    if (!TextUtils.isEmpty(etPayLoan.getText())) {
                        try {
                            payLoan = Double.parseDouble(etPayLoan.getText().toString().replace(',', '.'));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    payrollDto  = getPresenter().updatePayLoan(payLoan);
                    if(payrollDto!=null){
                        loadPayrollSummaryOnly(payrollDto.getPayrollReport(), payrollDto.getTotalPay());
                        etCheckPayment.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getCheckPayment()));
                        etCashPayment.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getCashPayment()));
                        etCheckBonus.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getCheckBonus()));
                        etCashBonus.setText(formatNumber(payrollDto.getPayrollCalcDetailDto().getCashBonus()));
                    }
                    isLoading = false;
                }
            }
        });
    }

    @Override
    public void clearScreen() {
        // Raised so that blanking the fields does not send zeros to the presenter through the
        // watchers.
        isLoading = true;
        // The views are null before binding and after onDestroyView unbinds them, so a call that
        // arrives then changes nothing.
        if (tvPayrollSummary != null) {
            tvPayrollSummary.setText("");
            tvTotalPayroll.setText("$0.00");
            etCheckPayment.setText("");
            etCashPayment.setText("");
            etCheckBonus.setText("");
            etCashBonus.setText("");
            etPayLoan.setText("");
        }
        // Lowered whether or not any views were cleared, which also lets the watchers act after a
        // clear.
        isLoading = false;
    }

    @Override
    public String getReportText() {
        // toString drops the spans and returns only the plain report text.
        return tvPayrollSummary.getText().toString();
    }

    @Override
    public void loadPayrollPreview(SpannableStringBuilder payrollSummary) {
        // Clearing first blanks the total and the amount fields, so only the preview text remains.
        clearScreen();
        tvPayrollSummary.setText(payrollSummary);
    }

    @Override
    public void loadPayrollSummary(SpannableStringBuilder payrollSummary, double checkPayment, double cashPayment
            , double checkBonus, double cashBonus, double payLoad, double totalPay, int requestCode) {

        // Held true across all the writes, so the five setText calls below do not reach the
        // presenter.
        isLoading = true;
        tvPayrollSummary.setText(payrollSummary);
        tvTotalPayroll.setText(Utilities.printCurrency(totalPay));
        etCheckPayment.setText(formatNumber(checkPayment));
        etCashPayment.setText(formatNumber(cashPayment));
        etCheckBonus.setText(formatNumber(checkBonus));
        etCashBonus.setText(formatNumber(cashBonus));
        // The loan amount is shown negated, the same way the watchers refresh this field.
        etPayLoan.setText(formatNumber(payLoad * -1));
        isLoading = false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_payroll_summary, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Loads here only if this page is already visible; otherwise setUserVisibleHint loads it
        // once the fragment is both visible and resumed.
        if (this.getUserVisibleHint()) {
            getPresenter().showPayrollSummary();
        }
        // The views are new on each onCreateView, so attaching filters and watchers here gives
        // each field exactly one of each.
        setFormat();
        setWatcher();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, which is why clearScreen checks for null.
        unbinder.unbind();
    }

    @OnClick({ R.id.tvRefreshSummary, R.id.tvRefreshPayroll})
    public void onViewClicked(View view) {
        // Both refresh labels share this handler and are told apart by their id.
        switch (view.getId()) {
            case R.id.tvRefreshPayroll:
                getPresenter().showEmployeePayroll();
                break;
            case R.id.tvRefreshSummary:
                getPresenter().showPayrollReport();
                break;
        }
    }

    /**
     * Must be called before the presenter is created, because providePresenter casts this value to
     * PayrollPresenter.
     */
    public void setParm(PFTiPresenter parentPresenter){
        this.parentPresenter = parentPresenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed keeps this from loading before the views exist; in that case the first visible
        // load comes from onCreateView.
        if (isVisibleToUser && isResumed()) {
            getPresenter().showPayrollSummary();
        }
    }

    @Override
    @NonNull
    public PayrollSummaryPresenter providePresenter() {
        // The cast throws ClassCastException if setParm was given a presenter of another type.
        return new PayrollSummaryPresenter((PayrollPresenter)parentPresenter, getContext());
    }
}
