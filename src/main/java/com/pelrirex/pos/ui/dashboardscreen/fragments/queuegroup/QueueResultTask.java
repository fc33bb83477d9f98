/*
 * Runs one of three save or cleanup calls as an IReturnResult, with the integer kind choosing the
 * call and the stored owner and argument passed through. Kinds 0 and 1 save a list through
 * QueuePresenter$8$1 and QueuePresenter$9.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.QueueBaseModel;

import java.util.List;

public final class QueueResultTask implements IReturnResult {

    public final int kind;
    public final Object owner;
    public final Object argument;

    public QueueResultTask(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                return QueuePresenter$8$1.saveQueueBatch((QueuePresenter$8$1) this.owner,
                        (List) this.argument);

            case 1:
                return QueuePresenter$9.saveQueueBatch((QueuePresenter$9) this.owner,
                        (List) this.argument);

            // Any other kind needs a QueuePresenter owner and a QueueBaseModel argument.
            default:
                return QueuePresenter.removeAllLateTurnsAsync((QueuePresenter) this.owner,
                        (QueueBaseModel) this.argument);
        }
    }
}
