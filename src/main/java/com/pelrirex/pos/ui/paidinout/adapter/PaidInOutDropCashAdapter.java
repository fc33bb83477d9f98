/*
 * Supplies the rows of a swipeable drop cash list, each showing when the entry was made, the
 * receiving user's nickname, the amount and an initials badge coloured from a matching employee in
 * the lookup list. generateView inflates a row and attaches its holder; fillValues then resets the
 * swipe, fills text and badge and wires the delete button. A delete click goes through
 * PaidInOutClickListener to dispatchDeleteClick, which hands the position to the presenter and
 * closes open swipe rows. The lists passed in are kept without a copy and read on each call.
 */
package com.pelrirex.pos.ui.paidinout.adapter;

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
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.SwitchDispatcher;
import com.pelrirex.pos.ui.paidinout.PaidInOutPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PaidInOutDropCashAdapter extends BaseSwipeAdapter {
    private final Context context;
    private final List<DropCashModel> dropCashModels;
    private final PaidInOutPresenter paidInOutPresenter;
    private final List<EmployeeBaseModel> lookUpEmployees;

    public PaidInOutDropCashAdapter(PaidInOutPresenter paidInOutPresenter, Context context, List<DropCashModel> dropCashModels, List<EmployeeBaseModel> lookUpEmployees) {
        this.paidInOutPresenter = paidInOutPresenter;
        this.context = context;
        this.dropCashModels = dropCashModels;
        this.lookUpEmployees = lookUpEmployees;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup viewGroup) {
        View view = View.inflate(context, R.layout.item_paid_in_out_drop_cash, null);
        // the holder stores itself as the view's tag
        new ViewHolder(view);
        return view;
    }

    @Override
    public void fillValues(int position, View convertView) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.swipe.setShowMode(SwipeLayout.ShowMode.LayDown);
        // Closing first keeps a recycled row from showing a delete button left open for another
        // position; click-to-close lets a tap on the row shut it.
        viewHolder.swipe.close();
        viewHolder.swipe.setClickToClose(true);

        // A new listener per fill captures this row's current position, so a delete uses the
        // position the row held when it was last filled.
        viewHolder.tvDelete.setOnClickListener(new PaidInOutClickListener(this, position, viewHolder));

        DropCashModel dropCashModel = (DropCashModel) getItem(position);
        // The create time is read as epoch milliseconds and printed in US 12-hour form, for
        // example 3:05 PM.
        viewHolder.tvTime.setText(DateUtils.format(new Date(dropCashModel.getCreateTimeNum()), "h:mm a", Locale.US));
        viewHolder.tvReceivedBy.setText(String.valueOf(dropCashModel.getUserInfo().getNickName()));
        viewHolder.tvAmount.setText(Utilities.printCurrency(dropCashModel.getAmount()));
        setBadgeColor(viewHolder, dropCashModel);
        // Registers the row with the base adapter's item manager, which tracks which swipe layouts
        // are open.
        mItemManger.bind(convertView, position);

    }

    @Override
    public int getCount() {
        return dropCashModels.size();
    }

    @Override
    public Object getItem(int position) {
        return dropCashModels.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift when an earlier entry is removed.
        return i;
    }

    /**
     * Reached from the delete button's PaidInOutClickListener; the clicked view is not used.
     */
    public static void dispatchDeleteClick(PaidInOutDropCashAdapter adapter, int position, ViewHolder viewHolder, View view) {
        adapter.paidInOutPresenter.removeDropCash(position);
        viewHolder.swipe.animate().translationX(0).translationXBy(0);
        adapter.mItemManger.closeAllItems();
        // All open rows are closed and this layout is dropped from the shown set, so no open state
        // is kept for it once the list changes.
        adapter.mItemManger.removeShownLayouts(viewHolder.swipe);
    }

    /**
     * set color for Badge
     */
    private void setBadgeColor(ViewHolder viewHolder, DropCashModel dropCashModel) {
        // Any exception is printed and swallowed, leaving the badge in its cleared default state.
        // This covers null salon or user info and a background that is not a GradientDrawable.
        try {
            // The badge is reset to empty text, accent fill and white text first, so a recycled
            // row with no matching employee does not keep the previous employee's badge.
            viewHolder.tvInitial.setText("");
            ((GradientDrawable) viewHolder.tvInitial.getBackground().mutate()).setColor(context.getResources().getColor(R.color.colorAccent));
            viewHolder.tvInitial.setTextColor(Color.WHITE);
            // Only the first employee kept by the SwitchDispatcher filter is used; with no match
            // the badge stays cleared.
            List<EmployeeBaseModel> employeeResult = RetroStream.getStream(lookUpEmployees).
                    filter(new SwitchDispatcher(dropCashModel, 22)).
                    collect(Collectors.toList());
            if (employeeResult.size() > 0) {
                GradientDrawable gradientDrawable = ((GradientDrawable) viewHolder.tvInitial.getBackground().mutate());

                // A back colour of 0 counts as unset and falls back to accent fill with white
                // text; with a back colour set but a fore colour of 0, the text is black.
                if (employeeResult.get(0).getEmployeeSalon().getBackColor() != 0) {
                    gradientDrawable.setColor(Utilities.getColor(employeeResult.get(0).getEmployeeSalon().getBackColor()));
                    if (employeeResult.get(0).getEmployeeSalon().getForeColor() != 0) {
                        viewHolder.tvInitial.setTextColor(Utilities.getColor(employeeResult.get(0).getEmployeeSalon().getForeColor()));
                    } else {
                        viewHolder.tvInitial.setTextColor(Color.BLACK);
                    }
                } else {
                    gradientDrawable.setColor(context.getResources().getColor(R.color.colorAccent));
                    viewHolder.tvInitial.setTextColor(Color.WHITE);
                }

                String badgeFirstName = "";
                if (!TextUtils.isEmpty(employeeResult.get(0).getFirstName())) {
                    // Initials are the first character of each non-empty name, upper-cased: first
                    // name ann and last name lee give AL, and with only a last name lee the badge
                    // reads L.
                    badgeFirstName = employeeResult.get(0).getFirstName().substring(0, 1);
                }
                String badgeLastName = "";
                if (!TextUtils.isEmpty(employeeResult.get(0).getLastName())) {
                    badgeLastName = employeeResult.get(0).getLastName().substring(0, 1);
                }
                viewHolder.tvInitial.setText((badgeFirstName + badgeLastName).toUpperCase());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the employee's id equals the id of the entry's user info, compared with equals; a
     * null employee id or missing user info throws.
     */
    public static boolean isModelUser(DropCashModel dropCashModel, EmployeeBaseModel input1) {
        return input1.getId().equals(dropCashModel.getUserInfo().getId());
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder {
        @BindView(R.id.tvInitial)
        TextView tvInitial;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvReceivedBy)
        TextView tvReceivedBy;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.container_drop_cash)
        LinearLayout containerDropCash;
        @BindView(R.id.tvDelete)
        TextView tvDelete;
        @BindView(R.id.swipe)
        SwipeLayout swipe;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    public interface onItemSelectListener {
        void onOneItemSelect(int position);
    }
}
