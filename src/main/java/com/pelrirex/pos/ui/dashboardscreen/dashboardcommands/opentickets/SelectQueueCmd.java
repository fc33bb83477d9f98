/*
 * Command that stores a queue, a waiting-list id, a default category id and a customer id. On
 * execute it passes all four to OpenTicketComplex.openFastSale, so the fast-sale opening can be
 * prepared now and triggered later.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.ui.ICommand;

public class SelectQueueCmd implements ICommand {
    private final OpenTicketComplex openTicketComplex;
    private QueueBaseModel queueBaseModel;
    private String waitingListId;
    private String defaultCategoryId;
    private String customerId;

    public SelectQueueCmd(OpenTicketComplex openTicketComplex, QueueBaseModel queueBaseModel, String waitingListId, String defaultCategoryId, String customerId)
    {
        this.openTicketComplex = openTicketComplex;
        this.queueBaseModel = queueBaseModel;
        this.waitingListId = waitingListId;
        this.defaultCategoryId = defaultCategoryId;
        this.customerId = customerId;
    }

    @Override
    public void execute() {
            // Arguments go through in constructor order with no checks; because the non-final
            // fields are never changed after construction, repeated execute calls send the same
            // values each time.
            openTicketComplex.openFastSale(queueBaseModel, waitingListId, defaultCategoryId, customerId);
    }
}
