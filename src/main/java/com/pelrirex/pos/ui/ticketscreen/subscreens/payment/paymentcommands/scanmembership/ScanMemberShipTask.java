/*
 * Packages one of two ScanMemberShip static loaders as an IReturnResult, so the asyncwrapper
 * caller gets the loader's result from execute. The ScanMemberShip and list are captured at
 * construction and passed on unchanged.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.scanmembership;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

import java.util.ArrayList;
import java.util.List;

public final class ScanMemberShipTask implements IReturnResult {
    // Selects which ScanMemberShip task runs.
    public final int type;
    public final ScanMemberShip scanMemberShip;

    public final List list;

    /**
     * Accepts an ArrayList but keeps it only as a List; the selector comes last.
     */
    public ScanMemberShipTask(ScanMemberShip scanMemberShip, ArrayList arrayList, int i) {
        this.type = i;
        this.scanMemberShip = scanMemberShip;
        this.list = arrayList;
    }

    @Override // com.pelrirex.pos.asyncwrapper.IReturnResult
    public final Object execute() {
        int i = this.type;
        List list = this.list;
        ScanMemberShip scanMemberShip = this.scanMemberShip;
        // Type 0 runs loadMembershipAccess; every other value runs loadBatchMembership.
        switch (i) {
            case 0:
                return ScanMemberShip.loadMembershipAccess(scanMemberShip, list);
            default:
                return ScanMemberShip.loadBatchMembership(scanMemberShip, list);
        }
    }
}
