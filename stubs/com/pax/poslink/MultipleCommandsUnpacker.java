// Stand-in for the PAX POSLink SDK multiple-commands unpacker (not in the first commit). Wire:
// M01 FS version FS result code FS result text FS answer1 GS answer2 ..., each answer with RS in
// place of FS; every answer is read by the unpacker of its request.
package com.pax.poslink;

import com.pax.poslink.util.LogStaticWrapper;

class MultipleCommandsUnpacker {

    public int unpackMultiple(String[] tokens, MultipleCommandsResponse response, MultipleCommandsRequest request,
                              String appDataFolder, LogStaticWrapper.ILog log) {
        if (tokens.length < 4) {
            return -1;
        }
        response.ResultCode = tokens[2];
        response.ResultTxt = tokens[3];
        if (tokens.length < 5 || tokens[4].isEmpty()) {
            return 0;
        }
        String[] answers = tokens[4].split(String.valueOf(MultipleCommandsPacker.GS), -1);
        for (int i = 0; i < answers.length; i++) {
            String[] fields = answers[i].replace(MultipleCommandsPacker.RS, '\u001c').split("\u001c", -1);
            Object command = request != null && i < request.Commands.size() ? request.Commands.get(i) : null;
            int code;
            try {
                code = Integer.parseInt(fields[0].substring(1, 3));
            } catch (RuntimeException e) {
                log.e("unpackMultiple, bad answer " + answers[i]);
                return -1;
            }
            int result;
            if (command instanceof PaymentRequest) {
                PaymentResponse payment = new PaymentResponse();
                result = new PaymentUnpacker().unpack(code, fields, payment, ((PaymentRequest) command).TenderType);
                response.Responses.add(payment);
            } else if (command instanceof ManageRequest) {
                ManageResponse manage = new ManageResponse();
                result = new ManageUnpacker().unpackManage(code, fields, manage, appDataFolder,
                        ((ManageRequest) command).SigSavePath);
                response.Responses.add(manage);
            } else if (command instanceof BatchRequest) {
                BatchResponse batch = new BatchResponse();
                result = new BatchUnpacker().unpack(code, fields, batch);
                response.Responses.add(batch);
            } else if (command instanceof ReportRequest) {
                ReportResponse report = new ReportResponse();
                result = new ReportUnpacker().unpackReport(code, fields, report, ((ReportRequest) command).EDCType);
                response.Responses.add(report);
            } else {
                result = -1;
            }
            if (result < 0) {
                return result;
            }
        }
        return 0;
    }
}
