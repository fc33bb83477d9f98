/*
 * Shows a ticket's customer header: a compact row with the customer name and action buttons, an
 * expandable panel of customer details, and a searchable spinner that replaces the row while a
 * customer is being picked. The parent presenter given through setParm sets the screen mode, and
 * the mode decides which buttons show, whether the panel may expand and whether selecting a
 * customer is allowed. loadCustomers installs the adapter and the selection listener on the
 * spinner. A chosen row either starts a new customer or applies an existing one through the
 * presenter, which calls setCustomerInfo to fill the panel. setParm has to run before the view and
 * presenter are created, since both read the fields it sets.
 */
package com.pelrirex.pos.ui.searchcustomer;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.KitBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.searchcustomer.adapter.SearchCustomerAdapter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketPresenter;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.expandablelayout.ExpandableLayout;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;
import gr.escsoft.michaelprimez.searchablespinner.interfaces.IStatusListener;
import gr.escsoft.michaelprimez.searchablespinner.interfaces.OnItemSelectedListener;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

@SuppressLint("NonConstantResourceId")
public class SearchCustomerFragment extends PFTiFragment<SearchCustomerPresenter, SearchCustomerView> implements SearchCustomerView {
    public static final String TAG = "SearchCustomerFragment";
    @BindView(R.id.imgCustomerSearch)
    ImageView imgCustomerSearch;
    @BindView(R.id.tvNotes)
    TextView tvNotes;
    @BindView(R.id.tvCustomerId)
    TextView tvCustomerId;
    @BindView(R.id.imgEdit)
    ImageView imgEdit;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvHappyBirthday)
    TextView tvHappyBirthday;
    @BindView(R.id.imgPreWorkOrder)
    ImageView imgPreWorkOrder;
    @BindView(R.id.spSearchCustomer)
    SearchableSpinner spSearchCustomer;
    /**
     * Replaced by a new adapter on every loadCustomers call and null until the first one;
     * refreshAdapter checks for null, and the selection listener reads it through
     * getSearchCustomerAdapter.
     */
    private SearchCustomerAdapter mSearchCustomerAdapter;
    @BindView(R.id.tvItemCount)
    TextView tvItemCount;
    @BindView(R.id.tvPackage)
    TextView tvPackage;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvDob)
    TextView tvDob;
    @BindView(R.id.tvLastVisit)
    TextView tvLastVisit;
    @BindView(R.id.tvVisitCount)
    TextView tvVisitCount;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.view_rating)
    RatingBar viewRating;
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.tvPointLabel)
    TextView tvPointLabel;
    @BindView(R.id.tvLoyaltyProgram)
    TextView tvLoyaltyProgram;
    @BindView(R.id.container_customer_search)
    RelativeLayout containerCustomerSearch;
    @BindView(R.id.customer_info_layout)
    ExpandableLayout customerInfoLayout;
    @BindView(R.id.tvKit)
    TextView tvKit;
    @BindView(R.id.tvUnpaidTickets)
    TextView tvUnpaidTickets;

    /**
     * Only passed to the presenter when it is created and checked in onCreateView; after that the
     * displayed customer is handed to the presenter through setCustomer.
     */
    private SharedCustomerBaseModel currentCustomer;
    private Unbinder unbinder;
    /**
     * True by default; while false, onViewClicked ignores every bound click, but spinner
     * selections go through the listener and are not gated by this flag.
     */
    private boolean isActive = true;
    /**
     * Chooses the screen mode through the instanceof checks below; if setParm was never called it
     * stays null, every check fails and the else branches apply.
     */
    private PFTiPresenter parentPresenter;
    private boolean isViewPhoneEmail;

    private final OnItemSelectedListener mOnItemSelectedListener = new OnItemSelectedListener() {

        @Override
        public void onDoneSelect() {
            hideCustomerSearch(SearchCustomerFragment.this);
        }

        @Override
        public void onStartSearch() {
            getPresenter().closeSearchMenuItem();
        }

        // Position 0 is treated as the add-new entry and any other position as a customer from the
        // adapter. Both branches end with the search hidden, but the presenter's check decides
        // whether anything changes. When it refuses, the keyboard is force-hidden, with
        // tvItemCount passed as the anchor view. Any exception is printed and swallowed, so the
        // steps after a failing cast or presenter call are skipped.
        @Override
        public void onItemSelected(View view, int position, long id) {
            try {
                if (position == 0) {
                    //add new
                    if (getPresenter().hasNoLoyaltyPayments()) {
                        // The typed filter is read before the search is hidden and passed to the
                        // presenter for the new customer.
                        String textFilter = spSearchCustomer.getSearchText();
                        getPresenter().onNewCustomerClick(textFilter);
                        hideCustomerSearch(SearchCustomerFragment.this);
                    } else {
                        Keyboard.hideForce(getContext(), tvItemCount);
                        hideCustomerSearch(SearchCustomerFragment.this);
                    }

                } else {
                    SharedCustomerBaseModel customer = (SharedCustomerBaseModel) getSearchCustomerAdapter(SearchCustomerFragment.this).getItem(position);
                    if (getPresenter().canChangeCustomerTo(customer.getId())) {
                        hideCustomerSearch(SearchCustomerFragment.this);
                        // The ticket customer is applied before the panel is refilled with the
                        // same customer.
                        getPresenter().applyTicketCustomer(customer);
                        getPresenter().setCustomerInfo(customer);
                    } else {
                        Keyboard.hideForce(getContext(), tvItemCount);
                        hideCustomerSearch(SearchCustomerFragment.this);
                    }
                }

            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected() {
        }
    };

    public static SearchCustomerFragment newInstance() {
        return new SearchCustomerFragment();
    }

    /**
     * These static helpers take the fragment explicitly; the anonymous listener and the posted
     * lambda in onCreateView call them.
     */
    public static void hideCustomerSearch(SearchCustomerFragment fragment) {
        fragment.toggleCustomerSearch(false);
    }

    public static void triggerSearchClick(SearchCustomerFragment fragment) {
        fragment.searchClick();
    }

    public static SearchCustomerAdapter getSearchCustomerAdapter(SearchCustomerFragment fragment) {
        return fragment.mSearchCustomerAdapter;
    }

    /**
     * Does nothing before the view is bound, when customerInfoLayout is null, and on fix-ticket
     * screens where selection is not allowed. The order is to collapse the details, ask the
     * presenter for customers, open the spinner, and then swap the name row for the spinner.
     * Exceptions are printed and swallowed.
     */
    private void searchClick() {
        try {
            if (customerInfoLayout != null) {
                if (parentPresenter instanceof FixTicketPresenter && !getPresenter().isAllowSelectCustomer()) {
                    return;
                }
                customerInfoLayout.collapse();
                getPresenter().getCustomers();
                spSearchCustomer.triggerClick();
                toggleCustomerSearch(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the packages button on fix-ticket screens only; both clearCustomerInfo and
     * setCustomerInfo call this so the button matches the mode after either.
     */
    private void setCustomerButtons() {
        if (parentPresenter instanceof FixTicketPresenter) {
            tvPackage.setVisibility(View.GONE);
        } else {
            tvPackage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The name row and the spinner are always shown one at a time: true shows the spinner, false
     * shows the row.
     */
    private void toggleCustomerSearch(boolean showSearch) {
        if (showSearch) {
            containerCustomerSearch.setVisibility(View.GONE);
            spSearchCustomer.setVisibility(View.VISIBLE);
        } else {
            containerCustomerSearch.setVisibility(View.VISIBLE);
            spSearchCustomer.setVisibility(View.GONE);
        }
    }

    /**
     * Expand or collapse the customer info panel
     */
    private void doExpandClick() {
        // Toggling works on fast and wait ticket screens, and on fix-ticket screens only when
        // selection is allowed; on any other screen the panel stays as it is.
        if (parentPresenter instanceof FastTicketPresenter
                || parentPresenter instanceof WaitTicketPresenter) {
            if (customerInfoLayout.isExpanded()) {
                customerInfoLayout.collapse();
            } else {
                customerInfoLayout.expand();
            }
        } else if (parentPresenter instanceof FixTicketPresenter
                && getPresenter().isAllowSelectCustomer()) {
            if (customerInfoLayout.isExpanded()) {
                customerInfoLayout.collapse();
            } else {
                customerInfoLayout.expand();
            }
        }
    }

    @Override
    public void clearCustomerInfo() {

        // Skipped before binding and after unbind, when ButterKnife leaves the bound fields null;
        // checking one field stands in for all of them.
        if (tvCustomerId != null) {
            tvCustomerId.setText("");
            tvPhone.setText("");
            // The name falls back to the generic customer label rather than an empty string.
            tvCustomerName.setText(getString(R.string.customer));
            tvLastVisit.setText("");
            tvVisitCount.setText("");
            tvDob.setText("");
            tvLoyaltyProgram.setText("");
            tvPoints.setText("");
            viewRating.setRating(0);
            tvNotes.setText("");
            tvKit.setText("");
            customerInfoLayout.collapse();
            tvHappyBirthday.setVisibility(View.GONE);
            tvHappyBirthday.clearAnimation();
            // Restores the packages button for the current mode after the reset.
            setCustomerButtons();
        }
    }

    @Override
    public void closeSpinnerDropDown() {
        try {
            // Shows the name row again and hides the spinner's edit box; a failure is printed and
            // ignored.
            toggleCustomerSearch(false);
            spSearchCustomer.hideEdit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void initialize() {
        // The visibility of the item count, pre-work-order and edit controls depends on the mode.
        // Fast ticket shows the count and the pre-work-order button. Wait ticket hides all three.
        // Appointment book shows the count and the edit button but keeps the pre-work-order
        // button's space as INVISIBLE. Any other mode hides all three. The count starts at 0 in
        // the two modes that show it.
        if (parentPresenter instanceof FastTicketPresenter) {
            tvItemCount.setVisibility(View.VISIBLE);
            imgPreWorkOrder.setVisibility(View.VISIBLE);
            imgEdit.setVisibility(View.GONE);
            updateItemCount(0);
        } else if (parentPresenter instanceof WaitTicketPresenter) {
            tvItemCount.setVisibility(View.GONE);
            imgPreWorkOrder.setVisibility(View.GONE);
            imgEdit.setVisibility(View.GONE);
        } else if (parentPresenter instanceof ApptBookScreenPresenter) {
            tvItemCount.setVisibility(View.VISIBLE);
            imgPreWorkOrder.setVisibility(View.INVISIBLE);
            imgEdit.setVisibility(View.VISIBLE);
            updateItemCount(0);
        } else {
            tvItemCount.setVisibility(View.GONE);
            imgPreWorkOrder.setVisibility(View.GONE);
            imgEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadCustomers(List<SharedCustomerBaseModel> list, boolean allowAddNew, boolean showKeyboard, boolean showRecent) {
        try {
            if (spSearchCustomer != null) {
                // showKeyboard controls whether the spinner uses the keyboard; allowAddNew and
                // showRecent go to the new adapter, which replaces the old one.
                spSearchCustomer.setIsUseKeyboard(showKeyboard);
                mSearchCustomerAdapter = new SearchCustomerAdapter(getContext(), list, allowAddNew, showRecent);
                spSearchCustomer.setAdapter(mSearchCustomerAdapter);

                // The listener is set again each time, after the adapter, so selections always
                // index into the adapter just built.
                spSearchCustomer.setOnItemSelectedListener(mOnItemSelectedListener);

                spSearchCustomer.setStatusListener(new IStatusListener() {
                    @Override
                    public void spinnerIsOpening() {
                    }

                    @Override
                    public void spinnerIsClosing() {
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public SearchCustomerPresenter providePresenter() {
        // Reads the fields set by setParm, so the presenter gets null values if setParm was not
        // called first.
        return new SearchCustomerPresenter(parentPresenter, getContext(), currentCustomer, isViewPhoneEmail);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_ticket_customer, container, false);
        // The returned binder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        // The panel starts empty until the presenter fills it.
        this.clearCustomerInfo();

        // On the appointment-book screen with no customer given, the search opens on its own 200
        // ms after the view is created, through triggerSearchClick.
        if (parentPresenter instanceof ApptBookScreenPresenter && currentCustomer == null) {
            view.postDelayed(() -> triggerSearchClick(this), 200);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbind because closeSpinnerDropDown uses the bound views, which ButterKnife
        // clears on unbind.
        closeSpinnerDropDown();
        unbinder.unbind();
    }

    @OnClick({R.id.imgCustomerSearch, R.id.tvCustomerName, R.id.tvItemCount, R.id.tvPackage, R.id.tvDelete, R.id.imgEdit, R.id.imgPreWorkOrder, R.id.tvEdit})
    public void onViewClicked(View view) {
        if (!isActive) {
            return;
        }
        // Every accepted click first closes the presenter's search menu item, whatever the button.
        getPresenter().closeSearchMenuItem();
        switch (view.getId()) {
            case R.id.imgCustomerSearch:
                searchClick();
                break;

            // Tapping the name or the item count toggles the panel, subject to the mode rules in
            // doExpandClick.
            case R.id.tvCustomerName:
            case R.id.tvItemCount:
                doExpandClick();

                break;
            case R.id.imgEdit:
            case R.id.tvEdit:
                customerInfoLayout.collapse();
                getPresenter().onEditSelectedCustomer();
                break;

            case R.id.tvPackage:
                customerInfoLayout.collapse();
                getPresenter().showCustomerPackages();
                break;
            case R.id.imgPreWorkOrder:
                getPresenter().printPreWorkOrder();
                break;

            case R.id.tvDelete:
                // The customer is removed only when the presenter reports no loyalty payments;
                // otherwise the tap just collapses the panel. The display is cleared before the
                // presenter removes the customer.
                if (getPresenter().hasNoLoyaltyPayments()) {
                    clearCustomerInfo();
                    customerInfoLayout.collapse();
                    getPresenter().removeCustomer();
                } else {
                    customerInfoLayout.collapse();
                }
                break;
        }
    }

    @Override
    public void refreshAdapter() {
        try {
            if (mSearchCustomerAdapter != null) {
                // The dropdown closes before the adapter is told its data changed.
                spSearchCustomer.closeDropDown();
                mSearchCustomerAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a blinking birthday badge when the day difference from today to this year's birthday
     * falls between 0 and dueSoonSetting. For example, with a setting of 7, a difference of 3
     * shows the badge, while a negative difference or 10 hides it.
     */
    private void flashDob(int month, int day, int dueSoonSetting) {
        // Flash birthday for due within 'dueSoonSetting' days'time frame
        final Date current = DateUtils.today();
        // The stored month is passed as month minus one, so a month of 3 is passed as 2.
        Date birthDay = DateUtils.getDate(DateUtils.getDateTimeValue(current, 1), month - 1, day, 0, 0, 0);
        int diff = DateUtils.subtractDateToDays(current, birthDay);
        if (diff >= 0 && diff <= dueSoonSetting) {
            // Fades from transparent to opaque over 1000 ms and then back in REVERSE mode,
            // repeating forever, so the badge blinks until clearAnimation.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(1000); //You can manage the blinking time with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            // Formatted with Locale.US as MM/dd/yyyy under a fixed BIRTHDAY line.
            tvHappyBirthday.setText(String.format("BIRTHDAY\n%s", DateUtils.format(birthDay, "MM/dd/yyyy", Locale.US)));
            tvHappyBirthday.setVisibility(View.VISIBLE);
            tvHappyBirthday.startAnimation(anim);
        } else {
            tvHappyBirthday.setVisibility(View.GONE);
            tvHappyBirthday.clearAnimation();
        }
    }

    @Override
    public void setActive(boolean active) {
        isActive = active;
    }

    @Override
    public void setCustomerInfo(SharedCustomerBaseModel customer, String loyaltyProgram, CustomerPointDto customerPointData, boolean isLawAndOrder, boolean isPointDollar, int dueSoonSetting) {
        // Every field is reset first so values from an earlier customer never remain when the new
        // one lacks them. An exception at any step is printed and swallowed, and it stops the
        // remaining steps, including the rating and birthday badge.
        try {
            getPresenter().setCustomer(customer);
            tvCustomerId.setText(customer.getId());
            tvLastVisit.setText("");
            tvVisitCount.setText("");
            tvDob.setText("");
            tvLoyaltyProgram.setText("");
            tvPoints.setText("");
            // Unpaid tickets default to NO in white; it changes only in the ticket modes below.
            tvUnpaidTickets.setText(requireContext().getString(R.string.NO));
            tvUnpaidTickets.setTextColor(Color.WHITE);
            viewRating.setRating(0);
            tvNotes.setText("");
            tvKit.setText("");
            tvPhone.setText("");

            // The three ticket modes show loyalty points, notes and unpaid status. Other modes
            // show only the name and, if present, the phone in the name text.
            if (parentPresenter instanceof FastTicketPresenter
                    || parentPresenter instanceof WaitTicketPresenter
                    || parentPresenter instanceof FixTicketPresenter) {

                if (customerPointData != null) {
                    tvPointLabel.setVisibility(View.VISIBLE);
                    tvPoints.setVisibility(View.VISIBLE);
                    // Points read as local / franchise, for example 120 / 300.
                    tvPoints.setText(String.format("%s / %s", customerPointData.getLocalPoints(), customerPointData.getFranchisePoints()));
                    tvLoyaltyProgram.setText(loyaltyProgram);
                    String label;
                    // isPointDollar picks the formatter for the redemption value, printPercent if
                    // true and printCurrency otherwise. The franchise flag picks which point count
                    // leads the label. For example, a franchise customer with 300 franchise points
                    // gets "300 pts = " followed by the formatted redemption value.
                    if (isPointDollar) {
                        if (customerPointData.getIsFranchise()) {
                            label = String.format("%s pts = %s", customerPointData.getFranchisePoints(), Utilities.printPercent(customerPointData.getRedemptionValue()));
                        } else {
                            label = String.format("%s pts = %s", customerPointData.getLocalPoints(), Utilities.printPercent(customerPointData.getRedemptionValue()));
                        }
                    } else {
                        if (customerPointData.getIsFranchise()) {
                            label = String.format("%s pts = %s", customerPointData.getFranchisePoints(), Utilities.printCurrency(customerPointData.getRedemptionValue()));
                        } else {
                            label = String.format("%s pts = %s", customerPointData.getLocalPoints(), Utilities.printCurrency(customerPointData.getRedemptionValue()));
                        }
                    }
                    // The label goes on a second line under the first and last name.
                    tvCustomerName.setText(String.format("%s %s\n%s", customer.getFirstName(), customer.getLastName(), label));
                } else {
                    tvPointLabel.setVisibility(View.GONE);
                    tvPoints.setVisibility(View.GONE);
                    tvLoyaltyProgram.setText("");
                    tvCustomerName.setText(String.format("%s %s", customer.getFirstName(), customer.getLastName()));
                }

                // Notes are shown only when non-empty.
                if (!TextUtils.isEmpty(customer.getNotes())) {
                    tvNotes.setText(String.format("Notes:  %s", customer.getNotes()));
                }

                if (customer.getIsUnpaid()) {
                    tvUnpaidTickets.setText(requireContext().getString(R.string.YES));
                    tvUnpaidTickets.setTextColor(Utilities.getColor(R.color.colorBrightBlue, getContext()));
                }

            } else {
                if (TextUtils.isEmpty(customer.getCellPhone())) {
                    tvCustomerName.setText(Utilities.showCustomerNameOption(customer.getFirstName(), customer.getLastName()));
                } else {
                    tvCustomerName.setText(String.format("%s\n%s", Utilities.showCustomerNameOption(customer.getFirstName(), customer.getLastName()), Utilities.showPhoneNumberOption(customer.getCellPhone(), isLawAndOrder)));
                }
            }

            tvLastVisit.setText(Utilities.formatCheckDefaultDate(customer.getLastVisit()));
            tvVisitCount.setText(String.format("%s visits", customer.getVisitCount()));
            // Phone display goes through showPhoneNumberOption with isLawAndOrder in both the name
            // text and tvPhone.
            tvPhone.setText(Utilities.showPhoneNumberOption(customer.getCellPhone(), isLawAndOrder));

            // A month or day of 0 means no birth date; otherwise both are zero-padded to two
            // digits, so month 3 day 7 shows 03/07.
            if (customer.getDobMonth() == 0 || customer.getDobDay() == 0) {
                tvDob.setText("");
            } else {
                tvDob.setText(String.format("%s/%s", StringUtils.leftPad(String.valueOf(customer.getDobMonth()), 2, "0"), StringUtils.leftPad(String.valueOf(customer.getDobDay()), 2, "0")));
            }
            if (customer.getKits() != null && customer.getKits().size() > 0) {
                StringBuilder kit = new StringBuilder();
                for (KitBaseModel item :
                        customer.getKits()) {
                    kit.append(item.getKitName()).append("\n");
                }
                // Every kit name is followed by a newline, so at least one character exists and
                // only the trailing newline is dropped; two kits A and B give "A\nB".
                kit.deleteCharAt(kit.length() - 1);
                tvKit.setText(kit.toString());
            }
            setCustomerButtons();
            // floatValue is called on the returned number object, and an exception here is caught
            // by the handler above.
            viewRating.setRating(customer.getRollUpAvgRating().floatValue());
            flashDob(customer.getDobMonth(), customer.getDobDay(),
                    dueSoonSetting);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Must be called before onCreateView and before the presenter is provided, since both read
     * these fields.
     */
    public void setParm(PFTiPresenter parentPresenter, SharedCustomerBaseModel currentCustomer, boolean isViewPhoneEmail) {
        this.parentPresenter = parentPresenter;
        this.currentCustomer = currentCustomer;
        this.isViewPhoneEmail = isViewPhoneEmail;
    }

    @Override
    public void updateItemCount(double itemCount) {
        // Whole counts print without decimals and fractional ones through print2Decimal; 3.0 shows
        // 3, while 2.5 goes to print2Decimal.
        if(itemCount%1!=0)
            tvItemCount.setText(Utilities.print2Decimal(itemCount));
        else
            tvItemCount.setText(String.valueOf((int)itemCount));
    }
}
