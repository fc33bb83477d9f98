// Stand-in for the PAX POSLink SDK custom-form unpacker (not in the first commit): reads
// F01/F03/F05/F07 answers (cmd FS version FS result code FS result text FS data) into a
// CustomFormResponse.
package com.pax.poslink;

class CustomFormUnpacker {

    public int unpackCustomForm(String command, String[] tokens, CustomFormResponse response) {
        if (tokens.length < 4 || command == null || !command.startsWith("F")) {
            return -1;
        }
        response.ResultCode = tokens[2];
        response.ResultTxt = tokens[3];
        String data = tokens.length > 4 ? tokens[4] : "";
        switch (command) {
            case "F01":
                response.FormList = data;
                break;
            case "F03":
                response.VarList = data;
                break;
            case "F07":
                response.RunFormResult = data;
                break;
            default:
                break;
        }
        return 0;
    }
}
