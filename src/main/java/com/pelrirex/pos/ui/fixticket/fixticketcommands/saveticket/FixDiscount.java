/*
 * Runs the add and remove flows for discounts on selected ticket items and on the whole ticket.
 * discountItems and discountTicket are the entry points. Each checks that ticketParm exists, reads
 * the commission settings of the first company's salon, and compares the discounts that could
 * apply with those already applied. It then opens an add list, a remove list, or an add-or-remove
 * choice. Changes go through fixTicketBl against the shared ticketParm, followed by
 * fixTicketPresenter.refreshTicketTotal and, for items, view.refreshTicketItemList. Public static
 * methods that take a FixDiscount forward to the private handlers, so code holding an instance can
 * drive them.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FixTicketBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.DialogKeyPadDiscount;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.fixticket.FixTicketView;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * One instance serves both the item and the ticket flows; the choice callbacks and tasks it builds
 * are handed this instance.
 */
public class FixDiscount {

    private final FixTicketView view;
    private final FixTicketPresenter fixTicketPresenter;
    private final Context context;
    /**
     * May be null: the entry points return early through isTicketOpen when it is, while the other
     * methods dereference it without checking.
     */
    private final TicketParm ticketParm;

    /**
     * Filled by ServicesComponent.inject in the constructor rather than by constructor arguments;
     * until that call runs, these three are null.
     */
    @Inject
    public RuleBl ruleBl;

    @Inject
    public FixTicketBl fixTicketBl;

    @Inject
    public TicketBl ticketBl;

    public FixDiscount(FixTicketView view, FixTicketPresenter fixTicketPresenter, Context context, TicketParm ticketParm) {
        this.view = view;
        this.fixTicketPresenter = fixTicketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;
        // Must stay in the constructor, since every flow calls ruleBl, ticketBl or fixTicketBl,
        // and those calls would throw NullPointerException on uninjected fields.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Item-level entry point working on the rows ticketBl reports as selected. If none of them
     * carries a discount yet, it goes straight to the add list. Otherwise it shows a choice list
     * whose FixDiscountCallback receives this instance, the indexes, both commission values and
     * the current discounts. Any exception is shown as an error dialog instead of propagating.
     */
    public final void discountItems(final UserInfoBaseModel userInfo) {


        try {

            if (!isTicketOpen()) return;


            List<Integer> indexes = ticketBl.getSelectedItemIndexes(ticketParm);
            // With no selected rows the method returns silently and shows nothing.
            if (indexes.size() > 0) {

                // Both commission values come from the first company model's salon and are read
                // once here, so every discount added in this flow uses the same pair; an empty
                // company list makes get(0) throw into the catch below.
                final CommissionByType commissionByType = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getCommissionByType();
                // Kept boxed here; it is unboxed when passed to doShowAddDiscountFragment's double
                // parameter, so a null percentage throws there and is reported by the catch below.
                final Double commissionByTypeEmployeePct = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getCommissionByTypeEmployeePct();
                // Discounts already on the selected rows; whether this is empty decides between
                // opening the add list directly and asking the user first.
                final List<DiscountBaseModel> currentDiscountsForItem = ruleBl.getCurrentDiscountsForItem(ticketParm.getTicketItems(), indexes);

                if (currentDiscountsForItem.size() == 0) {
                    doShowAddDiscountFragment(indexes, commissionByType, commissionByTypeEmployeePct, userInfo);
                } else {
                    List<SelectItem> list = DialogHelper.getDiscountOptions(context);

                    view.showSelectList(
                            context.getString(R.string.c150),
                            list,
                            new FixDiscountCallback(this, indexes, commissionByType, commissionByTypeEmployeePct, userInfo, currentDiscountsForItem)
                    );

                }
            }
        } catch (Exception e) {

            // Stack trace and message go to the view as an ERROR dialog, so exceptions from the
            // steps above do not reach the caller.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Ticket-level entry point: compares the ticket discounts the rules allow with those already
     * on the ticket and picks one of four outcomes.
     */
    public final void discountTicket(final UserInfoBaseModel userInfo) {

        try {

            // Returns without any message when the ticket is missing or its total is exactly 0.0;
            // a total of 0.001, for example, still goes on.
            if (!isTicketOpen() || ticketParm.getTicketBaseModel().getTicketTotals().getTotal().doubleValue() == 0.0) {
                return;
            }
            final CommissionByType commissionByType = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getCommissionByType();
            final Double commissionByTypeEmployeePct = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getCommissionByTypeEmployeePct();

            // Allowed discounts are filtered by the ticket's own business date, whereas the item
            // flow uses the date of the first business-day record.
            List<DiscountBaseModel> currentDiscountsForTicket = ruleBl.getDiscountsForTicket(POSApplication.lookupWrapper.getLookUpDiscount().getDiscountBaseModels(), ticketParm.getTicketBaseModel().getBusinessDate());
            // Applied discounts are the ticket's entries that pass SaveTicketDispatcher(2); only
            // this filtered list counts as already on the ticket below.
            final List<DiscountInfoBaseModel> currentTicketDiscounts = RetroStream.getStream(ticketParm.getTicketBaseModel().getTicketDiscounts())
                    .filter(new SaveTicketDispatcher(2))
                    .collect(Collectors.toList());


            // Four cases: none allowed and none applied does nothing; none allowed but some
            // applied goes to removal; some allowed and none applied goes to the add list; both
            // non-empty shows the add-or-remove choice, with FixDiscountCallback given both lists.
            if (currentDiscountsForTicket.size() == 0) {
                if (currentTicketDiscounts.size() != 0) {
                    doShowRemoveTicketDiscountFragment(currentTicketDiscounts, userInfo, commissionByType);
                }
            } else {
                if (currentTicketDiscounts.size() == 0) {
                    doShowAddTicketDiscountFragment(currentDiscountsForTicket, userInfo, commissionByType, commissionByTypeEmployeePct);
                } else {

                    List<SelectItem> list = DialogHelper.getDiscountOptions(context);
                    view.showSelectList(
                            context.getString(R.string.c150),
                            list,
                            new FixDiscountCallback(this, currentDiscountsForTicket, userInfo, commissionByType, commissionByTypeEmployeePct, currentTicketDiscounts)
                    );


                }
            }


        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Shows the ticket discounts the rules allow and applies the one the user picks, looking the
     * picked row up again in the full discount lookup rather than in the list shown.
     */
    private void doShowAddTicketDiscountFragment(List<DiscountBaseModel> discountBaseModelList,
                                                 UserInfoBaseModel userInfo,
                                                 CommissionByType commissionByType,
                                                 double commissionByTypeEmployeePct) {


        // Sorts the caller's list in place with DiscountComparator(0) before the rows are built,
        // so the caller's list order changes too.
        Collections.sort(discountBaseModelList, new DiscountComparator(0));
        List<SelectItem> list = DialogHelper.getAddDiscount(discountBaseModelList);

        view.showSelectDiscountList(
                "Add Discount",
                list,
                true,
                commissionByType,
                (item, commissionByType1) -> {

                    // SaveTicketItemFilter(item, 1) selects lookup entries for the chosen row.
                    // Only the first match is used, and an empty result does nothing. The lambda
                    // passes the commission type handed back with the selection,
                    // commissionByType1, while the employee percentage comes from this method's
                    // argument.
                    List<DiscountBaseModel> result = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpDiscount().getDiscountBaseModels())
                            .filter(new SaveTicketItemFilter(item, 1))
                            .collect(Collectors.toList());


                    if (result.size() > 0) {


                        // For a discount flagged getIsOpenDiscount, the amount and method come
                        // from the keypad before it is applied; otherwise it is applied as it
                        // stands.
                        if (result.get(0).getIsOpenDiscount()) {

                            view.showKeypadDiscount(
                                    KeyPadType.DECIMAL,
                                    (double) 0,
                                    "Enter Discount",
                                    true,
                                    new DialogKeyPadDiscount.IDialogKeyPadDiscountCallback() {
                                        // Cancelling leaves the ticket unchanged.
                                        @Override
                                        public void onCancelClicked() {

                                        }

                                        @Override
                                        public void onOkClicked(String result1, boolean discountAmount) {
                                            try {
                                                // A non-numeric entry makes parseDouble throw
                                                // NumberFormatException, which is caught below as a
                                                // MESSAGE dialog, and nothing is added; a valid
                                                // amount is written into the chosen model itself
                                                // before addTicketDiscountFixTicket receives it.
                                                result.get(0).setAmount(Double.parseDouble(result1));
                                                // The keypad flag selects the method: entering 15
                                                // with the flag true records PERCENT with amount 15,
                                                // and with it false records AMOUNT with amount 15.
                                                if (discountAmount)
                                                    result.get(0).setDiscountMethod(DiscountMethod.PERCENT);
                                                else
                                                    result.get(0).setDiscountMethod(DiscountMethod.AMOUNT);
                                                // Both boolean arguments are false on every add call
                                                // in this class; totals are refreshed only after the
                                                // add returns without throwing.
                                                fixTicketBl.addTicketDiscountFixTicket(ticketParm, result.get(0), commissionByType1, commissionByTypeEmployeePct, false, false, userInfo);
                                                fixTicketPresenter.refreshTicketTotal();

                                            } catch (Exception e) {
                                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, e.getMessage());
                                            }


                                        }
                                    });
                        } else {
                            // Non-open discounts skip the keypad; failures here are reported as
                            // ERROR with a stack trace, unlike the keypad path's MESSAGE without
                            // one.
                            try {
                                fixTicketBl.addTicketDiscountFixTicket(ticketParm, result.get(0), commissionByType1, commissionByTypeEmployeePct, false, false, userInfo);
                                fixTicketPresenter.refreshTicketTotal();
                            } catch (Exception e) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }
                        }
                    }
                }
        );
    }

    /**
     * Item add list. It first asks ruleBl.isAllowDiscountItem about the selected rows, and when
     * that returns false this method shows nothing further. Otherwise it gathers the discounts
     * allowed for the selected menu items, sorts them with DiscountComparator(1) and shows them. A
     * SaveTicketActionCallback carries the rows, the discount list and the employee percentage.
     */
    private void doShowAddDiscountFragment(final List<Integer> indexes,
                                           final CommissionByType commissionByType,
                                           final double companyCommissionByTypePct,
                                           final UserInfoBaseModel userInfo) {

        try {
            if (ruleBl.isAllowDiscountItem(ticketParm, indexes, context)) {
                // Collects distinct menu item ids in index order: rows 0, 2 and 3 with ids A, B
                // and A give [A, B], so each id is passed once to getAllowedItemDiscounts.
                ArrayList<String> menuItemIds = new ArrayList<>();
                for (final int idx : indexes) {

                    if (!menuItemIds.contains(ticketParm.getTicketItems().get(idx).getMenuItemId())) {
                        menuItemIds.add(ticketParm.getTicketItems().get(idx).getMenuItemId());
                    }

                }

                // The business date comes from the first business-day record, so an empty
                // business-day list throws into the catch below.
                List<DiscountBaseModel> discountBaseModelList = ruleBl.getAllowedItemDiscounts(menuItemIds,
                        POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate(),
                        POSApplication.lookupWrapper.getLookUpProduct().getProductBaseModels(),
                        POSApplication.lookupWrapper.getLookUpDiscount().getDiscountBaseModels());

                if (discountBaseModelList.size() > 0) {
                    Collections.sort(discountBaseModelList, new DiscountComparator(1));

                    List<SelectItem> list = DialogHelper.getAddDiscount(discountBaseModelList);

                    view.showSelectDiscountList(
                            "Add Discount",
                            list,
                            true,
                            commissionByType,
                            new SaveTicketActionCallback(this, discountBaseModelList, indexes, companyCommissionByTypePct, userInfo)
                    );

                } else {
                    // When no discount is allowed for these items, the user gets the R.string.t202
                    // message instead of an empty list.
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t202));
                }
            }

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Ticket remove flow. A single applied discount is removed at once without a list, while any
     * other count is listed for the user to pick. An empty list therefore skips the single-entry
     * path and shows an empty remove list.
     */
    private void doShowRemoveTicketDiscountFragment(List<DiscountInfoBaseModel> ticketDiscountInfoBaseModels,
                                                    UserInfoBaseModel userInfo,
                                                    CommissionByType commissionByType) {

        if (ticketDiscountInfoBaseModels.size() == 1) {
            // The applied entry is mapped back to its lookup discount through DiscountPredicate;
            // when no lookup entry matches, nothing is removed and no message appears.
            final List<DiscountBaseModel> result = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpDiscount().getDiscountBaseModels())
                    .filter(new DiscountPredicate(ticketDiscountInfoBaseModels))
                    .collect(Collectors.toList());

            if (result.size() > 0) {
                // The matched discount goes to TinyTask in a FixDiscountTask built with mode 0; on
                // success the ticket totals are refreshed, and on failure the exception is shown
                // as an ERROR dialog.
                TinyTask.perform(new FixDiscountTask(this, result, userInfo, 0))
                        .whenDone(new IDoThis<Boolean>() {
                            @Override
                            public GifDialog getDialog() {
                                // Each TinyTask call gets a new dialog from
                                // AsyncDialog.createDialog for this instance's context.
                                return AsyncDialog.createDialog(context);
                            }

                            @Override
                            public void onFail(Exception e) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }

                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                fixTicketPresenter.refreshTicketTotal();
                            }
                        })
                        .go();
            }

            // Returns here even when no lookup match was found, so a single applied discount never
            // falls through to the list.
            return;
        }


        // Two or more applied entries are listed through getRemoveDiscount with the flag false,
        // and a SaveTicketCallback built with 2 receives the pick.
        List<SelectItem> list = DialogHelper.getRemoveDiscount(ticketDiscountInfoBaseModels);
        view.showSelectDiscountList(
                "Remove Discount",
                list,
                false,
                commissionByType,
                new SaveTicketCallback(2, this, userInfo)
        );
    }

    /**
     * Item remove flow. With exactly one applied discount, it runs a DiscountSelectTask built with
     * mode 1 through TinyTask straight away and refreshes totals on success. With any other count,
     * it lists them and passes a DiscountSelectTask built with mode 2 as the selection callback.
     */
    private void doShowRemoveDiscountFragment(final List<Integer> indexes,
                                              final List<DiscountBaseModel> itemDiscounts,
                                              final CommissionByType commissionByType,
                                              final UserInfoBaseModel userInfo) {

        try {


            if (itemDiscounts.size() == 1) {
                TinyTask.perform(new DiscountSelectTask(this, indexes, itemDiscounts, userInfo, 1))
                        .whenDone(new IDoThis<Boolean>() {
                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context);
                            }

                            @Override
                            public void onFail(Exception e) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }

                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                fixTicketPresenter.refreshTicketTotal();
                            }
                        })
                        .go();
            } else {
                // Rows come from getAddDiscount, the same builder the add lists use, here fed with
                // the applied item discounts.
                List<SelectItem> list = DialogHelper.getAddDiscount(itemDiscounts);

                view.showSelectDiscountList(
                        "Remove Discount",
                        list,
                        false,
                        commissionByType,
                        new DiscountSelectTask(this, itemDiscounts, indexes, userInfo, 2)
                );
            }

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Guards the entry points: a null ticketParm shows the R.string.t141 message and returns false
     * so the caller stops.
     */
    private boolean isTicketOpen() {
        if (ticketParm == null) {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t141));
            return false;
        }
        return true;
    }

    /**
     * Public comparison functions for DiscountBaseModel; both item and ticket orderings defer to
     * the same open-first rule.
     */
    public static int compareDiscounts(DiscountBaseModel o1, DiscountBaseModel o2) {
        return compareOpenDiscounts(o1, o2);
    }

    private static int compareOpenDiscounts(DiscountBaseModel o1, DiscountBaseModel o2) {

        // Compares o2 against o1, reversing Boolean order so open discounts come first: o1 not
        // open and o2 open gives true.compareTo(false) = 1, placing o1 after o2. A null flag on
        // either model throws NullPointerException.
        return o2.getIsOpenDiscount().compareTo(o1.getIsOpenDiscount());
    }

    public static int compareTicketDiscounts(DiscountBaseModel o1, DiscountBaseModel o2) {
        return compareOpenTicketDiscounts(o1, o2);
    }

    private static int compareOpenTicketDiscounts(DiscountBaseModel o1, DiscountBaseModel o2) {

        // Same open-first ordering as compareOpenDiscounts, used by compareTicketDiscounts.
        return o2.getIsOpenDiscount().compareTo(o1.getIsOpenDiscount());
    }

    private static boolean matchesDiscountOnTicketTag(List ticketDiscountInfoBaseModels, DiscountBaseModel x) {
        // Reads only the first entry of the raw list and casts it, so x is matched against one
        // applied discount; an empty list throws IndexOutOfBoundsException and an element of
        // another type a ClassCastException.
        return x.getId().equals(((DiscountInfoBaseModel) ticketDiscountInfoBaseModels.get(0)).getDiscountId());
    }

    private static boolean checkNotPromotion(DiscountInfoBaseModel so) {
        // Inverts getIsPromotion; a null flag throws NullPointerException on unboxing.
        return !so.getIsPromotion();
    }


    /**
     * The four tag matchers all call equals on the discount id with the selected row's tag, so a
     * null id throws NullPointerException while a null tag just fails to match.
     */
    private static boolean matchesAddDiscountTag(SelectItem selection, DiscountBaseModel r) {
        return r.getId().equals(selection.getTag());
    }

    private static boolean matchesRemoveDiscountTag(SelectItem selection, DiscountBaseModel r) {
        return r.getId().equals(selection.getTag());
    }

    private static boolean matchesTicketDiscountTag(SelectItem selection, DiscountBaseModel x) {
        return x.getId().equals(selection.getTag());
    }

    private static boolean matchesRemoveTicketDiscountTag(SelectItem selection, DiscountBaseModel x) {
        return x.getId().equals(selection.getTag());
    }

    /**
     * Static accessors take an instance and return its private final fields to code that holds a
     * FixDiscount reference.
     */
    public static FixTicketPresenter getFixTicketPresenter(FixDiscount fixDiscount) {
        return fixDiscount.fixTicketPresenter;
    }

    public static FixTicketView getView(FixDiscount fixDiscount) {
        return fixDiscount.view;
    }

    public static Context getContext(FixDiscount fixDiscount) {
        return fixDiscount.context;
    }

    public static TicketParm getTicketParm(FixDiscount fixDiscount) {
        return fixDiscount.ticketParm;
    }

    /**
     * Static bridge into addItemDiscountFromChoice; its parameter order differs from the private
     * method's, so arguments must be matched by name, not position.
     */
    public static void addItemDiscount(FixDiscount fixDiscount,
                                       final List<DiscountBaseModel> itemDiscounts,
                                       final List<Integer> indexes,
                                       final double companyCommissionByTypePct,
                                       final UserInfoBaseModel userInfo,
                                       final SelectItem item,
                                       final CommissionByType commissionByType) {


        fixDiscount.addItemDiscountFromChoice(itemDiscounts, indexes, companyCommissionByTypePct, userInfo, item, commissionByType);

    }

    /**
     * Static bridge into handleItemChoice. The boxed percentage is unboxed only on the add branch,
     * where a null throws NullPointerException that handleItemChoice catches and shows as an
     * error.
     */
    public static void handleItemDiscountChoice(CommissionByType commissionByType,
                                                final UserInfoBaseModel userInfo,
                                                SelectItem selectItem,
                                                final FixDiscount fixDiscount,
                                                Double companyCommissionByTypePct,
                                                List<Integer> indexes,
                                                List<DiscountBaseModel> itemDiscounts) {

        fixDiscount.handleItemChoice(indexes, commissionByType, companyCommissionByTypePct, userInfo, itemDiscounts, selectItem);
    }

    /**
     * Both item remove bridges run the same loop over indexes and return true; neither catches
     * exceptions, so failures reach whoever called them.
     */
    public static Boolean removeItemDiscounts(FixDiscount fixDiscount,
                                              List<Integer> indexes,
                                              List<DiscountBaseModel> itemDiscounts,
                                              UserInfoBaseModel userInfo) {
        return fixDiscount.removeItemDiscountsBody(indexes, itemDiscounts, userInfo);
    }

    public static Boolean removeItemDiscountsTask(FixDiscount fixDiscount,
                                                  List<Integer> indexes,
                                                  List<DiscountBaseModel> itemDiscounts,
                                                  UserInfoBaseModel userInfo) {
        return fixDiscount.removeItemDiscountsTaskBody(indexes, itemDiscounts, userInfo);
    }

    public static void chooseRemoveDiscount(FixDiscount fixDiscount,
                                            List<DiscountBaseModel> itemDiscounts,
                                            List<Integer> indexes,
                                            UserInfoBaseModel userInfo,
                                            SelectItem item,
                                            CommissionByType commissionByType) {
        fixDiscount.chooseRemoveDiscountAction(itemDiscounts, indexes, userInfo, item, commissionByType);
    }

    /**
     * Forwards to matchesDiscountOnTicketTag, so only the first entry of the list is compared.
     */
    public static boolean isDiscountOnTicket(List<DiscountInfoBaseModel> discountInfoBaseModelList, DiscountBaseModel x) {
        return matchesDiscountOnTicketTag(discountInfoBaseModelList, x);
    }

    public static boolean isNotPromotion(DiscountInfoBaseModel so) {
        return checkNotPromotion(so);
    }

    /**
     * Both ticket remove bridges forward to a body that removes the discount with the first id in
     * itemDiscounts and returns true.
     */
    public static Boolean removeFirstTicketDiscount(FixDiscount fixDiscount, List<DiscountBaseModel> itemDiscounts, UserInfoBaseModel userInfo) {
        return fixDiscount.removeFirstTicketDiscountBody(itemDiscounts, userInfo);
    }

    public static Boolean removeTicketDiscount(FixDiscount fixDiscount, List<DiscountBaseModel> itemDiscounts, UserInfoBaseModel userInfo) {
        return fixDiscount.removeTicketDiscountBody(itemDiscounts, userInfo);
    }

    public static boolean matchesAddDiscount(SelectItem selection, DiscountBaseModel r) {
        return matchesAddDiscountTag(selection, r);
    }

    public static boolean matchesRemoveDiscount(SelectItem selection, DiscountBaseModel r) {
        return matchesRemoveDiscountTag(selection, r);
    }

    public static boolean matchesTicketDiscount(SelectItem selection, DiscountBaseModel x) {
        return matchesTicketDiscountTag(selection, x);
    }

    /**
     * Bridge for a pick from the ticket remove list, forwarding to
     * chooseRemoveTicketDiscountAction.
     */
    public static void chooseRemoveTicketDiscount(FixDiscount fixDiscount,
                                                  UserInfoBaseModel userInfo,
                                                  SelectItem item,
                                                  CommissionByType commissionByType) {
        fixDiscount.chooseRemoveTicketDiscountAction(userInfo, item, commissionByType);
    }

    public static boolean matchesRemoveTicketDiscount(SelectItem selection, DiscountBaseModel x) {
        return matchesRemoveTicketDiscountTag(selection, x);
    }

    /**
     * Static bridge into handleTicketChoice, with the arguments reordered to that method's
     * parameter order.
     */
    public static void handleTicketDiscountChoice(CommissionByType commissionByType,
                                                  final UserInfoBaseModel userInfo, SelectItem
                                                          selectItem, final FixDiscount fixDiscount,
                                                  Double companyCommissionByTypePct,
                                                  List<DiscountBaseModel> discountBaseModelList,
                                                  List<DiscountInfoBaseModel> currentTicketDiscounts) {

        fixDiscount.handleTicketChoice(discountBaseModelList, userInfo, commissionByType, companyCommissionByTypePct, currentTicketDiscounts, selectItem);


    }

    /**
     * Handles a pick from the ticket remove list: SaveTicketItemFilter(item, 4) selects lookup
     * entries for the picked row. A match goes to TinyTask in a FixDiscountTask built with mode 1,
     * and no match does nothing.
     */
    private void chooseRemoveTicketDiscountAction(UserInfoBaseModel userInfo, SelectItem item, CommissionByType commissionByType) {
        final List<DiscountBaseModel> result = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpDiscount().getDiscountBaseModels())
                .filter(new SaveTicketItemFilter(item, 4))
                .collect(Collectors.toList());

        if (result.size() > 0)
            TinyTask.perform(new FixDiscountTask(this, result, userInfo, 1))
                    .whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }

                        @Override
                        public void onFail(Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            fixTicketPresenter.refreshTicketTotal();
                        }
                    })
                    .go();
    }

    /**
     * Applies a picked item discount to each selected row. It matches the pick within the offered
     * itemDiscounts rather than the full lookup and uses the first match; for open discounts, the
     * amount and method come from the keypad first.
     */
    private void addItemDiscountFromChoice(final List<DiscountBaseModel> itemDiscounts,
                                           final List<Integer> indexes,
                                           final double companyCommissionByTypePct,
                                           final UserInfoBaseModel userInfo,
                                           SelectItem item,
                                           final CommissionByType commissionByType) {

        final List<DiscountBaseModel> result = RetroStream.getStream(itemDiscounts)
                .filter(new SaveTicketItemFilter(item, 3))
                .collect(Collectors.toList());

        if (result.size() > 0) {
            if (result.get(0).getIsOpenDiscount()) {
                view.showKeypadDiscount(
                        KeyPadType.DECIMAL,
                        (double) 0,
                        "Enter Discount",
                        true,
                        new DialogKeyPadDiscount.IDialogKeyPadDiscountCallback() {
                            @Override
                            public void onCancelClicked() {

                            }

                            @Override
                            public void onOkClicked(String result1, boolean discountAmount) {
                                // A bad number shows a MESSAGE and returns before the model is
                                // touched, so no row changes.
                                double amount;
                                try {
                                    amount = Double.parseDouble(result1);
                                } catch (NumberFormatException e) {
                                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, e.getMessage());
                                    return;
                                }
                                result.get(0).setAmount(amount);
                                if (discountAmount)
                                    result.get(0).setDiscountMethod(DiscountMethod.PERCENT);
                                else
                                    result.get(0).setDiscountMethod(DiscountMethod.AMOUNT);

                                // Each row is checked separately with isDiscountAllowForItem, so
                                // only allowed rows get the discount, and a failure on one row is
                                // reported while the loop moves on to the next.
                                for (final int idx : indexes) {
                                    try {
                                        if (ruleBl.isDiscountAllowForItem(ticketParm.getTicketItems().get(idx).getMenuItemId(), result.get(0).getId())) {
                                            fixTicketBl.addItemDiscountFixTicket(ticketParm, idx, result.get(0), commissionByType, companyCommissionByTypePct, false, false, userInfo);
                                            view.refreshTicketItemList(idx);
                                        }
                                        // Totals are refreshed after every row, whether or not
                                        // that row received the discount.
                                        fixTicketPresenter.refreshTicketTotal();

                                    } catch (Exception e) {
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                    }
                                }
                            }
                        }
                );
            } else {
                // Same per-row loop without the keypad: with indexes [1, 4] and only row 4
                // allowed, row 4 gets the discount and refreshTicketTotal still runs twice.
                for (final int idx : indexes) {
                    try {
                        if (ruleBl.isDiscountAllowForItem(ticketParm.getTicketItems().get(idx).getMenuItemId(), result.get(0).getId())) {
                            fixTicketBl.addItemDiscountFixTicket(ticketParm, idx, result.get(0), commissionByType, companyCommissionByTypePct, false, false, userInfo);
                            view.refreshTicketItemList(idx);
                        }
                        fixTicketPresenter.refreshTicketTotal();

                    } catch (Exception e) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * itemDiscounts must be non-empty; only its first id is removed, the result is always true,
     * and any failure propagates as an exception.
     */
    private Boolean removeTicketDiscountBody(List<DiscountBaseModel> itemDiscounts, UserInfoBaseModel userInfo) {
        fixTicketBl.removeTicketDiscountFixTicket(ticketParm, itemDiscounts.get(0).getId(), userInfo);
        return true;
    }

    private Boolean removeFirstTicketDiscountBody(List<DiscountBaseModel> itemDiscounts, UserInfoBaseModel userInfo) {
        fixTicketBl.removeTicketDiscountFixTicket(ticketParm, itemDiscounts.get(0).getId(), userInfo);
        return true;
    }

    /**
     * Routes the ticket add-or-remove choice to the add or the remove list; unlike
     * handleItemChoice it has no catch, so an exception from either branch reaches its caller.
     */
    private void handleTicketChoice(final List<DiscountBaseModel> discountBaseModelList,
                                    final UserInfoBaseModel userInfo,
                                    final CommissionByType commissionByType,
                                    final Double commissionByTypeEmployeePct,
                                    final List<DiscountInfoBaseModel> currentTicketDiscounts,
                                    SelectItem selection) {

        // Tag "0" is the add option; any other tag removes
        if (selection.getTag().equals("0")) {
            doShowAddTicketDiscountFragment(discountBaseModelList, userInfo, commissionByType, commissionByTypeEmployeePct);
        } else {
            doShowRemoveTicketDiscountFragment(currentTicketDiscounts, userInfo, commissionByType);
        }
    }

    /**
     * Routes the item choice; a null tag throws NullPointerException in equals and, like any
     * failure from either branch, is shown as an ERROR dialog.
     */
    private void handleItemChoice(final List<Integer> indexes,
                                  final CommissionByType commissionByType,
                                  final Double companyCommissionByTypePct,
                                  final UserInfoBaseModel userInfo,
                                  final List<DiscountBaseModel> itemDiscounts,
                                  SelectItem item) {
        try {
            // Tag "0" is the add option; any other tag removes
            if (item.getTag().equals("0")) {
                doShowAddDiscountFragment(indexes, commissionByType, companyCommissionByTypePct, userInfo);
            } else {
                doShowRemoveDiscountFragment(indexes, itemDiscounts, commissionByType, userInfo);
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Removes the first itemDiscounts id from each selected row in index order, refreshing each
     * row as it goes; an empty indexes list changes nothing and still returns true.
     */
    private Boolean removeItemDiscountsBody(List<Integer> indexes, List<DiscountBaseModel> itemDiscounts, UserInfoBaseModel userInfo) {
        for (final int idx : indexes) {
            fixTicketBl.removeItemDiscountFixTicket(ticketParm, idx, itemDiscounts.get(0).getId(), userInfo);
            view.refreshTicketItemList(idx);
        }
        return true;
    }

    private Boolean removeItemDiscountsTaskBody(List<Integer> indexes, List<DiscountBaseModel> itemDiscounts, UserInfoBaseModel userInfo) {
        for (final int idx : indexes) {
            fixTicketBl.removeItemDiscountFixTicket(ticketParm, idx, itemDiscounts.get(0).getId(), userInfo);
            view.refreshTicketItemList(idx);
        }
        return true;
    }

    /**
     * Handles a pick from the item remove list: SaveTicketItemFilter(item, 2) narrows
     * itemDiscounts to entries for the picked row. When any remain, a DiscountSelectTask built
     * with mode 0 runs through TinyTask, and totals are refreshed on success.
     */
    private void chooseRemoveDiscountAction(List<DiscountBaseModel> itemDiscounts, List<Integer> indexes, UserInfoBaseModel userInfo, SelectItem item, CommissionByType commissionByType) {
        final List<DiscountBaseModel> result = RetroStream.getStream(itemDiscounts)
                .filter(new SaveTicketItemFilter(item, 2))
                .collect(Collectors.toList());

        if (result.size() > 0)
            TinyTask.perform(new DiscountSelectTask(this, indexes, result, userInfo, 0))
                    .whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }

                        @Override
                        public void onFail(Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            fixTicketPresenter.refreshTicketTotal();
                        }
                    })
                    .go();
    }

}
