/*
 * Shows past payroll runs in a ListView and the text of one run in a receipt TextView. As with the
 * loan summary, setParm must supply a PayrollPresenter before providePresenter runs. History loads
 * when the view is built while the fragment is visible, or when it becomes visible while resumed.
 * loadPayrollHistory puts a new adapter on the list and clears the receipt, and loadPayrollContent
 * fills the receipt. getReportText reads the receipt back. refreshList clears the receipt and
 * tells the current adapter to redraw.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.adapter.PayrollHistoryAdapter;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class PayrollHistoryFragment extends PFTiFragment<PayrollHistoryPresenter, PayrollHistoryView> implements PayrollHistoryView {
    @BindView(R.id.tvReceiptContent)
    TextView tvReceiptContent;
    @BindView(R.id.lvPayrollHistory)
    ListView lvPayrollHistory;

    private PayrollHistoryAdapter payrollHistoryAdapter;

    private Unbinder unbinder;
    private PFTiPresenter parentPresenter;

    public static PayrollHistoryFragment newInstance() {
        return new PayrollHistoryFragment();
    }

    @Override
    public String getReportText() {
        // Returns the receipt text exactly as last set. It is empty after a history load or a
        // refresh.
        return tvReceiptContent.getText().toString();
    }

    @Override
    public void loadPayrollContent(SpannableStringBuilder payrollText, int from) {
        tvReceiptContent.setText(payrollText);
    }

    @Override
    public void loadPayrollHistory(List<PayrollCalcBaseModel> payrollHistoryModels) {
        try {
            // The adapter is kept in a field so that refreshList can notify it later, and the
            // presenter is handed to it along with the models.
            payrollHistoryAdapter = new PayrollHistoryAdapter(getContext(), getPresenter(), payrollHistoryModels);
            lvPayrollHistory.setAdapter(payrollHistoryAdapter);
            // The receipt is cleared so that text from an earlier run does not sit beside the
            // newly loaded list.
            tvReceiptContent.setText("");

        } catch (Exception e) {
            // Any exception while building or attaching the adapter is shown as an error dialog
            // instead of propagating.
            showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final var view = inflater.inflate(R.layout.fragment_payroll_history, container, false);
        unbinder = ButterKnife.bind(this, view);

        // This handles a fragment that is already visible when its view is created.
        // setUserVisibleHint handles one that becomes visible afterwards.
        if (getUserVisibleHint())
            getPresenter().showPayrollHistory();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls both bound views. Any later call that touches them, such as getReportText,
        // would then throw.
        unbinder.unbind();
    }

    @Override
    public void refreshList() {
        tvReceiptContent.setText("");
        // Before the first history load no adapter exists, so only the receipt text is cleared.
        if (payrollHistoryAdapter != null)
            payrollHistoryAdapter.notifyDataSetChanged();
    }

    public void setParm(PFTiPresenter parentPresenter) {
        this.parentPresenter = parentPresenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check stops loading when visibility arrives before the fragment has
        // resumed. onCreateView covers that case instead.
        if (isVisibleToUser && isResumed())
            getPresenter().showPayrollHistory();
    }

    @NonNull
    @Override
    public PayrollHistoryPresenter providePresenter() {
        // The parent presenter must be a PayrollPresenter, or the cast throws. The fragment's
        // current context is passed along with it.
        return new PayrollHistoryPresenter((PayrollPresenter) parentPresenter, getContext());
    }
}
