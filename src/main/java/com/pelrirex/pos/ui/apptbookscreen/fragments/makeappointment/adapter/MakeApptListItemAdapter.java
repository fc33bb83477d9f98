/*
 * Shows a list of appointment service items as swipeable rows and turns taps on them into
 * selection and row-action callbacks. The swipe base adapter calls generateView to inflate a row
 * and attach a ViewHolderMenuItem as its tag, then calls fillValues to bind the item at a position
 * through setMenuItemRow. Tapping a row toggles the item's selection flag and reports the
 * resulting selection to onItemSelectListener. The swipe buttons route through
 * RowActionClickListener to the delete, change-duration and change-time handlers. The item list
 * and the two lookup lists are held by reference, and notifyDataSetChanged redraws the rows after
 * a selection or toggleChangeTime change.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment.adapter;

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
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.ApptStreamFunctions;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import predicates.AppointmentMatchPredicate;
import predicates.ListPredicate;

/**
 * Selection state lives on the items themselves through getIsSelected and setIsSelected, not in
 * the adapter, so the caller's list carries it between binds.
 */
public class MakeApptListItemAdapter extends BaseSwipeAdapter {

    private final Context context;
    /**
     * Held by reference: getCount, getItem and fillValues read it directly, so the caller must
     * call notifyDataSetChanged after changing it.
     */
    private final List<AppointmentServiceModel> appointmentServiceModels;
    private final onItemSelectListener onItemSelectListener;
    /**
     * Searched on every bind for the row's group label, so its size adds to the cost of drawing
     * each row.
     */
    private final List<QueueGroupModel> lookupQueueGroup;
    /**
     * Searched on every bind for the badge colours of the row's employee.
     */
    private final List<EmployeeBaseModel> lookupEmployees;
    /**
     * Read on each bind. Only toggleChangeTime changes it after construction, and it only has an
     * effect with the old layout.
     */
    private boolean isShowChangeTime;
    /**
     * While false, clickItem ignores row taps. It starts as true.
     */
    private boolean isActive;
    /**
     * Fixed for the adapter's life: it picks the row layout in generateView and decides which
     * swipe buttons show in setMenuItemRow.
     */
    private final boolean isUseNewUi;

    public MakeApptListItemAdapter(
        Context con,
        onItemSelectListener onItemSelectListener,
        List<AppointmentServiceModel> appointmentServiceModels,
        List<QueueGroupModel> lookupQueueGroup,
        List<EmployeeBaseModel> lookupEmployees,
        boolean isShowChangeTime,
        boolean isUseNewUi
    ){
        context = con;
        this.appointmentServiceModels = appointmentServiceModels;
        this.onItemSelectListener = onItemSelectListener;
        this.lookupQueueGroup = lookupQueueGroup;
        this.lookupEmployees = lookupEmployees;
        this.isShowChangeTime = isShowChangeTime;
        this.isUseNewUi = isUseNewUi;
        isActive = true;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // The same ID is returned for every position, so every row layout must wrap its content in
        // a SwipeLayout with this ID.
        return R.id.swipe;
    }

    @Override
    public void fillValues(int position, final View convertView) {
        AppointmentServiceModel item = appointmentServiceModels.get(position);
        // The tag is set by the ViewHolderMenuItem constructor in generateView, so a view not made
        // there would give null here.
        ViewHolderMenuItem viewHolder = (ViewHolderMenuItem)convertView.getTag();
        setMenuItemRow(item, position, convertView, viewHolder);
    }
    @SuppressLint("SetTextI18n")
    private void setMenuItemRow(final AppointmentServiceModel ro, final int position, final View rowView, final ViewHolderMenuItem viewHolderMenuItem) {
        // Rows are recycled, so a row left swiped open for another item is closed without
        // animation before it is reused.
        viewHolderMenuItem.swipe.close(false, false);
        viewHolderMenuItem.swipe.setClickToClose(true);
        viewHolderMenuItem.swipe.setShowMode(SwipeLayout.ShowMode.PullOut);

        // Tapping the visible surface toggles selection, then snaps the row back and closes any
        // open rows.
        viewHolderMenuItem.swipe.getSurfaceView().setOnClickListener(v -> {
            clickItem(ro);
            viewHolderMenuItem.swipe.animate().translationX(0).translationXBy(0);
            mItemManger.closeAllItems();
            mItemManger.removeShownLayouts(viewHolderMenuItem.swipe);
        });

        // The position is captured at bind time. Each rebind replaces these listeners, so the
        // captured index follows the recycled row's current item.
        viewHolderMenuItem.tvDelete.setOnClickListener(new RowActionClickListener(this, position, viewHolderMenuItem, 0));

        viewHolderMenuItem.tvChangeDuration.setOnClickListener(new RowActionClickListener(this, position, viewHolderMenuItem, 1));

        viewHolderMenuItem.tvChangeTime.setOnClickListener(new RowActionClickListener(this, position, viewHolderMenuItem, 2));

                /*Select color*/
        if (ro.getIsSelected()) {
            viewHolderMenuItem.containerTicketItem.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
        } else {
            viewHolderMenuItem.containerTicketItem.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
        }

        // The first lookup group accepted by AppointmentMatchPredicate(12, ro) supplies the label.
        // With no match the label stays empty, so the employee text ends in " - " with nothing
        // after it.
        List<QueueGroupModel> qm = (List) RetroStream.getStream(lookupQueueGroup)
                .filter(new AppointmentMatchPredicate(12, ro))
                .collect(Collectors.toList());
        // Get queue group name to show
        String groupDesTemp = "";
        if (qm.size() > 0) {
            // For a group named Front this gives "(Front)".
            groupDesTemp = String.format("(%s)", qm.get(0).getGroupName());
        }

        /* Display item name and employee name */
        if (!TextUtils.isEmpty(ro.getUserInfo().getId())) {

            // There are four cases: with or without an employee id, each split on whether the item
            // is a service package item. Package items get the deeper indent and a trailing space
            // after the name. Only non-package items can be marked as quick services.
            if(ro.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)){
                viewHolderMenuItem.tvItemName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left_indent), 0, 0, 0);
                viewHolderMenuItem.tvTechName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left_indent), 0, 0, 0);
                viewHolderMenuItem.tvItemName.setText(String.format("%s ",ro.getItemName()));
                // The "== " prefix sets package members apart, giving for example "== <nickname> -
                // (Front)".
                viewHolderMenuItem.tvTechName.setText(String.format("== %s - %s", ro.getUserInfo().getNickName(), groupDesTemp));
            }
            else{

                // Add padding for item
                viewHolderMenuItem.tvItemName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left), 0, 0, 0);
                viewHolderMenuItem.tvTechName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left), 0, 0, 0);

                // Mark quick service item
                if (!TextUtils.isEmpty(ro.getMenuItemId())) {
                    viewHolderMenuItem.tvItemName.setText(ro.getItemName());
                } else {
                    // An item with no menu item id is shown as a quick service, so "Trim" becomes
                    // "** Trim".
                    viewHolderMenuItem.tvItemName.setText(formatQuickService(ro.getItemName()));
                }

                // Display employee name
                viewHolderMenuItem.tvTechName.setText(String.format("%s - %s", ro.getUserInfo().getNickName(), groupDesTemp));
            }
        } else {
            // Add padding for item

            if(ro.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)){
                viewHolderMenuItem.tvItemName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left_indent), 0, 0, 0);
                viewHolderMenuItem.tvTechName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left_indent), 0, 0, 0);
                viewHolderMenuItem.tvItemName.setText(String.format("%s ",ro.getItemName()));
                // With no employee id, the employee line shows the c155 string resource and no
                // group label.
                viewHolderMenuItem.tvTechName.setText(context.getString(R.string.c155));
            }
            else{

                viewHolderMenuItem.tvItemName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left), 0, 0, 0);
                viewHolderMenuItem.tvTechName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left), 0, 0, 0);

                // Mark quick service item
                if (!TextUtils.isEmpty(ro.getMenuItemId())) {
                    viewHolderMenuItem.tvItemName.setText(ro.getItemName());
                } else {
                    viewHolderMenuItem.tvItemName.setText(formatQuickService(ro.getItemName()));
                }

                viewHolderMenuItem.tvTechName.setText(context.getString(R.string.c155));
            }
        }

        // Duration, price and start time are objects that are dereferenced here, so each must be
        // non-null. A duration of 30 shows as "30 min".
        viewHolderMenuItem.tvDuration.setText(String.format("%s min", ro.getDuration().toString()));
        viewHolderMenuItem.tvPrice.setText(Utilities.printCurrency(ro.getPrice().doubleValue()));
        // Start time is taken as epoch milliseconds and formatted with the pattern "h:mm a" in
        // Locale.US, so 14:05 shows as "2:05 PM".
        viewHolderMenuItem.tvApptTime.setText(DateUtils.format(new Date(ro.getServiceStartTimeNum().longValue()), "h:mm a", Locale.US));

        // The notes and kit rows are hidden rather than left unchanged, because a recycled row may
        // still show another item's text.
        if (!TextUtils.isEmpty(ro.getNotes())) {
            viewHolderMenuItem.rowNotes.setVisibility(View.VISIBLE);
            viewHolderMenuItem.tvNotes.setText(ro.getNotes());
        } else {
            viewHolderMenuItem.rowNotes.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(ro.getKitName())){
            viewHolderMenuItem.rowKit.setVisibility(View.VISIBLE);
            viewHolderMenuItem.tvKitName.setText(ro.getKitName());
        }
        else{
            viewHolderMenuItem.rowKit.setVisibility(View.GONE);
        }

        // The isUseNewUi branch below sets this button's visibility again: it is hidden in the new
        // layout and follows the same flag in the old one.
        if (isShowChangeTime == true) {
            viewHolderMenuItem.tvChangeTime.setVisibility(View.VISIBLE);
        } else {
            viewHolderMenuItem.tvChangeTime.setVisibility(View.GONE);
        }

        // The new layout shows none of the three swipe buttons. The old layout shows change
        // duration and, when the flag is on, change time. Delete is set GONE in both branches.
        if(isUseNewUi){
            viewHolderMenuItem.tvChangeDuration.setVisibility(View.GONE);
            viewHolderMenuItem.tvDelete.setVisibility(View.GONE);
            viewHolderMenuItem.tvChangeTime.setVisibility(View.GONE);
        }
        else{
            viewHolderMenuItem.tvChangeDuration.setVisibility(View.VISIBLE);
            viewHolderMenuItem.tvDelete.setVisibility(View.GONE);
            viewHolderMenuItem.tvChangeTime.setVisibility(isShowChangeTime ? View.VISIBLE : View.GONE);
        }

        setBadgeColor(viewHolderMenuItem, ro, position);

        // Registers the row with the library's item manager so its open or closed swipe state is
        // tracked by position across recycling.
        mItemManger.bind(rowView,position);
    }

    private String formatQuickService(String menuName) {
        return String.format("** %s", menuName);
    }

    private static boolean matchesQueueGroup(AppointmentServiceModel item, QueueGroupModel queueGroupModel) {
        // The group's id is the receiver, so a null group id throws, while a null item group id
        // just yields false.
        return queueGroupModel.getId().equals(item.getQueueGroupId());
    }

    /**
     * Public entry point to the private matcher; it adds no logic of its own.
     */
    public static boolean isSameQueueGroup(AppointmentServiceModel item, QueueGroupModel queueGroupModel) {
        return matchesQueueGroup(item, queueGroupModel);
    }

    private static boolean matchesEmployee(AppointmentServiceModel item, EmployeeBaseModel employeeInfoModel) {
        // Matches the employee id against the item's user info id. The employee id and the item's
        // user info must be non-null.
        return employeeInfoModel.getId().equals(item.getUserInfo().getId());
    }

    public static boolean isSameEmployee(AppointmentServiceModel item, EmployeeBaseModel employeeInfoModel) {
        return matchesEmployee(item, employeeInfoModel);
    }

    private void setBadgeColor(ViewHolderMenuItem viewHolderMenuItem, AppointmentServiceModel appointmentServiceModel, int index) {
        try {
            // The badge shows the one-based row number: position 0 shows "1", and position 4 shows
            // "5".
            viewHolderMenuItem.tvInitial.setText(String.valueOf(index+1));
            // Only the first employee accepted by AppointmentMatchPredicate(11, ...) is used for
            // the colours.
            List<EmployeeBaseModel> obj = (List) RetroStream.getStream(lookupEmployees)
                    .filter(new AppointmentMatchPredicate(11, appointmentServiceModel))
                    .collect(Collectors.toList());
            if (obj.size() > 0) {
                // mutate() gives this row its own drawable state, so recolouring one badge does
                // not change the background of other rows built from the same resource.
                GradientDrawable shape = (GradientDrawable) viewHolderMenuItem.tvInitial.getBackground().mutate();
                // A back colour of 0 counts as unset, and the badge then falls back to the accent
                // colour with white text. If a back colour is set but the fore colour is 0, the
                // text is black.
                if (obj.get(0).getEmployeeSalon().getBackColor() != 0) {
                    shape.setColor(Utilities.getColor(obj.get(0).getEmployeeSalon().getBackColor()));

                    if (obj.get(0).getEmployeeSalon().getForeColor() != 0) {
                        viewHolderMenuItem.tvInitial.setTextColor(Utilities.getColor(obj.get(0).getEmployeeSalon().getForeColor()));
                    } else {
                        viewHolderMenuItem.tvInitial.setTextColor(Color.BLACK);
                    }
                } else {
                    shape.setColor(context.getResources().getColor(R.color.colorAccent));
                    viewHolderMenuItem.tvInitial.setTextColor(Color.WHITE);
                }
            } else {
                // With no matching employee the badge also uses the accent colour and white text.
                GradientDrawable shape = (GradientDrawable) viewHolderMenuItem.tvInitial.getBackground().mutate();
                shape.setColor(context.getResources().getColor(R.color.colorAccent));
                viewHolderMenuItem.tvInitial.setTextColor(Color.WHITE);
            }
        } catch (Exception ex) {
            // Any failure while colouring, including a background that is not a GradientDrawable,
            // is shown as an error dialog instead of ending the bind with an exception.
            UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage(), context);
        }
    }

    /**
     * The three action handlers share the same steps. Each notifies the listener with the row's
     * bound position, then resets the row's slide and closes every open row so no buttons stay
     * exposed.
     */
    private void deleteItem(int position, ViewHolderMenuItem viewHolderMenuItem, View view) {
        onItemSelectListener.onDeleteItemClick(position);
        viewHolderMenuItem.swipe.animate().translationX(0).translationXBy(0);
        mItemManger.closeAllItems();
        mItemManger.removeShownLayouts(viewHolderMenuItem.swipe);
    }

    private void changeDuration(int position, ViewHolderMenuItem viewHolderMenuItem, View view) {
        onItemSelectListener.onChangeDurationClick(position);
        viewHolderMenuItem.swipe.animate().translationX(0).translationXBy(0);
        mItemManger.closeAllItems();
        mItemManger.removeShownLayouts(viewHolderMenuItem.swipe);
    }

    private void changeTime(int position, ViewHolderMenuItem viewHolderMenuItem, View view) {
        onItemSelectListener.onChangeTimeClick(position);
        viewHolderMenuItem.swipe.animate().translationX(0).translationXBy(0);
        mItemManger.closeAllItems();
        mItemManger.removeShownLayouts(viewHolderMenuItem.swipe);
    }

    /**
     * Applies ApptStreamFunctions(6) to each item that passes ApptStreamFunctions(5). It does not
     * call notifyDataSetChanged, so the caller must refresh the list. It does nothing when the
     * list is null, and any exception is only printed.
     */
    public void unSelectedItems(){
        try {
            if(appointmentServiceModels != null){
                RetroStream.getStream(appointmentServiceModels).filter(
                        new ApptStreamFunctions(5)
                ).forEach(
                        new ApptStreamFunctions(6)
                );
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public boolean getIsActive(){
        return isActive;
    }

    /**
     * While set to false, row taps change nothing and no listener is called.
     */
    public void setIsActive(boolean onOff){
        isActive = onOff;
    }

    private void clickItem(AppointmentServiceModel item) {
        if (isActive) {
            // The flag is flipped on the item itself, then the whole list is scanned again so the
            // callback reflects every row, not only this one.
            item.setIsSelected(!item.getIsSelected());

            List<AppointmentServiceModel> selectedList = getSelectedItem(appointmentServiceModels);

            // The size of the list from getSelectedItem picks the callback: 0 calls
            // onNoItemSelect, 1 calls onOneItemSelect, and 2 or more calls onMultipleItemSelect,
            // each given that new list.
            if (selectedList.size() == 0) {
                onItemSelectListener.onNoItemSelect();
            } else if (selectedList.size() == 1) {
                onItemSelectListener.onOneItemSelect(selectedList);
            } else {
                onItemSelectListener.onMultipleItemSelect(selectedList);
            }
            // Redraws all rows so the highlight colour chosen in setMenuItemRow matches the new
            // flags.
            notifyDataSetChanged();
        }
    }

    /**
     * Builds a fresh list on each call from the items passing ApptStreamFunctions(7), added
     * through ListPredicate(selectedList, 20), in the adapter's order.
     */
    private List<AppointmentServiceModel> getSelectedItem(List<AppointmentServiceModel> appointmentServiceModels) {
        List<AppointmentServiceModel> selectedList = new ArrayList<>();

        RetroStream.getStream(appointmentServiceModels)
            .filter(new ApptStreamFunctions(7))
            .forEach(new ListPredicate(selectedList,20));

        return selectedList;
    }
    /**
     * Only clears the flag. No adapter is notified, so a visible row keeps its highlight until the
     * list is redrawn.
     */
    public static void deselectItem(AppointmentServiceModel item) {
        unselectItem(item);
    }
    private static void unselectItem(AppointmentServiceModel item) {
        item.setIsSelected(false);
    }

    /**
     * Rebinds every row so the change-time button's visibility follows the new flag in the old
     * layout.
     */
    public void toggleChangeTime(boolean onOff) {
        isShowChangeTime = onOff;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return appointmentServiceModels.size();
    }

    @Override
    public Object getItem(int position) {
        return appointmentServiceModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View generateView(int position, final ViewGroup parent) {
        View v;

        // Both layouts must contain every view that ViewHolderMenuItem binds, or binding throws.
        if(isUseNewUi){
            v = View.inflate(context, R.layout.item_make_appt_menu_item2, null);
        }
        else{
            v = View.inflate(context, R.layout.item_make_appt_menu_item, null);
        }

        // The holder binds its views and stores itself as the view's tag
        new ViewHolderMenuItem(v);
        return v;
    }

    /**
     * The seventeen fields are filled by the generated binding through ButterKnife.bind, so they
     * are package-private rather than private.
     */
    @SuppressLint("NonConstantResourceId")
    public static class ViewHolderMenuItem {
        @BindView(R.id.tvInitial)
                TextView tvInitial;
        @BindView(R.id.tvItemName) // item name
                TextView tvItemName;
        @BindView(R.id.tvDuration) // duration
                TextView tvDuration;
        @BindView(R.id.tvPrice) // price
                TextView tvPrice;
        @BindView(R.id.row_item_name)
                LinearLayout rowItemName;
        @BindView(R.id.tvTechName) // employee name
                TextView tvTechName;
        @BindView(R.id.tvApptTime) // appointment time
                TextView tvApptTime;
        @BindView(R.id.row_employee)
                LinearLayout rowEmployee;
        @BindView(R.id.tvNotes) // notes
                TextView tvNotes;
        @BindView(R.id.row_notes)
                LinearLayout rowNotes;
        @BindView(R.id.tvKitName)
                TextView tvKitName;
        @BindView(R.id.row_kit)
                LinearLayout rowKit;
        @BindView(R.id.container_ticket_item) //this is used to change the background color when select
                LinearLayout containerTicketItem;
        @BindView(R.id.tvDelete)
                TextView tvDelete;
        @BindView(R.id.tvChangeDuration)
                TextView tvChangeDuration;
        @BindView(R.id.tvChangeTime)
                TextView tvChangeTime;
        @BindView(R.id.swipe)
                SwipeLayout swipe;

        public ViewHolderMenuItem(View view) {
            ButterKnife.bind(this, view);
            // fillValues reads this tag back, so the holder must be built before a row is first
            // bound.
            view.setTag(this);
        }
    }

    /**
     * These static entry points let RowActionClickListener reach the private action handlers.
     */
    public static void handleChangeDuration(MakeApptListItemAdapter adapter, int position, ViewHolderMenuItem viewHolderMenuItem, View view) {
        adapter.changeDuration(position, viewHolderMenuItem, view);
    }

    public static void handleDelete(MakeApptListItemAdapter adapter, int position, ViewHolderMenuItem viewHolderMenuItem, View view) {
        adapter.deleteItem(position, viewHolderMenuItem, view);
    }

    public static void handleChangeTime(MakeApptListItemAdapter adapter, int position, ViewHolderMenuItem viewHolderMenuItem, View view) {
        adapter.changeTime(position, viewHolderMenuItem, view);
    }

    /**
     * The selection callbacks receive a newly built list on each tap. The action callbacks receive
     * the position captured when the row was bound.
     */
    public interface onItemSelectListener {
        void onNoItemSelect();

        void onOneItemSelect(List<AppointmentServiceModel> item);

        void onMultipleItemSelect(List<AppointmentServiceModel> listItem);

        void onDeleteItemClick(int position);

        void onChangeDurationClick(int position);

        void onChangeTimeClick(int position);
    }
}
