/*
 * Declares how discounts are added to and removed from a ticket, per item or for the whole ticket,
 * including coupons and membership discounts. The add methods take only a list of objects to save.
 * The removal methods other than removeAllMembershipDiscount take a JobCombo instead, which
 * carries both add and remove lists.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;

import java.util.List;

public interface IDiscountBl {
    void removeTicketDiscount(JobCombo jobCombo, TicketParm tiModel, String uniqueId, UserInfoBaseModel currentUser);

    void addItemDiscount(final List<Object> addObjects, final TicketParm tiModel, final int itemIndex,
                         final DiscountBaseModel newDis, final CommissionByType commission, final double commissionAmount, final boolean isInstantDis, boolean overWriteManual, UserInfoBaseModel currentUser);

    void removeItemDiscount(final JobCombo jobCombo, final TicketParm tiModel, final int itemIndex,
                            final String removeItemDiscountId, UserInfoBaseModel currentUser);

    /**
     * Returns a String and takes a target amount and commission type along with the discount.
     */
    String addTicketDiscount(List<Object>  addObjects, TicketParm tiModel, DiscountBaseModel discount, boolean isInstantDis, boolean overWriteManual, CommissionByType discountCommissionType, double targetAmount, UserInfoBaseModel currentUser);

    /**
     * A count comes back through outRemoveCount rather than as a return value.
     */
    void removeCoupons(JobCombo jobCombo, TicketParm tiModel, String coupon, UserInfoBaseModel currentUser, ParmOut<Integer> outRemoveCount);

    void removeAllMembershipDiscount(TicketParm tiModel, EMembershipBaseModel membership);
}
