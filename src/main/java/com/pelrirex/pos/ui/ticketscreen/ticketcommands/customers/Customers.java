/*
 * Moves a customer on and off a ticket and keeps service item prices in step with that customer's
 * prepaid packages. Setting a customer first puts any service items bound to the current
 * customer's packages back on regular prices and saves the usage records that step collects. It
 * then stores the new customer, binds matching service items to that customer's packages, and
 * queues those records for an asynchronous save. Removing a customer does the same reversal and
 * then clears the customer fields. Both repricing methods change the shared TicketParm item by
 * item and adjust ticket totals, item discounts, the ticket discount and tips through TotalBl as
 * they go.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.customers;

import android.content.Context;
import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.CustomerBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.lookup.LookUpEmployee;
import com.pelrirex.pos.bl.lookup.LookUpMainMenu;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.DiscountDto;
import com.pelrirex.pos.model.dto.PriceDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.ReceiptDispatch;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Keeps the screen's view, presenter and context alongside one ticket, so the asynchronous
 * callbacks below can reach them after the task finishes.
 */
public class Customers {
  private final FastTicketPresenter ticketPresenter;
  private final FastTicketView view;
  private final Context context;
  /**
   * The ticket being edited; every method reads and changes it in place, including its item list
   * and running totals.
   */
  private final TicketParm ticketParm;
  /**
   * The four injected services are non-private so the members injector can assign them directly.
   */
  @Inject
  public DBService dbService;
  @Inject
  public TotalBl totalBl;
  @Inject
  public CustomerBl customerBl;
  @Inject
  public TicketItemBl ticketItemBl;

  public Customers(
      FastTicketView view,
      FastTicketPresenter ticketPresenter,
      Context context,
      TicketParm ticketParm) {

    this.view = view;
    this.ticketPresenter = ticketPresenter;
    this.context = context;
    this.ticketParm = ticketParm;
    // Must stay in the constructor: until it runs, dbService, totalBl, customerBl and ticketItemBl
    // are null and every repricing and save step would fail.
    POSApplication.ServicesComponent.inject(this);
  }

  // Entry point used by the background task dispatcher.
  public static Boolean applySetTicketCustomerInfo(
      Customers customers, SharedCustomerBaseModel selectedCustomer) throws Exception {

    return customers.setTicketCustomerInfo(selectedCustomer);
  }

  // Entry point used by the background task dispatcher.
  public static Boolean applyRemoveCustomer(Customers customers, List packageBaseModels) {

    return customers.removeCustomerItems(packageBaseModels);
  }

  /**
   * Queues the given usage records for an asynchronous save and reports true at once, without
   * waiting for the save result.
   */
  private Boolean removeCustomerItems(List packageBaseModels) {

    dbService.saveBatchAsync(
        packageBaseModels,
        POSApplication.lookupWrapper.getChannel(),
        POSApplication.POSApp.getUid());

    return true;
  }

  /**
   * Returns true when any item was repriced in either direction, which is the signal to redraw the
   * item list and totals.
   */
  private Boolean setTicketCustomerInfo(SharedCustomerBaseModel selectedCustomer) throws Exception {

    boolean refresh = false;
    List<Object> usageCounts = new ArrayList<>();

    // Only a ticket that already has a customer id can hold package-bound items to undo; with an
    // empty id the revert step is skipped.
    if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {
      refresh =
          changePackagePriceToRegular(
              usageCounts,
              ticketParm,
              POSApplication.lookupWrapper.getLookUpMainMenu(),
              POSApplication.lookupWrapper.getLookUpEmployee());

      if (usageCounts.size() > 0) {

        // The revert records go through saveBatch before the new customer is stored and bound, so
        // the previous customer's usage changes are handed off ahead of the new customer's.
        Utilities.sleeper(
            dbService.saveBatch(
                usageCounts,
                POSApplication.lookupWrapper.getChannel(),
                POSApplication.POSApp.getUid(),
                true));
      }
    }

    // A new info object replaces the old one rather than editing it, so no field of the previous
    // customer is carried over.
    CustomerInfoBaseModel customerInfo = new CustomerInfoBaseModel();

    customerInfo.setId(selectedCustomer.getId());
    customerInfo.setPhone(selectedCustomer.getCellPhone());
    customerInfo.setEmail(selectedCustomer.getEmail());
    customerInfo.setFirstName(selectedCustomer.getFirstName());
    customerInfo.setLastName(selectedCustomer.getLastName());

    ticketParm.setRollUpAvgRating(selectedCustomer.getRollUpAvgRating());
    ticketParm.getTicketBaseModel().setCustomerInfo(customerInfo);

    List<Object> list = new ArrayList<>();
    // The id check reads the info just stored, so a selected customer with an empty id binds no
    // packages.
    if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {

      // Only ever sets refresh to true, so a true from the revert step survives even when no new
      // package applies.
      if (changeRegularPriceToPackage(list, ticketParm)) {
        refresh = true;
      }
      if (list.size() > 0) {

        dbService.saveBatchAsync(
            list, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
      }
    }

    return refresh;
  }

  /**
   * Unbinds each package-bound service item and prices it at the regular product price for the
   * item's employee price level. Records returned by returnPrePaidItemUsageCount for the item's
   * package map id and quantity are appended to packageBaseModels. Items of other types, and
   * service items with an empty package map id, are left untouched.
   */
  private boolean changePackagePriceToRegular(
      List<Object> packageBaseModels,
      TicketParm ticketParm,
      LookUpMainMenu lookUpMainMenu,
      LookUpEmployee lookUpEmployee)
      throws Exception {

    try {
      boolean refresh = false;

      for (TicketItemBaseModel item : ticketParm.getTicketItems()) {

        if (item.getMenuItemType().equals(MenuItemType.SERVICE)) {

          String packageMapId = item.getPackageMapId();
          if (!TextUtils.isEmpty(packageMapId)) {

            List packageItems =
                customerBl.returnPrePaidItemUsageCount(
                    packageMapId, item.getItemNumbers().getQty());

            packageBaseModels.addAll(packageItems);
            ProductBaseModel productBaseModel = lookUpMainMenu.getProductItem(item.getMenuItemId());
            int priceLevel = lookUpEmployee.getPriceLevel(item.getUserInfo().getId());

            // Package fields are cleared before repricing, so the item no longer counts as
            // package-bound and a later call finds an empty map id and skips it.
            item.setPackageMapId("");
            item.getItemNumbers().setPackagePrice(0.00);
            item.setPackageUsageType(PackageUsageType.NONE);
            item.setPackageUsageCount(0.00);

            // The price comes from the product at the price level of the employee on the item, and
            // tax is then computed on that new amount.
            double price = ticketItemBl.getItemPrice(productBaseModel, priceLevel);
            item.getItemNumbers().setAmount(price);

            double tax = ticketItemBl.getItemTax(
                    item.getIsTaxable(),
                    item.getItemNumbers().getTaxRate(),
                    item.getItemNumbers().getAmount());
            item.getItemNumbers().setTax(tax);

            // Amount and tax totals are each rounded with the ticket's rounding digits, and each
            // rounding difference is stored beside its total.
            PriceDto priceDtoTotalAmount =
                Utilities.roundNumber(
                    item.getItemNumbers().getAmount(),
                    item.getItemNumbers().getQty(),
                    ticketParm.getSettingData().getRoundingDigits());
            item.getItemNumbers().setTotalAmount(priceDtoTotalAmount.getTotalAmount());
            item.getItemNumbers().setRoundAmountDiff(priceDtoTotalAmount.getRoundAmountDiff());
            PriceDto priceDtoTotalTax =
                    Utilities.roundNumber(
                            item.getItemNumbers().getTax(),
                            item.getItemNumbers().getQty(),
                            ticketParm.getSettingData().getRoundingDigits());
            item.getItemNumbers().setTotalTax(priceDtoTotalTax.getTotalAmount());
            item.getItemNumbers().setRoundTaxDiff(priceDtoTotalTax.getRoundAmountDiff());

            // Only the new totals are added: an item bound by changeRegularPriceToPackage carries
            // zero totals, so it has nothing of its own to subtract first.
            totalBl.calculateTotal(ticketParm, item.getItemNumbers().getTotalAmount(), item.getItemNumbers().getTotalTax());

            // Each discount is swapped in the ticket total: its old totals are subtracted, it is
            // recomputed against the new amount and quantity and written back, and the new totals
            // are added.
            for (int i = 0; i < item.getItemDiscounts().size(); ++i) {

              totalBl.subtractTotal(
                  ticketParm,
                  ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).getTotalAmount(),
                  ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).getTotalTax());

              DiscountDto afterAndTax =
                  totalBl.calculateItemDiscountAndTax(
                      ticketParm.getTicketBaseModel().getIsTaxExempt(),
                      item.getItemNumbers().getTaxRate(),
                      item.getItemNumbers().getAmount(),
                      1.00,
                      item.getItemNumbers().getQty(),
                      ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).getSetupAmount(),
                      ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).getDiscountMethod(),
                      ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).getTaxOption(),
                      ticketParm.getSettingData().getRoundingDigits());

              ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).setAmount(afterAndTax.getAmount());
              ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).setTax(afterAndTax.getTax());
              ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).setTotalAmount(afterAndTax.getTotalAmount());
              ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).setTotalTax(afterAndTax.getTotalTax());
              ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).setRoundAmountDiff(afterAndTax.getRoundAmountDiff());
              ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).setRoundTaxDiff(afterAndTax.getRoundTaxDiff());
              totalBl.calculateTotal(
                  ticketParm,
                  ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).getTotalAmount(),
                  ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).getTotalTax());
            }

            // Roll-ups are rebuilt from the updated discounts, so the item-level discount figures
            // match what was just added to the ticket.
            item
                .getItemNumbers()
                .setRollUpItemDiscountAmount(
                    totalBl.getTotalItemDiscount(
                        item.getItemDiscounts(),
                        ticketParm.getSettingData().getRoundingDigits()));

            item
                .getItemNumbers()
                .setRollUpItemDiscountTax(
                    totalBl.getTotalItemDiscountTax(
                        item.getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits()));

            // The ticket discount and tips are recalculated after each repriced item because they
            // depend on item totals; the tip flags from settings pick which item kinds count.
            totalBl.recalculateTicketDiscount(ticketParm);

            totalBl.recalculateTips(
                ticketParm,
                ticketParm.getSettingData().getIsTipOnService(),
                ticketParm.getSettingData().getIsTipOnServicePackage(),
                ticketParm.getSettingData().getIsTipOnProduct());

            refresh = true;
          }
        }
      }

      return refresh;

    } catch (Exception e) {
      throw new Exception(e.getMessage());
    }
  }

  /**
   * Binds each service item to one of the customer's prepaid packages when
   * updatePrePaidPackageCount reports a match, taking the package map id and package price from
   * its out parameters. Records it produces are added to packageBaseModels.
   */
  private boolean changeRegularPriceToPackage(
      List<Object> packageBaseModels, TicketParm ticketParm) throws Exception {

    try {
      boolean refresh = false;

      for (TicketItemBaseModel item : ticketParm.getTicketItems()) {

        if(item.getMenuItemType().equals(MenuItemType.SERVICE)) {

          ParmOut<String> packageMapIdOut = new ParmOut<>();
          ParmOut<Double> packagePriceOut = new ParmOut<>();
          // The quantity is passed negated, so an item with qty 2 passes -2 along with its menu
          // item id.
          boolean updated =
              customerBl.updatePrePaidPackageCount(
                  packageBaseModels,
                  ticketParm.getTicketBaseModel().getCustomerInfo().getId(),
                  item.getMenuItemId(),
                  -1 * item.getItemNumbers().getQty(),
                  packageMapIdOut,
                  packagePriceOut);

          if (updated) {
            // The item's discount and own totals are removed from the ticket before its fields
            // are zeroed. Reversing this order would subtract zeros. Its requests stay charged.
            totalBl.subtractTotal(
                ticketParm,
                item.getItemNumbers().getRollUpItemDiscountAmount(),
                item.getItemNumbers().getRollUpItemDiscountTax());

            totalBl.subtractTotal(
                ticketParm,
                item.getItemNumbers().getTotalAmount(),
                item.getItemNumbers().getTotalTax());

            // From here the item shows no charge: amount, tax, totals and rounding differences are
            // set to zero, and the package price is kept apart in packagePrice.
            item.setPackageMapId(packageMapIdOut.getValue());
            item.getItemNumbers().setPackagePrice(packagePriceOut.getValue());
            item.setPackageUsageType(PackageUsageType.NONE);
            item.setPackageUsageCount(0.00);
            item.getItemNumbers().setAmount(0.00);
            item.getItemNumbers().setTax(0.00);
            item.getItemNumbers().setTotalAmount(0.00);
            item.getItemNumbers().setRoundAmountDiff(0.00);
            item.getItemNumbers().setTotalTax(0.00);
            item.getItemNumbers().setRoundTaxDiff(0.00);

            // The total package amount is rounded from the package price and quantity with the
            // ticket's rounding digits; its rounding difference is not stored.
            PriceDto priceDtoPackagePrice =
                Utilities.roundNumber(
                    item.getItemNumbers().getPackagePrice(),
                    item.getItemNumbers().getQty(),
                    ticketParm.getSettingData().getRoundingDigits());
            item.getItemNumbers().setTotalPackageAmount(priceDtoPackagePrice.getTotalAmount());

            // Adds the zeroed item totals, the same add step the regular-price path uses.
            totalBl.calculateTotal(ticketParm, item.getItemNumbers().getTotalAmount(), item.getItemNumbers().getTotalTax());

            // Discounts are recomputed against the zero amount and then added; their old totals
            // need no subtraction here because the roll-up was already subtracted above.
            for (int i = 0; i < item.getItemDiscounts().size(); ++i) {

              DiscountDto afterAndTax =
                  totalBl.calculateItemDiscountAndTax(
                      ticketParm.getTicketBaseModel().getIsTaxExempt(),
                      item.getItemNumbers().getTaxRate(),
                      item.getItemNumbers().getAmount(),
                      1.00,
                      item.getItemNumbers().getQty(),
                      ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).getSetupAmount(),
                      ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).getDiscountMethod(),
                      ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).getTaxOption(),
                      ticketParm.getSettingData().getRoundingDigits());

              ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).setAmount(afterAndTax.getAmount());
              ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).setTax(afterAndTax.getTax());
              ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).setTotalAmount(afterAndTax.getTotalAmount());
              ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).setTotalTax(afterAndTax.getTotalTax());
              ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).setRoundAmountDiff(afterAndTax.getRoundAmountDiff());
              ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).setRoundTaxDiff(afterAndTax.getRoundTaxDiff());

              totalBl.calculateTotal(
                  ticketParm,
                  ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).getTotalAmount(),
                  ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).getTotalTax());
            }

            item
                .getItemNumbers()
                .setRollUpItemDiscountAmount(
                    totalBl.getTotalItemDiscount(
                        item.getItemDiscounts(),
                        ticketParm.getSettingData().getRoundingDigits()));

            item
                .getItemNumbers()
                .setRollUpItemDiscountTax(
                    totalBl.getTotalItemDiscountTax(
                        item.getItemDiscounts(),
                        ticketParm.getSettingData().getRoundingDigits()));

            totalBl.recalculateTicketDiscount(ticketParm);

            totalBl.recalculateTips(
                ticketParm,
                ticketParm.getSettingData().getIsTipOnService(),
                ticketParm.getSettingData().getIsTipOnServicePackage(),
                ticketParm.getSettingData().getIsTipOnProduct());

            refresh = true;
          }
        }
      }

      return refresh;
    } catch (Exception e) {
      throw new Exception(e.getMessage());
    }
  }

  /**
   * These static accessors let the anonymous callbacks reach the instance's fields through
   * Customers.this.
   */
  public static FastTicketView getView(Customers customers) {
    return customers.view;
  }

  public static Context getContext(Customers customers) {
    return customers.context;
  }

  public static FastTicketPresenter getTicketPresenter(Customers customers) {
    return customers.ticketPresenter;
  }

  public static TicketParm getTicketParm(Customers customers) {
    return customers.ticketParm;
  }

  /**
   * Runs the customer change as a background task; the Boolean passed to onSuccess decides whether
   * the item list and totals are redrawn.
   */
  public final void setCustomerForTicket(SharedCustomerBaseModel selectedCustomer) {

    TinyTask.perform(new ReceiptDispatch(15, this, selectedCustomer))
        .whenDone(
            new IDoThis<Boolean>() {
              @Override
              public void onSuccess(Boolean refresh) {

                // The item list is refreshed from its last index, so with 3 items index 2 is
                // passed.
                if (refresh) {

                  getTicketPresenter(Customers.this)
                      .refreshTicketItemList(getTicketParm(Customers.this).getTicketItems().size() - 1);
                  getTicketPresenter(Customers.this).refreshTicketTotal();
                }
              }

              @Override
              public void onFail(Exception ex) {

                getView(Customers.this)
                    .showMessage(
                        UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
              }

              @Override
              public GifDialog getDialog() {

                // The task gets a dialog built from this screen's context.
                return AsyncDialog.createDialog(getContext(Customers.this));
              }
            })
        .go();
  }

  /**
   * Clears the ticket's customer. Repricing and the screen refresh run on the calling thread; only
   * the save of the collected usage records runs in the background.
   */
  public final void removeCustomer() {
    try {

      List<Object> usageCounts = new ArrayList<>();

      if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {

        boolean refresh =
            changePackagePriceToRegular(
                usageCounts,
                ticketParm,
                POSApplication.lookupWrapper.getLookUpMainMenu(),
                POSApplication.lookupWrapper.getLookUpEmployee());

        if (refresh) {

          ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
          ticketPresenter.refreshTicketTotal();
        }
      }

      // Empty strings rather than nulls mark the absence of a customer, so the TextUtils.isEmpty
      // checks in this class see no customer on the ticket.
      CustomerInfoBaseModel ticketCustomerInfoBaseModel = new CustomerInfoBaseModel();

      ticketCustomerInfoBaseModel.setId("");
      ticketCustomerInfoBaseModel.setPhone("");
      ticketCustomerInfoBaseModel.setEmail("");
      ticketCustomerInfoBaseModel.setFirstName("");
      ticketCustomerInfoBaseModel.setLastName("");

      ticketParm.setRollUpAvgRating(0.00);
      ticketParm.getTicketBaseModel().setCustomerInfo(ticketCustomerInfoBaseModel);
      // The cached customer model is dropped as well, and the average rating above is reset to 0.
      ticketParm.setCustomerBaseModel(null);

      // The save is queued after the ticket is cleared, and only when the revert produced records;
      // its success needs no redraw because the screen was refreshed already.
      if (usageCounts.size() > 0) {

        TinyTask.perform(new ReceiptDispatch(16, this, usageCounts))
            .whenDone(
                new IDoThis<Boolean>() {
                  @Override
                  public void onSuccess(Boolean refreshTicket) {}

                  @Override
                  public void onFail(Exception ex) {
                    getView(Customers.this)
                        .showMessage(
                            UiUtilities.DialogTitleType.ERROR,
                            ex.getStackTrace(),
                            ex.getMessage());
                  }

                  @Override
                  public GifDialog getDialog() {
                    return AsyncDialog.createDialog(getContext(Customers.this));
                  }
                })
            .go();
      }

    } catch (Exception e) {
      // If repricing throws, control jumps here before the clearing steps, so the customer stays
      // on the ticket and the error is shown.
      view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
    }
  }
}
