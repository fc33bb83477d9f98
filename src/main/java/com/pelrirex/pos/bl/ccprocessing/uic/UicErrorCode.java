/*
 * Maps a four-character device status code to a fixed English description and falls back to a
 * string the caller supplies for any code not listed; it keeps no state.
 */
package com.pelrirex.pos.bl.ccprocessing.uic;

public class UicErrorCode {
    /**
     * Returns the text for sCode. resultTxnId is ignored for listed codes and returned unchanged
     * for all others, so the caller's second argument is the fallback message.
     */
    public static String lookupErrorText(String sCode, String resultTxnId) {
        // Matching is exact and case-sensitive, as with String.equals, so "000a" misses the "000A"
        // case and yields resultTxnId; a null sCode throws NullPointerException from the switch
        // and never reaches default.
        switch (sCode) {
            // Going by the texts, codes starting with 00 concern the command or card, codes
            // starting with 10 concern the gateway or processor link, and codes starting with FF
            // concern the system itself.
            case "0000":
                return "Command performed successfully. No action required.";
            case "0001":
                return "System is not ready to perform the command.";
            case "0003":
                return "Cardholder signature request.";
            case "0007":
                return "The transaction is terminated.";
            case "0009":
                return "The terminal profile is not existed for EMV transaction.";
            case "000A":
                return "The application profile is not existed for EMV transaction.";
            case "000B":
                return "There is no CA public key existed for EMV transaction.";
            case "000C":
                return "The card is unable to perform transaction, try to use another card.";
            case "000D":
                return "The card data is not collected successfully, swipe the card again.";
            case "000E":
                return "The source MAC address is not allowed.";
            case "000F":
                return "Destination MAC address is incorrect.";
            case "0010":
                return "The using hash type is not supported.";
            case "0011":
                return "The command’s authentication code is incorrect.";
            case "0012":
                return "The inputted transaction type is not supported.";
            case "0013":
                return "The inputted account type is not supported.";
            case "0014":
                return "The transaction currency code is incorrect.";
            case "0015":
                return "Transaction amount or cashback amount is incorrect.";
            case "0016":
                return "The setting of force online is incorrect.";
            case "0017":
                return "The received command format is incorrect.";
            case "0018":
                return "The LRC of received command is wrong.";
            case "0019":
                return "The parameter of received command is wrong.";
            case "001A":
                return "The received command cannot be recognized.";
            case "1000":
                return "The error message sent from gateway/processor to indicate its server error.";
            case "1001":
                return "The transaction response from gateway/processor is incorrect.";
            case "1002":
                return "The connection between system and gateway/processor is too slow.";
            case "1003":
                return "The connection between system and gateway/processor is failed.";
            case "FF00":
                return "There is communication problem with peripheral.";
            case "FF01":
                return "The parameter which is using in the system is wrong.";
            case "FF02":
                return "System’s memory space is not enough.";
            case "FF03":
                return "The allocated memory space is not enough to process data.";
            case "FF04":
                return "System timeout error.";
            case "FF05":
                return "Data processing failed.";
            case "FF06":
                return "Create file failed.";
            case "FF11":
                return "The system program update process failed.";
            case "FF13":
                return "The system program has to be updated.";
            case "FFFE":
                return "Unknown error.";
            case "FFFF":
                return "Critical error in the system.";
            // Unlisted codes, including gaps inside the listed ranges such as "0002" or "FF12",
            // return the second argument exactly as passed, even if it is null or empty.
            default:
                return resultTxnId;
        }
    }
}
