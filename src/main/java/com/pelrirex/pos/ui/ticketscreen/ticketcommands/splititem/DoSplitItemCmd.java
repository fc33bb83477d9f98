/*
 * Command object that holds a SplitItem and the chosen queue models so the split can run later
 * through ICommand; execute only forwards the models to splitSelectedItems, which reports its own
 * errors.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.splititem;

import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class DoSplitItemCmd implements ICommand {

    private final SplitItem splitItem;
    private final List<QueueBaseModel> selectedQueueModels;

    public DoSplitItemCmd(SplitItem splitItem, List<QueueBaseModel> queueModels) {
        this.splitItem = splitItem;
        this.selectedQueueModels = queueModels;
    }

    @Override
    public void execute() {
        splitItem.splitSelectedItems(selectedQueueModels);
    }
}
