/*
 * Checks a password typed on the keypad against the employee lookup. Only if that employee's job
 * code has CASHIER drawer access does it continue with Payment.payLoadFragmentFor, using the
 * customer-point data saved by the confirming callback. Each failed step shows its own localized
 * message: no employee (t206), no job code (t205), or different drawer access (t204). Any
 * exception from the lookups appears as an error dialog instead.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.DrawerAccess;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

class DrawerAccessPasswordCallback implements DialogKeyPadPassword.IDialogKeyPadPasswordCallback {
    public final DrawerAccessConfirmCallback drawerAccessConfirmCallback;

    public DrawerAccessPasswordCallback(DrawerAccessConfirmCallback outer) {
        drawerAccessConfirmCallback = outer;
    }

    @Override
    public void onCancelClicked() {}

    @Override
    public void onOkClicked(String strNewPass) {
        DrawerAccessConfirmCallback outer = drawerAccessConfirmCallback;
        try {
            // The employee is looked up by password alone; a null result leads to the t206
            // message.
            EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(strNewPass);
            if (employee != null) {
                // The job code comes from the employee's job id; without it the drawer-access rule
                // cannot be checked.
                JobCodeBaseModel jobCode = POSApplication.lookupWrapper.getLookUpJobCode().getItem(employee.getJobId());
                if (jobCode != null) {
                    // only an employee whose job has cashier drawer access may continue
                    if (jobCode.getDrawerAccess().equals(DrawerAccess.CASHIER)) {
                        // Continues with the Payment and customer-point data captured when the
                        // confirm prompt was created.
                        Payment.payLoadFragmentFor(outer.payment, outer.customerPointDto);
                    } else {
                        Payment.getView(outer.payment)
                                .showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
                                Utilities.getString(R.string.t204));
                    }
                } else {
                    Payment.getView(outer.payment)
                            .showMessage(UiUtilities.DialogTitleType.MESSAGE, null, Utilities.getString(R.string.t205));
                }
            } else {
                Payment.getView(outer.payment)
                        .showMessage(UiUtilities.DialogTitleType.MESSAGE, null, Utilities.getString(R.string.t206));
            }
        } catch (Exception e) {
            // Catches failures from both lookups and from the continuation, so the keypad callback
            // never throws.
            Payment.getView(outer.payment).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }
}
