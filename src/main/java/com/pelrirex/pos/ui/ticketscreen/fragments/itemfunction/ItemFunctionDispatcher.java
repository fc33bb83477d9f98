/*
 * Maps queue and ticket models to booleans or keys for annotimon stream pipelines, with the
 * behaviour fixed by an integer chosen at construction. The same instance can serve as a Predicate
 * through test() or as a Function through apply(), and each method switches on that integer. Ids
 * 27, 28 and the test() default expect a TicketBaseModel. Every other branch casts to
 * QueueBaseModel, so a caller must pair each id with the matching element type.
 */
package com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.ui.ticketscreen.subscreens.combine.CombinePresenter;

// One class serving several stream functions and predicates, chosen by functionId.
public final class ItemFunctionDispatcher implements Function, Predicate {
    /**
     * Set once and never changed, so an instance always takes the same branch in both methods.
     */
    public final int functionId;

    public ItemFunctionDispatcher(int i) {
        this.functionId = i;
    }

    @Override // com.annimon.stream.function.Predicate
    public final boolean test(Object obj) {
        // Several ids reach the same getter: 2, 8, 14, 18 and 24 all return getIsWorking(). The id
        // therefore picks a call site, not a distinct rule.
        switch (this.functionId) {
            case 2:
                return ((QueueBaseModel) obj).getIsWorking();
            case 3:
                return ItemFunctionPresenter.isBusinessDateToday((QueueBaseModel) obj);
            case 6:
                return ((QueueBaseModel) obj).getIsAddToQueue();
            case 7:
                return ((QueueBaseModel) obj).getIsPerformService();
            case 8:
                return ((QueueBaseModel) obj).getIsWorking();
            case 9:
                return ItemFunctionPresenter.isCurrentBusinessDay((QueueBaseModel) obj);
            case 11:
                return ItemFunctionPresenter.isSellOrPerformEmployee((QueueBaseModel) obj);
            case 13:
                return ((QueueBaseModel) obj).getIsSellProduct();
            case 14:
                return ((QueueBaseModel) obj).getIsWorking();
            case 15:
                return ItemFunctionPresenter.isEmployeeToday((QueueBaseModel) obj);
            case 18:
                return ((QueueBaseModel) obj).getIsWorking();
            case 19:
                return ItemFunctionPresenter.isEmployeeBusinessDay((QueueBaseModel) obj);
            case 22:
                return ((QueueBaseModel) obj).getIsAddToQueue();
            case 23:
                return ((QueueBaseModel) obj).getIsPerformService();
            case 24:
                return ((QueueBaseModel) obj).getIsWorking();
            case 25:
                return ItemFunctionPresenter.isQueueGroupToday((QueueBaseModel) obj);
            // These two branches and the default cast to TicketBaseModel. Passing a QueueBaseModel
            // here throws ClassCastException.
            case 27:
                return CombinePresenter.isNotClosed((TicketBaseModel) obj);
            case 28:
                return CombinePresenter.isNotVoid((TicketBaseModel) obj);
            // Any id not listed above ends up here, including ids meant for apply() such as 0, so
            // they are also treated as tickets.
            default:
                return CombinePresenter.isNotReturn((TicketBaseModel) obj);
        }
    }

    @Override // com.annimon.stream.function.Function
    public final Object apply(Object obj) {
        // The result comes back as a plain Object, so the stream stage that receives it must know
        // which type the chosen getter returns.
        switch (this.functionId) {
            case 0:
                return ItemFunctionPresenter.getQueueNickName((QueueBaseModel) obj);
            case 1:
                return ItemFunctionPresenter.getUserIdKey((QueueBaseModel) obj);
            case 4:
                return ItemFunctionPresenter.getEmployeeUserIdForSort((QueueBaseModel) obj);
            case 5:
                return ItemFunctionPresenter.getEmployeeNickKey((QueueBaseModel) obj);
            case 10:
                return ItemFunctionPresenter.getEmployeeUserId((QueueBaseModel) obj);
            case 12:
                return ItemFunctionPresenter.getEmployeeIdKey((QueueBaseModel) obj);
            case 16:
                return ItemFunctionPresenter.getQueueGroupNickName((QueueBaseModel) obj);
            case 17:
                return ItemFunctionPresenter.getQueueUserId((QueueBaseModel) obj);
            case 20:
                return ItemFunctionPresenter.getNickNameKey((QueueBaseModel) obj);
            case 21:
                return ItemFunctionPresenter.getEmployeeNickName((QueueBaseModel) obj);
            // Any id not listed above, for example 26 or 29, falls through to the queue-group user
            // id.
            default:
                return ItemFunctionPresenter.getQueueGroupUserId((QueueBaseModel) obj);
        }
    }
}
