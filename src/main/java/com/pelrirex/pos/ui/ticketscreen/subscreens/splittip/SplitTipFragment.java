/*
 * Shows the employees sharing a tip in a two-column grid, with the unassigned balance above it,
 * and passes the split buttons to SplitTipPresenter. setParm stores the parent presenter, employee
 * list, total, receipt flags and return flag. providePresenter hands all of these except the
 * return flag to the presenter; the return flag stays here to sign typed amounts. Card height is
 * measured on a load with zero height and stored through setCardHeight, and a nonzero cardHeight
 * skips the measuring. Select mode lives in isSelectedOn and is mirrored into the adapter, so taps
 * change meaning without a reload.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.splittip;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.splittip.adapter.TipEmployeeAdapter;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

/**
 * Splits a tip between employees: evenly, by sales, or by an amount typed for each employee. The
 * ticket and fix-ticket screens confirm the split from this screen; the fast ticket screen confirms
 * it with its own OK button.
 */
@SuppressLint("NonConstantResourceId")
public class SplitTipFragment extends PFTiFragment<SplitTipPresenter, SplitTipView> implements SplitTipView, TipEmployeeAdapter.onTechSelectListener {

    public static final String TAG = "SplitTipFragment";

    @BindView(R.id.rc_split_tip)
    RecyclerView rcSplitTip;
    @BindView(R.id.tvTipBalance)
    TextView tvTipBalance;
    @BindView(R.id.tvEvenSplit)
    TextView tvEvenSplit;
    @BindView(R.id.tvPercentSplit)
    TextView tvPercentSplit;
    @BindView(R.id.tvSelectEmployees)
    TextView tvSelectEmployees;
    @BindView(R.id.tvResetTips)
    TextView tvResetTips;
    @BindView(R.id.tvConfirmSplit)
    TextView tvConfirmSplit;

    /**
     * Decides in initialize whether the confirm button shows, and is passed on to the presenter.
     */
    private PFTiPresenter parentPresenter;
    private List<EmployeeTipDto> employeeTipDtos;
    private double totalTips;
    private boolean isEmailReceipt, isPrintWorkOrder, isPrintReceipt;
    /**
     * On a return the tips are negative, so an amount typed for an employee is taken as negative.
     */
    private boolean isReturn;
    /**
     * While on, taps tick employees for an even or percent split instead of asking for an amount.
     */
    private boolean isSelectedOn;
    /**
     * Null until the first load with a known card height; refreshAdapter skips the refresh until
     * then.
     */
    private TipEmployeeAdapter tipEmployeeAdapter;
    private Unbinder unbinder;

    public static SplitTipFragment newInstance() {
        return new SplitTipFragment();
    }

    /**
     * Must be called before the presenter is created, because providePresenter reads these fields.
     */
    public void setParm(PFTiPresenter parentPresenter, List<EmployeeTipDto> employeeTipDtos, double totalTips,
                        boolean isEmailReceipt, boolean isPrintWorkOrder, boolean isPrintReceipt, boolean isReturn) {
        this.parentPresenter = parentPresenter;
        this.employeeTipDtos = employeeTipDtos;
        this.totalTips = totalTips;
        this.isEmailReceipt = isEmailReceipt;
        this.isPrintWorkOrder = isPrintWorkOrder;
        this.isPrintReceipt = isPrintReceipt;
        this.isReturn = isReturn;
    }

    @Override
    public void initialize() {
        // Every initialize starts with select mode off, and the button style is reset to match.
        isSelectedOn = false;
        highLightSelectEmployees();
        // The fast ticket screen confirms the split with its own OK button.
        tvConfirmSplit.setVisibility(parentPresenter instanceof FastTicketPresenter ? View.GONE : View.VISIBLE);
        setTipBalance(totalTips);
    }

    @Override
    public void loadTipEmployees(List<EmployeeTipDto> employeeTipDtos, int cardHeight) {
        try {
            if (rcSplitTip != null) {
                // The same pixel spacing feeds both the height formula and the grid decoration, so
                // the card height allows for the gaps the decoration adds.
                final int spacing = Utilities.dpToPx(10, requireContext());
                // Zero means no height has been measured yet: four cards share the list height,
                // and the measured height is stored for the next time.
                if (cardHeight == 0) {
                    rcSplitTip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed at once so the measurement runs a single time; without this,
                            // every later layout pass would rebuild the adapter.
                            rcSplitTip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Four rows have five gaps, the top and bottom edges included. With a
                            // list 1000 px high and a 20 px spacing, (1000 - 100) / 4 = 225 px per
                            // card.
                            int height = (int) Math.ceil((rcSplitTip.getHeight() - spacing * 5) / 4d);
                            getPresenter().setCardHeight(height);
                            // The measured height is at least 1 for any list taller than its five
                            // gaps, so this call takes the else branch.
                            loadTipEmployees(employeeTipDtos, height);
                        }
                    });
                } else {
                    // A new adapter on each load takes the current select mode, so a reload keeps
                    // the mode the user picked.
                    tipEmployeeAdapter = new TipEmployeeAdapter(this, getContext(), employeeTipDtos, cardHeight, isSelectedOn);
                    rcSplitTip.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    // Old decorations are removed first; otherwise every reload would add another
                    // spacing and the cards would drift from the height computed above.
                    while (rcSplitTip.getItemDecorationCount() > 0) {
                        rcSplitTip.removeItemDecorationAt(0);
                    }
                    rcSplitTip.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
                    rcSplitTip.setAdapter(tipEmployeeAdapter);
                }
            }
        } catch (Exception ex) {
            // Setup errors here are shown in an error dialog rather than thrown to the caller.
            showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    @Override
    public void setTipBalance(double tipBalance) {
        tvTipBalance.setText(Utilities.printCurrency(tipBalance));
    }

    @Override
    public void refreshAdapter() {
        if (tipEmployeeAdapter != null) {
            tipEmployeeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for the tip of the tapped employee. Entering 0 gives that employee the remaining
     * balance.
     */
    @Override
    public void onSelectTech(int position) {
        showKeypad(KeyPadType.DECIMAL, 0, "Enter Tip Amount", true, new DialogKeyPad.IDialogKeyPadCallback() {
            @Override
            public void onCancelClicked() {
            }

            @Override
            public void onOkClicked(String amount) {
                try {
                    // Text that is not a number, including an empty entry, throws
                    // NumberFormatException and is shown by the catch below without calling the
                    // presenter.
                    double tip = Double.parseDouble(amount);
                    // On a return, 12.50 and -12.50 both become -12.50; otherwise the value passes
                    // unchanged, sign included.
                    getPresenter().onSelectEmployee(position, isReturn ? -Math.abs(tip) : tip);
                } catch (Exception ex) {
                    showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                }
            }
        });
    }

    /**
     * Ticking an employee who already has a tip starts the split over.
     */
    @Override
    public void clearPayments() {
        getPresenter().resetTips();
    }

    private void highLightSelectEmployees() {
        if (isSelectedOn) {
            tvSelectEmployees.setBackgroundResource(R.drawable.pf_highlight_accent_no_border_selector);
            tvSelectEmployees.setTextColor(Utilities.getColor(R.color.white, requireContext()));
        } else {
            tvSelectEmployees.setBackgroundResource(R.drawable.pf_selector_white_no_border);
            tvSelectEmployees.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, requireContext()));
        }
    }

    @OnClick({R.id.tvEvenSplit, R.id.tvPercentSplit, R.id.tvSelectEmployees, R.id.tvResetTips, R.id.tvConfirmSplit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvEvenSplit:
                getPresenter().evenSplitClick(isSelectedOn, true);
                break;
            case R.id.tvPercentSplit:
                getPresenter().percentSplitClick(isSelectedOn, true);
                break;
            case R.id.tvSelectEmployees:
                // Only this fragment's flag and the adapter change; the presenter learns the mode
                // when a split button passes isSelectedOn.
                isSelectedOn = !isSelectedOn;
                highLightSelectEmployees();
                if (tipEmployeeAdapter != null) {
                    tipEmployeeAdapter.setIsSelectedOn(isSelectedOn);
                }
                break;
            case R.id.tvResetTips:
                getPresenter().resetTips();
                break;
            case R.id.tvConfirmSplit:
                getPresenter().confirmSplitTips();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_split_tip, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is why loadTipEmployees checks rcSplitTip
        // before use.
        unbinder.unbind();
    }

    @NonNull
    @Override
    public SplitTipPresenter providePresenter() {
        // isReturn is not passed on; the sign of typed tips is handled in onSelectTech.
        return new SplitTipPresenter(parentPresenter, getContext(), employeeTipDtos, totalTips, isEmailReceipt, isPrintWorkOrder, isPrintReceipt);
    }
}
