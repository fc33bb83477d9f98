package com.pax.poslink;

import com.pax.poslink.internal.BatchPacker;
import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.util.KillNullUtil;
import com.pax.poslink.util.LogStaticWrapper;

import java.util.ArrayList;

class ReportPacker {

    public static int packReport(ReportRequest request, ArrayList<String> retPack) {
        int ret;
        ArrayList<String> pack = new ArrayList<>();
        if ((ret = appendRecord(pack, request)) < 0) {
            return ret;
        }
        for (int i = 0; i < pack.size(); i++) {
            pack.set(i, POSAPI.StringHelper.concat(pack.get(i), "\u0003"));
            retPack.add((char) 2 + pack.get(i) + POSLinkCommon.lrc(pack.get(i)));
        }
        return 0;
    }

    private static String buildExtData(ReportRequest request) {
        StringBuilder extData = new StringBuilder("");

        {
            extData.append(BatchPacker.packField(request.MultiMerchant));

            String tmp = POSLinkCommon.readFromExt(request.ExtData, "MM_ID");
            if (!tmp.isEmpty()) {
                POSAPI.StringHelper.append(extData, "MM_ID=", tmp, "\u001F");
            }
            tmp = POSLinkCommon.readFromExt(request.ExtData, "MM_Name");
            if (!tmp.isEmpty()) {
                POSAPI.StringHelper.append(extData, "MM_NAME=", tmp, "\u001F");
            }
        }
        String tmp = POSLinkCommon.readFromExt(request.ExtData, "GlobalUID");
        if (!tmp.isEmpty()) {
            POSAPI.StringHelper.append(extData, "GLOBALUID=", tmp, "\u001F");
        }

        if (StringUtil.isNullOrEmpty(request.HRefNum)) {
            tmp = POSLinkCommon.readFromExt(request.ExtData, "HRefNum");
        } else {
            tmp = request.HRefNum;
        }
        if (!tmp.isEmpty()) {
            POSAPI.StringHelper.append(extData, "HREF=", tmp, "\u001F");
        }

        tmp = request.LastTransaction;
        if (!tmp.isEmpty()) {
            POSAPI.StringHelper.append(extData, "LASTTRANSACTION=", tmp, "\u001F");
        }
        String extExtData = extData.toString();
        if (!"".equals(extData.toString())) {
            extExtData = BatchPacker.packField(extData.toString());
        }
        return extExtData;
    }

    /**
     * Appends the packed record to pack; returns 0 or a negative error code.
     */
    private static int appendRecord(ArrayList<String> pack, ReportRequest request) {
        String transCode;
        String record = "";
        if (null == request) {
            LogStaticWrapper.getLog().e("packReport,request is null");
            return -998;
        }
        if (request.TransType <= 0) {
            LogStaticWrapper.getLog().e("packReport,trans type no set");
            return -1000;
        } else {
            transCode = getTransCode(request.TransType);
        }
        if (transCode.length() == 0) {
            LogStaticWrapper.getLog().e("packReport,trans type error");
            return -1004;
        }
        record += POSAPI.StringHelper.concat(transCode + (char) 28, "1.61");

        // kill null
        try {
            KillNullUtil.killNull(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

        record += buildRecordBody(transCode, request);
        pack.add(record);

        return 0;
    }

    private static String getTransCode(int transType) {
        String transCode = "";
        int index;
        for (index = 0; index < 7; index++) {
            if (Integer.toString(transType).compareTo(POSLinkCommon.REPORT_TRANS_TYPES[index][0]) == 0) {
                break;
            }
        }
        if (index < 7) {
            transCode = POSLinkCommon.REPORT_TRANS_TYPES[index][1];
        }
        return transCode;
    }

    private static String buildRecordBody(String transCode, ReportRequest request) {

        String body = "";
        if ("R00".equals(transCode)) {
            body = POSAPI.StringHelper.toBuilder((POSAPI.StringHelper.concat((char) 28 + getEdcTypeName(request), "\u001C"))).toString();
            body += POSLinkCommon.getCardType(request.CardType);
        } else if ("R02".equals(transCode)) {
            body = POSAPI.StringHelper.toBuilder((POSAPI.StringHelper.concat((char) 28 + getEdcTypeName(request), "\u001C"))).toString();

            body += POSLinkCommon.getPayType(request.PaymentType);
            body = POSAPI.StringHelper.toBuilder(POSAPI.StringHelper.concat(body, "\u001C")).toString();

            body += POSLinkCommon.getCardType(request.CardType);
            body = POSAPI.StringHelper.toBuilder(POSAPI.StringHelper.concat(body, "\u001C")).toString();

            body += request.RecordNum;
            body = POSAPI.StringHelper.toBuilder(POSAPI.StringHelper.concat(body, "\u001C")).toString();

            body += request.RefNum;
            body = POSAPI.StringHelper.toBuilder(POSAPI.StringHelper.concat(body, "\u001C")).toString();

            body += request.AuthCode;
            body = POSAPI.StringHelper.toBuilder(POSAPI.StringHelper.concat(body, "\u001C")).toString();

            body += request.ECRRefNum;
            body = POSAPI.StringHelper.toBuilder(POSAPI.StringHelper.concat(body, "\u001C")).toString();

            body += buildExtData(request);
        } else if ("R04".equals(transCode) || "R06".equals(transCode) || "R08".equals(transCode)) {
            // these report types carry no body fields
        } else if ("R10".equals(transCode)) {
            body += "\u001C" + request.SAFIndicator;
        } else if ("R12".equals(transCode)) {
            body = POSAPI.StringHelper.toBuilder((POSAPI.StringHelper.concat((char) 28 + getEdcTypeName(request), "\u001C"))).toString();

            body += POSLinkCommon.getPayType(request.PaymentType);
            body = POSAPI.StringHelper.toBuilder(POSAPI.StringHelper.concat(body, "\u001C")).toString();

            body += POSLinkCommon.getCardType(request.CardType);
            body = POSAPI.StringHelper.toBuilder(POSAPI.StringHelper.concat(body, "\u001C")).toString();

            body += request.AuthCode;
            body = POSAPI.StringHelper.toBuilder(POSAPI.StringHelper.concat(body, "\u001C")).toString();

            body += request.ECRTransID;
            body = POSAPI.StringHelper.toBuilder(POSAPI.StringHelper.concat(body, "\u001C")).toString();

            body += buildExtData(request);
        }
        return body;
    }

    private static String getEdcTypeName(ReportRequest request) {
        String edcName = "";
        if (request.EDCType >= 0 && request.EDCType < 9) {
            edcName = POSLinkCommon.EDC_TYPES[request.EDCType];
        }
        return edcName;
    }
}
