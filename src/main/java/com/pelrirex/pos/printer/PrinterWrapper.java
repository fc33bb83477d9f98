/*
 * Sends the POS's print and cash-drawer requests to one printer driver object, chosen from the
 * profile's printer brand, and turns ticket, payment and receipt models into the text that driver
 * prints. getPrinterDevice has to run first, because it builds and opens the driver held in
 * usbPrinter and sets pageWidth. Each print method then checks isGoodPrinter before it touches the
 * driver, so if the profile has no station printer, nothing prints. ThermalPrintBl builds the
 * text, and stored card signatures are fetched through WebApiBl inside TinyTask jobs whose
 * callbacks do the printing. Each public method catches its own exceptions and shows the message
 * as a toast instead of throwing.
 */
package com.pelrirex.pos.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.CCSlipDto;
import com.pelrirex.pos.model.dto.ReceiptDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.printer.epson.PrinterEPSON;
import com.pelrirex.pos.printer.hanasis.PrinterHanasis;
import com.pelrirex.pos.printer.paxprinter.PrinterPAX;
import com.pelrirex.pos.printer.sam4s.PrinterSam4s;
import com.pelrirex.pos.printer.snbc.PrinterSNBC;
import com.pelrirex.pos.printer.starmicronic.PrinterSTAR;
import com.pelrirex.pos.util.ImageUtil;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PrinterWrapper implements IPrinterWrapper {

  /**
   * Kinds of output passed to the driver's printReport. This class itself passes CC_SLIP,
   * PRE_WORK_ORDER, WAIT_TICKET and WORK_ORDER, while printReport forwards whatever type the
   * caller gives.
   */
  public enum ReportType {
    NONE,
    BATCH_REPORT,
    RECEIPT,
    APPOINTMENTS,
    TOTAL_SALE,
    DRAWER_SALE,
    EMPLOYEE_SALE,
    EMPLOYEE_SALE_SUMMARY,
    EMPLOYEE_PAYROLL,
    EMPLOYEE_SERVICE_SUMMARY,
    WORK_ORDER,
    PRE_WORK_ORDER,
    GIFT_CARD,
    CC_SLIP,
    WAIT_TICKET,
    SERVICE_DETAIL,
    TEST_PRINT,
    EMPLOYEE_ATTENDANCE,
    EMPLOYEE_PWD,
    MENU_ITEMS_PRICE,
    PAYROLL_SUMMARY
  }

  /**
   * Must stay non-private, because PrinterWrapper_MembersInjector assigns it directly. The
   * constructor's inject call sets it before any print method can use it.
   */
  @Inject
  public ThermalPrintBl thermalPrintBl;

  @Inject
  public WebApiBl webApiBl;
  /**
   * Driver for the configured brand. It is null until getPrinterDevice builds one, and it keeps
   * its earlier value when the brand is ZOTA or unknown, since those cases throw before assigning.
   */
  private IPrinterOperation usbPrinter;
  /**
   * Value returned by getPageWidth. It defaults to 46 and getPrinterDevice resets it per brand,
   * for example 36 for STARMICRONICS or 39 for PAX.
   */
  private int pageWidth = 46;

  public PrinterWrapper() {
    POSApplication.ServicesComponent.inject(this);
  }

  /**
   * Frees the bitmap's pixel memory once its Base64 copy exists. Errors are only logged, so a
   * recycle problem does not interrupt the printing that follows.
   */
  private void disposeBitmap(Bitmap bitmap) {
    try {
      if (bitmap != null) {
        bitmap.recycle();
      }
    } catch (Exception x) {
      x.printStackTrace();
    }
  }

  /**
   * True only when a driver exists, the profile marks the printer as a station printer, and the
   * driver reports isPrinter. The null check comes first so the driver is never called when
   * absent. On false, every caller skips its output without any message.
   */
  private boolean isGoodPrinter() {
    if (usbPrinter != null) {
      if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getIsStationPrinter()) {
        return usbPrinter.isPrinter();
      }
    }

    return false;
  }

  @Override
  public void closeDevice() {
    try {
      if (usbPrinter != null) {
        usbPrinter.close();
      }
    } catch (Exception eX) {
      eX.printStackTrace();
    }
  }

  public int getPageWidth() {
    return pageWidth;
  }

  /**
   * Reads the brand only when station printing is on, builds that brand's driver, then opens it
   * with the connection type, IP address and model name. ZOTA and unknown brands set the width to
   * 46 and throw, so open is skipped and the exception message goes to a toast.
   */
  @Override
  public void getPrinterDevice(Context context) {
    try {

      if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getIsStationPrinter()) {
        switch (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getPrinterBrand()) {
          case HANASIS:
            usbPrinter = new PrinterHanasis(context);
            pageWidth = 42;
            break;
          case STARMICRONICS:
            usbPrinter = new PrinterSTAR(context);
            pageWidth = 36;
            break;
          case SNBC:
            usbPrinter = new PrinterSNBC(context);
            pageWidth = 40;
            break;
          case EPSON:
            usbPrinter = new PrinterEPSON(context);
            pageWidth = 46;
            break;
          case SAM_4_S: {
            usbPrinter = new PrinterSam4s(context);
            pageWidth = 46;
            break;
          }
          case ZOTA:
            pageWidth = 46;
            throw new Exception("ZOTA Printer not supported");
          case PAX:
            usbPrinter = new PrinterPAX(context);
            pageWidth = 39;
            break;
          default:
            pageWidth = 46;
            throw new Exception("Printer is not setup");
        }

        // ConnType-IP-ModelName
        usbPrinter.open(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getPrinterConnType(),
            POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getIpAddress(),
            POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getModelName());
      }
    } catch (Exception e) {
      ToastService.postToastMessage(e.getMessage());
    }
  }

  /**
   * Passes isTest through to the driver unchanged. Does nothing when isGoodPrinter is false.
   */
  @Override
  public void openDrawer(boolean isTest) {
    try {
      if (isGoodPrinter()) {
        usbPrinter.openDrawer(isTest);
      }
    } catch (Exception e) {
      ToastService.postToastMessage(e.getMessage());
    }
  }

  /**
   * Prints duplicateSlipCount copies of a card slip, taking the signature first from sign64, then
   * from the signature reference stored on the payment's card info, which is downloaded as a
   * bitmap. With neither, or when the download fails or returns null, it prints the plain CC_SLIP
   * report built with the signature flag false. A count of 0 prints nothing.
   */
  @Override
  public void printCreditCardSlip(boolean isCustomer, boolean isMerchant, final int duplicateSlipCount, final TicketPaymentBaseModel ticketPaymentBaseModel, String sign64) {
    try {
      if (isGoodPrinter()) {

        // A non-empty sign64 wins over any signature stored on the payment.
        boolean hasSignature = !TextUtils.isEmpty(sign64);
        if (hasSignature) {
          for (int i = 0; i < duplicateSlipCount; i++) {
            // The slip text is rebuilt on every copy rather than once before the loop.
            SpannableStringBuilder slip = thermalPrintBl.getCreditSlip(ticketPaymentBaseModel, isCustomer, isMerchant, true);
            String bottomText = thermalPrintBl.getOnlineCreditSlipBottom();
            usbPrinter.printCCSlip(slip.toString(), bottomText, sign64);
          }
        } else {
          if (TextUtils.isEmpty(ticketPaymentBaseModel.getCreditCardInfo().getSignature())) {
            for (int i = 0; i < duplicateSlipCount; i++) {
              SpannableStringBuilder slip = thermalPrintBl.getCreditSlip(ticketPaymentBaseModel, isCustomer, isMerchant, false);
              usbPrinter.printReport(ReportType.CC_SLIP, "", slip.toString());
            }
          } else {
            // Printing on this path happens only inside the task's callbacks, after the download
            // result is known.
            TinyTask.perform(() -> webApiBl.downloadSignatureFileToBitmap(ticketPaymentBaseModel.getCreditCardInfo().getSignature()))
                .whenDone(new IDoThis<Bitmap>() {
              @Override
              public GifDialog getDialog() {
                return null;
              }

              // A failed download still prints every copy, without a signature, after the toast.
              @Override
              public void onFail(Exception x) {
                ToastService.postToastMessage("Getting Signature Failed");
                try {
                  for (int i = 0; i < duplicateSlipCount; i++) {
                    SpannableStringBuilder slip = thermalPrintBl.getCreditSlip(ticketPaymentBaseModel, isCustomer, isMerchant, false);
                    usbPrinter.printReport(ReportType.CC_SLIP, "", slip.toString());
                  }
                } catch (Exception eX) {
                  ToastService.postToastMessage(eX.getMessage());
                }
              }

              @Override
              public void onSuccess(Bitmap o) {
                try {
                  if (o != null) {
                    // This local sign64 shadows the parameter, which is empty on this path.
                    String sign64 = ImageUtil.convertToBase64(o);
                    // Recycled right after conversion, because only the Base64 string is used
                    // below.
                    disposeBitmap(o);

                    for (int i = 0; i < duplicateSlipCount; i++) {
                      SpannableStringBuilder slip = thermalPrintBl.getCreditSlip(ticketPaymentBaseModel, isCustomer, isMerchant, true);
                      String bottomText = thermalPrintBl.getOnlineCreditSlipBottom();
                      usbPrinter.printCCSlip(slip.toString(), bottomText, sign64);
                    }
                  } else {
                    for (int i = 0; i < duplicateSlipCount; i++) {
                      SpannableStringBuilder slip = thermalPrintBl.getCreditSlip(ticketPaymentBaseModel, isCustomer, isMerchant, false);
                      usbPrinter.printReport(ReportType.CC_SLIP, "", slip.toString());
                    }
                  }
                } catch (Exception x) {
                  ToastService.postToastMessage(x.getMessage());
                }

              }
            }).go();
          }
        }
      }
    } catch (Exception e) {
      ToastService.postToastMessage(e.getMessage());
    }
  }

  /**
   * When the first company's print setting asks for separate slips per technician, prints one
   * PRE_WORK_ORDER for each employee with service items, titled with the ticket number and
   * nickname. Otherwise it prints one combined slip titled "Ticket #" plus the number.
   * printInServiceOnly limits both forms to items whose status is IN_SERVICE.
   */
  @Override
  public void printPreWorkOrder(TicketParm ticketParm, boolean printInServiceOnly) {
    try {
      if (isGoodPrinter()) {

        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getPrintSetting().getIsPrintPreWorkOrderSeparateTech()) {
          if (printInServiceOnly) {
            // Maps each employee id to the first nickname seen for it. HashMap iteration order is
            // unspecified, so slips do not follow ticket item order. Example: A has a service item
            // that is IN_SERVICE, A has a non-service item, and B has a service item not in
            // service. The map then holds only A, A's count is 1, and one slip prints.
            HashMap<String, String> ids = new HashMap<>();
            for (TicketItemBaseModel it : ticketParm.getTicketItems()) {
              if (isInService(it) && !ids.containsKey(it.getUserInfo().getId())) {
                ids.put(it.getUserInfo().getId(), it.getUserInfo().getNickName());
              }
            }

            for (Map.Entry<String, String> entry : ids.entrySet()) {

              long servicesCount = RetroStream.getStream(ticketParm.getTicketItems())
                  .filter(ti -> ti.getUserInfo().getId().equals(entry.getKey()))
                  .filter(ti -> isServiceMenuItem(ti))
                  .filter(ti -> isInService(ti))
                  .count();

              // An employee whose in-service items are all non-service types is in the map but
              // gets no slip.
              if (servicesCount > 0) {
                String preWorkOrder = thermalPrintBl.getEmployeePreWorkOrderForEmployee(ticketParm, entry.getKey(), true);
                String preWorkOrderTitle = String.format("%s  %s", ticketParm.getTicketBaseModel().getTicketNum(), entry.getValue());
                usbPrinter.printReport(ReportType.PRE_WORK_ORDER, preWorkOrderTitle, preWorkOrder);
                // Waits half a second after each slip before sending the next.
                Thread.sleep(500);
              }
            }
          } else {
            HashMap<String, String> ids = new HashMap<>();
            for (TicketItemBaseModel it : ticketParm.getTicketItems()) {
              // In this branch, every item's employee is collected, whatever the item's status.
              if (!ids.containsKey(it.getUserInfo().getId())) {
                ids.put(it.getUserInfo().getId(), it.getUserInfo().getNickName());
              }
            }

            for (Map.Entry<String, String> entry : ids.entrySet()) {
              long itemCount = RetroStream.getStream(ticketParm.getTicketItems())
                  .filter(ti -> ti.getUserInfo().getId().equals(entry.getKey()))
                  .filter(ti -> isServiceMenuItem(ti))
                  .count();
              if (itemCount > 0) {
                String preWorkOrder = thermalPrintBl.getEmployeePreWorkOrderForEmployee(ticketParm, entry.getKey(), false);
                String preWorkOrderTitle = String.format("%s  %s", ticketParm.getTicketBaseModel().getTicketNum(), entry.getValue());
                usbPrinter.printReport(ReportType.PRE_WORK_ORDER, preWorkOrderTitle, preWorkOrder);
                Thread.sleep(500);
              }
            }
          }

        } else {
          // Stays empty when no item qualifies, and then nothing prints.
          String prework = "";
          if (printInServiceOnly) {

            // Only in-service service items reach getEmployeePreWorkOrder here. The other branch
            // passes the full item list with no type filter.
            List<TicketItemBaseModel> items = RetroStream.getStream(ticketParm.getTicketItems())
                .filter(t -> isServiceMenuItem(t))
                .filter(t -> isInService(t))
                .collect(Collectors.toList());
            if (items.size() > 0) {
              prework = thermalPrintBl.getEmployeePreWorkOrder(ticketParm, items);
            }

          } else {
            if (ticketParm.getTicketItems().size() > 0) {
              prework = thermalPrintBl.getEmployeePreWorkOrder(ticketParm, ticketParm.getTicketItems());
            }
          }

          if (!TextUtils.isEmpty(prework)) {
            String preWorkOrderTitle = String.format("Ticket #%s", ticketParm.getTicketBaseModel().getTicketNum());
            usbPrinter.printReport(ReportType.PRE_WORK_ORDER, preWorkOrderTitle, prework);
          }
        }
      }
    } catch (Exception e) {
      ToastService.postToastMessage(e.getMessage());
    }
  }

  /**
   * Builds one ReceiptDto holding the receipt text, plus the logo and coupon images when the first
   * company's receipt settings ask for them, and prints it duplicateCount times. Returns print
   * without card slips. When sixDigitAccountNum is set and at least one payment is credit or
   * debit, a slip is first added for each payment, and printing happens in the task's success
   * callback.
   */
  @Override
  public void printReceipt(TicketParm ticketParm, String receipt, int duplicateCount, boolean sixDigitAccountNum) {
    try {
      if (isGoodPrinter()) {

        ReceiptDto printDto = new ReceiptDto();
        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getReceiptMessage().getIsPrintLogo()) {
          printDto.setLogo(POSApplication.POSApp.getStoreLogo64());
        }

        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getReceiptMessage().getIsPrintCoupon()) {
          printDto.setCoupon(POSApplication.POSApp.getStoreCoupon64());
        }
        printDto.setReceiptInfo(receipt);

        if (ticketParm.getTicketBaseModel().getIsReturn()) {
          for (int i = 0; i < duplicateCount; i++) {
            usbPrinter.printReceipt(printDto);
          }
        } else {
          if (sixDigitAccountNum) {
            long creditDebit = RetroStream.getStream(ticketParm.getTicketPayments())
                .filter(t -> isCreditOrDebit(t))
                .count();

            if (creditDebit > 0) {
              // Build the card slips (with downloaded signatures) in the background before printing
              TinyTask.perform(() -> {
                // Loops over every payment, not only card ones. Non-credit payments, debit
                // included, get an empty signature and empty bottom text. A credit payment with no
                // stored signature, or whose download throws, never gets signature64 set but still
                // gets the bottom text.
                for (TicketPaymentBaseModel payment : ticketParm.getTicketPayments()) {
                  CCSlipDto slipDto = new CCSlipDto();
                  slipDto.setTopText(thermalPrintBl.getCreditSlipForReceipt(payment).toString());
                  if (payment.getPaymentType().equals(PaymentType.CREDIT)) {
                    if (!TextUtils.isEmpty(payment.getCreditCardInfo().getSignature())) {
                      try {
                        Bitmap bitmap = webApiBl.downloadSignatureFileToBitmap(payment.getCreditCardInfo().getSignature());
                        if (bitmap != null) {
                          slipDto.setSignature64(ImageUtil.convertToBase64(bitmap));
                          disposeBitmap(bitmap);
                        } else {
                          slipDto.setSignature64("");
                        }
                      } catch (Exception x) {
                        x.printStackTrace();
                      }
                    }
                    slipDto.setBottomText(thermalPrintBl.getOnlineCreditSlipBottom());
                  } else {
                    slipDto.setSignature64("");
                    slipDto.setBottomText("");
                  }
                  // Slips are appended to the same printDto that onSuccess prints, so the receipt
                  // carries every slip built here.
                  printDto.getCcSlipDtos().add(slipDto);
                }
                return Boolean.TRUE;
              }).whenDone(new IDoThis<Boolean>() {
                @Override
                public GifDialog getDialog() {
                  return null;
                }

                @Override
                public void onFail(final Exception x) {
                  ToastService.postToastMessage(x.getMessage());
                }

                @Override
                public void onSuccess(Boolean hasPrinted) {
                  try {
                    // The task's only return value is TRUE, so this check passes whenever
                    // onSuccess is reached.
                    if (hasPrinted) {
                      for (int i = 0; i < duplicateCount; i++) {
                        usbPrinter.printReceipt(printDto);
                      }
                    }
                  } catch (Exception e) {
                    ToastService.postToastMessage(e.getMessage());
                  }
                }
              }).go();
            } else {
              for (int i = 0; i < duplicateCount; i++) {
                usbPrinter.printReceipt(printDto);
              }
            }
          } else {
            for (int i = 0; i < duplicateCount; i++) {
              usbPrinter.printReceipt(printDto);
            }
          }
        }
      }
    } catch (Exception e) {
      ToastService.postToastMessage(e.getMessage());
    }
  }

  /**
   * Forwards a ready-made title and body to the driver. The "printReport-" prefix marks this
   * method's failures in the toast.
   */
  @Override
  public void printReport(ReportType reportType, final String title, final String content) {
    try {
      if (isGoodPrinter()) {
        usbPrinter.printReport(reportType, title, content);
      }
    } catch (Exception e) {
      ToastService.postToastMessage(String.format("printReport-%s", e.getMessage()));
    }
  }

  /**
   * Prints the same WAIT_TICKET title and content `duplicate` times. A value of 0 prints nothing.
   */
  @Override
  public void printWaitSlip(final String title, final String content, final int duplicate) {
    try {
      if (isGoodPrinter()) {
        for (int i = 0; i < duplicate; i++) {
          usbPrinter.printReport(ReportType.WAIT_TICKET, title, content);
        }
      }
    } catch (Exception e) {
      ToastService.postToastMessage(String.format("printWaitSlip-%s", e.getMessage()));
    }
  }

  /**
   * Groups ticket items by employee id as printPreWorkOrder does, with no in-service filter. For
   * each employee with at least one service item, it prints duplicateCount WORK_ORDER copies
   * titled with the ticket number and nickname, pausing half a second after each. One try block
   * covers the whole loop, so an exception stops the remaining employees.
   */
  @Override
  public void printWorkOrder(TicketParm ticketParm, int duplicateCount) {
    try {

      if (isGoodPrinter()) {
        HashMap<String, String> ids = new HashMap<>();
        for (TicketItemBaseModel it : ticketParm.getTicketItems()) {
          if (!ids.containsKey(it.getUserInfo().getId())) {
            ids.put(it.getUserInfo().getId(), it.getUserInfo().getNickName());
          }
        }

        for (Map.Entry<String, String> entry : ids.entrySet()) {
          long itemCount = RetroStream.getStream(ticketParm.getTicketItems())
              .filter(ti -> ti.getUserInfo().getId().equals(entry.getKey()))
              .filter(ti -> isServiceMenuItem(ti))
              .count();
          if (itemCount > 0) {
            String workOrder = thermalPrintBl.getEmployeeWorkOrder(ticketParm, entry.getKey());
            String workOrderTitle = String.format("%s  %s", ticketParm.getTicketBaseModel().getTicketNum(), entry.getValue());
            for (int i = 0; i < duplicateCount; i++) {
              usbPrinter.printReport(ReportType.WORK_ORDER, workOrderTitle, workOrder);
              Thread.sleep(500);
            }
          }
        }
      }
    } catch (Exception e) {
      ToastService.postToastMessage(e.getMessage());
    }
  }

  /**
   * True for SERVICE and SERVICE_PACKAGE_ITEM. The four helpers below only delegate to it.
   */
  public static boolean isServiceMenuItem(TicketItemBaseModel ti) {
    return ti.getMenuItemType().equals(MenuItemType.SERVICE) || ti.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
  }

  /**
   * printReceipt uses this to decide whether card slips are built before printing.
   */
  public static boolean isCreditOrDebit(TicketPaymentBaseModel t) {
    return t.getPaymentType().equals(PaymentType.CREDIT) || t.getPaymentType().equals(PaymentType.DEBIT);
  }

  // The service-item filters of the pre-order list, pre-work order and work order prints, as
  // model/Jobs/TicketJobFilter calls them.
  public static boolean isServiceItemForPreOrderList(TicketItemBaseModel ti) {
    return isServiceMenuItem(ti);
  }

  public static boolean isServiceItemForPreWorkOrder(TicketItemBaseModel ti) {
    return isServiceMenuItem(ti);
  }

  public static boolean isServiceOrPackageItem(TicketItemBaseModel ti) {
    return isServiceMenuItem(ti);
  }

  public static boolean isServiceItemForWorkOrder(TicketItemBaseModel ti) {
    return isServiceMenuItem(ti);
  }

  /**
   * The entry is raw, so any key type compiles. Because the ids are String keys, a key of another
   * type never matches.
   */
  public static boolean matchesEntryEmployee(Map.Entry entry, TicketItemBaseModel ti) {
    return ti.getUserInfo().getId().equals(entry.getKey());
  }

  public static boolean matchesPreWorkOrderEmployee(Map.Entry entry, TicketItemBaseModel ti) {
    return ti.getUserInfo().getId().equals(entry.getKey());
  }

  public static boolean matchesWorkOrderEmployee(Map.Entry entry, TicketItemBaseModel ti) {
    return ti.getUserInfo().getId().equals(entry.getKey());
  }

  /**
   * Any status other than IN_SERVICE keeps the item out of in-service-only prints.
   */
  public static boolean isInService(TicketItemBaseModel ti) {
    return ti.getServiceStatus().equals(ServiceStatus.IN_SERVICE);
  }
}
