/*
 * Lists the loans of the employee currently chosen in the payroll screen. setParm must be called
 * before the presenter is provided, because providePresenter builds the presenter from that
 * parent. Loading starts in one of two ways: the fragment is already marked visible when its view
 * is built, or it becomes visible while resumed. The presenter answers by calling loadLoans. The
 * view bindings made in onCreateView are released in onDestroyView.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.loansummary;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.LoanModel;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.loans.adapter.LoanLoanAdapter;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class LoanSummaryFragment extends PFTiFragment<LoanSummaryPresenter, LoanSummaryView>
        implements LoanSummaryView, LoanLoanAdapter.onItemSelectListener {
    @BindView(R.id.lvLoans)
    ListView lvLoans;
    private PFTiPresenter parentPresenter;

    private Unbinder unbinder;

    public static LoanSummaryFragment newInstance() {
        return new LoanSummaryFragment();
    }

    @Override
    public void loadLoans(List<LoanModel> loans, List<EmployeeBaseModel> employees) {
        // A new adapter is built on every load and replaces the old one, and this fragment is
        // passed to it as the item select listener.
        var loanLoanAdapter = new LoanLoanAdapter(this, getContext(), loans, employees);
        lvLoans.setAdapter(loanLoanAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final var view = inflater.inflate(R.layout.fragment_payroll_loans, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This covers a fragment that is already visible when its view is built.
        // setUserVisibleHint covers one that becomes visible later.
        if (getUserVisibleHint())
            getPresenter().getLoans();

        return view;
    }

    @Override
    public void onDeleteItem(int position) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls lvLoans; it must run only once per bind, because a second unbind throws.
        unbinder.unbind();
    }

    public void setParm(PFTiPresenter parentPresenter) {
        this.parentPresenter = parentPresenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check stops loading when the visibility change comes before the fragment
        // has resumed. In that case the getUserVisibleHint check in onCreateView starts the load
        // instead.
        if (isVisibleToUser && isResumed()) {
            getPresenter().getLoans();
        }
    }

    @NonNull
    @Override
    public LoanSummaryPresenter providePresenter() {
        // The parent given to setParm must be a PayrollPresenter, or this cast throws
        // ClassCastException.
        return new LoanSummaryPresenter((PayrollPresenter) parentPresenter);
    }

}
