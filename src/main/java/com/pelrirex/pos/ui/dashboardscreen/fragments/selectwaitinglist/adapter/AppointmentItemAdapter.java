/*
 * Feeds a list widget with one row per appointment service, filling each row from the service
 * model and from a lookup of queue groups. getView reuses a recycled row when it is given one and
 * recovers the row's ViewHolder from the view tag. Otherwise it inflates the row layout and lets a
 * new holder bind and tag itself. Each row shows the item name, the technician nickname with the
 * matched group name in parentheses, the duration, price and start time, and it shows or hides the
 * notes and kit rows. Both lists are kept by reference and not copied here.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import predicates.AppointmentMatchPredicate;

public class AppointmentItemAdapter extends BaseAdapter {
  private final List<AppointmentServiceModel> appointmentServices;
  private final Context context;
  private final List<QueueGroupModel> lookupQueueGroup;
  /**
   * Starts true and is only set and read through setIsActive and getIsActive.
   */
  private boolean isActive;

  public AppointmentItemAdapter(
      Context context,
      List<AppointmentServiceModel> appointmentServices,
      List<QueueGroupModel> lookupQueueGroup) {
    this.context = context;
    this.appointmentServices = appointmentServices;
    this.lookupQueueGroup = lookupQueueGroup;
    isActive = true;
  }

  /**
   * True when the group's id equals the service's queue group id. The group id must be non-null,
   * since equals is called on it.
   */
  public static boolean matchesQueueGroup(
      AppointmentServiceModel appointmentServiceModel, QueueGroupModel groupModel) {
    return groupModel.getId().equals(appointmentServiceModel.getQueueGroupId());
  }

  @Override
  public int getCount() {
    return appointmentServices.size();
  }

  public boolean getIsActive() {
    return isActive;
  }

  @Override
  public Object getItem(int position) {
    return appointmentServices.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so an id follows its slot rather than its service when the
    // list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = View.inflate(context, R.layout.item_appt_item_detail, null);
      // the ViewHolder binds its views and stores itself as the view's tag
      new ViewHolder(convertView);
    }
    // Works for new and recycled rows alike, because the ViewHolder constructor stored itself as
    // the tag.
    ViewHolder holder = (ViewHolder) convertView.getTag();

    AppointmentServiceModel itemModel = appointmentServices.get(position);
    // Keeps the queue groups the predicate accepts for this service, and only the first match is
    // shown. A first match named Nails gives the label (Nails). With no match the label stays
    // empty and the tech line ends in a bare dash, e.g. Ann - .
    List<QueueGroupModel> filterGroup =
        (List<QueueGroupModel>) RetroStream.getStream(lookupQueueGroup)
            .filter(new AppointmentMatchPredicate(14, itemModel))
            .collect(Collectors.toList());
    String currentGroup = "";
    if (filterGroup.size() > 0) {
      currentGroup = String.format("(%s)", filterGroup.get(0).getGroupName());
    }

    // Service package items get leading spaces, and their tech line also gets an == marker,
    // setting them apart from plain items, which are printed unpadded.
    if (itemModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)) {
      holder.tvItemName.setText(String.format("     %s ", itemModel.getItemName()));
      holder.tvTechName.setText(
          String.format("     == %s - %s", itemModel.getUserInfo().getNickName(), currentGroup));
    } else {
      holder.tvItemName.setText(itemModel.getItemName());
      holder.tvTechName.setText(
          String.format("%s - %s", itemModel.getUserInfo().getNickName(), currentGroup));
    }
    holder.tvDuration.setText(String.format("%s min", itemModel.getDuration().toString()));
    holder.tvPrice.setText(Utilities.printCurrency(itemModel.getPrice().doubleValue()));
    // The start time is read as epoch milliseconds and shown in 12-hour form such as 2:05 PM, with
    // Locale.US fixing the AM/PM markers.
    holder.tvApptTime.setText(
        DateUtils.format(
            new Date(itemModel.getServiceStartTimeNum().longValue()), "h:mm a", Locale.US));

    // Visibility is set in both branches because a recycled row keeps whatever state its previous
    // item left. An empty or null note hides the row.
    if (!TextUtils.isEmpty(itemModel.getNotes())) {
      holder.rowNotes.setVisibility(View.VISIBLE);
      holder.tvNotes.setText(itemModel.getNotes());
    } else {
      holder.rowNotes.setVisibility(View.GONE);
    }

    // The kit row follows the same rule, so a row without a kit name never shows a stale one.
    if (!TextUtils.isEmpty(itemModel.getKitName())) {
      holder.rowKit.setVisibility(View.VISIBLE);
      holder.tvKitName.setText(itemModel.getKitName());
    } else {
      holder.rowKit.setVisibility(View.GONE);
    }

    return convertView;
  }

  public void setIsActive(boolean active) {
    isActive = active;
  }

  @SuppressLint("NonConstantResourceId")
  public static class ViewHolder {
    @BindView(R.id.tvNotes)
    TextView tvNotes;
    @BindView(R.id.tvKitName)
    TextView tvKitName;
    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.tvTechName)
    TextView tvTechName;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvApptTime)
    TextView tvApptTime;
    @BindView(R.id.row_item_name)
    LinearLayout rowItemName;
    @BindView(R.id.row_employee)
    LinearLayout rowEmployee;
    @BindView(R.id.row_notes)
    LinearLayout rowNotes;
    @BindView(R.id.row_kit)
    LinearLayout rowKit;
    @BindView(R.id.container_ticket_item)
    LinearLayout containerTicketItem;

    /**
     * Binding fills the annotated fields, and storing the holder as the tag lets getView find it
     * again when the row is recycled.
     */
    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
      view.setTag(this);
    }
  }
}
