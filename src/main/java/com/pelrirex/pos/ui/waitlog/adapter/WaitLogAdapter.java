/*
 * Shows the wait-log entries in a RecyclerView, one row per entry, and lets the list be searched
 * and one row be selected. onCreateViewHolder inflates a row, and onBindViewHolder hands the entry
 * at that position to the holder's setData. setData fills the texts, colors, badge and SMS icon
 * and wires the click listeners. A click clears the selected flag on every entry in the current
 * list, flags the clicked one and rebinds all rows. MyFilter searches a copy of the list taken at
 * construction and swaps the adapter's list for the matches, so positions and counts refer to the
 * latest filtered list.
 */
package com.pelrirex.pos.ui.waitlog.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class WaitLogAdapter extends RecyclerView.Adapter<WaitLogAdapter.MyViewHolder> implements Filterable {
  @NonNull
  private final Context context;
  /**
   * The list the rows are bound from. It starts as the caller's list and is replaced by each
   * filter result, so it may hold only a subset of the entries.
   */
  private List<WaitingListBaseModel> waitingListBaseModels;
  /**
   * Passed to Utilities.showPhoneNumberOption for the phone column.
   */
  private final boolean isViewPhoneEmail;
  /**
   * Shows or hides the reward text column; the text is filled either way.
   */
  private final boolean isShowWheelOfFortune;
  /**
   * When set, the phone part of a search matches only the last four characters of the phone
   * number.
   */
  private final boolean isSearchLastFourDigits;
  /**
   * Created in the constructor; getFilter recreates it only if it is null.
   */
  private MyFilter filter;

  @SuppressLint("NonConstantResourceId")
  public class MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;

    @BindView(R.id.tvStartEnd)
    TextView tvStartEnd;

    @BindView(R.id.tvTicketNumber)
    TextView tvTicketNumber;

    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;

    @BindView(R.id.tvItemName)
    TextView tvItemName;

    @BindView(R.id.tvNickName)
    TextView tvNickName;

    @BindView(R.id.container_waiting_list_item)
    LinearLayout containerWaitingListItem;

    @BindView(R.id.tvDiscount)
    TextView tvDiscount;

    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.tvReferer)
    TextView tvReferer;

    public MyViewHolder(View view) {
      super(view);
      // Fills the @BindView fields from view, so a missing or mistyped view fails here, when the
      // row is created.
      ButterKnife.bind(this, view);
    }

    /**
     * Binds one entry to this row and sets every view on each call, since a recycled row still
     * shows the previous entry's values. onBindViewHolder passes this same holder as holder, so
     * the unqualified field uses below reach the same views.
     */
    public void setData(WaitingListBaseModel waitingListBaseModel, MyViewHolder holder) {
      if (waitingListBaseModel.getIsSelected()) {
        holder.containerWaitingListItem.setBackgroundColor(Utilities
            .getColor(R.color.colorSelectRow, context));
      } else {
        holder.containerWaitingListItem.setBackgroundColor(Utilities
            .getColor(android.R.color.transparent, context));
      }
      holder.tvStatus.setText(String.valueOf(waitingListBaseModel.getWaitListNum()));
      int color;

      // Three cases. No appointment id and not an offline appointment is a walk-in, shown as the
      // creation time in white. An offline appointment adds the appointment label on a second
      // line. Any other entry with an appointment id shows the creation time over the appointment
      // time. Both appointment cases use the appointment color.
      if (TextUtils.isEmpty(waitingListBaseModel.getAppointmentId())
          && !waitingListBaseModel.getIsOfflineAppt()) {
        holder.tvCreateTime.setText(DateUtils
            .format(waitingListBaseModel.getCreateTime(), "h:mm a", Locale.US));
        color = Utilities.getColor(R.color.white, context);
      } else {
        String createTime;
        if (waitingListBaseModel.getIsOfflineAppt()) {
          createTime = String.format("%s\n%s", DateUtils
              .format(waitingListBaseModel.getCreateTime(), "h:mm a", Locale.US), context
              .getString(R.string.appointment_label));
        } else {
          createTime = String.format("%s\n%s", DateUtils
              .format(waitingListBaseModel.getCreateTime(), "h:mm a", Locale.US),
              DateUtils.format(waitingListBaseModel.getAppointmentTime(), "h:mm a",
                  Locale.US));
        }
        holder.tvCreateTime.setText(createTime);
        color = Utilities.getColor(R.color.colorAppointment, context);
      }
      // The chosen color goes on every text column except two: tvStatus gets its color in
      // setBadgeColor, and tvDiscount keeps the layout's color.
      tvCreateTime.setTextColor(color);
      tvStartEnd.setTextColor(color);
      tvPhone.setTextColor(color);
      tvTicketNumber.setTextColor(color);
      tvCustomerName.setTextColor(color);
      tvItemName.setTextColor(color);
      tvNickName.setTextColor(color);
      tvReferer.setTextColor(color);
      tvStartEnd.setText(String.format("%s\n%s", Utilities
              .formatCheckDefaultTime(waitingListBaseModel.getStartTime()),
          Utilities.formatCheckDefaultTime(waitingListBaseModel.getDoneTime())));

      // A ticket number of 0 is shown as an empty cell rather than "0".
      if (waitingListBaseModel.getTicketNum() == 0) {
        holder.tvTicketNumber.setText("");
      } else {
        holder.tvTicketNumber.setText(String.valueOf(waitingListBaseModel.getTicketNum()));
      }

      holder.tvPhone.setText(Utilities
          .showPhoneNumberOption(waitingListBaseModel.getCustomerInfo().getPhone(),
              isViewPhoneEmail));
      // With no first and no last name, the formatted phone stands in. With a last name, both
      // parts are joined by a space. Otherwise the first name alone is shown.
      if (TextUtils.isEmpty(waitingListBaseModel.getCustomerInfo().getFirstName())
          && TextUtils.isEmpty(waitingListBaseModel.getCustomerInfo().getLastName())) {
        holder.tvCustomerName.setText(Utilities.formatPhoneNumberToDisplay(waitingListBaseModel
            .getCustomerInfo().getPhone()));
      } else if (!TextUtils.isEmpty(waitingListBaseModel.getCustomerInfo().getLastName())) {
        holder.tvCustomerName.setText(String.format("%s %s", waitingListBaseModel.getCustomerInfo()
                .getFirstName(),
            waitingListBaseModel.getCustomerInfo().getLastName()));
      } else {
        holder.tvCustomerName
            .setText(waitingListBaseModel.getCustomerInfo().getFirstName());
      }

      // Zero items shows the next-available label as the staff name. Several items are listed one
      // per line, in the same order in both columns, so line n of the item column matches line n
      // of the staff column.
      switch (waitingListBaseModel.getWaitingListItems().size()) {
        case 0:
          holder.tvItemName.setText("");
          holder.tvNickName.setText(context.getResources()
              .getString(R.string.next_available));
          break;
        case 1:
          holder.tvItemName
              .setText(waitingListBaseModel.getWaitingListItems().get(0).getItemName());
          holder.tvNickName.setText(waitingListBaseModel.getWaitingListItems().get(0)
              .getUserInfo().getNickName());
          break;
        default:
          StringBuilder itemNames = new StringBuilder();
          StringBuilder userInfos = new StringBuilder();
          for (WaitingListItemBaseModel waitingListItemBaseModel : waitingListBaseModel
              .getWaitingListItems()) {
            itemNames.append(String.format("%s\n", waitingListItemBaseModel.getItemName()));
            userInfos.append(String.format("%s\n", waitingListItemBaseModel.getUserInfo()
                .getNickName()));
          }
          // Drops the trailing newline left by the loop. For example, items "Cut" and "Color"
          // build "Cut\nColor\n" (10 chars), and substring(0, 9) gives "Cut\nColor". The default
          // case runs only with two or more items, so the builders are not empty here.
          String itemName = itemNames.substring(0, itemNames.toString().length() - 1);
          String userName = userInfos.substring(0, userInfos.toString().length() - 1);
          holder.tvItemName.setText(itemName);
          holder.tvNickName.setText(userName);
          break;
      }


      if (isShowWheelOfFortune) {
        holder.tvDiscount.setVisibility(View.VISIBLE);
      } else {
        holder.tvDiscount.setVisibility(View.GONE);
      }

      // Picks the reward text by type. A gift card amount of 25 gives "$25 GIFT CARD", and a
      // service reward gives "FREE: " plus its name. A percent discount of 10 gives "10% OFF" (%%
      // prints one percent sign), and an amount discount of 5 gives "$5 OFF". Other types and
      // other discount methods set no text.
      switch (waitingListBaseModel.getWaitTotal().getRewardType()) {
        case GIFT_CARD:
          holder.tvDiscount.setText(String
              .format("$%s GIFT CARD", waitingListBaseModel.getWaitTotal().getGameAmount()));
          break;
        case SERVICE:
          holder.tvDiscount.setText(String
              .format("FREE: %s", waitingListBaseModel.getWaitTotal().getRewardItemName()));
          break;
        case DISCOUNT:
          if (waitingListBaseModel.getWaitTotal().getDiscountMethod()
              .equals(DiscountMethod.PERCENT)) {
            holder.tvDiscount.setText(String
                .format("%s%% OFF", waitingListBaseModel.getWaitTotal().getGameAmount()));

          } else if (waitingListBaseModel.getWaitTotal().getDiscountMethod()
              .equals(DiscountMethod.AMOUNT)) {
            holder.tvDiscount.setText(String
                .format("$%s OFF", waitingListBaseModel.getWaitTotal().getGameAmount()));
          }
          break;
      }

      // String.valueOf prints the option's toString, and no option clears the cell.
      if (waitingListBaseModel.getRefererOption() != null) {
        holder.tvReferer.setText(String.valueOf(waitingListBaseModel.getRefererOption()));
      } else {
        holder.tvReferer.setText("");
      }

      setBadgeColor(holder, waitingListBaseModel);
      setSmsStatus(holder, waitingListBaseModel);
      // Row clicks and badge clicks both select the entry. Each lambda captures this entry, so the
      // next bind of a recycled row replaces the listener.
      holder.containerWaitingListItem
          .setOnClickListener(view -> selectContainer(waitingListBaseModel, view));
      holder.tvStatus
          .setOnClickListener(view -> selectStatus(waitingListBaseModel, view));
    }

    /**
     * Keeps at most one entry flagged in the current list, then rebinds every row so the old
     * highlight is cleared and the new one drawn.
     */
    private void clickItem(WaitingListBaseModel waitingListBaseModel) {
      unSelectedItem(waitingListBaseModels);
      waitingListBaseModel.setIsSelected(true);
      notifyDataSetChanged();
    }

    private void selectContainer(WaitingListBaseModel waitingListBaseModel, View view) {
      clickItem(waitingListBaseModel);
    }

    private void selectStatus(WaitingListBaseModel waitingListBaseModel, View view) {
      clickItem(waitingListBaseModel);
    }

    /**
     * Works on the list passed in, here the adapter's current list; entries hidden by a filter are
     * not touched.
     */
    private void unSelectedItem(List<WaitingListBaseModel> waitingListBaseModels) {
      if (waitingListBaseModels != null) {
        RetroStream.getStream(waitingListBaseModels)
            .filter(waitingListBaseModel
                -> waitingListBaseModel.getIsSelected() == true)
            .forEach(waitingListBaseModel
                -> waitingListBaseModel.setIsSelected(false));
      }
    }

    private void setBadgeColor(MyViewHolder holder, WaitingListBaseModel model) {
      // Switches on the ordinal of the service status: waiting, started, done
      switch (model.getServiceStatus().ordinal()) {
        // mutate() gives this row its own copy of the background state, so setting its color does
        // not recolor other rows that share the same drawable. The cast requires the tvStatus
        // background to be a GradientDrawable.
        case 0:
          ((GradientDrawable) holder.tvStatus.getBackground().mutate())
              .setColor(Utilities.getColor(R.color.colorWait, context));
          holder.tvStatus.setTextColor(Color.WHITE);
          break;
        case 1:
          ((GradientDrawable) holder.tvStatus.getBackground().mutate())
              .setColor(Utilities.getColor(R.color.colorStart, context));
          holder.tvStatus.setTextColor(Color.WHITE);
          break;
        case 2:
          ((GradientDrawable) holder.tvStatus.getBackground().mutate())
              .setColor(Utilities.getColor(R.color.colorDone, context));
          holder.tvStatus.setTextColor(Color.WHITE);
          break;
        // Any later status leaves the badge color and text color from the last bind.
        default:
          break;
      }
    }

    private void setSmsStatus(MyViewHolder holder, WaitingListBaseModel model) {
      // Only one icon is shown, chosen in this order: cancel reply, yes reply, then SMS sent. The
      // last branch clears the icon so a recycled row does not keep the previous entry's icon. A
      // null response status would throw on equals.
      if (model.getCustomerResponseStatus().equals(CustomerResponseStatus.SMS_CANCEL)) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_cancel_status_white);
        holder.tvCreateTime
            .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
      } else if (model.getCustomerResponseStatus().equals(CustomerResponseStatus.SMS_YES)) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_check_status_white);
        holder.tvCreateTime
            .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
      } else if (model.getIsSentSms()) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_sms_white);
        holder.tvCreateTime
            .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
      } else {
        holder.tvCreateTime
            .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      }
    }
  }

  /**
   * The filter is built here from a copy of the list as it is now, so entries added to the
   * caller's list later are not searchable.
   */
  public WaitLogAdapter(@NonNull Context context, List<WaitingListBaseModel> waitingListBaseModels
      , boolean isViewPhoneEmail, boolean isShowWheelOfFortune, boolean isSearchLastFourDigits) {
    this.context = context;
    this.waitingListBaseModels = waitingListBaseModels;
    this.isViewPhoneEmail = isViewPhoneEmail;
    this.isShowWheelOfFortune = isShowWheelOfFortune;
    this.isSearchLastFourDigits = isSearchLastFourDigits;
    this.filter = new MyFilter(this, waitingListBaseModels);
  }

  @Override
  @NonNull
  public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because the RecyclerView adds the row itself. parent is still passed
    // so that the layout's size parameters apply.
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_wait_log, parent, false);
    return new MyViewHolder(itemView);
  }

  /**
   * Clears the selection flags without notifying. getFilter relies on the filter run's
   * notifyDataSetChanged to redraw.
   */
  public void unSelectedItem() {
    if (waitingListBaseModels != null) {
      RetroStream.getStream(waitingListBaseModels)
          .filter(waitingListBaseModel
              -> waitingListBaseModel.getIsSelected() == true)
          .forEach(waitingListBaseModel
              -> waitingListBaseModel.setIsSelected(false));
    }
  }

  @Override
  public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
    holder.setData(waitingListBaseModels.get(position), holder);
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new MyFilter(this, waitingListBaseModels);
    }
    // Each request for the filter drops the current selection, so a search starts with no
    // highlighted row in the list shown.
    unSelectedItem();
    return filter;
  }

  @Override
  public int getItemCount() {
    // Counts the current, possibly filtered, list.
    return waitingListBaseModels.size();
  }

  /**
   * Searches a snapshot of the entries. Android's Filter runs performFiltering on a worker thread
   * and publishResults on the UI thread, so only publishResults touches the adapter's list.
   */
  public class MyFilter extends Filter implements IFilter {
    private final WaitLogAdapter adapter;
    private final List<WaitingListBaseModel> originalList;

    private MyFilter(WaitLogAdapter adapter, List<WaitingListBaseModel> waitingListBaseModels) {
      this.adapter = adapter;
      // The copy keeps the snapshot independent of later changes to the passed list and of the
      // adapter's list swaps.
      originalList = new LinkedList<>(waitingListBaseModels);
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
      final List<WaitingListBaseModel> filteredList = new ArrayList<>();
      final FilterResults results = new FilterResults();

      // An empty query restores every snapshot entry.
      if (charSequence.length() == 0) {
        filteredList.addAll(originalList);
      } else {
        // The query is lowercased and trimmed, and names are lowercased too, so the name match
        // ignores case; the phone is compared as stored. First and last names must be non-null
        // here.
        final String filterPattern = charSequence.toString().toLowerCase().trim();
        // With last-four search, StringUtils.right cuts phone "5551234567" to "4567", so query
        // "45" matches and "555" does not. A phone shorter than four characters is kept whole.
        if (isSearchLastFourDigits) {
          for (WaitingListBaseModel waitingListBaseModel : originalList) {
            if (String.format("%s %s",
                waitingListBaseModel.getCustomerInfo().getFirstName().toLowerCase(),
                waitingListBaseModel.getCustomerInfo().getLastName().toLowerCase())
                .contains(filterPattern)
                || (waitingListBaseModel.getCustomerInfo().getPhone() != null
                && StringUtils.right(waitingListBaseModel.getCustomerInfo().getPhone(), 4)
                .contains(filterPattern))) {
              filteredList.add(waitingListBaseModel);
            }
          }
        } else {
          // Here the query may appear anywhere in the phone, so "555" matches the number above.
          // The name match tests "first last", so "n s" matches John Smith.
          for (WaitingListBaseModel waitingListBaseModel : originalList) {
            if (String.format("%s %s",
                waitingListBaseModel.getCustomerInfo().getFirstName().toLowerCase(),
                waitingListBaseModel.getCustomerInfo().getLastName().toLowerCase())
                .contains(filterPattern)
                || (waitingListBaseModel.getCustomerInfo().getPhone() != null
                && waitingListBaseModel.getCustomerInfo().getPhone()
                .contains(filterPattern))) {
              filteredList.add(waitingListBaseModel);
            }
          }
        }
      }
      results.values = filteredList;
      results.count = filteredList.size();
      return results;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
      // publishResults only ever receives filteredList, an ArrayList, so the cast holds. Each
      // performFiltering builds a new list, so a later run never changes the list the adapter
      // binds from.
      waitingListBaseModels = (ArrayList<WaitingListBaseModel>) filterResults.values;
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Empty interface that MyFilter implements; it declares no methods.
   */
  public interface IFilter {
  }
}
