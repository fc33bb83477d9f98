// Stand-in for the PAX POSLink SDK class com.pax.poslink.CustomFormPacker (not in the first commit):
// packs a CustomFormRequest. Commands: GET FORM LIST F00, GET VAR LIST F02, SET VAR LIST F04,
// RUN FORM F06. Wire: cmd FS version FS form type FS form name FS variable names FS variable list
// FS time out FS continuous screen.
package com.pax.poslink;

import java.util.ArrayList;

class CustomFormPacker {

    static String command(String transType) {
        if (CustomFormRequest.CommandType.GET_FORM_LIST.equals(transType)) {
            return "F00";
        } else if (CustomFormRequest.CommandType.GET_VAR_LIST.equals(transType)) {
            return "F02";
        } else if (CustomFormRequest.CommandType.SET_VAR_LIST.equals(transType)) {
            return "F04";
        } else if (CustomFormRequest.CommandType.RUN_FORM.equals(transType)) {
            return "F06";
        }
        return "";
    }

    public static int pack(CustomFormRequest request, ArrayList<String> requestList) {
        if (request == null) {
            return -998;
        }
        String command = command(request.TransType);
        if (command.isEmpty()) {
            return -1004;
        }
        String body = command + '\u001c' + PackFormatter.VERSION
                + '\u001c' + nz(request.FormType)
                + '\u001c' + nz(request.FormName)
                + '\u001c' + nz(request.VarNameList)
                + '\u001c' + nz(request.VarList)
                + '\u001c' + nz(request.TimeOut)
                + '\u001c' + nz(request.ContinuousScreen);
        requestList.add(PackFormatter.frame(body));
        return 0;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
