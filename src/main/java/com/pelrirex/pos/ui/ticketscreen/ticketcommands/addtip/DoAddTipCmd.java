/*
 * Command that holds a tip amount, tip type and logging user from construction and passes them
 * unchanged to AddTip.doAddTips when executed.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtip;

import com.pelrirex.pos.model.TipType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class DoAddTipCmd implements ICommand {

    private final AddTip addTip;
    private final double tipAmount;
    private final TipType tipType;
    private final UserInfoBaseModel logUserInfo;

    public DoAddTipCmd(AddTip addTip, double amount, TipType tipModel, UserInfoBaseModel logUserInfoBaseModel) {
        this.addTip = addTip;
        this.tipAmount = amount;
        this.tipType = tipModel;
        this.logUserInfo = logUserInfoBaseModel;
    }

    @Override
    public void execute() {
        this.addTip.doAddTips(tipAmount, tipType, logUserInfo);
    }
}
