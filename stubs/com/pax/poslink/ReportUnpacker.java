// Stand-in for the PAX POSLink SDK report unpacker (not in the first commit): reads a report answer
// into a ReportResponse. Wire fields of the total reports (R01, R05, R07, R09, R11):
//   0 command, 1 version, 2 result code, 3 result text, 4 EDC type,
//   5 counts: credit US debit US EBT US gift US loyalty US cash US check,
//   6 amounts (cents), same order, 7 timestamp, 8 additional KEY=value pairs.
// Wire fields of the detail reports (R03, R13):
//   0 command, 1 version, 2 result code, 3 result text, 4 total records, 5 record number,
//   6 EDC type, 7 payment type, 8 original payment type,
//   9 host: host response code US host message US auth code US host reference US trace US batch,
//   10 amounts: approved US amount due US tip US cash back US merchant fee US tax US balance 1 US
//      balance 2,
//   11 account: account US entry mode US expiry US EBT type US voucher US new account US card type
//      US card holder US CVD code US CVD message,
//   12 trace: transaction number US ECR reference US timestamp US invoice,
//   13 cashier: clerk US shift, 14 additional KEY=value pairs.
package com.pax.poslink;

class ReportUnpacker {

    public int unpackReport(int retCode, String[] tokens, ReportResponse response, int edcType) {
        if (tokens.length < 4 || retCode % 2 != 1) {
            return -1;
        }
        String command = tokens[0];
        response.ResultCode = at(tokens, 2);
        response.ResultTxt = at(tokens, 3);
        response.ReportType = command;
        if ("R03".equals(command) || "R13".equals(command)) {
            unpackDetail(tokens, response);
        } else {
            unpackTotals(tokens, response);
        }
        return 0;
    }

    private static void unpackTotals(String[] tokens, ReportResponse response) {
        response.EDCType = edcName(at(tokens, 4));
        String[] counts = UnpackUtil.group(tokens, 5);
        response.CreditCount = UnpackUtil.at(counts, 0);
        response.DebitCount = UnpackUtil.at(counts, 1);
        response.EBTCount = UnpackUtil.at(counts, 2);
        response.GiftCount = UnpackUtil.at(counts, 3);
        response.LoyaltyCount = UnpackUtil.at(counts, 4);
        response.CashCount = UnpackUtil.at(counts, 5);
        response.CHECKCount = UnpackUtil.at(counts, 6);
        String[] amounts = UnpackUtil.group(tokens, 6);
        response.CreditAmount = UnpackUtil.at(amounts, 0);
        response.DebitAmount = UnpackUtil.at(amounts, 1);
        response.EBTAmount = UnpackUtil.at(amounts, 2);
        response.GiftAmount = UnpackUtil.at(amounts, 3);
        response.LoyaltyAmount = UnpackUtil.at(amounts, 4);
        response.CashAmount = UnpackUtil.at(amounts, 5);
        response.CHECKAmount = UnpackUtil.at(amounts, 6);
        response.Timestamp = at(tokens, 7);
        StringBuilder ext = new StringBuilder();
        UnpackUtil.additional(ext, at(tokens, 8));
        response.ExtData = ext.toString();
    }

    private static void unpackDetail(String[] tokens, ReportResponse response) {
        response.TotalRecord = at(tokens, 4);
        response.RecordNumber = at(tokens, 5);
        response.EDCType = edcName(at(tokens, 6));
        response.PaymentType = payTypeName(at(tokens, 7));
        response.OrigPaymentType = payTypeName(at(tokens, 8));

        String[] host = UnpackUtil.group(tokens, 9);
        response.HostResponse = UnpackUtil.at(host, 0);
        response.Message = UnpackUtil.at(host, 1);
        response.AuthCode = UnpackUtil.at(host, 2);
        response.HostCode = UnpackUtil.at(host, 3);
        response.HostTraceNum = UnpackUtil.at(host, 4);
        response.BatchNum = UnpackUtil.at(host, 5);

        String[] amounts = UnpackUtil.group(tokens, 10);
        response.ApprovedAmount = UnpackUtil.at(amounts, 0);
        response.RemainingBalance = UnpackUtil.at(amounts, 1);
        String merchantFee = UnpackUtil.at(amounts, 4);
        response.ExtraBalance = UnpackUtil.at(amounts, 6);

        String[] account = UnpackUtil.group(tokens, 11);
        response.BogusAccountNum = UnpackUtil.at(account, 0);
        String entryMode = UnpackUtil.at(account, 1);
        String expiry = UnpackUtil.at(account, 2);
        response.CardType = POSLinkCommon.cardTypeName(UnpackUtil.at(account, 6));
        String cardHolder = UnpackUtil.at(account, 7);
        response.CvResponse = UnpackUtil.at(account, 9);

        String[] trace = UnpackUtil.group(tokens, 12);
        response.RefNum = UnpackUtil.at(trace, 0);
        response.ECRRefNum = UnpackUtil.at(trace, 1);
        response.Timestamp = UnpackUtil.at(trace, 2);
        response.InvNum = UnpackUtil.at(trace, 3);

        String[] cashier = UnpackUtil.group(tokens, 13);
        response.ClerkID = UnpackUtil.at(cashier, 0);
        response.ShiftID = UnpackUtil.at(cashier, 1);

        StringBuilder ext = new StringBuilder();
        UnpackUtil.tag(ext, "PLEntryMode", entryMode);
        UnpackUtil.tag(ext, "ExpDate", expiry);
        UnpackUtil.tag(ext, "PLNameOnCard", cardHolder);
        UnpackUtil.tag(ext, "MerchantFee", merchantFee);
        UnpackUtil.additional(ext, at(tokens, 14));
        response.ExtData = ext.toString();
    }

    private static String edcName(String code) {
        for (int i = 0; i < POSLinkCommon.EDC_TYPES.length; i++) {
            if (POSLinkCommon.EDC_TYPES[i].equals(code)) {
                return POSLinkCommon.edcTypeNames[i];
            }
        }
        return code;
    }

    private static String payTypeName(String code) {
        for (int i = 0; i < POSLinkCommon.l.length; i++) {
            if (!code.isEmpty() && code.equals(POSLinkCommon.getPayType(i)) && !POSLinkCommon.l[i].isEmpty()) {
                return POSLinkCommon.l[i];
            }
        }
        return code;
    }

    private static String at(String[] tokens, int index) {
        return index < tokens.length ? tokens[index] : "";
    }
}
