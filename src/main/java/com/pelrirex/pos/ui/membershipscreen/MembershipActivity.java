/*
 * Runs the membership editing screen: a card list sits beside a form, and the screen width is
 * split between their two containers. The presenter is built in providePresenter from the intent's
 * userId extra, and the Save and Delete menu items are forwarded to it. The view methods
 * initialize, loadMembership, setData, getData and refreshList fill, read, clear and refresh the
 * screen. The membership type and period fields cannot be typed into and are filled from popup
 * lists anchored under them, which open when the user touches the field's right-hand icon. Text
 * typed in the toolbar search box filters the card adapter as it changes.
 */
package com.pelrirex.pos.ui.membershipscreen;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.MembershipType;
import com.pelrirex.pos.ui.helpers.PFTiActivity;
import com.pelrirex.pos.ui.membershipscreen.adapter.MembershipAdapter;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.SearchViewHideKeyboard;
import com.santalu.maskedittext.MaskEditText;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Screen for membership cards; it is both the view the presenter calls and the touch listener for
 * the two popup-driven fields.
 */
@SuppressLint("NonConstantResourceId")
public class MembershipActivity extends PFTiActivity<MembershipPresenter, MembershipView> implements MembershipView, View.OnTouchListener
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container_membership_info)
    LinearLayout containerMembershipInfo;
    @BindView(R.id.container_membership)
    LinearLayout containerMembership;
    @BindView(R.id.rcMembershipCard)
    RecyclerView rcMembershipCard;
    @BindView(R.id.container_sw_membership)
    SwipeRefreshLayout containerSwMembership;
    @BindView(R.id.etMembershipType)
    EditText etMembershipType;
    @BindView(R.id.etMonths)
    EditText etMonths;
    @BindView(R.id.etSubscriptionExpireDt)
    MaskEditText etSubscriptionExpireDt;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.tvCardNumber)
    TextView tvCardNumber;
    @BindView(R.id.tvActivationDate)
    TextView tvActivationDate;
    @BindView(R.id.tvSubscriptionNumber)
    TextView tvSubscriptionNumber;
    @BindView(R.id.tvCreditCardNumber)
    TextView tvCreditCardNumber;
    @BindView(R.id.tvCreditCardExpireDt)
    TextView tvCreditCardExpireDt;
    @BindView(R.id.tvSave)
    TextView tvSave;
    /**
     * Popups created in setupMonthList and setupMembershipTypeList; they stay null until
     * initialize has run.
     */
    private ListPopupWindow monthLpw;
    private ListPopupWindow membershipTypeLpw;
    private MembershipAdapter membershipAdapter;
    /**
     * These arrays back the popup adapters one-to-one, so an item click position indexes straight
     * into them.
     */
    private String[] monthList;
    private String[] membershipTypeList;
    /**
     * Assigned only in onCreateOptionsMenu, so the search listener can be attached only after the
     * menu is inflated.
     */
    private SearchView searchView;

    private void cancelClick()
    {
        finish();
    }

    /**
     * With no key listener and no soft keyboard on focus, these fields only change through the
     * popup selections or setData.
     */
    private void disableKeyboardForControls()
    {
        etMembershipType.setShowSoftInputOnFocus(false);
        etMembershipType.setKeyListener(null);

        etMonths.setShowSoftInputOnFocus(false);
        etMonths.setKeyListener(null);
    }

    /**
     * pos comes from the month popup's adapter, which was built from monthList, so the index
     * always matches.
     */
    void selectMonth(AdapterView view, View v, int pos, long id)
    {
        String text = monthList[pos];

        etMonths.setText(text);
        monthLpw.dismiss();
    }

    void selectMembershipType(AdapterView view, View v, int pos, long id)
    {
        String text = membershipTypeList[pos];

        etMembershipType.setText(text);
        membershipTypeLpw.dismiss();
    }

    /**
     * Splits the screen width between the list and info containers; for a width of 1000 px the
     * list gets (int) 769.23 = 769 and the info panel gets the remaining 231.
     */
    private void setGridWidth()
    {
        double per1 = 0.7692307692307692;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        double tempWidth = width * per1;
        int tableWidth = (int) tempWidth;
        ViewGroup.LayoutParams layoutParams1 = containerMembership.getLayoutParams();
        layoutParams1.width = tableWidth;
        containerMembership.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = containerMembershipInfo.getLayoutParams();
        // Giving the info panel the remainder, not a second product, makes the two widths always
        // add up to the full screen width.
        layoutParams2.width = width - tableWidth;
        containerMembershipInfo.setLayoutParams(layoutParams2);
    }

    private void setSearchListener()
    {
        // Done before the query listener is set; the helper is given the activity and the search
        // view.
        new SearchViewHideKeyboard(this, searchView);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                // Typing before loadMembership has built the adapter is ignored rather than
                // filtered.
                if (membershipAdapter != null)
                {
                    membershipAdapter.getFilter().filter(newText);
                }
                return true;
            }
        });
    }

    private void setUpToolbar()
    {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.screen_membership);
            actionBar.setSubtitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupMembershipTypeList()
    {
        // Entries are the String.valueOf forms of the four types, the same text getData later
        // hands to MembershipType.fromValue.
        membershipTypeList = new String[4];
        membershipTypeList[0] = String.valueOf(MembershipType.BRONZE);
        membershipTypeList[1] = String.valueOf(MembershipType.SILVER);
        membershipTypeList[2] = String.valueOf(MembershipType.GOLD);
        membershipTypeList[3] = String.valueOf(MembershipType.PLATINUM);

        membershipTypeLpw = new ListPopupWindow(this);
        membershipTypeLpw.setAdapter(new ArrayAdapter<>(this, R.layout.item_simple, membershipTypeList));
        membershipTypeLpw.setAnchorView(etMembershipType);
        // Non-modal, so touches outside the popup still reach the rest of the screen.
        membershipTypeLpw.setModal(false);

        etMembershipType.setOnTouchListener(this);
        membershipTypeLpw.setOnItemClickListener(this::selectMembershipType);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupMonthList()
    {
        monthList = getResources().getStringArray(R.array.months);

        monthLpw = new ListPopupWindow(this);
        monthLpw.setAdapter(new ArrayAdapter<>(this, R.layout.item_simple, monthList));
        monthLpw.setAnchorView(etMonths);
        monthLpw.setModal(false);

        etMonths.setOnTouchListener(this);
        monthLpw.setOnItemClickListener(this::selectMonth);
    }

    /**
     * Checks the fields in order and stops at the first failure with one message, returning false;
     * bm is written only after the checks before each write have passed, so on a later failure it
     * may already hold the expire date, type and period.
     */
    @Override
    public boolean getData(EMembershipBaseModel bm)
    {
        boolean isValid = true;

        if (etMembershipType.getText() == null || TextUtils.isEmpty(etMembershipType.getText()))
        {
            isValid = false;
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please select a Membership Type");
        } else if (etMonths.getText() == null || TextUtils.isEmpty(etMonths.getText()))
        {
            isValid = false;
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please select a Subscription Period");
        } else if (etSubscriptionExpireDt.getText() == null || TextUtils.isEmpty(etSubscriptionExpireDt.getText()))
        {
            isValid = false;
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please enter an Subscription Expire Date");
        } else if (etSubscriptionExpireDt.getText().toString().length() != 10)
        {
            isValid = false;
            showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please enter a valid Subscription Expire Date");
        } else
        {
            // Parsed with a fixed pattern and Locale.US; a null result means the text did not form
            // a date and is reported the same way as a short entry.
            Date subscriptionExpireDt = DateUtils.parseDateTime(etSubscriptionExpireDt.getText().toString(), "MM/dd/yyyy", Locale.US);
            if (subscriptionExpireDt == null)
            {
                isValid = false;
                showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please enter a valid Subscription Expire Date");
            } else
            {
                bm.setExpireDt(subscriptionExpireDt);

                if (etAmount.getText() == null || TextUtils.isEmpty(etAmount.getText()))
                {
                    isValid = false;
                    showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please enter Amount");
                } else
                {
                    bm.setMembershipType(MembershipType.fromValue(etMembershipType.getText().toString()));
                    bm.setPeriodInMonths(Integer.parseInt(etMonths.getText().toString()));

                    // Double.parseDouble throws NumberFormatException on non-numeric text. That is
                    // reported as an invalid amount.
                    try
                    {
                        double amount = Double.parseDouble(etAmount.getText().toString());
                        bm.setChargeAmount(amount);
                    } catch (NumberFormatException ex)
                    {
                        isValid = false;
                        showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please enter a valid Amount");
                    }
                }
            }
        }
        return isValid;
    }

    /**
     * Uses the bound views, so it relies on ButterKnife.bind in onCreate having already run.
     */
    @Override
    public void initialize()
    {
        setUpToolbar();

        setGridWidth();

        setupMonthList();

        setupMembershipTypeList();

        disableKeyboardForControls();
    }

    /**
     * Builds a new adapter over the given list on every call, shown as a single-column grid, then
     * clears the form with setData(null); any exception is shown in an error dialog instead of
     * being thrown.
     */
    @Override
    public void loadMembership(List<EMembershipBaseModel> membershipList)
    {
        try
        {
            membershipAdapter = new MembershipAdapter(getPresenter(), this, membershipList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            rcMembershipCard.setLayoutManager(gridLayoutManager);
            rcMembershipCard.setAdapter(membershipAdapter);

            setData(null);
        } catch (Exception ex)
        {
            showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        cancelClick();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        UiUtilities.hideNav(getWindow());
        setContentView(R.layout.activity_membership);

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ButterKnife.bind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_membership, menu);

        MenuItem mi = menu.findItem(R.id.ic_search_view);
        searchView = (SearchView) mi.getActionView();
        // search_src_text is the text field inside the AppCompat SearchView, restyled here to
        // white italic with its own hint.
        TextView searchSrcTextView = searchView.findViewById(R.id.search_src_text);

        searchSrcTextView.setHintTextColor(getResources().getColor(R.color.white));
        searchSrcTextView.setTextColor(getResources().getColor(R.color.white));
        searchSrcTextView.setTypeface(searchSrcTextView.getTypeface(), Typeface.ITALIC);
        searchSrcTextView.setHint(R.string.c182);

        // Must follow the searchView assignment above, since the listener is attached to that
        // field.
        setSearchListener();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.ic_delete_membership:
                getPresenter().delete();
                break;

            case R.id.ic_save_membership:
                getPresenter().save();
                break;

            case android.R.id.home:
                cancelClick();
                break;
        }
        // Returns true for every item, including ones not matched by the switch.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Acts only when the finger lifts on an EditText, the only views this listener is attached
        // to.
        if ((v instanceof EditText) && (event.getAction() == MotionEvent.ACTION_UP))
        {
            // True when the touch lies within the rightmost compound drawable's width from the
            // right edge; with a 400 px field and a 48 px icon, x of 352 or more opens the popup.
            if (event.getX() >= (v.getWidth() - ((EditText) v).getCompoundDrawables()[2].getBounds().width()))
            {
                if (v.getId() == R.id.etMembershipType)
                {
                    membershipTypeLpw.show();
                } else if (v.getId() == R.id.etMonths)
                {
                    monthLpw.show();
                }

                // Reports a click so click handling and accessibility still see the tap, and
                // returning true consumes the event.
                v.performClick();
                Keyboard.hideForce(this);
                return true;
            } else
            {
                // A touch elsewhere in the field only hides the keyboard and returns false, so the
                // EditText still handles it normally.
                if (v.getId() == R.id.etMembershipType)
                {
                    Keyboard.hideForce(this);
                } else if (v.getId() == R.id.etMonths)
                {
                    Keyboard.hideForce(this);
                }
            }
        }
        return false;
    }

    /**
     * The screen closes itself as soon as the user leaves the app.
     */
    @Override
    public final void onUserLeaveHint()
    {
        super.onUserLeaveHint();

        cancelClick();
    }

    @Override
    public void refreshList()
    {
        if (membershipAdapter != null)
        {
            membershipAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null model clears every field to empty text; otherwise dates are shown as MM/dd/yyyy in
     * Locale.US and the amount goes through Utilities.print2Decimal.
     */
    @Override
    public void setData(EMembershipBaseModel bm)
    {
        if (bm != null)
        {
            etMembershipType.setText(String.valueOf(bm.getMembershipType()));

            etMonths.setText(String.valueOf(bm.getPeriodInMonths()));

            etSubscriptionExpireDt.setText(DateUtils.format(bm.getExpireDt(), "MM/dd/yyyy", Locale.US));

            etAmount.setText(Utilities.print2Decimal(bm.getChargeAmount()));

            tvCardNumber.setText(bm.getCardNumber());

            String activationDate = DateUtils.format(bm.getActivationDt(), "MM/dd/yyyy", Locale.US);
            tvActivationDate.setText(activationDate);

            tvSubscriptionNumber.setText(bm.getSubscriptionId());

            tvCreditCardNumber.setText(bm.getPaymentCard());

            tvCreditCardExpireDt.setText(bm.getPaymentExp());
        } else
        {
            etMembershipType.setText("");

            etMonths.setText("");

            etSubscriptionExpireDt.setText("");

            etAmount.setText("");

            tvCardNumber.setText("");

            tvActivationDate.setText("");

            tvSubscriptionNumber.setText("");

            tvCreditCardNumber.setText("");

            tvCreditCardExpireDt.setText("");
        }
    }

    @NonNull
    @Override
    public MembershipPresenter providePresenter()
    {
        // The userId extra, or an empty string when that key is absent, is passed to the presenter
        // as its station value.
        String station = getIntent().getExtras().getString("userId", "");
        return new MembershipPresenter(this, station);
    }
}
