/*
 * Command that, when executed, asks the shared WaitItem helper to save a wait entry using the
 * category and user captured at construction, so the caller can build it now and run it later.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.waitinglist;

import com.pelrirex.pos.model.CategoryBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class AddWaitItemCmd implements ICommand {
    private final CategoryBaseModel category;
    private final UserInfoBaseModel userInfoRec;
    private final WaitItem waitItem;

    public AddWaitItemCmd(WaitItem waitItem, CategoryBaseModel category, UserInfoBaseModel userInfoRec) {
        this.waitItem = waitItem;
        this.category = category;
        this.userInfoRec = userInfoRec;
    }

    @Override
    public void execute() {
        waitItem.saveWaitItem(category, userInfoRec);
    }
}
