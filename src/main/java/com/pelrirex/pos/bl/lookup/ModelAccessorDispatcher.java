/*
 * Supplies employee, gift-card-order, loyalty-program and product callbacks selected by kind. test
 * filters, apply maps a model to a list, stream, position or prepaid package maps, and accept
 * clears an employee's selection. Only test and apply read kind, each through its own switch.
 */
package com.pelrirex.pos.bl.lookup;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.GiftCardOrderBaseModel;
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ProductForCategoryBaseModel;
import com.pelrirex.pos.util.RetroStream;

import java.util.List;

/**
 * Predicate, consumer and function over models without a key; {@code kind} selects the operation.
 */
public final class ModelAccessorDispatcher implements Predicate, Consumer, Function {
    /**
     * Read by test and apply. It is set once, so an instance keeps the same behavior for every
     * call.
     */
    public final int kind;

    public ModelAccessorDispatcher(int kind){
        this.kind = kind;
    }

    /**
     * Kinds 1, 3, 5 and 10 all return an employee's getIsActive. Any kind without a case, such as
     * 7, 16 or 20, returns getIsHide of a ProductBaseModel.
     */
    @Override
    public boolean test(Object m){
        switch (this.kind) {
            case 0: return LookUpEmployee.isNotUnAssignHolder((EmployeeBaseModel) m);
            case 1: return ((EmployeeBaseModel) m).getIsActive();
            case 2: return LookUpEmployee.isDefaultRefund((EmployeeBaseModel) m);
            case 3: return ((EmployeeBaseModel) m).getIsActive();
            case 4: return LookUpEmployee.isDefaultAppointment((EmployeeBaseModel) m);
            case 5: return ((EmployeeBaseModel) m).getIsActive();
            case 6: return ((EmployeeBaseModel) m).getIsSelected();
            case 8: return LookUpEmployee.isUnAssignHolder((EmployeeBaseModel) m);
            case 9: return LookUpEmployee.isDefaultWaitingList((EmployeeBaseModel) m);
            case 10: return ((EmployeeBaseModel) m).getIsActive();
            case 11: return LookUpGiftCardOrder.isAwaitingApproval((GiftCardOrderBaseModel) m);
            case 12: return LookUpGiftCardOrder.hasNoApproveStatus((GiftCardOrderBaseModel) m);
            case 13: return ((LoyaltyProgramBaseModel) m).getIsDefault();
            case 14: return ((LoyaltyProgramBaseModel) m).getIsActive();
            case 17: return LookUpMainMenu.isVisible((ProductBaseModel) m);
            case 19: return LookUpMainMenu.isRetailItem((ProductBaseModel) m);
            default: return ((ProductBaseModel) m).getIsHide();
        }
    }


    /**
     * Ignores kind: each call passes the element to LookUpEmployee.clearSelection, so it must be
     * an EmployeeBaseModel.
     */
    @Override
    public void accept(Object emp) {
        LookUpEmployee.clearSelection((EmployeeBaseModel) emp);
    }

    /**
     * Kinds 15, 22, 24 and 26 return a ProductForCategoryBaseModel's getProductForCategories.
     * Kinds 16, 23, 25, 27 and any kind without a case wrap a List with RetroStream.getStream.
     * Kinds 18 and 21 return a product's position, and 28 returns its prepaid package maps.
     */
    @Override
    public Object apply(Object m){
        switch (kind) {
            case 15: return ((ProductForCategoryBaseModel) m).getProductForCategories();
            case 16: return RetroStream.getStream((List) m);
            case 18: return ((ProductBaseModel) m).getPosition();
            case 21: return ((ProductBaseModel) m).getPosition();
            case 22: return ((ProductForCategoryBaseModel) m).getProductForCategories();
            case 23: return RetroStream.getStream((List) m);
            case 24: return ((ProductForCategoryBaseModel) m).getProductForCategories();
            case 25: return RetroStream.getStream((List) m);
            case 26: return ((ProductForCategoryBaseModel) m).getProductForCategories();
            case 27: return RetroStream.getStream((List) m);
            case 28: return LookUpMainMenu.getPrepaidPackageMaps((ProductBaseModel) m);
            default: return RetroStream.getStream((List) m);
        }
    }
}
