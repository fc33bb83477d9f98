// Stand-in for the PAX POSLink SDK class com.pax.poslink.BatchUnpacker (not in the first commit):
// reads a batch answer (B01, B03 ... B15) into a BatchResponse. Wire fields:
//   0 command, 1 version, 2 result code, 3 result text,
//   4 host: host response code US host message US auth code US host reference US trace US batch,
//   5 counts: credit US debit US EBT US gift US loyalty US cash US check,
//   6 amounts (cents), same order,
//   7 timestamp, 8 TID, 9 MID,
//   10 SAF: total count US total amount US uploaded count US uploaded amount US failed count US
//      failed total US deleted count,
//   11 failed batch: count US reference numbers,
//   12 additional KEY=value pairs.
package com.pax.poslink;

class BatchUnpacker {

    public int unpack(int retCode, String[] tokens, BatchResponse response) {
        if (tokens.length < 4 || retCode % 2 != 1) {
            return -1;
        }
        response.ResultCode = at(tokens, 2);
        response.ResultTxt = at(tokens, 3);

        String[] host = UnpackUtil.group(tokens, 4);
        response.HostResponse = UnpackUtil.at(host, 0);
        response.Message = UnpackUtil.at(host, 1);
        response.AuthCode = UnpackUtil.at(host, 2);
        response.HostCode = UnpackUtil.at(host, 3);
        response.HostTraceNum = UnpackUtil.at(host, 4);
        response.BatchNum = UnpackUtil.at(host, 5);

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
        response.TID = at(tokens, 8);
        response.MID = at(tokens, 9);

        String[] saf = UnpackUtil.group(tokens, 10);
        response.SAFTotalCount = UnpackUtil.at(saf, 0);
        response.SAFTotalAmount = UnpackUtil.at(saf, 1);
        response.SAFUploadedCount = UnpackUtil.at(saf, 2);
        response.SAFUploadedAmount = UnpackUtil.at(saf, 3);
        response.SAFFailedCount = UnpackUtil.at(saf, 4);
        response.SAFFailedTotal = UnpackUtil.at(saf, 5);
        response.SAFDeletedCount = UnpackUtil.at(saf, 6);

        String[] failed = UnpackUtil.group(tokens, 11);
        response.BatchFailedCount = UnpackUtil.at(failed, 0);
        response.BatchFailedRefNum = UnpackUtil.at(failed, 1);

        StringBuilder ext = new StringBuilder();
        UnpackUtil.additional(ext, at(tokens, 12));
        response.ExtData = ext.toString();
        response.MultiMerchant.Id = POSLinkCommon.readFromExt(response.ExtData, "MM_ID");
        response.MultiMerchant.Name = POSLinkCommon.readFromExt(response.ExtData, "MM_NAME");
        return 0;
    }

    private static String at(String[] tokens, int index) {
        return index < tokens.length ? tokens[index] : "";
    }
}
