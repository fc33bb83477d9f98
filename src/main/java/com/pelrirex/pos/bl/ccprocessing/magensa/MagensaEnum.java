/*
 * Tender and transaction type constants whose names MagensaMain writes into InputParmDto as
 * strings.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa;

public class MagensaEnum {


    public enum TenderType {
        CREDIT
    }

    public enum TransType {
        AUTHORIZE, CAPTURE, SALE, REFUND, REJECT, FORCE, VOID
    }
}
