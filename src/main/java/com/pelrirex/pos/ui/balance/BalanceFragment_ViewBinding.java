/*
 * Finds each widget of the balance screen in a source view by resource id and stores it in the
 * matching BalanceFragment field. Ten of the widgets also get click listeners that all forward to
 * target.onViewClicked, so the fragment tells clicks apart by the clicked view. Those ten views
 * are also kept in this object's own fields so that unbind can detach their listeners. The
 * constructor must run before the fragment reads any bound field. unbind reverses the work: it
 * clears every field and listener, then marks this binding as spent, and a second call throws.
 */
package com.pelrirex.pos.ui.balance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;

/**
 * One binding object serves one fragment and one view hierarchy, and it can be unbound only once.
 */
public class BalanceFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; it is set to null by unbind, and that null is what makes a
     * repeated unbind throw.
     */
    private BalanceFragment target;

    /**
     * These hold the clickable views apart from the target's fields, so unbind can still reach
     * them to remove listeners after the target's fields are nulled.
     */
    private View viewTvGiftCard;
    private View viewTvLoyaltyCard;
    private View viewTvAdd;
    private View viewTvSubtract;
    private View viewTvSearch;
    private View viewTvCancel;
    private View viewTvActivate;
    private View viewImgGetCardInfo;
    private View viewTvPrint;
    private View viewImgBack;

    /**
     * Every lookup is required, so if the source hierarchy lacks any of these ids, ButterKnife
     * throws and names the field from the description string.
     */
    @UiThread
    public BalanceFragment_ViewBinding(final BalanceFragment target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable widget: it is found as a plain View, cast
        // into the typed field, remembered here for unbind, then given its listener.
        View view;
        target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.etCardNumber, "field 'etCardNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvGiftCard, "field 'tvGiftCard' and method 'onViewClicked'");
        target.tvGiftCard = Utils.castView(view, R.id.tvGiftCard, "field 'tvGiftCard'", TextView.class);
        viewTvGiftCard = view;
        // ButterKnife's debouncing listener drops a click that comes right after another click,
        // before the first has been handled, so a fast double tap on a button runs onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLoyaltyCard, "field 'tvLoyaltyCard' and method 'onViewClicked'");
        target.tvLoyaltyCard = Utils.castView(view, R.id.tvLoyaltyCard, "field 'tvLoyaltyCard'", TextView.class);
        viewTvLoyaltyCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
        viewTvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubtract, "field 'tvSubtract' and method 'onViewClicked'");
        target.tvSubtract = Utils.castView(view, R.id.tvSubtract, "field 'tvSubtract'", TextView.class);
        viewTvSubtract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only widgets have no listener and are found and cast in one step.
        target.tvActivateDt = Utils.findRequiredViewAsType(source, R.id.tvActivateDt, "field 'tvActivateDt'", TextView.class);
        target.tvLastUseDt = Utils.findRequiredViewAsType(source, R.id.tvLastUseDt, "field 'tvLastUseDt'", TextView.class);
        target.tvLastAmountUsed = Utils.findRequiredViewAsType(source, R.id.tvLastAmountUsed, "field 'tvLastAmountUsed'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.lvGiftHistory = Utils.findRequiredViewAsType(source, R.id.lvGiftHistory, "field 'lvGiftHistory'", ListView.class);
        // The on-screen number keypad comes from a third-party library and is bound like any other
        // view.
        target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvActivate, "field 'tvActivate' and method 'onViewClicked'");
        target.tvActivate = Utils.castView(view, R.id.tvActivate, "field 'tvActivate'", TextView.class);
        viewTvActivate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id uses snake case while the field uses camel case; the description string names the
        // field so that a lookup failure points at the Java field.
        target.containerValue = Utils.findRequiredViewAsType(source, R.id.container_value, "field 'containerValue'", LinearLayout.class);
        target.lblActivated = Utils.findRequiredViewAsType(source, R.id.lblActivated, "field 'lblActivated'", TextView.class);
        target.containerLastUsedDate = Utils.findRequiredViewAsType(source, R.id.container_last_used_date, "field 'containerLastUsedDate'", LinearLayout.class);
        target.lblLastAmountUsed = Utils.findRequiredViewAsType(source, R.id.lblLastAmountUsed, "field 'lblLastAmountUsed'", TextView.class);
        // The click target here is an ImageView, not a TextView, so the cast type differs while
        // the listener stays the same.
        view = Utils.findRequiredView(source, R.id.img_get_card_info, "field 'imgGetCardInfo' and method 'onViewClicked'");
        target.imgGetCardInfo = Utils.castView(view, R.id.img_get_card_info, "field 'imgGetCardInfo'", ImageView.class);
        viewImgGetCardInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrint, "field 'tvPrint' and method 'onViewClicked'");
        target.tvPrint = Utils.castView(view, R.id.tvPrint, "field 'tvPrint'", TextView.class);
        viewTvPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
        // The dividers are kept as plain View, so no cast is made and any view type in the layout
        // is accepted.
        target.viewActivateDivider = Utils.findRequiredView(source, R.id.viewActivateDivider, "field 'viewActivateDivider'");
        target.viewPrintDivider = Utils.findRequiredView(source, R.id.viewPrintDivider, "field 'viewPrintDivider'");
    }

    /**
     * The CallSuper annotation means any subclass that overrides unbind must call this method, or
     * the fields and listeners below stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields still be cleared after this.target is nulled, which happens
        // first so that the binding counts as spent even if a later step fails.
        BalanceFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling each field stops the fragment from holding on to a view hierarchy that may
        // already be torn down.
        target.etCardNumber = null;
        target.tvGiftCard = null;
        target.tvLoyaltyCard = null;
        target.tvAdd = null;
        target.tvSubtract = null;
        target.tvActivateDt = null;
        target.tvLastUseDt = null;
        target.tvLastAmountUsed = null;
        target.tvValue = null;
        target.tvBalance = null;
        target.lvGiftHistory = null;
        target.numberKeyboard = null;
        target.tvSearch = null;
        target.tvCancel = null;
        target.tvActivate = null;
        target.containerValue = null;
        target.lblActivated = null;
        target.containerLastUsedDate = null;
        target.lblLastAmountUsed = null;
        target.imgGetCardInfo = null;
        target.tvPrint = null;
        target.imgBack = null;
        target.tvScreenName = null;
        target.viewActivateDivider = null;
        target.viewPrintDivider = null;
        // Each anonymous listener captures target, so it is removed before the reference is
        // dropped; otherwise the views would keep the fragment reachable and a late click could
        // reach it.
        this.viewTvGiftCard.setOnClickListener(null);
        this.viewTvGiftCard = null;
        this.viewTvLoyaltyCard.setOnClickListener(null);
        this.viewTvLoyaltyCard = null;
        this.viewTvAdd.setOnClickListener(null);
        this.viewTvAdd = null;
        this.viewTvSubtract.setOnClickListener(null);
        this.viewTvSubtract = null;
        this.viewTvSearch.setOnClickListener(null);
        this.viewTvSearch = null;
        this.viewTvCancel.setOnClickListener(null);
        this.viewTvCancel = null;
        this.viewTvActivate.setOnClickListener(null);
        this.viewTvActivate = null;
        this.viewImgGetCardInfo.setOnClickListener(null);
        this.viewImgGetCardInfo = null;
        this.viewTvPrint.setOnClickListener(null);
        this.viewTvPrint = null;
        this.viewImgBack.setOnClickListener(null);
        this.viewImgBack = null;
    }
}
