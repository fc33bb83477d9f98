/*
 * Wraps a ChangeTech call as an ICommand, so the tech change for the current selection runs only
 * when execute is invoked. The queue model and the logged-in user it acts on are fixed when the
 * command is built.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.changetech;

import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class ChangeTechCmd implements ICommand {

    private final ChangeTech changeTech;
    private final QueueBaseModel queueBaseModel;
    private UserInfoBaseModel logUserInfo;

    public ChangeTechCmd(ChangeTech changeTech, QueueBaseModel queueBaseModel, UserInfoBaseModel logUserInfo) {
        this.changeTech = changeTech;
        this.queueBaseModel = queueBaseModel;
        this.logUserInfo = logUserInfo;
    }

    @Override
    public void execute() {
        changeTech.changeTechForSelection(queueBaseModel, logUserInfo);
    }
}
