/*
 * Feeds a searchable spinner with a mixed list of category header rows and menu item rows, and
 * narrows that list as the user types. The constructor keeps the given list in two fields.
 * menuSearchDtos is what the spinner shows, and StringFilter replaces it. backupMenuSearchDtos
 * keeps the constructor's list, and every search starts from it. getView draws headers as bold
 * italic names and items as a name, an optional barcode, a price and a colour swatch.
 * getSelectedView and getNoSelectionView supply the views for the closed spinner.
 */
package com.pelrirex.pos.ui.mainmenu.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.MenuSearchDto;
import com.pelrirex.pos.util.Utilities;

import gr.escsoft.michaelprimez.searchablespinner.interfaces.ISpinnerSelectedView;

import java.util.ArrayList;
import java.util.List;

public class SearchMenuItemsAdapter extends BaseAdapter implements Filterable, ISpinnerSelectedView {

    private final Context context;
    private List<MenuSearchDto> menuSearchDtos;
    private final StringFilter mStringFilter = new StringFilter();
    private final List<MenuSearchDto> backupMenuSearchDtos;

    public SearchMenuItemsAdapter(Context context, List<MenuSearchDto> displayType) {
        this.context = context;
        this.menuSearchDtos = displayType;
        backupMenuSearchDtos = displayType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return menuSearchDtos == null ? 0 : menuSearchDtos.size();
    }

    @Override
    public Filter getFilter() {
        return mStringFilter;
    }

    @Override
    public Object getItem(int position) {
        return menuSearchDtos != null ? menuSearchDtos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are offset by one. Position 0 gets -1, and position 3 gets the hash of the entry at
        // position 2.
        return menuSearchDtos != null ? (position > 0 ? menuSearchDtos.get(position - 1).hashCode() : -1) : -1;
    }

    @Override
    public View getNoSelectionView() {
        return View.inflate(context, R.layout.spinner_no_selection, null);
    }

    @Override
    public View getSelectedView(int position) {
        // Gives a blank row for any position. Every label is emptied and the category, price and
        // colour views are hidden, so the closed spinner shows no item text.
        View view = View.inflate(context, R.layout.spinner_list_menu_item, null);
        TextView txtViewCategoryName = view.findViewById(R.id.tvCategoryName);
        TextView txtView = view.findViewById(R.id.tvItemName);
        TextView tvPrice = view.findViewById(R.id.tvPrice);
        LinearLayout container_item_color = view.findViewById(R.id.container_item_color);

        txtViewCategoryName.setVisibility(View.GONE);
        tvPrice.setVisibility(View.GONE);
        container_item_color.setVisibility(View.GONE);

        txtViewCategoryName.setText("");
        txtView.setText("");
        tvPrice.setText("");
        return view;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is ignored, so no state from one
        // position carries over to another.
        View view = View.inflate(context, R.layout.spinner_list_menu_item, null);
        TextView txtViewCategoryName = view.findViewById(R.id.tvCategoryName);
        TextView txtView = view.findViewById(R.id.tvItemName);
        TextView tvPrice = view.findViewById(R.id.tvPrice);
        LinearLayout container_item_color = view.findViewById(R.id.container_item_color);

        // Header rows show only the name in the category label; the price label is emptied and set
        // to white.
        if(menuSearchDtos.get(position).getIsCategoy()) {
            txtView.setVisibility(View.GONE);
            txtViewCategoryName.setVisibility(View.VISIBLE);
            container_item_color.setVisibility(View.GONE);
            tvPrice.setTextColor(Color.WHITE);

            txtViewCategoryName.setText(menuSearchDtos.get(position).getItemName());
            tvPrice.setText("");
            txtViewCategoryName.setTypeface(txtView.getTypeface(), Typeface.BOLD_ITALIC);
        }else {
            txtView.setVisibility(View.VISIBLE);
            txtViewCategoryName.setVisibility(View.GONE);

            txtView.setTextColor(Color.BLACK);
            tvPrice.setTextColor(Color.BLACK);

            container_item_color.setBackgroundColor(Utilities.getColor(menuSearchDtos.get(position).getBackColor()));

            // A barcode adds a second line in upper case. For example, item Tea with barcode ab12
            // shows Tea and then (AB12).
            if (TextUtils.isEmpty(menuSearchDtos.get(position).getBarcodeId())) {
                txtView.setText(menuSearchDtos.get(position).getItemName());
            } else {
                txtView.setText(String.format("%s\n(%s)", menuSearchDtos.get(position).getItemName(),
                        menuSearchDtos.get(position).getBarcodeId().toUpperCase()));
            }

            // A price of 0 leaves the price label blank.
            if(menuSearchDtos.get(position).getPrice()==0){
                tvPrice.setText("");
            }else{
                tvPrice.setText(Utilities.printCurrency(menuSearchDtos.get(position).getPrice()));
            }
        }
        return view;
    }

    public class StringFilter extends Filter {
        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();

            String filterString = charSequence.toString().toLowerCase();
            // Empty text brings back the full list.
            if (TextUtils.isEmpty(charSequence)) {
                filterResults.count = backupMenuSearchDtos.size();
                filterResults.values = backupMenuSearchDtos;
                return filterResults;
            }

            ArrayList<MenuSearchDto> newMobileList = new ArrayList();
            // Each search scans the full backup list, not the current results, so deleting
            // characters widens the matches again. Name and barcode matches are case-insensitive
            // substrings; for example, typed CO becomes co and matches Coffee.
            for (MenuSearchDto mobileModel : backupMenuSearchDtos) {
                // A category row is kept if any of its item names contains the text. The loop
                // stops at the first hit so the row is added only once.
                if(mobileModel.getIsCategoy()){
                    for (String itemName: mobileModel.getItemNames()) {
                        if (itemName.toLowerCase().contains(filterString)) {
                            newMobileList.add(mobileModel);
                            break;
                        }
                    }

                }else if (mobileModel.getItemName().toLowerCase().contains(filterString)
                        || (mobileModel.getBarcodeId() != null && mobileModel.getBarcodeId().toLowerCase().contains(filterString))
                        || Utilities.print2Decimal(mobileModel.getPrice()).contains(filterString)) {
                    newMobileList.add(mobileModel);
                }
            }

            filterResults.count = newMobileList.size();
            filterResults.values = newMobileList;

            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Shows the results and redraws the list. The backup list is not reassigned, so the
            // next search again starts from the full list.
            menuSearchDtos = (ArrayList) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
