/*
 * Command that opens the promotion template screen through OpenScreen, forwarding the
 * isRequireTemplate flag it was constructed with.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.openscreens;

import com.pelrirex.pos.ui.ICommand;

public class OpenPromotionTemplateCmd implements ICommand {
    private final OpenScreen openScreen;
    /**
     * Set once, so repeated executions of the same command pass the same flag.
     */
    private final boolean isRequireTemplate;

    public OpenPromotionTemplateCmd(OpenScreen openScreen, boolean isRequireTemplate) {
        this.openScreen = openScreen;
        this.isRequireTemplate = isRequireTemplate;
    }

    @Override
    public void execute() {
        openScreen.showPromotionTemplate(isRequireTemplate);
    }
}
