/*
 * Runs the steps for selling a gift card on the current ticket. addGiftCardProduct checks the
 * company's gift card type and the return flag and works out the price. doAddGiftCardMenuItem then
 * checks the retail rule and the activation right, asking for a password when needed, and
 * doAddGiftCardMenuItem2 stores the product details on the presenter and opens a price or
 * activation screen. Given a card number, activateGiftCard validates it, looks up its balance in a
 * background task, and either adds the gift card row or lets the user choose how to treat an
 * existing balance. Problems are shown through the view's message dialog.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addgiftcard;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.GiftCardType;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.ChangePriceQtyParm;
import com.pelrirex.pos.model.dto.SaveProductInfoDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class AddGiftCard {
    @Inject
    public RuleBl ruleBl;
    @Inject
    public TicketBl ticketBl;

    @Inject
    public TicketItemBl ticketItemBl;

    @Inject
    @Named("giftCardAccountRepository")
    public IGiftCardAccountRepository giftCardAccountRepository;


    private final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;
    private final Context context;
    /**
     * ticketParm supplies the ticket, its item list, and the current user and attendance info that
     * every step reads.
     */
    private final TicketParm ticketParm;

    public AddGiftCard(FastTicketView view,
                       FastTicketPresenter ticketPresenter,
                       Context context,
                       TicketParm ticketParm) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;

        // This is the only place the injected fields are set, so it must run before any method
        // uses them.
        POSApplication.ServicesComponent.inject(this);
    }


    /**
     * These predicates are the stream filters used by isGiftCardOnTicket. Each calls equals on a
     * getter's result, so that getter must return a non-null value for the item being tested.
     */
    public static boolean isGiftCardMenuItem(TicketItemBaseModel t) {
        return t.getMenuItemType().equals(MenuItemType.GIFT_CARD);
    }

    public static boolean isGiftCardProduct(TicketItemBaseModel t) {
        return t.getMenuItemType().equals(MenuItemType.GIFT_CARD);
    }

    /**
     * Compares against the business date that FohHelper.getBusinessDay returns for the lookup
     * wrapper with argument 0. That lookup runs again for every item tested.
     */
    public static boolean isOnCurrentBusinessDate(TicketItemBaseModel t) {
        return t.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(
                POSApplication.lookupWrapper,
                0))
                .getBusinessDate());
    }

    public static boolean isTicketNotVoid(TicketItemBaseModel t) {
        return t.getIsTicketVoid().equals(false);
    }

    public static boolean isTicketOpen(TicketItemBaseModel t) {
        return t.getIsClose().equals(false);
    }

    public static boolean isItemNotVoid(TicketItemBaseModel t) {
        return t.getIsVoid().equals(false);
    }

    public static boolean hasGiftCardNumber(String giftCardNumber, TicketItemBaseModel t) {
        return t.getGiftCardNumber().equals(giftCardNumber);
    }

    /**
     * Returns an empty string when the number may be used, otherwise the message to show. The
     * current ticket's items are checked first, by number and gift card type only; all tickets in
     * the lookup are scanned only if none match.
     */
    private String isGiftCardOnTicket(String selectedTicketId, String giftCardNumber, List<TicketItemBaseModel> selectedTicketItems) {
        String ret = "";

        List<TicketItemBaseModel> items1 = RetroStream.getStream(selectedTicketItems)
                .filter(t -> hasGiftCardNumber(giftCardNumber, t) &&
                        isGiftCardMenuItem(t))
                .collect(Collectors.toList());

        // A duplicate on this ticket gives a fixed sentence and skips the scan of other tickets.
        if (items1.size() > 0) {
            ret = "This Gift Card # is already on this ticket";
        } else {
            // A match on another ticket counts only when that ticket is open, not void and on the
            // current business date, and the item is a non-void gift card with the same number. A
            // closed or voided earlier sale therefore does not block the number.
            List<TicketItemBaseModel> items2 = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels())
                    .filter(t -> !t.getTicketId().equals(selectedTicketId) &&
                            isTicketOpen(t) &&
                            isTicketNotVoid(t) &&
                            isOnCurrentBusinessDate(t) &&
                            isGiftCardProduct(t) &&
                            hasGiftCardNumber(giftCardNumber, t) &&
                            isItemNotVoid(t))
                    .collect(Collectors.toList());
            if (items2.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (TicketItemBaseModel t : items2) {
                    // Example: matches on tickets 12 and 15 give "Ticket #12" and "Ticket #15",
                    // each ending in a newline. These lines follow the t187 text and a blank line.
                    sb.append(String.format("Ticket #%s\n", t.getTicketNum()));
                }

                ret = String.format("%s\n\n%s", context.getString(R.string.t187), sb.toString());
            }
        }

        return ret;
    }

    //region Add function

    String addGiftCardItem(final String giftCardNumber,
                                   final SaveProductInfoDto dto,
                                   final double price) {

        // Returns one of three strings that activateGiftCard's callback tells apart. Empty means
        // the row was added, "Current Amount = ..." means the card already holds a balance, and
        // any other text is a message to show. With no internet, the repository is not queried and
        // nothing is added.
        if (POSApplication.POSApp.getIsInternetOn())
        {
            EGiftCardAccountBaseModel card = null;
            List<EGiftCardAccountBaseModel> cards = giftCardAccountRepository
                    .getByCardNumber(giftCardNumber,POSApplication.POSApp.getUid());
            // Only the first card returned for this number and the app's uid is used.
            if (cards.size() > 0)
            {
                card = cards.get(0);
            }
            // A missing card, or a balance of exactly 0, is treated as a new card and added with
            // ACTIVATE_NEW. Any nonzero balance, positive or negative, returns the balance text
            // instead.
            if (card == null || card.getCurrentAmount() == 0) {
                ticketBl.addMenuItemRow(
                        ticketParm,
                        dto.getProduct(),
                        MenuItemType.GIFT_CARD,
                        false,
                        false,
                        giftCardNumber,
                        GiftCardLogType.ACTIVATE_NEW,
                        "",
                        price,
                        "",
                        dto.getCategoryId(),
                        PackageUsageType.NONE,
                        0,
                        dto.getUserInfo(),
                        dto.getAttendanceInfo(),0,false,"");

                return "";
            } else {
                // activateGiftCard's onSuccess looks for the "Current Amount =" prefix with
                // contains. If this wording changes, the balance case falls through to the plain
                // message branch.
                return String.format("Current Amount = %s", Utilities.printCurrency(card.getCurrentAmount()));
            }
        }else{
            //not allow to sell gift card if internet is down.
            return "Your internet is down!!! Cannot sell gift cards at this time";
        }
    }

    //endregion

    //region Product function

    public void addGiftCardProduct(final ProductBaseModel product, final String categoryId) {
        try {
            // Reads the gift card type from the first company in the lookup. A MANUAL type refuses
            // the sale with t185; a return ticket refuses it with t189.
            GiftCardType giftCardType = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getGiftCardType();
            if (!giftCardType.equals(GiftCardType.MANUAL)) {
                if (!ticketParm.getTicketBaseModel().getIsReturn()) {
                    // The price comes from getItemPrice with a second argument of 0. It is carried
                    // through to the activation screen for UNIQUE_PRICE products.
                    final double price = ticketItemBl.getItemPrice(product, 0);
                    doAddGiftCardMenuItem(product, categoryId, price);
                } else {
                    view.showMessage(
                            UiUtilities.DialogTitleType.MESSAGE,
                            null,
                            context.getString(R.string.t189));
                }
            } else {
                view.showMessage(
                        UiUtilities.DialogTitleType.MESSAGE,
                        null,
                        context.getString(R.string.t185));
            }
        } catch (Exception e) {
            view.showMessage(
                    UiUtilities.DialogTitleType.ERROR,
                    e.getStackTrace(),
                    e.getMessage());
        }
    }

    private void doAddGiftCardMenuItem(final ProductBaseModel product, final String categoryId, final double price) {
        try {
            // Two checks run in order. First the retail-item rule for gift cards and the current
            // user, which ends the flow with t188 if it fails; then the
            // ACTIVATE_PRINT_GIFT_CARD_FOH function right.
            boolean isAllowAddRetailItem = ruleBl.isAllowAddRetailItem(MenuItemType.GIFT_CARD,
                    ticketParm.getCurrentUserInfo().getId(),
                    POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());

            if (isAllowAddRetailItem) {
                boolean isAllow = ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(),
                        FunctionAccessConst.ACTIVATE_PRINT_GIFT_CARD_FOH);

                if (isAllow) {
                    doAddGiftCardMenuItem2(product, categoryId, price);
                } else {
                    // Without the right, a password keypad is shown, and a password that grants
                    // the right continues the flow. Cancel, or a password without the right, ends
                    // the flow with nothing shown.
                    view.showKeypadPassword(
                            KeyPadType.PASSWORD,
                            0,
                            "Password",
                            true,
                            new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                @Override
                                public void onCancelClicked() {

                                }

                                @Override
                                public void onOkClicked(String text) {
                                    try {
                                        boolean isAllow = ruleBl.isFunctionAllowByPassword(context,
                                                text,
                                                FunctionAccessConst.ACTIVATE_PRINT_GIFT_CARD_FOH);
                                        if (isAllow) {
                                            doAddGiftCardMenuItem2(product, categoryId, price);
                                        }
                                    } catch (Exception e) {
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR,
                                                e.getStackTrace(),
                                                e.getMessage());
                                    }
                                }
                            });
                }
            } else {
                view.showMessage(
                        UiUtilities.DialogTitleType.MESSAGE,
                        null,
                        context.getString(R.string.t188));
            }
        } catch (Exception e) {
            view.showMessage(
                    UiUtilities.DialogTitleType.ERROR,
                    e.getStackTrace(),
                    e.getMessage());
        }
    }

    /**
     * Handles the user's choice for a card that already has a balance. It adds the same gift card
     * row as the new-card path; only the log type differs.
     */
    void onGiftActivationSelected(final SaveProductInfoDto saveProductInfoDto, final String giftCardNumber, final double price, SelectItem selectedItem) {
        // The card already has a balance: add on to it or overwrite it
        final GiftCardLogType logType = selectedItem.getTag().equals("1") ? GiftCardLogType.ACTIVATE_ADD_ON : GiftCardLogType.ACTIVATE_OVERWRITE;

        // The row is added inside a TinyTask that go() starts. On success, the callbacks refresh
        // the list and total, re-enable the main UI and close the activation fragment, the same as
        // the new-card path in activateGiftCard.
        TinyTask.perform(() -> {
            ticketBl.addMenuItemRow(
                    ticketParm,
                    saveProductInfoDto.getProduct(),
                    MenuItemType.GIFT_CARD,
                    false,
                    false,
                    giftCardNumber,
                    logType,
                    "",
                    price,
                    "",
                    saveProductInfoDto.getCategoryId(),
                    PackageUsageType.NONE,
                    0,
                    saveProductInfoDto.getUserInfo(),
                    saveProductInfoDto.getAttendanceInfo(),
                    0,false,"");

            return Boolean.TRUE;
        }
        ).whenDone(new IDoThis<Boolean>() {
            @Override
            public GifDialog getDialog() {
                return AsyncDialog.createDialog(context);
            }

            @Override
            public void onSuccess(Boolean result) {
                // Passes the index of the last entry in the ticket's item list, which is size
                // minus one.
                ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
                ticketPresenter.refreshTicketTotal();
                view.enableMainUi();
                view.resetButtonText();
                view.closeActivateGiftCardFragment();
            }

            @Override
            public void onFail(Exception ex) {
                view.showMessage(
                        UiUtilities.DialogTitleType.ERROR,
                        ex.getStackTrace(),
                        ex.getMessage());

            }
        }).go();
    }

    /**
     * Builds the product details for a gift card sale and stores them on the presenter before any
     * screen opens.
     */
    private void doAddGiftCardMenuItem2(final ProductBaseModel product, final String categoryId, double price) {
        try {
            SaveProductInfoDto saveProductInfoDto = new SaveProductInfoDto();
            saveProductInfoDto.setProduct(product);
            saveProductInfoDto.setMenItemType(MenuItemType.GIFT_CARD);
            saveProductInfoDto.setCategoryId(categoryId);
            saveProductInfoDto.setUserInfo(ticketParm.getCurrentUserInfo());
            saveProductInfoDto.setAttendanceInfo(ticketParm.getCurrentAttendanceInfo());

            ticketPresenter.setSaveProductInfo(saveProductInfoDto);

            // UNIQUE_PRICE opens the activation fragment with the computed price. REQUEST_PRICE
            // opens the price keypad in decimal mode with 0 and null, passing the ticket's return
            // flag. Any other price option only stores the details.
            switch (product.getPriceOption()) {
                case UNIQUE_PRICE:
                    view.loadActivateGiftCardFragment(price);
                    break;
                case REQUEST_PRICE:
                    view.loadChangePriceQtyFragment(
                            ticketParm.getTicketBaseModel().getIsReturn(),
                            ChangePriceQtyParm.UseType.REQUEST_PRICE,
                            KeyPadType.DECIMAL,
                            0,
                            null
                    );
                    break;
            }
        } catch (Exception e) {
            view.showMessage(
                    UiUtilities.DialogTitleType.ERROR,
                    e.getStackTrace(),
                    e.getMessage());
        }
    }

    //endregion

    //region Activate card function
    public void activateGiftCard(final SaveProductInfoDto saveProductInfoDto, final String giftCardNumber, final double price) {
        try {
            // Checks run in order, and the first failure shows its message. An empty number gives
            // t186, a number found in the reserve gift card lookup gives t382, and a number
            // already on this or another open ticket gives isGiftCardOnTicket's text.
            if (!TextUtils.isEmpty(giftCardNumber)) {

                boolean isCardExist = POSApplication.lookupWrapper.getLookUpReserveGiftCard().isCardExist(giftCardNumber);
                if (!isCardExist) {
                    String giftCardStatus = isGiftCardOnTicket(
                            ticketParm.getTicketBaseModel().getId(),
                            giftCardNumber,
                            ticketParm.getTicketItems());
                    if (TextUtils.isEmpty(giftCardStatus)) {
                        // addGiftCardItem queries the repository and may add the row, so it runs
                        // in a TinyTask. Its result string picks the branch in onSuccess.
                        TinyTask.perform(() -> addGiftCardItem(giftCardNumber, saveProductInfoDto, price))
                                .whenDone(new IDoThis<String>() {
                                    @Override
                                    public GifDialog getDialog() {
                                        return AsyncDialog.createDialog(context);
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        // An empty result means the row was added, so the list,
                                        // total and screen are updated. The balance text opens the
                                        // add-on or overwrite list, and the choice goes to
                                        // onGiftActivationSelected. Any other text, such as the
                                        // internet message, is shown as is.
                                        if (TextUtils.isEmpty(result)) {
                                            ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
                                            ticketPresenter.refreshTicketTotal();
                                            view.enableMainUi();
                                            view.resetButtonText();
                                            view.closeActivateGiftCardFragment();
                                        } else if (result.contains("Current Amount =")) {
                                            List<SelectItem> giftActivationOptions = DialogHelper.getGiftActivationOptions(context);
                                            view.showSelectList(
                                                    result,
                                                    giftActivationOptions,
                                                    selectedItem -> onGiftActivationSelected(saveProductInfoDto, giftCardNumber, price, selectedItem));
                                        } else {
                                            view.showMessage(
                                                    UiUtilities.DialogTitleType.MESSAGE,
                                                    null,
                                                    result);
                                        }
                                    }

                                    @Override
                                    public void onFail(Exception ex) {
                                        view.showMessage(
                                                UiUtilities.DialogTitleType.ERROR,
                                                ex.getStackTrace(),
                                                ex.getMessage());

                                    }
                                }).go();
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE,
                                null,
                                giftCardStatus);
                    }
                } else {
                    view.showMessage(
                            UiUtilities.DialogTitleType.MESSAGE,
                            null,
                            context.getString(R.string.t382));
                }

            } else {
                view.showMessage(
                        UiUtilities.DialogTitleType.MESSAGE,
                        null,
                        context.getString(R.string.t186));
            }
        } catch (Exception e) {
            // Exceptions thrown before the task starts, such as from the lookups or
            // isGiftCardOnTicket, are shown as an error dialog. Failures inside the task reach
            // onFail instead.
            view.showMessage(
                    UiUtilities.DialogTitleType.ERROR,
                    e.getStackTrace(),
                    e.getMessage());
        }
    }

    //endregion
}
