// Stand-in for the PAX POSLink SDK class com.pax.poslink.PaymentUnpacker (not in the first commit):
// reads a payment answer (T01, T03 ... T13) into a PaymentResponse. Wire fields (FS separated,
// groups US separated):
//   0 command, 1 version, 2 result code, 3 result text,
//   4 host: host response code US host message US auth code US host reference US trace US batch,
//   5 transaction type,
//   6 amounts: approved US amount due US tip US cash back US merchant fee US tax US balance 1 US
//     balance 2,
//   7 account: account US entry mode US expiry US EBT type US voucher US new account US card type
//     US card holder US CVD code US CVD message US card present,
//   8 trace: transaction number US ECR reference US timestamp,
//   9 AVS: approval code US message,
//   10 commercial, 11 e-commerce, 12 additional KEY=value pairs (US separated).
// ExtData gets the additional pairs as <Key>value</Key> tags, plus PLEntryMode, ExpDate,
// PLNameOnCard and MerchantFee from the fixed fields.
package com.pax.poslink;

class PaymentUnpacker {

    /**
     * 0, or -1 when the answer is not a payment answer.
     */
    public int unpack(int retCode, String[] tokens, PaymentResponse response, int tenderType) {
        if (tokens.length < 4 || retCode % 2 != 1) {
            return -1;
        }
        response.ResultCode = field(tokens, 2);
        response.ResultTxt = field(tokens, 3);

        String[] host = UnpackUtil.group(tokens, 4);
        response.HostResponse = UnpackUtil.at(host, 0);
        response.Message = UnpackUtil.at(host, 1);
        response.AuthCode = UnpackUtil.at(host, 2);
        response.HostCode = UnpackUtil.at(host, 3);

        String[] amounts = UnpackUtil.group(tokens, 6);
        response.ApprovedAmount = UnpackUtil.at(amounts, 0);
        response.RemainingBalance = UnpackUtil.at(amounts, 1);
        String merchantFee = UnpackUtil.at(amounts, 4);
        response.ExtraBalance = UnpackUtil.at(amounts, 6);
        response.RequestedAmount = UnpackUtil.at(amounts, 0);

        String[] account = UnpackUtil.group(tokens, 7);
        response.BogusAccountNum = UnpackUtil.at(account, 0);
        String entryMode = UnpackUtil.at(account, 1);
        String expiry = UnpackUtil.at(account, 2);
        response.CardType = POSLinkCommon.cardTypeName(UnpackUtil.at(account, 6));
        String cardHolder = UnpackUtil.at(account, 7);
        response.CvResponse = UnpackUtil.at(account, 9);

        String[] trace = UnpackUtil.group(tokens, 8);
        response.RefNum = UnpackUtil.at(trace, 0);
        response.Timestamp = UnpackUtil.at(trace, 2);

        String[] avs = UnpackUtil.group(tokens, 9);
        response.AvsResponse = UnpackUtil.at(avs, 1);

        StringBuilder ext = new StringBuilder();
        UnpackUtil.tag(ext, "PLEntryMode", entryMode);
        UnpackUtil.tag(ext, "ExpDate", expiry);
        UnpackUtil.tag(ext, "PLNameOnCard", cardHolder);
        UnpackUtil.tag(ext, "MerchantFee", merchantFee);
        UnpackUtil.additional(ext, field(tokens, 12));
        response.ExtData = ext.toString();
        response.SignData = POSLinkCommon.readFromExt(response.ExtData, "SignData");
        return 0;
    }

    private static String field(String[] tokens, int index) {
        return index < tokens.length ? tokens[index] : "";
    }
}
