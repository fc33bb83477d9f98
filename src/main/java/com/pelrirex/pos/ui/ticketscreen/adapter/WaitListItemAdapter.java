/*
 * Shows waiting-list items in a swipeable RecyclerView, one row each, with a numbered badge
 * coloured by the item's employee. The adapter keeps the item list, the employee list and the
 * presenter, and onBindViewHolder hands each row to MyViewHolder.setData, which fills the texts,
 * colours the badge and wires two clicks. Tapping a row's surface toggles that item's selection,
 * reports the last selected item's id to the presenter and redraws every row. Tapping the delete
 * text asks the presenter to remove the item at the bound position and closes open swipe rows. The
 * isActive flag, on by default, gates only selection.
 */
package com.pelrirex.pos.ui.ticketscreen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class WaitListItemAdapter extends RecyclerSwipeAdapter<WaitListItemAdapter.MyViewHolder> {
    private final Context context;
    private final WaitTicketPresenter waitTicketPresenter;
    /**
     * Held by reference as given; selection flags are toggled on these same models, and
     * getItemCount reads this list's current size.
     */
    private final List<WaitingListItemBaseModel> waitingListItemBaseModels;
    private final List<EmployeeBaseModel> employeeBaseModels;
    /**
     * When false, taps on a row's surface are ignored; delete still works.
     */
    private boolean isActive;


    public WaitListItemAdapter(Context context, WaitTicketPresenter waitTicketPresenter, List<WaitingListItemBaseModel> waitingListItemBaseModels, List<EmployeeBaseModel> employeeBaseModels) {
        this.context = context;
        this.waitTicketPresenter = waitTicketPresenter;
        this.waitingListItemBaseModels = waitingListItemBaseModels;
        this.employeeBaseModels = employeeBaseModels;
        this.isActive = true;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wait_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.setData(waitingListItemBaseModels.get(position), position, holder);
    }

    @Override
    public int getItemCount() {
        return waitingListItemBaseModels.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe id, which the swipe item manager uses to find each row's
        // SwipeLayout.
        return R.id.swipe;
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_employee)
        LinearLayout rowEmployee;
        @BindView(R.id.container_ticket_item)
        LinearLayout containerTicketItem;
        @BindView(R.id.tvDeleteItem)
        TextView tvDeleteItem;
        @BindView(R.id.menu_right)
        LinearLayout menuRight;
        @BindView(R.id.tvInitial)
        TextView tvInitial;
        @BindView(R.id.row_item_name)
        LinearLayout rowItemName;
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvQty)
        TextView tvQty;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvTechName)
        TextView tvTechName;
        @BindView(R.id.tvServiceStatus)
        TextView tvServiceStatus;
        @BindView(R.id.tvServiceTime)
        TextView tvServiceTime;
        @BindView(R.id.swipe)
        SwipeLayout swipe;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void invokeDeleteClick(int position, MyViewHolder holder) {
            // The position is the one captured when the row was last bound, so it points at the
            // item shown at that time.
            waitTicketPresenter.removeWaitItem(position);
            holder.swipe.animate().translationX((float) 0).translationXBy((float) 0);
            // All open rows are closed, then this row's swipe layout is dropped from the manager's
            // set of shown layouts.
            mItemManger.closeAllItems();
            mItemManger.removeShownLayouts(holder.swipe);
        }

        public void setData(WaitingListItemBaseModel waitingListItemBaseModel, int position, MyViewHolder holder) {
            // A recycled row may still be open from a previous item, so it is closed without
            // animation before the new data is shown.
            swipe.close(false, false);
            swipe.setClickToClose(true);
            swipe.setShowMode(SwipeLayout.ShowMode.LayDown);
            // Listeners are replaced on every bind so the captured model and position match the
            // item now in this row.
            holder.swipe.getSurfaceView().setOnClickListener(v -> clickItem(waitingListItemBaseModel));
            holder.tvDeleteItem.setOnClickListener(v -> invokeDeleteClick(position, holder));
            // The row background follows the model's selection flag, so a rebind after clickItem
            // shows the new state.
            if (waitingListItemBaseModel.getIsSelected()) {
                holder.containerTicketItem.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            } else {
                holder.containerTicketItem.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
            }
            holder.tvTechName.setText(waitingListItemBaseModel.getUserInfo().getNickName());
            holder.tvItemName.setText(waitingListItemBaseModel.getItemName());
            // Price, status, time and quantity are set to fixed texts rather than read from the
            // model.
            holder.tvPrice.setText("$0.00");
            holder.tvServiceStatus.setText("");
            holder.tvServiceTime.setText("");
            holder.tvQty.setText("1");
            setBadgeColor(holder, waitingListItemBaseModel, position);
            // Registering the row at this position lets the item manager track its open or closed
            // state by position.
            mItemManger.bind(holder.itemView, position);
        }

        private void clickItem(WaitingListItemBaseModel waitingListItemBaseModel) {
            try {
                if (isActive) {
                    // Flipping the flag on the model itself means the change survives rebinding
                    // and is seen by getSelectedItem.
                    waitingListItemBaseModel.setIsSelected(!waitingListItemBaseModel.getIsSelected());
                    List<WaitingListItemBaseModel> tempListItemBaseModel = getSelectedItem(waitingListItemBaseModels);
                    // With none selected an empty id is sent; with one or more, the id of the last
                    // selected item in list order is sent, so if items 0 and 2 are selected, item
                    // 2's id goes to the presenter.
                    if (tempListItemBaseModel.size() == 0) {
                        waitTicketPresenter.onWaitItemSelect("");
                    } else if (tempListItemBaseModel.size() == 1) {
                        waitTicketPresenter.onWaitItemSelect(tempListItemBaseModel.get(tempListItemBaseModel.size() - 1).getItemId());
                    } else {
                        waitTicketPresenter.onWaitItemSelect(tempListItemBaseModel.get(tempListItemBaseModel.size() - 1).getItemId());
                    }
                    // Every row is rebound so each background matches its flag.
                    notifyDataSetChanged();
                }
            } catch (Exception ex) {
                UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage(), context);
            }
        }

        /**
         * Badge shows the 1-based position, so position 0 shows "1". With no matching employee,
         * the badge gets the accent colour with white text.
         */
        private void setBadgeColor(MyViewHolder holder, WaitingListItemBaseModel waitingListItemBaseModel, int position) {
            try {
                holder.tvInitial.setText(String.valueOf(position + 1));
                // Employees are matched by id to the item's user; only the first match is used.
                List<EmployeeBaseModel> tempEmpList = RetroStream.getStream(employeeBaseModels)
                        .filter(p -> p.getId().equals(waitingListItemBaseModel.getUserInfo().getId())).collect(Collectors.toList());
                if (tempEmpList.size() > 0) {
                    // mutate gives this row its own copy of the drawable's state, so colouring one
                    // badge does not recolour others that share the background.
                    GradientDrawable drawable = (GradientDrawable) holder.tvInitial.getBackground().mutate();
                    // A back colour of 0 counts as unset and falls back to the accent colour; with
                    // a back colour set, a fore colour of 0 gives black text.
                    if (tempEmpList.get(0).getEmployeeSalon().getBackColor() != 0) {
                        drawable.setColor(Utilities.getColor(tempEmpList.get(0).getEmployeeSalon().getBackColor()));
                        if (tempEmpList.get(0).getEmployeeSalon().getForeColor() != 0) {
                            holder.tvInitial.setTextColor(Utilities.getColor(tempEmpList.get(0).getEmployeeSalon().getForeColor()));
                        } else {
                            holder.tvInitial.setTextColor(Color.BLACK);
                        }
                    } else {
                        drawable.setColor(context.getResources().getColor(R.color.colorAccent));
                        holder.tvInitial.setTextColor(Color.WHITE);
                    }
                } else {
                    ((GradientDrawable) holder.tvInitial.getBackground().mutate()).setColor(context.getResources().getColor(R.color.colorAccent));
                    holder.tvInitial.setTextColor(Color.WHITE);
                }
            } catch (Exception ex) {
                UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage(), context);
            }
        }

        private List<WaitingListItemBaseModel> getSelectedItem(List<WaitingListItemBaseModel> waitingListItemBaseModels) {
            List<WaitingListItemBaseModel> tempListItemBaseModel = new ArrayList<>();
            try {
                // Selected items are kept in list order; if the stream throws, the error is shown
                // and the items gathered so far are returned, possibly none.
                RetroStream.getStream(waitingListItemBaseModels).filter(WaitingListItemBaseModel::getIsSelected).forEach(tempListItemBaseModel::add);
            } catch (Exception ex) {
                UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage(), context);
            }
            return tempListItemBaseModel;
        }
    }
}
