package com.pax.poslink;

import com.pax.poslink.POSAPI.TextUtil;
import com.pax.poslink.internal.model.ExtDataName;
import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.util.KillNullUtil;
import com.pax.poslink.util.LogStaticWrapper;
import app.helpers.HelperUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

class PaymentPacker {

    private static final Map<String, String> extNameMap = com.pax.poslink.internal.MapBuilder.create()
            .put("TableNum", "TABLE")
            .put("GuestNum", "GUEST")
            .put("SignatureCapture", "SIGN")
            .put("TicketNum", "TICKET")
            .put("HRefNum", "HREF")
            .put("TipRequest", "TIPREQ")
            .put("SignUploadFlag", "SIGNUPLOAD")
            .put("ReportStatus", "REPORTSTATUS")
            .put("Token", "TOKEN")
            .put("TokenRequest", "TOKENREQUEST")
            .put("CardType", "CARDTYPE")
            .put("CardTypeBitmap", "CARDTYPEBITMAP")
            .put("PassthruData", "PASSTHRUDATA")
            .put("Odometer", "ODOMETER")
            .put("VehicleNo", "VEHICLENO")
            .put("JobNo", "JOBNO")
            .put("DriverID", "DRIVERID")
            .put("EmployeeNo", "EMPLOYEENO")
            .put("LicenseNo", "LICENSENO")
            .put("JobID", "JOBID")
            .put("DepartmentNo", "DEPARTMENTNO")
            .put("CustomerData", "CUSTOMERDATA")
            .put("UserID", "USERID")
            .put("VehicleID", "VEHICLEID")
            .put("ReturnReason", "RETURNREASON")
            .put("OrigTransDate", "ORIGTRANSDATE")
            .put("OrigPAN", "ORIGPAN")
            .put("OrigExpiryDate", "ORIGEXPIRYDATE")
            .put("OrigTransTime", "ORIGTRANSTIME")
            .put("DisProgPrompts", "DISPROGPROMPTS")
            .put("GatewayID", "GATEWAYID")
            .put("EntryModeBitmap", "ENTRYMODEBITMAP")
            .put("GetSign", "GETSIGN")
            .put("ReceiptPrint", "RECEIPTPRINT")
            .put("CPMode", "CPMODE")
            .put("Track1Data", "TRACK1DATA")
            .put("Track2Data", "TRACK2DATA")
            .put("Track3Data", "TRACK3DATA")
            .put("DebitNetwork", "DEBITNETWORK")
            .put("MM_ID", "MM_ID")
            .put("MM_Name", "MM_NAME")
            .put("FleetPromptCode", "FLEETPROMPTCODE")
            .put("CustomerEnrollmentCode", "CUSTOMERENROLLMENTCODE")
            .put("StationNo", "STATIONNO")
            .put("OrigSettlementDate", "ORIGSETTLEMENTDATE")
            .put("OrigTransType", "ORIGTRANSTYPE")
            .put("CustomizeData1", "CUSTOMIZEDATA1")
            .put("CustomizeData2", "CUSTOMIZEDATA2")
            .put("CustomizeData3", "CUSTOMIZEDATA3")
            .put("ForceFSA", "FORCEFSA")
            .put("AddlRspDataRequest", "ADDLRSPDATAREQUEST")
            .put("UserLanguage", "USERLANGUAGE")
            .put("ForceCC", "FORCECC")
            .put("GlobalUID", "GLOBALUID")
            .put("OrigAmount", "ORIGAMOUNT")
            .put("OrigBatchNum", "ORIGBATCHNUM")
            .put("OrigTransID", "ORIGTRANSID")
            .put("DistransPrompts", "DISTRANSPROMPTS")
            .build();

    public static int pack(PaymentRequest paymentReq, ArrayList<String> bodies) {
        ArrayList<String> list = new ArrayList<>();
        int ret = packPayment(paymentReq, list);
        if (ret < 0) {
            return ret;
        }

        // Frame each body as STX + body + ETX + LRC
        for(int i=0; i<list.size();i++) {
            String body = TextUtil.concat(list.get(i), "\u0003");
            char lrc = POSLinkCommon.lrc(body);
            bodies.add(new StringBuilder("\u0002").append(body).append(lrc).toString());
        }

        return 0;
    }

    private static int packPayment(PaymentRequest paymentReq, ArrayList<String> bodies) {
        int tenderType = paymentReq.TenderType;
        if (tenderType == -1) {
            LogStaticWrapper.getLog().e("packPayment,tender type not set");
            return -1001;
        }

        String tenderName = tenderName(tenderType);
        if (tenderName.length() == 0) {
            LogStaticWrapper.getLog().e("packPayment,tender type error");
            return -1003;
        }
        String head = TextUtil.concat(TextUtil.concat(tenderName + '\u001c', "1.61"), "\u001c");

        int trans = paymentReq.TransType;
        if (trans == -1) {
            LogStaticWrapper.getLog().e("packPayment,trans type not set");
            return -1000;
        }

        String transType = POSLinkCommon.getPayType(trans);
        if (transType.length() == 0) {
            LogStaticWrapper.getLog().e("packPayment,trans type error");
            return -1004;
        }
        head = TextUtil.concat(TextUtil.concat(head, transType), "\u001c");

        try {
            KillNullUtil.killNull(paymentReq);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String body = head + buildBody(tenderName, paymentReq);
        bodies.add(body);

        return 0;
    }

    public static String buildFieldString(PaymentRequest paymentReq) {
        StringBuilder buf = new StringBuilder("");
        StringBuilder bufToken = new StringBuilder();
        StringBuilder bufCardType = new StringBuilder();
        StringBuilder bufHRef = new StringBuilder();
        buf.append(annotatedFields(paymentReq.Restaurant));
        buf.append(annotatedFields(paymentReq.HostGateWay));
        buf.append(annotatedFields(paymentReq.TransactionBehavior));
        buf.append(annotatedFields(paymentReq.Original));
        buf.append(annotatedFields(paymentReq.FleetCard));
        buf.append(annotatedFields(paymentReq.MultiMerchant));

        for (String fromName : extNameMap.keySet()) {
            String s = POSLinkCommon.readFromExt(paymentReq.ExtData, fromName);
            if (s.isEmpty())
                continue;

            String toName = extNameMap.get(fromName);
            // Skip keys already supplied by the annotated request fields
            if (Pattern.matches(".*\u001F" + toName + "=.*", buf)
                    || Pattern.matches("^" + toName + "=.*", buf))
                continue;
            if ("Token".equals(fromName)) {
                TextUtil.appendAll(bufToken, toName, "=", s, "\u001F");
            } else if ("CardType".equals(fromName)) {
                TextUtil.appendAll(bufCardType, toName, "=", s, "\u001F");
            } else if ("HRefNum".equals(fromName)) {
                TextUtil.appendAll(bufHRef, toName, "=", s, "\u001F");
            } else if ("OrigTransType".equals(fromName)) {
                String strReqTranType = POSLinkCommon.getPayType(StringUtil.toInt(s));
                buf.append(toName);
                buf.append("=");
                buf.append(strReqTranType);
                buf.append("\u001F");
            } else {
                TextUtil.appendAll(buf, toName, "=", s, "\u001F");
            }
        }

        buf.insert(0, bufHRef.toString());
        buf.append(bufToken.toString()).append(bufCardType.toString());

        return new StringBuilder(trimTrailingSeparators(buf.toString())).toString();
    }

    private static String amountFields(PaymentRequest paymentReq) {
        return trimTrailingSeparators(
                TextUtil.builderOf(
                        TextUtil.concat(
                                TextUtil.builderOf(
                                        TextUtil.concat(
                                                TextUtil.builderOf(
                                                        TextUtil.concat(
                                                                TextUtil.builderOf(
                                                                        TextUtil.concat(
                                                                                TextUtil.builderOf(
                                                                                        TextUtil.concat(
                                                                                                TextUtil.builderOf(
                                                                                                        TextUtil.concat("" + paymentReq.Amount, "\u001F"))
                                                                                                        .append(paymentReq.TipAmt).toString(), "\u001F"))
                                                                                        .append(paymentReq.CashBackAmt).toString(), "\u001F"))
                                                                        .append(paymentReq.SurchargeAmt).toString(), "\u001F"))
                                                        .append(paymentReq.TaxAmt).toString(), "\u001F"))
                                        .append(paymentReq.FuelAmt).toString(), "\u001F"))
                        .append(paymentReq.ServiceFee).toString());
    }

    private static String autoRentalFields(PaymentRequest paymentReq) {
        PaymentRequest.AutoRentalInfo autoRentalInfo = paymentReq.AutoRentalInfo;
        String result = "";
        try {
            KillNullUtil.killNull(autoRentalInfo);
            result = "" + autoRentalInfo.AgreementNumber;
            result = result + "\u001F" + autoRentalInfo.DailyRate;
            result = result + "\u001F" + autoRentalInfo.RentalDuration;
            result = result + "\u001F" + autoRentalInfo.InsuranceAmount;
            result = result + "\u001F" + autoRentalInfo.AllocatedMiles;
            result = result + "\u001F" + autoRentalInfo.MileRate;
            result = result + "\u001F" + autoRentalInfo.Name;
            result = result + "\u001F" + autoRentalInfo.DriverLicenseNumber;
            result = result + "\u001F" + autoRentalInfo.RentalProgramType;
            result = result + "\u001F" + autoRentalInfo.PickupLocationName;
            result = result + "\u001F" + autoRentalInfo.PickupCity;
            result = result + "\u001F" + autoRentalInfo.PickupState;
            result = result + "\u001F" + autoRentalInfo.PickupCountryCode;
            result = result + "\u001F" + autoRentalInfo.PickupDatetime;
            result = result + "\u001F" + autoRentalInfo.ReturnLocation;
            result = result + "\u001F" + autoRentalInfo.ReturnCity;
            result = result + "\u001F" + autoRentalInfo.ReturnState;
            result = result + "\u001F" + autoRentalInfo.ReturnCountryCode;
            result = result + "\u001F" + autoRentalInfo.ReturnDatetime;
            result = result + "\u001F" + autoRentalInfo.TotalMiles;
            result = result + "\u001F" + autoRentalInfo.CustomerTaxID;
            result = result + "\u001F" + autoRentalInfo.VehicleClassID;
            result = result + "\u001F" + extraChargeFields(autoRentalInfo.ExtraChargeItems);
            result = result + "\u001F" + autoRentalInfo.ExtraChargesAmount;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return trimTrailingSeparators(result);
    }

    private static String addressFields(PaymentRequest paymentReq) {
        return trimTrailingSeparators(
                TextUtil.builderOf(
                        TextUtil.concat(
                                TextUtil.builderOf(
                                        TextUtil.concat("" + paymentReq.Zip, "\u001F"))
                                        .append(paymentReq.Street).toString(), "\u001F"))
                        .append(paymentReq.Street2).toString());
    }

    private static String clerkFields(PaymentRequest paymentReq) {
        StringBuilder bufClerkFields = TextUtil.builderOf(TextUtil.concat("" + paymentReq.ClerkID, "\u001F"));
        String temp = HelperUtils.appendReadFromExt(paymentReq.ExtData, "ShiftID", bufClerkFields);
        return trimTrailingSeparators(temp);
    }

    private static String checkFields(PaymentRequest paymentReq) {
        StringBuilder bufCheckFields = new StringBuilder("");
        bufCheckFields = TextUtil.builderOf(TextUtil.concat(
                HelperUtils.appendReadFromExt(paymentReq.ExtData, "CheckSaleType", bufCheckFields), "\u001F"));
        bufCheckFields = TextUtil.builderOf(TextUtil.concat(
                HelperUtils.appendReadFromExt(paymentReq.ExtData, "CheckRoutingNum", bufCheckFields), "\u001F"));
        bufCheckFields = TextUtil.builderOf(TextUtil.concat(
                HelperUtils.appendReadFromExt(paymentReq.ExtData, "Account", bufCheckFields), "\u001F"));

        bufCheckFields = TextUtil.builderOf(TextUtil.concat(
                HelperUtils.appendReadFromExt(paymentReq.ExtData, "CheckNum", bufCheckFields), "\u001F"));

        bufCheckFields = TextUtil.builderOf(TextUtil.concat(
                HelperUtils.appendReadFromExt(paymentReq.ExtData, "CheckType", bufCheckFields), "\u001F"));

        bufCheckFields = TextUtil.builderOf(TextUtil.concat(
                HelperUtils.appendReadFromExt(paymentReq.ExtData, "CheckIDType", bufCheckFields), "\u001F"));

        bufCheckFields = TextUtil.builderOf(TextUtil.concat(
                HelperUtils.appendReadFromExt(paymentReq.ExtData, "CheckIDValue", bufCheckFields), "\u001F"));

        bufCheckFields = TextUtil.builderOf(TextUtil.concat(
                HelperUtils.appendReadFromExt(paymentReq.ExtData, "Birth", bufCheckFields), "\u001F"));

        bufCheckFields = TextUtil.builderOf(TextUtil.concat(
                HelperUtils.appendReadFromExt(paymentReq.ExtData, "PhoneNum", bufCheckFields), "\u001F"))
                .append(paymentReq.Zip);

        return trimTrailingSeparators(bufCheckFields.toString());
    }

    private static String commercialCardFields(PaymentRequest paymentReq) {
        String result = TextUtil.builderOf(TextUtil.concat(""
                + (StringUtil.isEmpty(paymentReq.PONum) ? paymentReq.CommercialCard.PONumber : paymentReq.PONum), "\u001F"))
                .append(StringUtil.isEmpty(paymentReq.CommercialCard.CustomerCode) ? POSLinkCommon.readFromExt(paymentReq.ExtData, "CustomerCode") : paymentReq.CommercialCard.CustomerCode)
                .toString();
        result = TextUtil.builderOf(TextUtil.concat(result, "\u001F"))
                .append(StringUtil.isEmpty(paymentReq.CommercialCard.TaxExempt) ? POSLinkCommon.readFromExt(paymentReq.ExtData, "TaxExempt") : paymentReq.CommercialCard.TaxExempt)
                .toString();
        result = TextUtil.builderOf(TextUtil.concat(result, "\u001F"))
                .append(StringUtil.isEmpty(paymentReq.CommercialCard.TaxExemptID) ? POSLinkCommon.readFromExt(paymentReq.ExtData, "TaxExemptID") : paymentReq.CommercialCard.TaxExemptID)
                .toString();
        result = TextUtil.builderOf(TextUtil.concat(result, "\u001F"))
                .append(StringUtil.isEmpty(paymentReq.CommercialCard.MerchantTaxID) ? POSLinkCommon.readFromExt(paymentReq.ExtData, "MerchantTaxID") : paymentReq.CommercialCard.MerchantTaxID)
                .toString();
        result = TextUtil.builderOf(TextUtil.concat(result, "\u001F"))
                .append(StringUtil.isEmpty(paymentReq.CommercialCard.DestinationZipCode) ? POSLinkCommon.readFromExt(paymentReq.ExtData, "DestinationZipCode") : paymentReq.CommercialCard.DestinationZipCode)
                .toString();
        result = TextUtil.builderOf(TextUtil.concat(result, "\u001F"))
                .append(StringUtil.isEmpty(paymentReq.CommercialCard.ProductDescription) ? POSLinkCommon.readFromExt(paymentReq.ExtData, "ProductDescription") : paymentReq.CommercialCard.ProductDescription)
                .toString();
        result = TextUtil.builderOf(TextUtil.concat(result, "\u001F"))
                .append(paymentReq.CommercialCard.ShipFromZipCode)
                .toString();
        result = TextUtil.builderOf(TextUtil.concat(result, "\u001F"))
                .append(paymentReq.CommercialCard.DestinationCountryCode)
                .toString();
        result = TextUtil.builderOf(TextUtil.concat(result, "\u001F"))
                .append(taxDetailFields(paymentReq))
                .toString();
        result = TextUtil.builderOf(TextUtil.concat(result, "\u001F"))
                .append(paymentReq.CommercialCard.SummaryCommodityCode)
                .toString();
        result = TextUtil.builderOf(TextUtil.concat(result, "\u001F"))
                .append(paymentReq.CommercialCard.DiscountAmount)
                .toString();
        result = TextUtil.builderOf(TextUtil.concat(result, "\u001F"))
                .append(paymentReq.CommercialCard.FreightAmount)
                .toString();
        result = TextUtil.builderOf(TextUtil.concat(result, "\u001F"))
                .append(paymentReq.CommercialCard.DutyAmount)
                .toString();
        result = TextUtil.builderOf(TextUtil.concat(result, "\u001F"))
                .append(paymentReq.CommercialCard.OrderDate)
                .toString();
        result = TextUtil.builderOf(TextUtil.concat(result, "\u001F"))
                .append(lineItemFields(paymentReq))
                .toString();
        result = TextUtil.builderOf(TextUtil.concat(result, "\u001F"))
                .append(paymentReq.CommercialCard.ShippingCompany)
                .toString();
        result = TextUtil.builderOf(TextUtil.concat(result, "\u001F"))
                .append(paymentReq.CommercialCard.ShippingTrackingNumber)
                .toString();
        result = TextUtil.builderOf(TextUtil.concat(result, "\u001F"))
                .append(paymentReq.CommercialCard.AdditionalFees)
                .toString();
        return result;
    }

    private static String hostCredentialFields(PaymentRequest paymentReq) {
        PaymentRequest.HostCredentialInformation hostCredentialInformation = paymentReq.HostCredentialInformation;
        String result = "";
        try {
            KillNullUtil.killNull(hostCredentialInformation);
            result = "" + hostCredentialInformation.MID;
            result = result + "\u001F" + hostCredentialInformation.ServiceUser;
            result = result + "\u001F" + hostCredentialInformation.ServicePassword;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return trimTrailingSeparators(result);
    }

    private static String lineItemFields(PaymentRequest paymentReq) {
        List<PaymentRequest.CommercialCard.LineItemDetail> lineItemDetails = paymentReq.CommercialCard.LineItemDetails;
        if (lineItemDetails.size() < 1) {
            return "";
        }

        String items = "";
        for (int i = 0; i < lineItemDetails.size(); i++) {
            PaymentRequest.CommercialCard.LineItemDetail detail = lineItemDetails.get(i);
            String item = "" + detail.ItemSequenceNumber;
            item = TextUtil.builderOf(TextUtil.concat(item, "\u001e")).append(detail.ProductCode).toString();
            item = TextUtil.builderOf(TextUtil.concat(item, "\u001e")).append(detail.ItemCommodityCode).toString();
            item = TextUtil.builderOf(TextUtil.concat(item, "\u001e")).append(detail.ItemDescription).toString();
            item = TextUtil.builderOf(TextUtil.concat(item, "\u001e")).append(detail.ItemQuantity).toString();
            item = TextUtil.builderOf(TextUtil.concat(item, "\u001e")).append(detail.ItemMeasurementUnit).toString();
            item = TextUtil.builderOf(TextUtil.concat(item, "\u001e")).append(detail.ItemUnitPrice).toString();
            item = TextUtil.builderOf(TextUtil.concat(item, "\u001e")).append(detail.ItemDiscountAmount).toString();
            item = TextUtil.builderOf(TextUtil.concat(item, "\u001e")).append(detail.ItemDiscountRate).toString();
            item = TextUtil.builderOf(TextUtil.concat(item, "\u001e"))
                    .append(paymentReq.CommercialCard.formatTaxDetails(detail.TaxDetails)).toString();
            item = TextUtil.builderOf(TextUtil.concat(item, "\u001e")).append(detail.LineItemTotal).toString();
            items = TextUtil.builderOf(items).append(item).toString();
            if (i != lineItemDetails.size() - 1) {
                items = TextUtil.concat(items, "\u001D");
            }
        }

        return items;
    }

    private static String lodgingFields(PaymentRequest paymentReq) {
        PaymentRequest.LodgingInfo lodgingInfo = paymentReq.LodgingInfo;
        String result = "";
        try {
            KillNullUtil.killNull(lodgingInfo);
            result = "" + lodgingInfo.RoomNumber;
            result = result + "\u001F" + lodgingInfo.FolioNumber;
            result = result + "\u001F" + roomRateFields(lodgingInfo.RoomRates);
            result = result + "\u001F" + lodgingInfo.ChargeType;
            result = result + "\u001F" + lodgingInfo.NoShowFlag;
            result = result + "\u001F" + lodgingInfo.CheckInDate;
            result = result + "\u001F" + lodgingInfo.CheckOutDate;
            result = result + "\u001F" + lodgingInfo.SpecialProgramCode;
            result = result + "\u001F" + lodgingInfo.DepartureAdjustedAmount;
            result = result + "\u001F" + lodgingItemFields(lodgingInfo.LodgingItems);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return "";
        }
        return trimTrailingSeparators(result);
    }

    private static String motoFields(PaymentRequest paymentReq) {
        StringBuilder temp = new StringBuilder("");
        temp = TextUtil.builderOf(TextUtil.concat(HelperUtils.appendReadFromExt(paymentReq.ExtData, "MOTOECommerceMode", temp), "\u001F"));
        temp = TextUtil.builderOf(TextUtil.concat(HelperUtils.appendReadFromExt(paymentReq.ExtData, "MOTOECommerceTransType", temp), "\u001F"));
        temp = TextUtil.builderOf(TextUtil.concat(HelperUtils.appendReadFromExt(paymentReq.ExtData, "ECommerceSecureType", temp), "\u001F"));
        temp = TextUtil.builderOf(TextUtil.concat(HelperUtils.appendReadFromExt(paymentReq.ExtData, "MOTOECommerceOrderNum", temp), "\u001F"));
        temp = TextUtil.builderOf(TextUtil.concat(HelperUtils.appendReadFromExt(paymentReq.ExtData, "Installments", temp), "\u001F"));
        return trimTrailingSeparators(HelperUtils.appendReadFromExt(paymentReq.ExtData, "CurrentInstallment", temp));
    }

    private static String taxDetailFields(PaymentRequest paymentReq) {
        List<PaymentRequest.CommercialCard.TaxDetail> taxDetails = paymentReq.CommercialCard.TaxDetails;
        if (taxDetails.size() < 1) {
            return "";
        }

        String details = "";
        for (int i = 0; i < taxDetails.size(); i++) {
            details = TextUtil.builderOf(details).append(taxDetails.get(i).format()).toString();
            if (i != taxDetails.size() - 1) {
                details = TextUtil.concat(details, "|");
            }
        }

        return details;
    }

    private static String referenceFields(PaymentRequest paymentReq) {
        StringBuilder reference = TextUtil.builderOf(TextUtil.concat(TextUtil.builderOf(TextUtil.concat(TextUtil.builderOf(TextUtil.concat(TextUtil.builderOf(TextUtil.concat("" + paymentReq.ECRRefNum, "\u001F"))
                                .append(paymentReq.InvNum).toString(), "\u001F"))
                        .append(paymentReq.AuthCode).toString(), "\u001F"))
                .append(paymentReq.OrigRefNum).toString(), "\u001F"));

        String referenceText = TextUtil.builderOf(TextUtil.concat(HelperUtils.appendReadFromExt(paymentReq.ExtData, "TimeStamp", reference), "\u001F"))
                .append(paymentReq.ECRTransID).toString();
        referenceText = TextUtil.concat(referenceText, "\u001F");

        String origEcrRefNum = paymentReq.OrigECRRefNum;
        if (origEcrRefNum == null || origEcrRefNum.isEmpty())
            origEcrRefNum = POSLinkCommon.readFromExt(paymentReq.ExtData, "OrigECRRefNum");
        referenceText = TextUtil.concat(referenceText, origEcrRefNum);
        referenceText = TextUtil.builderOf(TextUtil.concat(referenceText, "\u001F"))
                .append(paymentReq.Original.PaymentService2000).toString();
        referenceText = TextUtil.builderOf(TextUtil.concat(referenceText, "\u001F"))
                .append(paymentReq.Original.AuthorizationResponse).toString();
        referenceText = TextUtil.builderOf(TextUtil.concat(referenceText, "\u001F"))
                .append(paymentReq.OrigTraceNum).toString();
        referenceText = TextUtil.builderOf(TextUtil.concat(referenceText, "\u001F"))
                .append(paymentReq.Original.OriginalTransactionIdentifier).toString();

        return trimTrailingSeparators(referenceText);
    }

    // Looks up the tender code for a tender type in the first 11 table rows
    private static String tenderName(int tenderType) {
        for (int i = 0; i < 11; i++) {
            if (Integer.toString(tenderType).compareTo(POSLinkCommon.tenderTypeTable[i][0]) == 0) {
                return POSLinkCommon.tenderTypeTable[i][1];
            }
        }

        return "";
    }

    private static String buildBody(String tenderCode, PaymentRequest paymentReq) {
        String message = "";
        String amount = amountFields(paymentReq);
        String card = cardFields(paymentReq);
        String reference = referenceFields(paymentReq);
        String address = addressFields(paymentReq);
        String clerk = clerkFields(paymentReq);
        String commercialCard = commercialCardFields(paymentReq);
        String moto = motoFields(paymentReq);
        String extData = buildFieldString(paymentReq);
        String check = checkFields(paymentReq);
        String hostCredential = hostCredentialFields(paymentReq);

        if ("T00".equals(tenderCode)) {
            String lodging = lodgingFields(paymentReq);
            String autoRental = autoRentalFields(paymentReq);
            message = TextUtil.combine("", amount);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, card);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, reference);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, address);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, clerk);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, commercialCard);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, moto);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, extData);
            message = TextUtil.concat(message, "\u001C");

            String reqIncomingData = HelperUtils.appendReadFromExt(paymentReq.ExtData, "POSEchoData", TextUtil.builderOf(message));
            reqIncomingData = TextUtil.concat(reqIncomingData, "\u001C");
            reqIncomingData = TextUtil.builderOf(reqIncomingData)
                    .append(StringUtil.isEmpty(paymentReq.ContinuousScreen) ? "0" : paymentReq.ContinuousScreen).toString();
            reqIncomingData = TextUtil.concat(reqIncomingData, "\u001C");
            reqIncomingData = TextUtil.concat(reqIncomingData, lodging);
            reqIncomingData = TextUtil.concat(reqIncomingData, "\u001C");
            reqIncomingData = TextUtil.concat(reqIncomingData, autoRental);
            reqIncomingData = TextUtil.concat(reqIncomingData, "\u001C");
            reqIncomingData = TextUtil.concat(reqIncomingData, hostCredential);

            message = reqIncomingData;
        } else if ("T02".equals(tenderCode)) {

            String lodging = lodgingFields(paymentReq);
            message = TextUtil.combine("", amount);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, card);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, reference);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, clerk);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, extData);
            message = TextUtil.concat(message, "\u001C");

            String reqIncomingData = HelperUtils.appendReadFromExt(paymentReq.ExtData, "POSEchoData", TextUtil.builderOf(message));
            reqIncomingData = TextUtil.concat(reqIncomingData, "\u001C");
            reqIncomingData = TextUtil.builderOf(reqIncomingData)
                    .append(StringUtil.isEmpty(paymentReq.ContinuousScreen) ? "0" : paymentReq.ContinuousScreen).toString();
            reqIncomingData = TextUtil.concat(reqIncomingData, "\u001C");
            reqIncomingData = TextUtil.concat(reqIncomingData, lodging);
            reqIncomingData = TextUtil.concat(reqIncomingData, "\u001C");
            reqIncomingData = TextUtil.concat(reqIncomingData, hostCredential);

            message = reqIncomingData;
        } else if ("T04".equals(tenderCode)) {

            message = TextUtil.combine("", amount);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, card);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, reference);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, clerk);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, extData);
            message = TextUtil.concat(message, "\u001C");
            String reqIncomingData = HelperUtils.appendReadFromExt(paymentReq.ExtData, "POSEchoData", TextUtil.builderOf(message));
            reqIncomingData = TextUtil.concat(reqIncomingData, "\u001C");
            reqIncomingData = TextUtil.builderOf(reqIncomingData)
                    .append(StringUtil.isEmpty(paymentReq.ContinuousScreen) ? "0" : paymentReq.ContinuousScreen).toString();
            reqIncomingData = TextUtil.concat(reqIncomingData, "\u001C");
            reqIncomingData = TextUtil.concat(reqIncomingData, hostCredential);

            message = reqIncomingData;
        } else if ("T06".equals(tenderCode)) {
            message = TextUtil.combine("", amount);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, card);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, reference);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, clerk);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, extData);
            message = TextUtil.concat(message, "\u001C");

            String reqIncomingData = HelperUtils.appendReadFromExt(paymentReq.ExtData, "POSEchoData", TextUtil.builderOf(message));
            reqIncomingData = TextUtil.concat(reqIncomingData, "\u001C");
            reqIncomingData = TextUtil.builderOf(reqIncomingData)
                    .append(StringUtil.isEmpty(paymentReq.ContinuousScreen) ? "0" : paymentReq.ContinuousScreen).toString();
            reqIncomingData = TextUtil.concat(reqIncomingData, "\u001C");
            reqIncomingData = TextUtil.concat(reqIncomingData, hostCredential);

            message = reqIncomingData;
        } else if ("T08".equals(tenderCode)) {
            message = TextUtil.combine("", amount);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, card);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, reference);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, clerk);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, extData);
            message = TextUtil.concat(message, "\u001C");

            String reqIncomingData = HelperUtils.appendReadFromExt(paymentReq.ExtData, "POSEchoData", TextUtil.builderOf(message));
            reqIncomingData = TextUtil.concat(reqIncomingData, "\u001C");
            reqIncomingData = TextUtil.builderOf(reqIncomingData)
                    .append(StringUtil.isEmpty(paymentReq.ContinuousScreen) ? "0" : paymentReq.ContinuousScreen).toString();
            reqIncomingData = TextUtil.concat(reqIncomingData, "\u001C");
            reqIncomingData = TextUtil.concat(reqIncomingData, hostCredential);

            message = reqIncomingData;
        } else if ("T10".equals(tenderCode)) {
            message = TextUtil.combine("", amount);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, reference);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, clerk);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, extData);
            message = TextUtil.concat(message, "\u001C");

            String reqIncomingData = HelperUtils.appendReadFromExt(paymentReq.ExtData, "POSEchoData", TextUtil.builderOf(message));
            reqIncomingData = TextUtil.concat(reqIncomingData, "\u001C");
            reqIncomingData = TextUtil.builderOf(reqIncomingData)
                    .append(StringUtil.isEmpty(paymentReq.ContinuousScreen) ? "0" : paymentReq.ContinuousScreen).toString();
            reqIncomingData = TextUtil.concat(reqIncomingData, "\u001C");
            reqIncomingData = TextUtil.concat(reqIncomingData, hostCredential);

            message = reqIncomingData;
        } else if ("T12".equals(tenderCode)) {
            message = TextUtil.combine("", amount);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, check);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, reference);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, clerk);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, extData);
            message = TextUtil.concat(message, "\u001C");

            String reqIncomingData = HelperUtils.appendReadFromExt(paymentReq.ExtData, "POSEchoData", TextUtil.builderOf(message));
            reqIncomingData = TextUtil.concat(reqIncomingData, "\u001C");
            reqIncomingData = TextUtil.builderOf(reqIncomingData)
                    .append(StringUtil.isEmpty(paymentReq.ContinuousScreen) ? "0" : paymentReq.ContinuousScreen).toString();
            reqIncomingData = TextUtil.concat(reqIncomingData, "\u001C");
            reqIncomingData = TextUtil.concat(reqIncomingData, hostCredential);

            message = reqIncomingData;
        } else if ("T14".equals(tenderCode)) {
            message = TextUtil.combine("", amount);
            message = TextUtil.concat(message, "\u001C");
            message = TextUtil.concat(message, reference);
        }

        return message;
    }

    private static String cardFields(PaymentRequest paymentReq) {
        StringBuilder card = new StringBuilder("");
        card = TextUtil.builderOf(TextUtil.concat(HelperUtils.appendReadFromExt(paymentReq.ExtData, "Account", card), "\u001F"));
        card = TextUtil.builderOf(TextUtil.concat(HelperUtils.appendReadFromExt(paymentReq.ExtData, "ExpDate", card), "\u001F"));
        card = TextUtil.builderOf(TextUtil.concat(TextUtil.builderOf(TextUtil.concat(
                HelperUtils.appendReadFromExt(paymentReq.ExtData, "CVV", card), "\u001F"))
                .append(tenderFlag(paymentReq)).toString(), "\u001F"));
        String cardText = TextUtil.concat(HelperUtils.appendReadFromExt(paymentReq.ExtData, "VoucherNum", card), "\u001F");

        String force = paymentReq.TransactionBehavior.ForceDuplicate;
        if (force == null || force.isEmpty()) {
            String forceExt = POSLinkCommon.readFromExt(paymentReq.ExtData, "Force");

            if (!forceExt.isEmpty())
                force = "T".equals(forceExt) ? "1" : "0";
        }

        card = TextUtil.builderOf(TextUtil.concat(TextUtil.concat(cardText, force), "\u001F"));

        card = TextUtil.builderOf(TextUtil.concat(HelperUtils.appendReadFromExt(paymentReq.ExtData, "FirstName", card), "\u001F"));

        card = TextUtil.builderOf(TextUtil.concat(HelperUtils.appendReadFromExt(paymentReq.ExtData, "LastName", card), "\u001F"));

        card = TextUtil.builderOf(TextUtil.concat(HelperUtils.appendReadFromExt(paymentReq.ExtData, "CountryCode", card), "\u001F"));

        card = TextUtil.builderOf(TextUtil.concat(HelperUtils.appendReadFromExt(paymentReq.ExtData, "StateCode", card), "\u001F"));

        card = TextUtil.builderOf(TextUtil.concat(HelperUtils.appendReadFromExt(paymentReq.ExtData, "CityName", card), "\u001F"));

        cardText = TextUtil.builderOf(TextUtil.concat(HelperUtils.appendReadFromExt(paymentReq.ExtData, "EmailAddress", card), "\u001F"))
                .append(paymentReq.GiftCardType).toString();
        cardText = TextUtil.builderOf(TextUtil.concat(cardText, "\u001F"))
                .append(paymentReq.CVVBypassReason).toString();
        cardText = TextUtil.builderOf(TextUtil.concat(cardText, "\u001F"))
                .append(paymentReq.GiftTenderType).toString();

        return trimTrailingSeparators(cardText);
    }

    private static String roomRateFields(List<PaymentRequest.LodgingInfo.RoomRates> roomRates) {
        if (roomRates == null || roomRates.isEmpty())
            return "";

        String result = "";

        for (PaymentRequest.LodgingInfo.RoomRates rate : roomRates) {
            String temp = TextUtil.builderOf(TextUtil.concat(TextUtil.builderOf(TextUtil.concat("" + rate.StayDuration, ","))
                    .append(rate.RoomRateAmount).toString(), ","))
                    .append(rate.RoomRateTax).toString();
            if (roomRates.indexOf(rate) != roomRates.size() - 1)
                temp = TextUtil.concat(temp, "|");
            result = TextUtil.concat(result, temp);
        }
        return result;
    }

    private static String lodgingItemFields(List<PaymentRequest.LodgingInfo.LodgingItem> lodgingItems) {
        if (lodgingItems == null || lodgingItems.isEmpty())
            return "";

        String result = "";

        for (PaymentRequest.LodgingInfo.LodgingItem item : lodgingItems) {
            String temp = TextUtil.builderOf(TextUtil.concat(TextUtil.builderOf(TextUtil.concat("" + item.ItemType, ","))
                    .append(item.ItemAmount).toString(), ","))
                    .append(item.ItemCode).toString();
            if (lodgingItems.indexOf(item) != lodgingItems.size() - 1)
                temp = TextUtil.concat(temp, "|");
            result = TextUtil.concat(result, temp);
        }

        return result;
    }

    // Packs every non-empty String field annotated with ExtDataName as NAME=value pairs
    private static String annotatedFields(Object object) {
        StringBuilder buf = new StringBuilder();
        StringBuilder bufToken = new StringBuilder();
        StringBuilder bufCardType = new StringBuilder();
        Field[] fields = object.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            try {
                boolean gettable = field.isAccessible();
                field.setAccessible(true);
                String fieldVal = (String) field.get(object);

                if (!StringUtil.isEmpty(fieldVal) && field.isAnnotationPresent(ExtDataName.class)) {
                    ExtDataName annotation = field.getAnnotation(ExtDataName.class);
                    if ("TOKEN".equals(annotation.value())) {
                        bufToken.append(annotation.value());
                        bufToken.append("=");
                        bufToken.append(fieldVal);
                        bufToken.append("\u001f");
                    } else if ("CARDTYPE".equals(annotation.value())) {
                        bufCardType.append(annotation.value());
                        bufCardType.append("=");
                        bufCardType.append(fieldVal);
                        bufCardType.append("\u001f");
                    } else if ("ORIGTRANSTYPE".equals(annotation.value())) {
                        String strReqTranType = POSLinkCommon.getPayType(StringUtil.toInt(fieldVal));
                        buf.append(annotation.value());
                        buf.append("=");
                        buf.append(strReqTranType);
                        buf.append("\u001f");
                    } else {
                        buf.append(annotation.value());
                        buf.append("=");
                        buf.append(fieldVal);
                        buf.append("\u001f");
                    }

                }
                field.setAccessible(gettable);
            } catch (IllegalAccessException e) {
                LogStaticWrapper.getLog().exceptionLog(e);
            }
        }
        buf.append(bufToken.toString()).append(bufCardType.toString());
        return buf.toString();
    }

    private static String extraChargeFields(List<PaymentRequest.AutoRentalInfo.ExtraChargeItem> extraChargeItems) {
        if (extraChargeItems == null || extraChargeItems.isEmpty())
            return "";

        String temp = "";
        for (PaymentRequest.AutoRentalInfo.ExtraChargeItem chargeItem : extraChargeItems) {
            temp = TextUtil.builderOf(TextUtil.concat(temp + chargeItem.ItemType, ",")).append(chargeItem.ExtraChargeAmount).toString();
            if (extraChargeItems.indexOf(chargeItem) != extraChargeItems.size() - 1)
                temp = TextUtil.concat(temp, "|");
        }

        return temp;
    }

    // Removes trailing unit separator characters
    private static String trimTrailingSeparators(String s) {
        int cnt = 0;

        while (cnt < s.length() && s.charAt(s.length() - 1 - cnt) == '\u001F')
            cnt++;

        return HelperUtils.substringTrimmed(s, cnt, 0);
    }

    private static String tenderFlag(PaymentRequest paymentReq) {
        int type = paymentReq.TenderType;
        if (type == 5) {
            return "C";
        } else if (type == 9) {
            String cardType = POSLinkCommon.readFromExt(paymentReq.ExtData, "EBTType");
            if ("".equals(cardType) && POSLinkCommon.readFromExt(paymentReq.ExtData, "EBTFoodStampVoucher").compareTo("T") == 0)
                return "V";
            return cardType;
        } else if (type == 4) {
            if (POSLinkCommon.readFromExt(paymentReq.ExtData, "EBTFoodStampVoucher").compareTo("T") == 0)
                return "V";
            else
                return "F";
        }

        return "";
    }
}
