/*
 * Shows one row per payroll preview entry: nickname, check pay, cash pay, total and an initials
 * badge colored from the employee with the same id. Tapping a row or its print label clears the
 * selection flag on the entries the filter passes, marks the tapped entry selected and redraws
 * every row. It then passes the entry's user id to the presenter as a select or print event. The
 * highlight is kept in the entries' own flag, so it is redrawn correctly when views are recycled
 * and rebound. The static accessors give the inner holder and other code read access to the
 * constructor arguments.
 */
package com.pelrirex.pos.ui.payrollquickscreen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.HelperUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.dto.PayrollPreviewDto;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.adapter.StreamOperation;
import com.pelrirex.pos.ui.payrollquickscreen.QuickPayrollPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class QuickPayrollAdapter extends RecyclerView.Adapter<QuickPayrollAdapter.MyViewHolder> {
    private final QuickPayrollPresenter quickPayrollPresenter;

    /**
     * The list passed in is kept as is; item count and row positions read it directly, so changes
     * to it show only after a notify call.
     */
    private final List<PayrollPreviewDto> payrollPreviewDtos;
    private final Context context;
    /**
     * Searched by id on every bind to find the badge's colors and initials.
     */
    private final List<EmployeeBaseModel> employees;


    public QuickPayrollAdapter(QuickPayrollPresenter quickPayrollPresenter, Context context, List<PayrollPreviewDto> payrollPreviewDtos, List<EmployeeBaseModel> employees) {
        this.quickPayrollPresenter = quickPayrollPresenter;
        this.payrollPreviewDtos = payrollPreviewDtos;
        this.context = context;
        this.employees = employees;
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvInitial)
        TextView tvInitial;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvOption1)
        TextView tvOption1;
        @BindView(R.id.tvOption2)
        TextView tvOption2;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.tvPrint)
        TextView tvPrint;
        @BindView(R.id.container_quick_payroll)
        LinearLayout containerQuickPayroll;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view; setData relies on them being set.
            ButterKnife.bind(this, view);
        }

        private void handleClick(PayrollPreviewDto payrollPreviewDto, View v) {
            clickItem(payrollPreviewDto);
        }

        private void handlePrint(PayrollPreviewDto payrollPreviewDto, View v) {
            print(payrollPreviewDto);
        }

        private static void clearSelected(PayrollPreviewDto dto) {
            dto.setIsSelected(false);
        }

        public static void deselect(PayrollPreviewDto dto) {
            clearSelected(dto);
        }

        /**
         * Flags are cleared first and this entry set second, so the entry stays selected even if
         * the filter passes it. notifyDataSetChanged then rebinds every row so backgrounds match
         * the flags, and only after that does the presenter get the user id.
         */
        private void clickItem(PayrollPreviewDto payrollPreviewDto) {
            unSelectedItem();
            payrollPreviewDto.setIsSelected(true);
            notifyDataSetChanged();

            QuickPayrollAdapter.getQuickPayrollPresenter(QuickPayrollAdapter.this).onSelectEmployee(payrollPreviewDto.getUserId());
        }

        /**
         * Same selection steps as clickItem, but the presenter gets a print event instead of a
         * select event.
         */
        private void print(PayrollPreviewDto payrollPreviewDto) {
            unSelectedItem();
            payrollPreviewDto.setIsSelected(true);
            notifyDataSetChanged();
            QuickPayrollAdapter.getQuickPayrollPresenter(QuickPayrollAdapter.this).onPrintEmployee(payrollPreviewDto.getUserId());
        }

        /**
         * Only the first employee whose id equals the row's user id is used. With no match, the
         * badge gets the accent background and no initials.
         */
        private void setBadgeColor(String id) {
            try {
                // Any exception in this block, such as from a null employee id or a background
                // that is not a GradientDrawable, is printed and leaves the badge as it was.
                List<EmployeeBaseModel> employee = RetroStream.getStream(employees).filter(model -> model.getId().equals(id)).collect(Collectors.toList());

                if (employee.size() > 0) {
                    // mutate gives this view its own drawable state, so recoloring does not spread
                    // to other rows that share the same background.
                    GradientDrawable drawable = (GradientDrawable) tvInitial.getBackground().mutate();
                    // A back color of 0 counts as unset and gives the accent background with white
                    // text. With a back color set, a fore color of 0 falls back to black text.
                    if (employee.get(0).getEmployeeSalon().getBackColor() != 0) {
                        drawable.setColor(Utilities.getColor(employee.get(0).getEmployeeSalon().getBackColor()));
                        if (employee.get(0).getEmployeeSalon().getForeColor() != 0) {
                            tvInitial.setTextColor(Utilities.getColor(employee.get(0).getEmployeeSalon().getForeColor()));
                        } else {
                            tvInitial.setTextColor(Color.BLACK);
                        }
                    } else {
                        drawable.setColor(QuickPayrollAdapter.getContext(QuickPayrollAdapter.this).getResources().getColor(R.color.colorAccent));
                        tvInitial.setTextColor(Color.WHITE);
                    }

                    // Example: first name "anna" and last name "lee" give "AL"; only a last name
                    // "Lee" gives "L"; neither gives an empty badge.
                    String initial = "";
                    if (!TextUtils.isEmpty(employee.get(0).getFirstName()))
                        initial = employee.get(0).getFirstName().substring(0, 1);
                    if (!TextUtils.isEmpty(employee.get(0).getLastName()))
                        initial += employee.get(0).getLastName().substring(0, 1);
                    tvInitial.setText(initial.toUpperCase());
                } else {
                    GradientDrawable drawable = (GradientDrawable) tvInitial.getBackground().mutate();
                    drawable.setColor(QuickPayrollAdapter.getContext(QuickPayrollAdapter.this).getResources().getColor(R.color.colorAccent));
                    tvInitial.setTextColor(Color.WHITE);
                    tvInitial.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void setData(PayrollPreviewDto payrollPreviewDto) {

            // Set on every bind because a recycled view may still show the color of the row it
            // showed before.
            if (payrollPreviewDto.getIsSelected()) {
                containerQuickPayroll.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, QuickPayrollAdapter.getContext(QuickPayrollAdapter.this)));
            } else {
                containerQuickPayroll.setBackgroundColor(Utilities.getColor(android.R.color.transparent, QuickPayrollAdapter.getContext(QuickPayrollAdapter.this)));
            }

            tvName.setText(payrollPreviewDto.getNickName());
            tvOption1.setText(Utilities.printCurrency(payrollPreviewDto.getCheckPay()));
            tvOption2.setText(Utilities.printCurrency(payrollPreviewDto.getCashPay()));
            tvTotal.setText(Utilities.printCurrency(payrollPreviewDto.getTotalPay()));

            setBadgeColor(payrollPreviewDto.getUserId());

            // Listeners are replaced on each bind so they act on the current entry rather than on
            // the one the recycled view last showed.
            containerQuickPayroll.setOnClickListener(v -> handleClick(payrollPreviewDto,v));
            tvPrint.setOnClickListener(v -> handlePrint(payrollPreviewDto,v));
        }

        public void unSelectedItem() {
            if (payrollPreviewDtos != null) {
                // The StreamOperation filter decides which entries get their flag cleared. Only
                // the flags change; redrawing is left to the caller.
                RetroStream.getStream(payrollPreviewDtos).filter(new StreamOperation(19)).forEach(obj -> MyViewHolder.deselect(obj));
            }
        }

    }

    @NonNull
    @Override
    public QuickPayrollAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Not attached to the parent here; RecyclerView adds the view to the list itself.
        View itemView = HelperUtils.inflateView(viewGroup, R.layout.item_quick_payroll, viewGroup, false);
        return new QuickPayrollAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickPayrollAdapter.MyViewHolder myViewHolder, int i) {
        // The adapter position indexes the list directly, so the list order is the row order.
        PayrollPreviewDto payrollPreviewDto = payrollPreviewDtos.get(i);
        myViewHolder.setData(payrollPreviewDto);
    }

    @Override
    public int getItemCount() {
        return payrollPreviewDtos.size();
    }

    public static Context getContext(QuickPayrollAdapter quickPayrollAdapter) {
        return quickPayrollAdapter.context;
    }

    public static QuickPayrollPresenter getQuickPayrollPresenter(QuickPayrollAdapter quickPayrollAdapter) {
        return quickPayrollAdapter.quickPayrollPresenter;
    }

    /**
     * Returns the same list the adapter reads, as a raw List.
     */
    public static List getPayrollPreviewDtos(QuickPayrollAdapter quickPayrollAdapter) {
        return quickPayrollAdapter.payrollPreviewDtos;
    }

    public static List getEmployees(QuickPayrollAdapter quickPayrollAdapter) {
        return quickPayrollAdapter.employees;
    }
}
