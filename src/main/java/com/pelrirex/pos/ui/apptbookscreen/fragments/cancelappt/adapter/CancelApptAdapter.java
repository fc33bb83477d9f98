/*
 * Supplies an expandable list with groups taken from UnAssignApptDto entries and children from
 * each entry's AppointmentServiceModel list. Group rows show customer name, begin time and an
 * online marker, and their background is tinted by selection or appointment status. Child rows
 * show the service name, plus the staff nickname for online bookings. Both row kinds reuse
 * recycled views through holders stored in the view tag. The caller's list is kept without
 * copying, so selection flags cleared here change the same objects the caller holds.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt.adapter;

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
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.dto.UnAssignApptDto;
import com.pelrirex.pos.ui.apptbookscreen.ApptScreenDispatcher;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;
import java.util.Locale;

public class CancelApptAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Group position is the index in this list, and child position is the index in that entry's
     * service list.
     */
    private final List<UnAssignApptDto> unAssignApptDtos;

    public CancelApptAdapter(Context context, List<UnAssignApptDto> unAssignApptDtos) {
        this.context = context;
        this.unAssignApptDtos = unAssignApptDtos;
    }

    /**
     * Only clears the flag on one entry; the tint changes when getGroupView next draws that row,
     * because the colour is read there.
     */
    public static void unselect(UnAssignApptDto o) {
        clearSelected(o);
    }

    private static void clearSelected(UnAssignApptDto o) {
        o.setIsSelected(false);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Positions outside either list make List.get throw IndexOutOfBoundsException.
        return this.unAssignApptDtos.get(groupPosition).getAppointmentServiceModels().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the position inside its group, so the second service of every group gets
        // id 1.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A fresh row is inflated only when nothing can be reused; the ItemViewHolder constructor
        // binds it and tags the view with itself.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.item_unassign_appt_item, null);
            holder = new ItemViewHolder(convertView);
        }
        // Recycled rows already carry their holder in the tag, so this read works for both new and
        // reused views.
        holder = (ItemViewHolder) convertView.getTag();
        final AppointmentServiceModel item = (AppointmentServiceModel) getChild(groupPosition, childPosition);
        // A two-line label such as "Cut\n(N1)" is used only for an online booking whose user id is
        // not empty; every other case shows the item name alone.
        if (item.getIsBookOnline()) {
            if (!TextUtils.isEmpty(item.getUserInfo().getId())) {
                holder.tvServiceName.setText(String.format("%s\n(%s)", item.getItemName(), item.getUserInfo().getNickName()));
            } else {
                holder.tvServiceName.setText(item.getItemName());
            }
        } else {
            holder.tvServiceName.setText(item.getItemName());
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.unAssignApptDtos.get(groupPosition).getAppointmentServiceModels().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.unAssignApptDtos.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.unAssignApptDtos.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.item_unassign_appt_group, null);
            holder = new GroupViewHolder(convertView);
        }
        holder = (GroupViewHolder) convertView.getTag();
        // Produces the customer name over the begin time formatted "h:mm a" in US locale, so 14:05
        // becomes "2:05 PM".
        String dateInfo = String.format("%s\n%s", this.unAssignApptDtos.get(groupPosition).getCustomerName(), DateUtils.format(this.unAssignApptDtos.get(groupPosition).getBeginTime(), "h:mm a", Locale.US));
        // Only the first service decides the "(Online)" suffix. The size check stops get(0) from
        // failing on a group with no services.
        if (this.unAssignApptDtos.get(groupPosition).getAppointmentServiceModels().size() > 0 && this.unAssignApptDtos.get(groupPosition).getAppointmentServiceModels().get(0).getIsBookOnline()) {
            dateInfo = String.format("%s (Online)", dateInfo);
        }
        holder.tvAppointmentDate.setText(dateInfo);
        // The cast requires the row background to be a GradientDrawable. mutate gives this view
        // its own drawable state, so a colour set here does not leak into other views sharing the
        // same background.
        final GradientDrawable gd = (GradientDrawable) holder.tvAppointmentDate.getBackground().mutate();
        // The default tint stays for any status the switch below does not list.
        int selectedColor = Utilities.getColor(R.color.colorApptTabItem, context);
        final UnAssignApptDto o = this.unAssignApptDtos.get(groupPosition);
        // Selection overrides every status colour.
        if (o.getIsSelected()) {
            selectedColor = Utilities.getColor(R.color.colorSelectRow, context);
        } else {
            switch (o.getAppointmentStatus()) {
                case CHECK_IN:
                    // Status colours come from the first company in the lookup as resource ids,
                    // unboxed by intValue before they are resolved.
                    selectedColor = Utilities.getColor(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
                            .getCompanySalon().getAppointmentStatusColor().getBackInService().intValue());
                    break;
                case CHECK_OUT:
                    selectedColor = Utilities.getColor(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
                            .getCompanySalon().getAppointmentStatusColor().getBackCheckOut().intValue());
                    break;
                case CANCEL:
                    // A cancelled appointment gets the online-cancel colour only when the customer
                    // cancelled by SMS or email; other cancellations keep the default tint.
                    selectedColor = !o.getCustomerResponseStatus().equals(CustomerResponseStatus.SMS_CANCEL)
                            && !o.getCustomerResponseStatus().equals(CustomerResponseStatus.EMAIL_CANCEL) ? Utilities.getColor(R.color.colorApptTabItem, context) : Utilities.getColor(R.color.colorOnlineApptCancel, context);
                    break;
            }
        }

        gd.setColor(selectedColor);
        // The mutated drawable is set again as the background so the new colour is shown.
        holder.tvAppointmentDate.setBackground(gd);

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

    public void unSelectedItem() {
        if (this.unAssignApptDtos != null) {
            // Does nothing when the list is null; otherwise each entry passing the dispatcher
            // filter is handed to the second dispatcher.
            RetroStream.getStream(this.unAssignApptDtos).filter(new ApptScreenDispatcher(26)).forEach(new ApptScreenDispatcher(27));
        }
    }

    /**
     * Tagging the row with its holder lets getGroupView fetch it back from a recycled convertView.
     */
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

        public ItemViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }
    }
}
