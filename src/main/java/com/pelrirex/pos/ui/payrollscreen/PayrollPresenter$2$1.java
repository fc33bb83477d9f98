package com.pelrirex.pos.ui.payrollscreen;

import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

/**
 * Result handler for the save-all task. It reaches the presenter through this$1.this$0 and shows
 * "Done" whatever value is returned.
 */
class PayrollPresenter$2$1 implements IDoThis<Boolean> {
    public final PayrollPresenter$2 this$1;

    public PayrollPresenter$2$1(PayrollPresenter$2 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public GifDialog getDialog() {
        return AsyncDialog.createDialog(PayrollPresenter.contextOf(this$1.this$0), "Saving Payroll");
    }

    @Override
    public void onFail(Exception e) {
        PayrollPresenter.viewOf(this$1.this$0).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
    }

    @Override
    public void onSuccess(Boolean data) {
        ToastService.postToastMessage("Done");
    }
}
