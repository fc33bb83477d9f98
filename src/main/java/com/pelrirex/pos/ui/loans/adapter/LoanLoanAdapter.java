/*
 * Supplies swipeable rows for loans, each showing business date, creation time, issuer nickname,
 * amount, pay type and a badge colored and lettered from the employee in lookUpEmployees whose id
 * matches the loan's user. On BaseSwipeAdapter, generateView inflates a row and attaches its
 * ViewHolder, then fillValues binds a loan to it and registers it with mItemManger. Swiping open
 * reveals a delete control that hands the position to onItemSelectListener; the adapter itself
 * never removes loans.
 */
package com.pelrirex.pos.ui.loans.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.LoanModel;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;
import java.util.Locale;

public class LoanLoanAdapter extends BaseSwipeAdapter {


    private final List<LoanModel> loanModels;
    private final Context context;
    /**
     * Only searched for badge data; a loan whose user id has no match here still gets a row, with
     * a blank accent badge.
     */
    private final List<EmployeeBaseModel> lookUpEmployees;
    /**
     * The receiver of delete requests, which decides what happens to the loan at the given
     * position.
     */
    private final onItemSelectListener onItemSelectListener;

    public LoanLoanAdapter(onItemSelectListener onItemSelectListener, Context context, List<LoanModel> loanModels, List<EmployeeBaseModel> lookUpEmployees) {
        this.onItemSelectListener = onItemSelectListener;
        this.context = context;
        this.loanModels = loanModels;
        this.lookUpEmployees = lookUpEmployees;
    }


    @Override
    public int getCount() {
        return loanModels.size();
    }

    @Override
    public Object getItem(int i) {
        return loanModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Must name the SwipeLayout inside item_loan_loan, which the ViewHolder binds as swipe;
        // the same id for every position.
        return R.id.swipe;
    }

    @Override
    public View generateView(int i, ViewGroup viewGroup) {
        // The holder is created once per inflated view and stored in its tag, and fillValues reads
        // it back from there.
        View v = View.inflate(context, R.layout.item_loan_loan, null);
        new ViewHolder(v);
        return v;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // Closing without animation keeps a reused view from showing up already swiped open from
        // its earlier row.
        viewHolder.swipe.close(false, false);
        viewHolder.swipe.setClickToClose(true);
        viewHolder.swipe.setShowMode(SwipeLayout.ShowMode.LayDown);
        // Reassigned on every fill so the captured position matches the loan now shown in this
        // view.
        viewHolder.tvDelete.setOnClickListener(view -> {
            onItemSelectListener.onDeleteItem(position);
            // Reset the swipe state so the recycled row is shown closed
            viewHolder.swipe.animate().translationX(0).translationXBy(0);
            // After a delete, every open row is closed and this layout is dropped from the
            // manager's shown set, since positions after it shift.
            mItemManger.closeAllItems();
            mItemManger.removeShownLayouts(viewHolder.swipe);
        });
        LoanModel loanModel = loanModels.get(position);

        // Fixed US locale and patterns; the time pattern gives an unpadded hour with AM or PM, as
        // in 9:05 PM.
        viewHolder.tvDate.setText(DateUtils.format(loanModel.getBusinessDateNum(), "MM/dd/yyyy", Locale.US));
        viewHolder.tvTime.setText(DateUtils.format(loanModel.getCreateTimeNum(), "h:mm a", Locale.US));
        // String.valueOf turns a null nickname into the text "null" instead of throwing; a null
        // user info still throws here.
        viewHolder.tvIssueBy.setText(String.valueOf(loanModel.getUserInfo().getNickName()));
        viewHolder.tvAmount.setText(Utilities.printCurrency(loanModel.getAmount()));
        viewHolder.tvPayType.setText(String.valueOf(loanModel.getPayLoanType()));
        setBadgeColor(viewHolder, loanModel);
        // Registering after the fields are set lets the swipe manager track open or closed state
        // for this position.
        mItemManger.bind(convertView, position);
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder {
        @BindView(R.id.tvInitial)
        TextView tvInitial;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvIssueBy)
        TextView tvIssueBy;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.tvPayType)
        TextView tvPayType;
        @BindView(R.id.container_loan)
        LinearLayout containerLoan;
        @BindView(R.id.tvDelete)
        TextView tvDelete;
        @BindView(R.id.swipe)
        SwipeLayout swipe;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
            v.setTag(this);
        }
    }

    public interface onItemSelectListener {
        void onDeleteItem(int position);
    }


    /**
     * Uses the first employee whose id matches. With no match the badge shows the accent color
     * with no initials. Any exception is logged.
     */
    private void setBadgeColor(ViewHolder viewHolder, LoanModel loanModel) {
        try {
            // Scans the whole lookup list on every fill and keeps all matches, though only the
            // first is used below.
            List<EmployeeBaseModel> employeeBaseModelList = RetroStream.getStream(lookUpEmployees)
                    .filter(employeeBaseModel -> isIssuedBy(employeeBaseModel, loanModel))
                    .collect(Collectors.toList());
            if (employeeBaseModelList.size() > 0) {
                // mutate keeps the color change on this row's drawable instead of every view
                // sharing the same background.
                GradientDrawable drawable = (GradientDrawable) viewHolder.tvInitial.getBackground().mutate();
                if (employeeBaseModelList.get(0).getEmployeeSalon().getBackColor() != 0) {
                    drawable.setColor(Utilities.getColor(employeeBaseModelList.get(0).getEmployeeSalon().getBackColor()));
                    if (employeeBaseModelList.get(0).getEmployeeSalon().getForeColor() != 0) {
                        viewHolder.tvInitial.setTextColor(Utilities.getColor(employeeBaseModelList.get(0).getEmployeeSalon().getForeColor()));
                    } else {
                        viewHolder.tvInitial.setTextColor(Color.BLACK);
                    }
                } else {
                    drawable.setColor(context.getResources().getColor(R.color.colorAccent));
                    viewHolder.tvInitial.setTextColor(Color.WHITE);
                }

                String initial = "";
                if (!TextUtils.isEmpty(employeeBaseModelList.get(0).getFirstName())) {
                    String firstName = employeeBaseModelList.get(0).getFirstName();
                    initial = firstName.substring(0, 1);
                }

                if (!TextUtils.isEmpty(employeeBaseModelList.get(0).getLastName())) {
                    String lastName = employeeBaseModelList.get(0).getLastName();
                    initial = initial + lastName.substring(0, 1);
                }
                viewHolder.tvInitial.setText(initial.toUpperCase());
            } else {
                ((GradientDrawable) viewHolder.tvInitial.getBackground().mutate()).setColor(context.getResources().getColor(R.color.colorAccent));
                viewHolder.tvInitial.setTextColor(Color.WHITE);
                viewHolder.tvInitial.setText("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Compares ids with equals on the employee's id, so a null employee id throws; inside
     * setBadgeColor that is caught and logged.
     */
    public static boolean isIssuedBy(EmployeeBaseModel employeeBaseModel, LoanModel loanModel) {
        return employeeBaseModel.getId().equals(loanModel.getUserInfo().getId());
    }
}
