/*
 * Adapts a list of customer models for a searchable spinner, with position 0 reserved for a header
 * row and every customer shifted down by one. The constructor stores the given list as both the
 * visible list and the backup source. StringFilter searches that backup, and publishResults swaps
 * in the visible list and notifies observers. getView builds the detailed dropdown row (letter
 * avatar, formatted phones and email, rating), while getSelectedView builds the compact name-only
 * view shown for the chosen item. The phone/email display flag can be changed after construction
 * and is read each time a row is built.
 */
package com.pelrirex.pos.ui.searchcustomer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.util.Utilities;

import gr.escsoft.michaelprimez.searchablespinner.interfaces.ISpinnerSelectedView;
import gr.escsoft.michaelprimez.searchablespinner.tools.UITools;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchCustomerAdapter extends BaseAdapter implements Filterable, ISpinnerSelectedView {
    /**
     * One filter instance is created with the adapter and returned by every getFilter call.
     */
    private final StringFilter mStringFilter = new StringFilter();
    /**
     * Unfiltered source list that every search runs against, so widening a query after narrowing
     * it brings customers back. It starts as the same list object passed to the constructor.
     */
    private final List<SharedCustomerBaseModel> backupCustomerBaseModels;
    private final Context context;
    private final boolean isSearchLastFourDigits;
    /**
     * List currently shown; publishResults replaces it with each filter result, and every
     * position-based lookup reads from it.
     */
    private List<SharedCustomerBaseModel> customerBaseModels;
    private boolean isViewPhoneEmail;

    public SearchCustomerAdapter(Context context, List<SharedCustomerBaseModel> customerBaseModels, boolean isViewPhoneEmail, boolean isSearchLastFourDigits) {
        this.context = context;
        this.customerBaseModels = customerBaseModels;
        this.backupCustomerBaseModels = customerBaseModels;
        this.isViewPhoneEmail = isViewPhoneEmail;
        this.isSearchLastFourDigits = isSearchLastFourDigits;
    }

    /**
     * Builds the position-0 row of the dropdown. When the visible list is empty, for example when
     * a search matched nobody, the add-new text pulses: alpha goes 0 to 1 over 700 ms after a 20
     * ms offset, then reverses, repeating forever.
     */
    private View getNoSelectionViewShowOnList() {
        View v = View.inflate(context, R.layout.spinner_no_selection, null);
        TextView tvAddNew = v.findViewById(R.id.tvAddNew);
        tvAddNew.setText("Click Here To Add New Customer");

        if (customerBaseModels.size() == 0) {
            final Animation animation = new AlphaAnimation((float) 0.0, 1);
            animation.setDuration(700);
            animation.setStartOffset(20);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            tvAddNew.startAnimation(animation);
        }

        return v;
    }

    // generate drawable letters
    private TextDrawable getTextDrawable(String name) {
        // Round 32dp badge showing the name's first character in white, uppercased. ColorGenerator
        // picks the colour from the name, so equal names give equal colours. An empty or null name
        // gives a gray "?" badge.
        TextDrawable drawable;

        if (!TextUtils.isEmpty(name)) {
            int color1 = ColorGenerator.MATERIAL.getColor(name);
            drawable = TextDrawable.builder()
                    .beginConfig()
                    .width(UITools.dpToPx(context, 32))  // width in px
                    .height(UITools.dpToPx(context, 32)) // height in px
                    .textColor(Color.WHITE)
                    .toUpperCase()
                    .endConfig()
                    .round()
                    .build(name.substring(0, 1), color1);
        } else {
            drawable = TextDrawable.builder()
                    .beginConfig()
                    .width(UITools.dpToPx(context, 32))  // width in px
                    .height(UITools.dpToPx(context, 32)) // height in px
                    .endConfig()
                    .round()
                    .build("?", Color.GRAY);
        }

        return drawable;
    }

    @Override
    public int getCount() {
        // The extra one is the header row, so 3 customers give a count of 4. A null list gives 0,
        // with no header either.
        return customerBaseModels == null ? 0 : customerBaseModels.size() + 1;
    }

    @Override
    public Filter getFilter() {
        return mStringFilter;
    }

    @Override
    public Object getItem(int position) {
        // Position n maps to customer n-1. The header at position 0, and any position when the
        // list is null, yields null.
        if (customerBaseModels != null && position > 0) {
            return customerBaseModels.get(position - 1);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        if (customerBaseModels != null && position > 0) {
            // The id is the model's hashCode, and the header row gets -1.
            return customerBaseModels.get(position - 1).hashCode();
        } else {
            return -1;
        }
    }

    /**
     * View shown in the spinner's closed state when nothing is selected: the same layout as the
     * header, with blank text.
     */
    @Override
    public View getNoSelectionView() {
        View view = View.inflate(context, R.layout.spinner_no_selection, null);
        TextView tvAddNew = view.findViewById(R.id.tvAddNew);
        tvAddNew.setText("");
        return view;
    }

    @Override
    public View getSelectedView(int position) {
        // Position 0 gives the blank no-selection view. Any other position shows only "first
        // last", with the avatar, contact fields and rating hidden.
        if (position == 0) {
            return getNoSelectionView();
        } else {
            View view = View.inflate(context, R.layout.spinner_list_item, null);

            ImageView ivProfile = view.findViewById(R.id.ImgVw_Letters);
            TextView tvCustomerName = view.findViewById(R.id.tvCustomerName);
            TextView tvEmail = view.findViewById(R.id.tvEmail);
            TextView tvPhone = view.findViewById(R.id.tvPhone);
            TextView tvOtherPhone = view.findViewById(R.id.tvOtherPhone);
            RatingBar rtCustomer = view.findViewById(R.id.view_rating);

            ivProfile.setVisibility(View.GONE);
            tvEmail.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            tvOtherPhone.setVisibility(View.GONE);
            rtCustomer.setVisibility(View.GONE);

            tvCustomerName.setText(String.format("%s %s", customerBaseModels.get(position - 1).getFirstName(), customerBaseModels.get(position - 1).getLastName()));

            return view;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return getNoSelectionViewShowOnList();
        } else {
            // A fresh view is inflated on every call; convertView is not reused.
            View v = View.inflate(context, R.layout.spinner_list_item, null);

            ImageView ivProfile = v.findViewById(R.id.ImgVw_Letters);
            TextView tvCustomerName = v.findViewById(R.id.tvCustomerName);
            TextView tvEmail = v.findViewById(R.id.tvEmail);
            TextView tvPhone = v.findViewById(R.id.tvPhone);
            TextView tvOtherPhone = v.findViewById(R.id.tvOtherPhone);
            RatingBar rtCustomer = v.findViewById(R.id.view_rating);

            ivProfile.setImageDrawable(getTextDrawable(customerBaseModels.get(position - 1).getFirstName()));

            tvCustomerName.setText(Utilities.showCustomerNameOption(customerBaseModels.get(position - 1).getFirstName(), customerBaseModels.get(position - 1).getLastName()));
            // isViewPhoneEmail is passed through to the Utilities helpers, which produce the
            // displayed phone and email text.
            tvPhone.setText(Utilities.showPhoneNumberOption(customerBaseModels.get(position - 1).getCellPhone(), isViewPhoneEmail));

            // The email and other-phone rows stay hidden when their value is null or empty.
            // Otherwise they are shown with formatted text.
            if (TextUtils.isEmpty(customerBaseModels.get(position - 1).getEmail())) {
                tvEmail.setVisibility(View.GONE);
            } else {
                tvEmail.setVisibility(View.VISIBLE);
                tvEmail.setText(Utilities.showEmailOption(customerBaseModels.get(position - 1).getEmail(), isViewPhoneEmail));
            }

            if (TextUtils.isEmpty(customerBaseModels.get(position - 1).getOtherPhone())) {
                tvOtherPhone.setVisibility(View.GONE);
            } else {
                tvOtherPhone.setVisibility(View.VISIBLE);
                tvOtherPhone.setText(Utilities.showPhoneNumberOption(customerBaseModels.get(position - 1).getOtherPhone(), isViewPhoneEmail));
            }

            // The rating bar shows the roll-up average rating converted to float.
            rtCustomer.setRating(customerBaseModels.get(position - 1).getRollUpAvgRating().floatValue());

            return v;
        }
    }

    /**
     * Only affects rows built after this call. No notify is sent here, so rows already on screen
     * keep their old formatting until they are rebuilt.
     */
    public void setIsViewPhoneEmail(boolean isViewPhoneEmail) {
        this.isViewPhoneEmail = isViewPhoneEmail;
    }

    public class StringFilter extends Filter {
        @Override
        final public FilterResults performFiltering(CharSequence constraint) {
            final FilterResults results = new FilterResults();
            // The query is lowercased, and the name and email are lowercased too, so those matches
            // ignore case. Phone numbers are compared as stored.
            final String filterString = constraint.toString().toLowerCase();

            // An empty query restores the full backup list.
            if (TextUtils.isEmpty(constraint)) {
                results.count = backupCustomerBaseModels.size();
                results.values = backupCustomerBaseModels;
            } else {
                final ArrayList<SharedCustomerBaseModel> nlist = new ArrayList<>();
                // In this mode a phone matches when its last four characters start with the query.
                // Example: for cell "5551234567", StringUtils.right gives "4567", so query "45"
                // matches and "55" does not; in the other branch "55" matches as a prefix. A phone
                // shorter than four characters is compared whole.
                if (isSearchLastFourDigits) {
                    for (SharedCustomerBaseModel customerBaseModel : backupCustomerBaseModels) {
                        // The name is matched as "first last" after trimming each part. "Ann Lee"
                        // matches "ann l" but not "lee", because only the start of the full name
                        // is tested.
                        if (String.format("%s %s", customerBaseModel.getFirstName().trim(), customerBaseModel.getLastName().trim()).toLowerCase().startsWith(filterString)
                                || customerBaseModel.getEmail().toLowerCase().startsWith(filterString)
                                || (customerBaseModel.getCellPhone() != null && StringUtils.right(customerBaseModel.getCellPhone(), 4).startsWith(filterString))
                                || (customerBaseModel.getOtherPhone() != null && StringUtils.right(customerBaseModel.getOtherPhone(), 4).startsWith(filterString))
                        ) {
                            nlist.add(customerBaseModel);
                        }
                    }
                } else {
                    for (SharedCustomerBaseModel customerBaseModel : backupCustomerBaseModels) {
                        if (String.format("%s %s", customerBaseModel.getFirstName().trim(), customerBaseModel.getLastName().trim()).toLowerCase().startsWith(filterString)
                                || customerBaseModel.getEmail().toLowerCase().startsWith(filterString)
                                || (customerBaseModel.getCellPhone() != null && customerBaseModel.getCellPhone().startsWith(filterString))
                                || (customerBaseModel.getOtherPhone() != null && customerBaseModel.getOtherPhone().startsWith(filterString))) {
                            nlist.add(customerBaseModel);
                        }
                    }
                }

                // Results are a new list; the backup is never modified by filtering.
                results.count = nlist.size();
                results.values = nlist;
            }

            return results;
        }

        @Override
        final public void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers results on the UI thread. Replacing the visible list changes
            // getCount and getItem, and notifyDataSetChanged makes the spinner redraw from it.
            customerBaseModels = (ArrayList<SharedCustomerBaseModel>) results.values;
            notifyDataSetChanged();
        }
    }
}
