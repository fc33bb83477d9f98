/*
 * Adds a membership item to the current ticket in two stages. addMembership rejects return
 * tickets, prices the product and runs the permission checks in doAddMembershipMenuItem, asking
 * for a password when the user lacks the activate right. doAddMembershipMenuItem2 then stores a
 * SaveProductInfoDto on the presenter and opens a fragment chosen by the product's price option.
 * Once a card number is known, activateMembership rejects empty or conflicting numbers, then
 * either adds a row in a background task or asks whether to overwrite an active membership. The
 * static helpers serve as stream tests and give the package's callback classes access to private
 * state.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addmembership;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.ChangePriceQtyParm;
import com.pelrirex.pos.model.dto.SaveProductInfoDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processdebit.ProcessDebitDispatcher;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.addgiftcard.TicketItemPredicate;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class AddMembership
{
    @Inject
    public TicketItemBl ticketItemBl;

    @Inject
    public RuleBl ruleBl;

    /**
     * Public so that AddMembershipCallback can call addMenuItemRow on it directly.
     */
    @Inject
    public TicketBl ticketBl;

    @Inject
    @Named("giftCardAccountRepository")
    public IGiftCardAccountRepository giftCardAccountRepository;

    private final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;
    private final Context context;
    private final TicketParm ticketParm;

    public AddMembership(FastTicketView view, FastTicketPresenter ticketPresenter, Context context, TicketParm ticketParm)
    {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;
        // Fills the @Inject fields; until it returns, ticketBl, ruleBl and the others are null, so
        // no method that uses them may run earlier.
        POSApplication.ServicesComponent.inject(this);
    }

/**
 * determines if a ticket item is on other (than current) ticket
 */
public static boolean isOnOtherTicket(String curTicketId, TicketItemBaseModel ticketItem){
    // Calls equals on the item's ticket id, so a null id on the item throws NullPointerException.
    return (ticketIdDiffers(curTicketId,ticketItem));  // ticket id differs
}

/**
 * determines if a ticket item is not closed
 */
public static boolean isOpenItem(TicketItemBaseModel ticketItem) {
    return (isNotClosed(ticketItem));
}

public static boolean isNotVoid(TicketItemBaseModel ticketItem) {
    return (isNotVoidFlag(ticketItem));
}

/**
 * Compares using the item's gift card number, so a null number on the item throws instead of
 * returning false; matchesGiftCardNumber makes the same comparison.
 */
public static boolean hasGiftCardNumber(String cardNoStr, TicketItemBaseModel ticketItem){
    return (giftCardNumberEquals(cardNoStr,ticketItem));
}

public static boolean matchesGiftCardNumber(String cardNoStr, TicketItemBaseModel ticketItem){
    return giftCardNumberMatches(cardNoStr,ticketItem);
}

public static boolean isMembershipType(TicketItemBaseModel ticketItem){
    return menuItemIsMembership(ticketItem); // ItemType is MEMBERSHIP
}

public static boolean isOnBusinessDate(TicketItemBaseModel ticketItem) {
    return businessDateIsCurrent(ticketItem);
}

public static boolean isNotTicketVoid(TicketItemBaseModel ticketItem) {
    return isNotTicketVoidFlag(ticketItem);
}

public static boolean isMembershipItem(TicketItemBaseModel ticketItem){
    return menuItemIsMembershipType(ticketItem);
}

/**
 * Static bridge that lets another class add a new-activation row without access to the private
 * method; it returns true whenever no exception is thrown.
 */
public static Boolean addMembershipItem(AddMembership addMembership, String cardNumber, double price, SaveProductInfoDto productInfo) {
    return addMembership.addMembershipItemRow(productInfo,cardNumber,price);
}

/**
 * These accessors give the package's callback classes access to private state of an AddMembership.
 */
public static TicketParm getTicketParm(AddMembership addMembership) {
    return addMembership.ticketParm;
}

public static FastTicketPresenter getTicketPresenter(AddMembership addMembership) {
    return addMembership.ticketPresenter;
}

public static FastTicketView getView(AddMembership addMembership) {
    return addMembership.view;
}

public static Context getContext(AddMembership addMembership) {
    return addMembership.context;
}

/**
 * Resumes the flow at stage two, skipping the retail and access checks made in
 * doAddMembershipMenuItem.
 */
public static void continueAddMembershipMenuItem(AddMembership addMembership, ProductBaseModel product, String categoryId, double price) {
    addMembership.doAddMembershipMenuItem2(product, categoryId, price);
}

/**
 * Adds the row with GiftCardLogType.ACTIVATE_NEW, the card number and the price. It returns true
 * after any call that doesn't throw, so callers learn of a failure only through the exception.
 */
private Boolean addMembershipItemRow(SaveProductInfoDto productInfo, String cardNumber, double price) {
    ticketBl.addMenuItemRow(ticketParm,
                       productInfo.getProduct(),
                       MenuItemType.MEMBERSHIP,
                       false,
                       false,
                       cardNumber,
                       GiftCardLogType.ACTIVATE_NEW,
                       "",
                       price,
                       "",
                       productInfo.getCategoryId(),
                       PackageUsageType.NONE,0.0,
                       productInfo.getUserInfo(),
                       productInfo.getAttendanceInfo(),0,false,"");
    return true;
}

/**
 * Runs two rule checks in order: the retail item rule for memberships, then the user's access to
 * ACTIVATE_PRINT_GIFT_CARD_FOH. Passing both goes straight to stage two, failing the second asks
 * for a password, and failing the first shows a message.
 */
private void doAddMembershipMenuItem(final ProductBaseModel product, final String categoryId, final double price) {

    try {

        //Check for allow retail items
        boolean allow = ruleBl.isAllowAddRetailItem(MenuItemType.MEMBERSHIP, ticketParm.getCurrentUserInfo().getId() , POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels() );
        if (allow) {

            //Check to see if allow activate print Gift card
            allow =   ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(), FunctionAccessConst.ACTIVATE_PRINT_GIFT_CARD_FOH);
            if (allow) {

                doAddMembershipMenuItem2(product, categoryId, price);

            } else {
                //if not => Ask for Password
                view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                @Override
                public void onOkClicked(String textbox1) {
                    try {
                        //Check the function access
                        boolean allow = ruleBl.isFunctionAllowByPassword(context, textbox1, FunctionAccessConst.ACTIVATE_PRINT_GIFT_CARD_FOH);
                        // A password without access ends the flow here with no message.
                        if (allow) {

                                doAddMembershipMenuItem2( product, categoryId, price);
                        }
                    } catch (Exception ex) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                    }
                }

                @Override
                public void onCancelClicked() {

                }
                });

            }

        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t188));
        }



    } catch (Exception ex) {
        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
    }


}

/**
 * Stage two builds product info from the product and the ticket's current user and attendance,
 * stores it on the presenter, then opens a fragment chosen by price option.
 */
private void doAddMembershipMenuItem2(ProductBaseModel product, String categoryId, double price) {
    try {


        SaveProductInfoDto productInfo = new SaveProductInfoDto();
        productInfo.setProduct(product);
        productInfo.setMenItemType(MenuItemType.MEMBERSHIP);
        productInfo.setCategoryId(categoryId);
        productInfo.setUserInfo(ticketParm.getCurrentUserInfo());
        productInfo.setAttendanceInfo(ticketParm.getCurrentAttendanceInfo());

        ticketPresenter.setSaveProductInfo(productInfo);



        // UNIQUE_PRICE opens the activate fragment with the computed price, while REQUEST_PRICE
        // opens the price keypad starting at 0.0. Any other price option opens nothing, although
        // the product info is already stored.
        switch (product.getPriceOption()) {

            case UNIQUE_PRICE:
                view.loadActivateMembershipFragment(price, true);
                break;

            case REQUEST_PRICE:
                view.loadChangePriceQtyFragment(ticketParm.getTicketBaseModel().getIsReturn(), ChangePriceQtyParm.UseType.REQUEST_PRICE, KeyPadType.DECIMAL, 0.0, null);
                break;
        }



    } catch (Exception ex) {
        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
    }
}

/**
 * Compares with the business date from FohHelper.getBusinessDay called with 0 on the lookup data;
 * a null business date on the item throws.
 */
private static boolean businessDateIsCurrent(TicketItemBaseModel t1) {
    return t1.getBusinessDate().equals(((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate());

}

private static boolean menuItemIsMembershipType(TicketItemBaseModel t1) {
    return t1.getMenuItemType().equals(MenuItemType.MEMBERSHIP);

}

private static boolean giftCardNumberMatches(String cardNum, TicketItemBaseModel t1) {
    return t1.getGiftCardNumber().equals(cardNum);
}

private static boolean ticketIdDiffers(String checkIdStr, TicketItemBaseModel t1) {
    return !t1.getTicketId().equals(checkIdStr);
}

/**
 * Each flag test uses equals(Boolean.FALSE): a TRUE flag gives false and a null flag throws
 * NullPointerException.
 */
private static boolean isNotVoidFlag(TicketItemBaseModel t1) {
    return t1.getIsVoid().equals(Boolean.FALSE);
}

private static boolean isNotClosed(TicketItemBaseModel ti) {
    return ti.getIsClose().equals(Boolean.FALSE);
}

private static boolean isNotTicketVoidFlag(TicketItemBaseModel t1) {
    return t1.getIsTicketVoid().equals(Boolean.FALSE);

}

private static boolean giftCardNumberEquals(String cardNumber, TicketItemBaseModel t1) {
    return t1.getGiftCardNumber().equals(cardNumber);

}

private static boolean menuItemIsMembership(TicketItemBaseModel t1) {
    return t1.getMenuItemType().equals(MenuItemType.MEMBERSHIP);
}

/**
 * Blocks return tickets, otherwise adds the membership item at the product's price.
 */
public final void addMembership(final ProductBaseModel productItem, final String categoryId) {


    try {

        //If return ticket -> Stop
        if (ticketParm.getTicketBaseModel().getIsReturn()) {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t189));

        } else {

            // This price reaches a fragment only for UNIQUE_PRICE products; the REQUEST_PRICE path
            // ignores it.
            final double amount = ticketItemBl.getItemPrice(productItem, 0);
            doAddMembershipMenuItem(productItem,categoryId,amount);
        }



    } catch (Exception ex) {
        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
    }
}


/**
 * Returns an empty string when the card is free, otherwise the text to show. It checks the
 * ticket's own items first, and searches all ticket items in the lookup only when none of them
 * match. Example: if the card matches items on tickets 12 and 15 elsewhere, the result is the t383
 * text, a blank line, then "Ticket #12" and "Ticket #15", each on its own line.
 */
private String isMembershipOnTicket(final String curTicketId, final String cardNumber, List<TicketItemBaseModel> currentTicketItems) {

    String returnString = "";

    // Kind 1 keeps items whose gift card number equals cardNumber; an item must pass both filters
    // to count.
    List<TicketItemBaseModel> membershipItems = RetroStream.getStream(currentTicketItems)
            .filter(new TicketItemPredicate(cardNumber,1))       //GiftCardnumber matches
            .filter(new ProcessDebitDispatcher(17))
            .collect(Collectors.toList());


    if (membershipItems.size() > 0) {
        //is existing card on the ticket?
        returnString = "This Membership # is already on this ticket";
    }
    else {
        //does card match on another ticket

        List<TicketItemBaseModel> ticketItems = POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels();

        // Kind 2 drops items of the current ticket and kind 3 keeps those with this card number;
        // an item must pass every filter to be listed.
        List<TicketItemBaseModel> matchingTicketItems = RetroStream.getStream(ticketItems)
                .filter(new TicketItemPredicate(curTicketId,2))
                .filter(new ProcessDebitDispatcher(18))
                .filter(new ProcessDebitDispatcher(19))
                .filter(new ProcessDebitDispatcher(20))
                .filter(new ProcessDebitDispatcher(21))
                .filter(new TicketItemPredicate(cardNumber,3))
                .filter(new ProcessDebitDispatcher(22))
                .collect(Collectors.toList());

        if (matchingTicketItems.size() > 0)  {

            //there are ticket items that match on another Ticket
            StringBuilder msg = new StringBuilder();
            // Writes one line per matching item, so a ticket with two matching items is listed
            // twice.
            for (TicketItemBaseModel ticketItem : matchingTicketItems ) {
                String newMsg = String.format("Ticket #%s\n",ticketItem.getTicketNum());
                msg.append(newMsg);
            } //end for
            returnString = String.format("%s\n\n%s",context.getString(R.string.t383),msg.toString());
        } //end matchingTicketItems

    }

    return returnString;
} //end isMembershipOnTicket

/**
 * Entry point once a card number and balance are known. The checks run in order: a non-empty
 * number, no conflict on this or other tickets, then whether the lookup already holds an active
 * membership for the number.
 */
public final void activateMembership(final SaveProductInfoDto productInfo, final String cardNumber, final double balance) {
    try {

        // TextUtils.isEmpty treats null as empty, so a null number gets the same message as an
        // empty one.
        if (!TextUtils.isEmpty(cardNumber)) {

            String errMsg =  isMembershipOnTicket(ticketParm.getTicketBaseModel().getId(), cardNumber, ticketParm.getTicketItems());

           if (TextUtils.isEmpty(errMsg)) {

               // With no active membership, the row is added in a background task whose result
               // AddMembershipTaskCallback handles. Otherwise the user must confirm an overwrite,
               // which AddMembershipCallback handles.
               if (POSApplication.lookupWrapper.getLookUpMembership().getActiveMembership(cardNumber).size() == 0) {

                      TinyTask.perform(new AddMembershipResult(this, productInfo, cardNumber, balance, 1)).whenDone(new AddMembershipTaskCallback(this)).go();


                } else {
                   //overwrite duplicate card?
                   view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, "Card is already activated. Do you want to overwrite it?", true, true, new AddMembershipCallback(this,cardNumber,balance,productInfo));


               }


           } else {
               //get error msg set output to MESSAGE
               view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, errMsg);
           }


        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t186));
        }



    } catch (Exception ex) {
        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());

    }
}
} //end AddMembership
