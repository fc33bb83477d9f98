/*
 * Supplies rows to an ExpandableListView of unassigned appointments. Each UnAssignApptDto in the
 * list is a group, and its AppointmentServiceModel list supplies the children. Group rows show the
 * customer name, the begin time and an online marker, on a background colored by selection or by
 * appointment status. Child rows show the service name, plus the user info nickname for online
 * bookings. Both row kinds reuse recycled views through holders stored as view tags.
 * unSelectedItem clears the isSelected flags that drive the group highlight.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.dto.UnAssignApptDto;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;
import java.util.Locale;

public class UnAssignApptAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Held as passed, not copied, so isSelected changes made here or by the owner appear on the
     * next redraw. Group positions index straight into this list.
     */
    private final List<UnAssignApptDto> unAssignApptDtos;

    public UnAssignApptAdapter(Context context, List<UnAssignApptDto> unAssignApptDtos) {
        this.context = context;
        this.unAssignApptDtos = unAssignApptDtos;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are the dto's service models in list order. An out-of-range position throws
        // IndexOutOfBoundsException.
        return this.unAssignApptDtos.get(groupPosition).getAppointmentServiceModels()
                .get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so the same child id repeats across groups.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        ItemViewHolder itemViewHolder;
        // Inflate only when no recycled view is offered. A recycled view already carries its
        // ItemViewHolder as its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_unassign_appt_item, null);
            // the holder attaches itself to the view as its tag
            new ItemViewHolder(convertView);
        }
        itemViewHolder = (ItemViewHolder) convertView.getTag();

        AppointmentServiceModel appointmentServiceModel = (AppointmentServiceModel) getChild(groupPosition, childPosition);

        // Only an online booking with a non-empty user id gets a second line. For example, item X
        // with nickname Y shows X, then (Y) below it. Every other case shows the bare item name.
        // getUserInfo() must be non-null for online bookings.
        if (appointmentServiceModel.getIsBookOnline()) {
            if (!TextUtils.isEmpty(appointmentServiceModel.getUserInfo().getId())) {
                String online = String.format("%s\n(%s)", appointmentServiceModel.getItemName(),
                        appointmentServiceModel.getUserInfo().getNickName());
                itemViewHolder.tvServiceName.setText(online);
            } else {
                itemViewHolder.tvServiceName.setText(appointmentServiceModel.getItemName());
            }
        } else {
            itemViewHolder.tvServiceName.setText(appointmentServiceModel.getItemName());
        }


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty service list gives a group with no children.
        return unAssignApptDtos.get(groupPosition).getAppointmentServiceModels().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.unAssignApptDtos.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return unAssignApptDtos.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_unassign_appt_group, null);
            // the holder attaches itself to the view as its tag
            new GroupViewHolder(convertView);
        }
        groupViewHolder = (GroupViewHolder) convertView.getTag();
        // The header is the customer name, a line break, then the begin time in pattern h:mm a
        // under Locale.US, such as 2:05 PM.
        String text = String.format("%s\n%s",
                unAssignApptDtos.get(groupPosition).getCustomerName(),
                DateUtils.format(unAssignApptDtos.get(groupPosition).getBeginTime(), "h:mm a", Locale.US));
        // Only the first service's online flag decides the (Online) suffix. The size check keeps
        // an empty service list from throwing on get(0).
        if (unAssignApptDtos.get(groupPosition).getAppointmentServiceModels().size() > 0 && unAssignApptDtos.get(groupPosition).getAppointmentServiceModels().get(0).getIsBookOnline())
            text = String.format("%s (Online)", text);
        groupViewHolder.tvAppointmentDate.setText(text);
        // mutate() gives this row its own drawable state, so recoloring does not change other
        // views that share the same background resource. The cast requires the layout background
        // to be a GradientDrawable.
        GradientDrawable bgShape = (GradientDrawable) groupViewHolder.tvAppointmentDate.getBackground().mutate();

        int resIdBgColor;

        UnAssignApptDto unAssignApptDto = unAssignApptDtos.get(groupPosition);
        // Selection wins over status: a selected group is drawn in colorSelectRow whatever its
        // status.
        if (unAssignApptDto.getIsSelected()) {
            resIdBgColor = Utilities.getColor(R.color.colorSelectRow, context);
        } else {
            // Check-in and check-out take their colors from the company salon's appointment status
            // colors in the lookup data. Every other status uses colorApptTabItem. A null status
            // throws NullPointerException at the switch.
            switch (unAssignApptDto.getAppointmentStatus()) {
                case CHECK_IN:
                    resIdBgColor = Utilities
                            .getColor(
                                    LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon()
                                            .getAppointmentStatusColor().getBackInService());
                    break;
                case CHECK_OUT:
                    resIdBgColor = Utilities
                            .getColor(
                                    LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon()
                                            .getAppointmentStatusColor().getBackCheckOut());
                    break;
                default:
                    resIdBgColor = Utilities.getColor(R.color.colorApptTabItem, context);
                    break;
            }
        }
        bgShape.setColor(resIdBgColor);
        // Setting the mutated shape back as the background keeps the recolored drawable on the
        // view.
        groupViewHolder.tvAppointmentDate.setBackground(bgShape);

        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    /**
     * Clears isSelected in place on every selected group, and ignores a null list. Nothing is
     * notified, so the highlight stays until the adapter is refreshed.
     */
    public void unSelectedItem() {

        if (unAssignApptDtos == null) {
            return;
        }
        RetroStream
                .getStream(unAssignApptDtos)
                .filter(UnAssignApptAdapter::isSelected)
                .forEach(UnAssignApptAdapter::deselect);
    }

    /**
     * Check whether an appointment is selected.
     *
     * @param unAssignApptDto The appointment to check.
     * @return <code>true</code> if the appointment is selected.
     */
    private static boolean isSelected(final UnAssignApptDto unAssignApptDto) {
        return unAssignApptDto.getIsSelected();
    }

    /**
     * Deselect an appointment.
     *
     * @param unAssignApptDto the appointment to deselect.
     */
    public static void deselect(final UnAssignApptDto unAssignApptDto) {
        // Public, so callers can clear a single appointment outside unSelectedItem.
        clearSelection(unAssignApptDto);
    }

    /**
     * Reset selection for an appointment.
     *
     * @param unAssignApptDto the appointment to unselect.
     */
    private static void clearSelection(final UnAssignApptDto unAssignApptDto) {
        unAssignApptDto.setIsSelected(false);
    }


    @SuppressLint("NonConstantResourceId")
    public static class GroupViewHolder {
        @BindView(R.id.tvAppointmentDate)
        TextView tvAppointmentDate;
        @BindView(R.id.container_un_assign_appt_group)
        RelativeLayout containerUnAssignApptGroup;

        public GroupViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }
    }

    @SuppressLint("NonConstantResourceId")
    public static class ItemViewHolder {
        @BindView(R.id.tvServiceName)
        TextView tvServiceName;
        @BindView(R.id.container_un_assign_appt_item)
        LinearLayout containerUnAssignApptItem;

        /**
         * Same pattern as GroupViewHolder for child rows; getChildView recovers this holder
         * through the view tag.
         */
        public ItemViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }
    }
}
