/*
 * Command that finishes a void once a reason has been picked. It holds the VoidItem, the reason id
 * and name, and the acting user. execute passes them to voidSelectedItems, which reads the
 * ticket's selection again and voids it on a TinyTask.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.voiditem;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class SelectVoidItemReasonCmd implements ICommand {
    private final VoidItem voidItem;
    private final String reasonId;
    private final String reasonName;
    private final UserInfoBaseModel logUserInfo;

    public SelectVoidItemReasonCmd(final VoidItem voidItem, final String reasonId, final String reasonName,
                                   final UserInfoBaseModel logUserInfo) {
        this.voidItem = voidItem;
        this.reasonId = reasonId;
        this.reasonName = reasonName;
        this.logUserInfo = logUserInfo;
    }

    @Override
    public void execute() {
        voidItem.voidSelectedItems(reasonId, reasonName, logUserInfo);
    }
}
