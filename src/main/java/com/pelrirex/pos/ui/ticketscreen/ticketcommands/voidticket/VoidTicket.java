/*
 * Handles the void-ticket command of the ticket screen, which ends either in deleting the ticket
 * or in voiding it with a reason. A ticket with no sent items and no voided items in the void-item
 * lookup is deleted: its DTO goes into the remove set, and its appointment, wait list entry and
 * prepaid usage are rolled back. Otherwise the user picks a reason, and the ticket, its items and
 * its payments are flagged void and closed, and gift card, membership, prepaid and coupon effects
 * are undone. When payments exist they are first removed through RemovePayments, which calls back
 * into removeAllPaymentDone to resume the choice. Both paths rebuild a fresh JobCombo on the
 * shared ticketParm, fill its add and remove objects, and save it as one batch on a background
 * TinyTask before closing the ticket screen.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.voidticket;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.CustomerBl;
import com.pelrirex.pos.bl.foh.DiscountBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.foh.WaitingListBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.FirestoreEntity;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.LockModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.VoidInfoBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import app.helpers.HelperUtils;

import static com.pelrirex.pos.model.MenuItemType.PRE_PAID_PACKAGE;
import static com.pelrirex.pos.model.PaxCommType.AIDL;
import static com.pelrirex.pos.model.PaymentType.DEBIT;
import static com.pelrirex.pos.util.RetroStream.getStream;
import static com.pelrirex.pos.util.UiUtilities.DialogTitleType.ERROR;
import static com.pelrirex.pos.util.UiUtilities.DialogTitleType.MESSAGE;

public class VoidTicket implements RemovePayments.RemovePaymentListener {

  /**
   * The injected services are filled by POSApplication.ServicesComponent in the constructor, so
   * none of them is available before construction finishes.
   */
  @Inject
  public DBService dbService;

  @Inject
  public DtoMakerBl dtoMakerBl;

  @Inject
  public RuleBl ruleBl;

  @Inject
  public TicketBl ticketBl;

  @Inject
  public AppointmentBl appointmentBl;

  @Inject
  public WaitingListBl waitingListBl;

  @Inject
  public TicketItemBl ticketItemBl;

  @Inject
  public LogBl logBl;

  @Inject
  public CustomerBl customerBl;

  @Inject
  public DiscountBl discountBl;

  @Inject
  @Named("ticketItemRepository")
  public ITicketItemRepository ticketItemRepository;

  /**
   * Receives every user-facing result: messages, password keypads, the void-reason fragment and
   * the final close of the ticket screen.
   */
  private final FastTicketView view;
  private final FastTicketPresenter ticketPresenter;
  private final Context context;
  /**
   * Shared mutable ticket state. Each path replaces its JobCombo, then collects into it the
   * objects that the batch saves or removes.
   */
  private final TicketParm ticketParm;

  public VoidTicket(FastTicketView view, FastTicketPresenter ticketPresenter, Context context,
                    TicketParm ticketParm) {
    this.view = view;
    this.ticketPresenter = ticketPresenter;
    this.context = context;
    this.ticketParm = ticketParm;
    // Injection runs last in the constructor, and every public method depends on the injected
    // fields being set.
    POSApplication.ServicesComponent.inject(this);
  }

  /**
   * Deletes a ticket that was never sent, and takes an activity log entry that may be null when
   * creating it failed in the caller. Everything is collected into one JobCombo and saved on a
   * background task. On success the ticket screen closes. Any error, whether thrown here or raised
   * by the task, is shown as an error message.
   */
  private void doDeleteTicket(ActivityLogModel activityLogModel) {

    try {
      // A new JobCombo makes sure objects queued by an earlier attempt are not saved again.
      ticketParm.setJobCombo(new JobCombo());

      if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getAppointmentId())) {
        // Putting the linked appointment back to NEW queues its change into the same JobCombo, so
        // it is saved together with the delete.
        appointmentBl.updateAppointmentStatus(ticketParm.getJobCombo(), ticketParm.getTicketBaseModel().getAppointmentId(), AppointmentStatus.NEW);
      }

      if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getWaitingListId())) {
        // The wait list entry is set back to WAIT. A null return means there is nothing to queue.
        WaitingListBaseModel waitingListBaseModel = waitingListBl.updateWaitingList(ticketParm.getTicketBaseModel().getWaitingListId(), "", 0, ServiceStatus.WAIT);
        if (waitingListBaseModel != null) {
          ticketParm.getJobCombo().getAddObjects().add(waitingListBaseModel);
        }
      }

      // Items drawn from a customer's prepaid package give their usage back for the item quantity.
      // For example, a quantity of 2 returns 2 uses, and each returned package model is queued for
      // saving.
      for (TicketItemBaseModel ticketItemBaseModel : ticketParm.getTicketItems()) {
        String customerPrePaidItemId = ticketItemBaseModel.getPackageMapId();
        if (!TextUtils.isEmpty(customerPrePaidItemId)) {
          List<PrePaidPackageModel> models = customerBl.returnPrePaidItemUsageCount(customerPrePaidItemId, ticketItemBaseModel.getItemNumbers().getQty());
          for (PrePaidPackageModel model : models) {
            ticketParm.getJobCombo().getAddObjects().add(model);
          }
        }
      }

      // The DTO is built from the ticket as it stands, with its items and payments.
      TicketDtoBaseModel ticketDtoBaseModel = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());
      // The ticket leaves the in-memory lookup right away, before the background save runs.
      POSApplication.lookupWrapper.getLookUpTicketDto().removeTicket(ticketDtoBaseModel.getId());

      // In the delete path the DTO goes into the remove objects, while voidTickets adds its DTO so
      // that the voided ticket stays stored.
      ticketParm.getJobCombo().getRemoveObjects().add(ticketDtoBaseModel);

      if(activityLogModel != null) {
        ticketParm.getJobCombo().getAddObjects().add(activityLogModel);
      }

      // The save runs off the UI thread, with the dialog from AsyncDialog shown while it works.
      TinyTask.perform(() -> persistDeletedTicket())
              .whenDone(new IDoThis<Boolean>() {

                @Override
                public GifDialog getDialog() {
                  return AsyncDialog.createDialog(context);
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                  view.closeTicketScreen();
                }

                @Override
                public void onFail(Exception ex) {
                  view.showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
                }
              }).go();

    } catch (Exception ex) {
      view.showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
    }
  }

  /**
   * Tells whether an item from the void-item lookup belongs to the current ticket by comparing
   * ticket ids. The item's ticket id must not be null, because equals is called on it.
   */
  boolean checkItemOfTicket(TicketItemBaseModel ticketItemBaseModel) {
    return ticketItemBaseModel.getTicketId().equals(ticketParm.getTicketBaseModel().getId());
  }

  /**
   * A payment counts as debit when its payment type equals DEBIT. removeAllPayment uses this to
   * refuse removing payments.
   */
  public static boolean checkDebitPayment(TicketPaymentBaseModel ticketPaymentBaseModel) {
    return ticketPaymentBaseModel.getPaymentType().equals(DEBIT);
  }

  /**
   * Uses the same ticket-id test as checkItemOfTicket, and is applied by removeAllPaymentDone when
   * it re-reads the void-item lookup.
   */
  boolean checkItemOfVoidedTicket(TicketItemBaseModel ticketItemBaseModel) {
    return ticketItemBaseModel.getTicketId().equals(ticketParm.getTicketBaseModel().getId());
  }


  /**
   * A payment whose comm type is AIDL is treated by onVoidTicketClick as made from another
   * terminal.
   */
  public static boolean checkAidlPayment(TicketPaymentBaseModel ticketPaymentBaseModel) {
    return ticketPaymentBaseModel.getCommType().equals(AIDL);
  }

  /**
   * Entry point of the command. AIDL payments stop it at once. Otherwise sent items or already
   * voided items lead to the void-reason fragment after a permission check, and a ticket with
   * neither is deleted, after its payments are removed when it has any.
   */
  public final void onVoidTicketClick() {

    try {

      // Collects every AIDL payment so the message can list them all, instead of stopping at the
      // first one.
      List<TicketPaymentBaseModel> paidFromOtherDevice = getStream(ticketParm.getTicketPayments())
              .filter(ticketPaymentBaseModel -> checkAidlPayment(ticketPaymentBaseModel))
              .collect(Collectors.toList());

      // Make sure there is not in the ticket payments do not contain any payment from other devices
      if (paidFromOtherDevice.size() > 0) {

        // Each AIDL payment becomes one line of station number and amount, for example "STATION #3
        // => " followed by the formatted amount. This is why the message is shown in monospace.
        StringBuilder builder = new StringBuilder();

        for (TicketPaymentBaseModel paymentBaseModel : paidFromOtherDevice) {
          builder.append(String.format("STATION #%s => %s\n", paymentBaseModel.getStationNum(), Utilities.printCurrency(paymentBaseModel.getAmount().doubleValue())));
        }

        view.showMessageMonoSpace(MESSAGE, null, false, String.format("There are payments made from other terminals. Please VOID these transactions from those terminals and try again\n\n%s", builder.toString()));

        // Nothing is changed while such payments remain; they must be voided on their own
        // terminals first.
        return;
      }

      // Items already voided from this ticket are stored in the void-item lookup, not in
      // ticketParm's item list. Their presence alone forces a void instead of a delete.
      List<TicketItemBaseModel> voidedItems = getStream(POSApplication.lookupWrapper.getLookUpVoidItem().getTicketItemBaseModels())
              .filter(ticketItemBaseModel -> checkItemOfTicket(ticketItemBaseModel))
              .collect(Collectors.toList());

      // A ticket with any sent items or any voided items must be voided with a reason, so that a
      // record is kept. Only a ticket with neither may be deleted outright.
      if (ruleBl.isThereAnySentItems(ticketParm) || voidedItems.size() > 0) {
        // Reads the void setting of the first company model. When it is on, a password is always
        // asked for, even if the current user holds the void right.
        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon().getEnforceLogonSetting().getIsVoid()) {
          view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {

            @Override
            public void onCancelClicked() { }

            @Override
            public void onOkClicked(String password) {
              try {
                // The user whose password was entered chooses the reason and becomes the voiding
                // user. A password without the void right gets no response here.
                if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.VOID_TICKET)) {
                  UserInfoBaseModel userInfoBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(password);
                  view.loadSelectVoidReasonFragment(false, userInfoBaseModel);
                }
              } catch (Exception ex) {
                view.showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
              }
            }
          });
        } else if (ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(), FunctionAccessConst.VOID_TICKET)) {

          view.loadSelectVoidReasonFragment(false, ticketParm.getCurrentUserInfo());

        } else {

          // Otherwise another user with the void right must enter a password, and that user is
          // passed on.
          view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {

            @Override
            public void onCancelClicked() { }

            @Override
            public void onOkClicked(String password) {
              try {
                if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.VOID_TICKET)) {
                  UserInfoBaseModel userInfoBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(password);
                  view.loadSelectVoidReasonFragment(false, userInfoBaseModel);
                }
              } catch (Exception ex) {
                view.showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
              }
            }
          });

        }

      } else {

        // Delete ticket
        if (ticketParm.getTicketPayments().size() == 0) {
          view.showMessageWithCallback(MESSAGE, "Are you sure?", true, true, new BsMessage.IBsMessageCallback() {

            @Override
            public void onOkClicked() {
              ActivityLogModel activityLogModel = null;

              try {

                // If creating the log entry fails, the error is only printed, and the delete still
                // goes ahead with a null entry.
                activityLogModel = logBl.createActivityLog(ActivityLogAction.VOID_TICKET, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), ticketParm.getTicketBaseModel().getTicketNum(), ticketParm.getCurrentUserInfo(), String.format("EMPTY TICKET #%s", ticketParm.getTicketBaseModel().getTicketNum()));

              } catch (Exception ex) {
                ex.printStackTrace();
              }

              doDeleteTicket(activityLogModel);
            }

            @Override
            public void onCancelClicked() {
            }

          });

        } else {

          // When payments exist they must be removed first. The delete path has no reason, so the
          // reason id and name are passed on as empty strings.
          view.showMessageWithCallback(MESSAGE, context.getString(R.string.t225), true, true, new BsMessage.IBsMessageCallback() {

            @Override
            public void onOkClicked() {
              try {
                // Removing payments needs the DELETE_PAYMENT right. The current user is checked
                // first, then a password holder.
                if (ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(), FunctionAccessConst.DELETE_PAYMENT)) {
                  removeAllPayment(ticketParm.getTicketPayments(), ticketParm.getCurrentUserInfo(), "", "");
                } else {

                  view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {

                    @Override
                    public void onCancelClicked() {

                    }

                    @Override
                    public void onOkClicked(String password) {
                      try {
                        if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.DELETE_PAYMENT)) {
                          UserInfoBaseModel userInfoBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(password);
                          removeAllPayment(ticketParm.getTicketPayments(), userInfoBaseModel, "", "");
                        }
                      } catch (Exception ex) {
                        view.showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
                      }
                    }
                  });

                }

              } catch (Exception ex) {
                view.showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
              }
            }

            @Override
            public void onCancelClicked() {
            }

          });

        }

      }

    } catch (Exception ex) {
      view.showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
    }
  }

  /**
   * Continues the void once a reason has been chosen for the given user. With no payments it voids
   * right away. With payments it asks for confirmation and removes them, and the void then resumes
   * in removeAllPaymentDone.
   */
  public final void voidTicketWithReason(String voidReasonId, String voidReasonName, UserInfoBaseModel userInfoBaseModel) {
    try {

      if (ticketParm.getTicketPayments().size() == 0) {
        doVoidTicket(userInfoBaseModel, voidReasonId, voidReasonName);

      } else {

        view.showMessageWithCallback(MESSAGE, context.getString(R.string.t225), true, true, new BsMessage.IBsMessageCallback() {

          @Override
          public void onOkClicked() {

            try {
              // The right is checked for the current user of ticketParm, while the voiding user
              // passed in is the one handed to removeAllPayment.
              if (ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(), FunctionAccessConst.DELETE_PAYMENT)) {
                removeAllPayment(ticketParm.getTicketPayments(), userInfoBaseModel, voidReasonId, voidReasonName);
              } else {

                view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {

                  @Override
                  public void onCancelClicked() {

                  }

                  @Override
                  public void onOkClicked(String password) {
                    try {
                      if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.DELETE_PAYMENT)) {
                        // This local shadows the parameter, so the password holder becomes the
                        // user for the payment removal and for the void that follows.
                        UserInfoBaseModel userInfoBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(password);
                        removeAllPayment(ticketParm.getTicketPayments(), userInfoBaseModel, voidReasonId, voidReasonName);
                      }
                    } catch (Exception ex) {
                      view.showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
                    }
                  }
                });
              }

            } catch (Exception ex) {
              view.showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
            }
          }

          @Override
          public void onCancelClicked() {

          }
        });

      }
    } catch (Exception ex) {
      view.showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
    }

  }

  /**
   * Starts the void on a background task from an empty JobCombo. voidTickets and
   * persistVoidedTicket fill that combo and save it, and the screen closes on success.
   */
  private void doVoidTicket(UserInfoBaseModel userInfoBaseModel, String voidReasonId, String voidReasonName) {
    ticketParm.setJobCombo(new JobCombo());

    TinyTask.perform(() -> persistVoidedTicket(voidReasonId, voidReasonName, userInfoBaseModel))
            .whenDone(new IDoThis<Boolean>() {

              @Override
              public GifDialog getDialog() {
                return AsyncDialog.createDialog(context);
              }

              @Override
              public void onSuccess(Boolean aBoolean) {
                view.closeTicketScreen();
              }

              @Override
              public void onFail(Exception ex) {
                view.showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
              }
            }).go();
  }

  /**
   * Flags the ticket, its items and its payments as void and closed, and undoes gift card,
   * membership, prepaid and coupon effects. It records void info with the total, and queues every
   * changed object plus the rebuilt DTO into the JobCombo, which it returns.
   */
  private TicketDtoBaseModel voidTickets(TicketParm ticketParm, String voidReasonId, String voidReasonName, UserInfoBaseModel userInfoBaseModel) throws Exception {

    // The appointment and wait list ids are read before the ticket is changed. They are used near
    // the end, after the ticket has been marked void.
    String appointmentId = ticketParm.getTicketBaseModel().getAppointmentId();
    String waitingListId = ticketParm.getTicketBaseModel().getWaitingListId();
    // These lists keep each id only once, so that every gift card log, membership, package group
    // and promotion is undone a single time.
    ArrayList<String> servicePackageItemGroupId = new ArrayList<>();
    ArrayList<String> giftCardLogIds = new ArrayList<>();
    ArrayList<String> promoIds = new ArrayList<>();
    ArrayList<String> membershipLogIds = new ArrayList<>();

    for (TicketItemBaseModel ticketItemBaseModel : ticketParm.getTicketItems()) {

      switch (ticketItemBaseModel.getMenuItemType()) {
        case GIFT_CARD:
          String giftCardLogId = ticketItemBaseModel.getGiftCardLogId();
          if (!TextUtils.isEmpty(giftCardLogId) && !giftCardLogIds.contains(giftCardLogId)) {
            giftCardLogIds.add(giftCardLogId);
          }
          break;
        case MEMBERSHIP:
          String membershipId = ticketItemBaseModel.getMembershipId();
          if (!TextUtils.isEmpty(membershipId) && !membershipLogIds.contains(membershipId)) {
            membershipLogIds.add(membershipId);
          }
          break;
        case SERVICE:
          String customerPrePaidItemId = ticketItemBaseModel.getPackageMapId();
          // Services paid from a prepaid package give their usage back per quantity, as in the
          // delete path.
          if (!TextUtils.isEmpty(customerPrePaidItemId)) {
            List<PrePaidPackageModel> models = customerBl.returnPrePaidItemUsageCount(customerPrePaidItemId, ticketItemBaseModel.getItemNumbers().getQty());
            for (PrePaidPackageModel model : models) {
              ticketParm.getJobCombo().getAddObjects().add(model);
            }
          }
          break;

        default:
          // Remove all prepaid packages if there are any.
          if (ticketItemBaseModel.getMenuItemType().equals(PRE_PAID_PACKAGE)) {
            String groupId = ticketItemBaseModel.getServicePackageItemGroupId();
            if (!TextUtils.isEmpty(groupId) && !servicePackageItemGroupId.contains(groupId)) {
              servicePackageItemGroupId.add(groupId);
            }
          }
          break;
      }

      // Remove all coupons if there are any.
      for (DiscountInfoBaseModel discountInfoBaseModel : ticketItemBaseModel.getItemDiscounts()) {
        if (discountInfoBaseModel.getIsPromotion()) {
          if (!promoIds.contains(discountInfoBaseModel.getDiscountId())) {
            promoIds.add(discountInfoBaseModel.getDiscountId());
          }
        }
      }
    }

    for (DiscountInfoBaseModel discountBaseModel : ticketParm.getTicketBaseModel().getTicketDiscounts()) {
      if (discountBaseModel.getIsPromotion()) {
        if (!promoIds.contains(discountBaseModel.getDiscountId())) {
          promoIds.add(discountBaseModel.getDiscountId());
        }

      }
    }

    ArrayList<String> prepaidPackages = new ArrayList<>();
    // prepaidPackages is passed in as a new, empty list.
    ticketBl.removeGiftAndPrepaidPackages(ticketParm.getJobCombo(), giftCardLogIds, servicePackageItemGroupId, prepaidPackages, membershipLogIds, userInfoBaseModel, ticketParm.getTicketBaseModel().getBusinessDate());

    // One out-parameter is shared by every removeCoupons call, and its value is not read
    // afterwards in this method.
    ParmOut<Integer> couponNotAlllowedCount = new ParmOut<>();
    for (String couponId : promoIds) {
      discountBl.removeCoupons(ticketParm.getJobCombo(), ticketParm, couponId, userInfoBaseModel, couponNotAlllowedCount);
    }

    // The paid flag is computed before the items are changed, and is then copied to the ticket and
    // to every item.
    boolean isPaid = ticketBl.getIsPaidFlag(ticketParm);
    ticketParm.getTicketBaseModel().setIsPaid(isPaid);

    // The gift card log and membership ids are cleared only after they were collected above.
    // Clearing them first would leave nothing to undo.
    for (TicketItemBaseModel ticketItemBaseModel : ticketParm.getTicketItems()) {

      if (ticketItemBaseModel.getMenuItemType().equals(MenuItemType.GIFT_CARD)) {
        ticketItemBaseModel.setGiftCardLogId("");
      } else if (ticketItemBaseModel.getMenuItemType().equals(MenuItemType.MEMBERSHIP)) {
        ticketItemBaseModel.setMembershipId("");
      }

      // Each item is stamped with the ticket's id, number, business date, customer and other
      // ticket fields, so it stays consistent with the voided ticket.
      ticketItemBaseModel.setTicketId(ticketParm.getTicketBaseModel().getId());
      ticketItemBaseModel.setTicketNum(ticketParm.getTicketBaseModel().getTicketNum());
      ticketItemBaseModel.setBusinessDate(ticketParm.getTicketBaseModel().getBusinessDate());
      ticketItemBaseModel.setIsTicketVoid(true);
      ticketItemBaseModel.setIsClose(true);
      ticketItemBaseModel.setIsPaid(isPaid);
      ticketItemBaseModel.setIsReturn(ticketParm.getTicketBaseModel().getIsReturn());
      ticketItemBaseModel.setCustomerInfo(ticketParm.getTicketBaseModel().getCustomerInfo());
      ticketItemBaseModel.setRetentionType(ticketParm.getTicketBaseModel().getRetentionType());
      ticketItemBaseModel.setGoAgainAttendanceId(ticketParm.getTicketBaseModel().getGoAgainAttendanceId());
    }

    ticketParm.getTicketBaseModel().setIsClose(true);
    ticketParm.getTicketBaseModel().setIsVoid(true);
    // Station -1 clears the ticket's lock station, and a lock model for this station and channel
    // is queued in the same batch.
    ticketParm.getTicketBaseModel().setLockStationNum(-1);

    LockModel lockModel = dbService.createLock(ticketParm.getTicketBaseModel().getId(), false, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum(), POSApplication.lookupWrapper.getChannel());
    ticketParm.getJobCombo().getAddObjects().add(lockModel);
    ticketParm.getTicketBaseModel().setCloseUserInfo(ticketParm.getCurrentUserInfo());

    VoidInfoBaseModel ticketInfoBaseModel = new VoidInfoBaseModel();

    // The void amount is the ticket total plus the tip, passed through addRollUpTicketDiscount,
    // plus the roll-up discount tax. For example, a total of 50 and a tip of 10 give 60; if that
    // call returns 55 and the tax is 0.40, the amount is 55.40.
    double ticketTotal = HelperUtils.getTicketTotal(ticketParm);
    ticketTotal += ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt();

    ticketTotal = FohHelper.addRollUpTicketDiscount(ticketParm, ticketTotal);

    double amountWithTax = ticketTotal + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();

    ticketInfoBaseModel.setTicketNum(ticketParm.getTicketBaseModel().getTicketNum());
    ticketInfoBaseModel.setAmount(amountWithTax);
    ticketInfoBaseModel.setReasonId(voidReasonId);
    ticketInfoBaseModel.setReason(voidReasonName);
    ticketInfoBaseModel.setIsForItem(false);
    ticketInfoBaseModel.setCreateTime(DateUtils.now());
    ticketInfoBaseModel.setUserInfo(userInfoBaseModel);
    ticketParm.getTicketBaseModel().setVoidTicketInfo(ticketInfoBaseModel);

    // Recalculate the ticket items
    ticketItemBl.calculateEachTicketItems(ticketParm, true, false);

    // Items voided earlier are stored apart from ticketParm's items. They are loaded for this
    // ticket and user, flagged, and queued themselves.
    List<TicketItemBaseModel> voidTicketItems = ticketItemRepository.getVoidItems(ticketParm.getTicketBaseModel().getId(), POSApplication.POSApp.getUid());

    for (TicketItemBaseModel ticketItemBaseModel : voidTicketItems) {

      ticketItemBaseModel.setIsTicketVoid(true);
      ticketItemBaseModel.setIsClose(true);
      ticketParm.getJobCombo().getAddObjects().add(ticketItemBaseModel);
    }

    // The payment flags are only set on the models here; they reach the store through the DTO
    // built below.
    for (TicketPaymentBaseModel ticketPaymentBaseModel : ticketParm.getTicketPayments()) {
      ticketPaymentBaseModel.setIsTicketVoid(true);
      ticketPaymentBaseModel.setIsClose(true);
    }

    if (!TextUtils.isEmpty(appointmentId)) {
      appointmentBl.updateAppointmentStatus(ticketParm.getJobCombo(), ticketParm.getTicketBaseModel().getAppointmentId(), AppointmentStatus.NEW);
    }

    if (!TextUtils.isEmpty(waitingListId)) {
      WaitingListBaseModel waitingListBaseModel = waitingListBl.updateWaitingList(waitingListId, "", 0, ServiceStatus.WAIT);
      if (waitingListBaseModel != null) {
        ticketParm.getJobCombo().getAddObjects().add(waitingListBaseModel);
      }
    }

    // The DTO is built last so that it carries every flag and total set above. It is added rather
    // than removed, so the voided ticket is kept.
    TicketDtoBaseModel ticketDtoBaseModel = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());
    ticketParm.getJobCombo().getAddObjects().add(ticketDtoBaseModel);

    return ticketDtoBaseModel;
  }

  /**
   * Runs on the background task of doDeleteTicket. The service-count updates are saved as their
   * own batch before the JobCombo, and both calls use the async save variants, so true is returned
   * without waiting for either.
   */
  Boolean persistDeletedTicket() {

    // The untyped list is copied into a List<Object> for saveBatchAsync, and an empty list skips
    // that save.
    List serviceCountUpdates = ticketPresenter.updateServiceCountForTicket();
    if (serviceCountUpdates.size() > 0) {
      List<Object> firestoreEntities = new ArrayList<Object>(serviceCountUpdates);
      dbService.saveBatchAsync(firestoreEntities, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
    }

    dbService.saveBatchComboAsync(ticketParm.getJobCombo(), POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);

    return true;
  }

  /**
   * Runs on the background task of doVoidTicket. Any exception from voidTickets or from a save
   * reaches onFail there, and the screen then stays open.
   */
  private Boolean persistVoidedTicket(String voidReasonId, String voidReasonName, UserInfoBaseModel userInfoBaseModel) throws Exception {

    TicketDtoBaseModel ticketDtoBaseModel = voidTickets(ticketParm, voidReasonId, voidReasonName, userInfoBaseModel);
    // The lookup gets the voided DTO before anything is saved, so the screen data reflects the
    // void right away.
    POSApplication.lookupWrapper.getLookUpTicketDto().updateTicket(ticketDtoBaseModel);

    List serviceCountUpdates = ticketPresenter.updateServiceCountForTicket();
    if (serviceCountUpdates.size() > 0) {
      List<Object> firestoreEntities = new ArrayList<Object>(serviceCountUpdates);
      // The service-count batch goes through the same sleeper as the combo save below, unlike the
      // async calls of the delete path.
      Utilities.sleeper(dbService.saveBatch(firestoreEntities, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
    }

    // The log entry is created after voidTickets, so it uses the final ticket state and joins the
    // same combo save.
    ActivityLogModel activityLogModel = logBl.createActivityLog(ActivityLogAction.VOID_TICKET, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), userInfoBaseModel, String.format("TICKET #%s", ticketParm.getTicketBaseModel().getTicketNum()));
    ticketParm.getJobCombo().getAddObjects().add(activityLogModel);

    // Wait until the combo batch is saved
    Utilities.sleeper(dbService.saveBatchCombo(ticketParm.getJobCombo(), POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));

    return true;
  }

  /**
   * Hands the payments to RemovePayments only when none is a debit payment; otherwise the t226
   * message is shown and nothing changes. RemovePayments reports back through removeAllPaymentDone
   * on this object.
   */
  private void removeAllPayment(List<TicketPaymentBaseModel> ticketPayments, UserInfoBaseModel userInfoBaseModel, String voidReasonId, String voidReasonName) {

    try {
      // Payments are only removed when there is no debit payment.
      List<TicketPaymentBaseModel> debitPayments = getStream(ticketPayments)
              .filter(ticketPaymentBaseModel -> checkDebitPayment(ticketPaymentBaseModel))
              .collect(Collectors.toList());
      if (debitPayments.size() == 0) {
        RemovePayments.newInstance().startRemoval(this, context, ticketParm, ticketPayments, userInfoBaseModel, voidReasonId, voidReasonName);
      } else {
        view.showMessage(MESSAGE, null, context.getString(R.string.t226));
      }
    } catch (Exception ex) {
      view.showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
    }
  }

  /**
   * Callback from RemovePayments. An empty error message means the payments were removed, and the
   * sent and voided items are checked again to choose between void and delete. A non-empty message
   * is shown and the ticket is left as it was.
   */
  @Override
  public void removeAllPaymentDone(UserInfoBaseModel userInfoBaseModel, String voidReasonId, String voidReasonName, String errorMessage) {


    try {

      if (TextUtils.isEmpty(errorMessage)) {

        List<TicketItemBaseModel> voidedItems = getStream(POSApplication.lookupWrapper.getLookUpVoidItem().getTicketItemBaseModels())
                .filter(ticketItemBaseModel -> checkItemOfVoidedTicket(ticketItemBaseModel))
                .collect(Collectors.toList());

        // Same test as in onVoidTicketClick. A ticket reached from the delete path has no sent or
        // voided items, so it ends in doDeleteTicket here.
        if (ruleBl.isThereAnySentItems(ticketParm) || voidedItems.size() > 0) {

          doVoidTicket(userInfoBaseModel, voidReasonId, voidReasonName);

        } else {

          ActivityLogModel activityLogModel = null;

          try {

            // As in onVoidTicketClick, a failed log entry is only printed, and the delete runs
            // with null.
            activityLogModel = logBl.createActivityLog(ActivityLogAction.VOID_TICKET, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), ticketParm.getTicketBaseModel().getTicketNum(), userInfoBaseModel, String.format("EMPTY TICKET #%s", ticketParm.getTicketBaseModel().getTicketNum()));

          } catch (Exception ex) {
            ex.printStackTrace();
          }

          doDeleteTicket(activityLogModel);
        }

      } else {
        view.showMessage(MESSAGE, null, errorMessage);
      }
    } catch (Exception ex) {
      view.showMessage(ERROR, ex.getStackTrace(), ex.getMessage());
    }
  }
}
