// Stand-in for the PAX POSLink SDK class com.pax.poslink.BatchPacker (not in the first commit):
// packs a BatchRequest. Wire: cmd FS version FS EDC type FS payment type FS card type FS record
// number FS reference number FS auth code FS ECR reference FS timestamp FS SAF indicator FS
// additional KEY=value pairs (fields a command does not use are sent empty).
package com.pax.poslink;

import java.util.ArrayList;

class BatchPacker {

    public static int packBatch(BatchRequest request, ArrayList<String> requestList) {
        if (request == null) {
            return -998;
        }
        if (request.TransType < 1) {
            return -1000;
        }
        String command = POSLinkCommon.getBatchCommand(request.TransType);
        if (command.isEmpty()) {
            return -1004;
        }
        String edc = request.EDCType >= 0 && request.EDCType < POSLinkCommon.EDC_TYPES.length
                ? POSLinkCommon.EDC_TYPES[request.EDCType] : "";
        StringBuilder ext = new StringBuilder(com.pax.poslink.internal.BatchPacker.packField(request.MultiMerchant));
        String extData = PackFormatter.extData(request.ExtData);
        if (!extData.isEmpty()) {
            ext.append(extData);
        }
        String body = command + '\u001c' + PackFormatter.VERSION
                + '\u001c' + edc
                + '\u001c' + POSLinkCommon.getPayType(request.PaymentType)
                + '\u001c' + POSLinkCommon.getCardType(request.CardType)
                + '\u001c' + nz(request.RecordNum)
                + '\u001c' + nz(request.RefNum)
                + '\u001c' + nz(request.AuthCode)
                + '\u001c' + nz(request.ECRRefNum)
                + '\u001c' + nz(request.Timestamp)
                + '\u001c' + nz(request.SAFIndicator)
                + '\u001c' + com.pax.poslink.internal.BatchPacker.packField(ext.toString());
        requestList.add(PackFormatter.frame(body));
        return 0;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
