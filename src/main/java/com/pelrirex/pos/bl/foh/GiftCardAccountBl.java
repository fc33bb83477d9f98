/*
 * Activates gift cards and undoes activations, keeping a card account's original and current
 * amounts in step with gift card log entries. Both methods queue card models in the combo instead
 * of saving them directly: activation adds the card and its logs to the add list, and undoing
 * moves the log, and sometimes the card, to the remove list. Cards are looked up by card number
 * and this store's uid, and only the first match is used.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class GiftCardAccountBl implements IGiftCardAccountBl {
  private final ILogBl logBl;
  private final IGiftCardAccountRepository giftCardAccountRepository;
  private final IGiftCardLogRtRepository giftCardLogRtRepository;

  @Inject
  public GiftCardAccountBl(
          @Named("logBl") ILogBl log,
          @Named("giftCardAccountRepository") IGiftCardAccountRepository giftCardAccountRepository,
          @Named("giftCardLogRtRepository") IGiftCardLogRtRepository giftCardLogRtRepository) {
    this.logBl = log;
    this.giftCardAccountRepository = giftCardAccountRepository;
    this.giftCardLogRtRepository = giftCardLogRtRepository;
  }

  /**
   * For an existing card, ACTIVATE_OVERWRITE first logs an OVERWRITE_ADJUST cancelling the old
   * balance and then resets the card, while any other type adds to it. For example, a card at 50
   * original and 30 current topped up by 20 becomes 70 and 50, whereas an overwrite with 20 logs
   * -30 and leaves 20 and 20. Returns the activation log, which may be null.
   */
  @Override
  public GiftCardLogModel activateGiftCard(JobCombo combo, String cardNumber, GiftCardLogType activationType, double giftCardAmount,
                                           String ticketId, int ticketNum, Date transDate, UserInfoBaseModel currentUser) throws IllegalAccessException, InstantiationException {
    EGiftCardAccountBaseModel cardModel;
    List<EGiftCardAccountBaseModel> activeCards = this.giftCardAccountRepository.getByCardNumber(cardNumber, POSApplication.POSApp.getUid());
    if ( activeCards.size() > 0 ) {
      cardModel = activeCards.get(0);
      if (activationType.equals(GiftCardLogType.ACTIVATE_OVERWRITE)) {
        GiftCardLogModel cardLogModel = logBl.addGiftCardLog(ticketId, ticketNum, cardModel.getId(), cardNumber, 0.0, -1.0 * cardModel.getCurrentAmount(), transDate, GiftCardLogType.OVERWRITE_ADJUST, currentUser, "");
        if ( cardLogModel != null )
          combo.getAddObjects().add(cardLogModel);

        cardModel.setLastUsedDate(DateUtils.getDefaultDate());
        cardModel.setFirstUsedDate(DateUtils.getDefaultDate());
        cardModel.setExpireDate(DateUtils.getDefaultDate());
        cardModel.setActivationDate(DateUtils.today());
        cardModel.setLastUsedAmount(0.0);
        cardModel.setCardNumber(cardNumber);
        cardModel.setOriginalAmount(giftCardAmount);
        cardModel.setCurrentAmount(giftCardAmount);
      } else {
        cardModel.setOriginalAmount(cardModel.getOriginalAmount() + giftCardAmount);
        cardModel.setCurrentAmount(cardModel.getCurrentAmount() + giftCardAmount);
      }
    } else {
      // A new card gets an id formatted from the lookup channel. Its uid list holds the corporate
      // uids for a franchise, or else just this store's uid.
      cardModel = new EGiftCardAccountBaseModel();
      cardModel.setChannels(POSApplication.lookupWrapper.getChannel());
      cardModel.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
      cardModel.setUid(new ArrayList<String>());
      if (POSApplication.POSApp.getIsFranchise()) {
        cardModel.setUid(POSApplication.POSApp.getCorpUids());
      } else {
        cardModel.getUid().add(POSApplication.POSApp.getUid());
      }
      cardModel.setCurrentAmount(giftCardAmount);
      cardModel.setLastUsedDate(DateUtils.getDefaultDate());
      cardModel.setFirstUsedDate(DateUtils.getDefaultDate());
      cardModel.setExpireDate(DateUtils.getDefaultDate());
      cardModel.setActivationDate(DateUtils.today());
      cardModel.setOriginalAmount(giftCardAmount);
      cardModel.setLastUsedAmount(0.0);
      cardModel.setCardNumber(cardNumber);
    }
    // The log is created after the amounts change, so it carries the card's updated current amount
    // next to the amount activated. The card is queued even when no log comes back.
    GiftCardLogModel cardLogModel = logBl.addGiftCardLog(ticketId, ticketNum, cardModel.getId(), cardNumber, cardModel.getCurrentAmount(), giftCardAmount, transDate, activationType, currentUser, "");
    combo.getAddObjects().add(cardModel);
    if (cardLogModel != null) {
      combo.getAddObjects().add(cardLogModel);
    }
    return cardLogModel;
  }

  /**
   * Does nothing if no log has this id for this store. Otherwise the log is always queued for
   * removal, and the card loses the logged amount from both its original and current amounts, with
   * a VOID_GIFT_CARD activity recorded. The exception is a log that is not an add-on and exactly
   * matches the card's current amount: then the whole card is removed instead, and
   * DELETE_GIFT_CARD is recorded with a balance of 0.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void deleteGiftActivationByLogId(JobCombo combo, String logId, UserInfoBaseModel currentUser, Date transDate) {
    // The double cast lets the generic findById, typed on Class<Object>, accept
    // GiftCardLogModel.class.
    GiftCardLogModel giftCardLogModel = (GiftCardLogModel) this.giftCardLogRtRepository.findById(logId, POSApplication.POSApp.getUid(), (Class<Object>) (Class) GiftCardLogModel.class);
    if (giftCardLogModel != null) {
      String cardNumber = giftCardLogModel.getCardNumber();
      GiftCardLogType logType = giftCardLogModel.getGiftCardLogType();
      double logAmount = giftCardLogModel.getAmount();
      String ticketId = giftCardLogModel.getTicketId();
      int ticketNum = giftCardLogModel.getTicketNum();
      combo.getRemoveObjects().add(giftCardLogModel);
      if ( logType.equals(GiftCardLogType.ACTIVATE_ADD_ON)) {
        List<EGiftCardAccountBaseModel> cardAccountList = this.giftCardAccountRepository.getByCardNumber(cardNumber, POSApplication.POSApp.getUid());
        if ( cardAccountList.size() > 0 ) {
          // For example, voiding a 20 add-on from a card at 70 original and 50 current leaves 50
          // and 30.
          double currentAmount = cardAccountList.get(0).getCurrentAmount() - logAmount;
          double originalRemove = cardAccountList.get(0).getOriginalAmount() - logAmount;

          cardAccountList.get(0).setOriginalAmount(originalRemove);
          cardAccountList.get(0).setCurrentAmount(currentAmount);
          combo.getAddObjects().add(cardAccountList.get(0));

          ActivityLogModel activityLog = this.logBl.createActivityLog(ActivityLogAction.VOID_GIFT_CARD, transDate, ticketId,
                  ticketNum, currentUser, String.format("CARD = #%s, REMOVE AMT = %s, NEW BALANCE = %s", cardNumber, logAmount, currentAmount));
          combo.getAddObjects().add(activityLog);
        }
      } else {
        // If no card matches, only the log removal is queued.
        List<EGiftCardAccountBaseModel> cardAccountList = this.giftCardAccountRepository.getByCardNumber(cardNumber, POSApplication.POSApp.getUid());
        if ( cardAccountList.size() > 0 ) {
          // A log of 20 on a card with 20 left removes the card; any other balance has the logged
          // amount subtracted instead.
          if ( cardAccountList.get(0).getCurrentAmount().doubleValue() == logAmount) {
            combo.getRemoveObjects().add(cardAccountList.get(0));
            ActivityLogModel activityLog = this.logBl.createActivityLog(ActivityLogAction.DELETE_GIFT_CARD, transDate, ticketId,
                    ticketNum, currentUser, String.format("CARD = #%s, REMOVE AMT = %s, NEW BALANCE = %s", cardNumber, logAmount, 0));
            combo.getAddObjects().add(activityLog);
          } else {
            double currentAmount = cardAccountList.get(0).getCurrentAmount() - logAmount;
            double originalRemove = cardAccountList.get(0).getOriginalAmount() - logAmount;
            cardAccountList.get(0).setOriginalAmount(originalRemove);
            cardAccountList.get(0).setCurrentAmount(currentAmount);
            combo.getAddObjects().add(cardAccountList.get(0));

            ActivityLogModel activityLog = this.logBl.createActivityLog(ActivityLogAction.VOID_GIFT_CARD, transDate, ticketId,
                    ticketNum, currentUser, String.format("CARD = #%s, REMOVE AMT = %s, NEW BALANCE = %s", cardNumber, logAmount, currentAmount));
            combo.getAddObjects().add(activityLog);
          }
        }
      }
    }
  }
}
