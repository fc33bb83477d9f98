/*
 * Declares loyalty point lookups and updates for a customer, the conversion of points to
 * redemption value, spend text, and the reward list. updateCustomerPoints returns void and
 * declares throws Exception, so its changes can only show through the output list or shared state.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.model.dto.LoyaltyRedemptionDto;

import java.util.List;

public interface ILoyaltyBl {
    String getRequireSpend(double spend, double point);

    double getLoyaltyRedemptionValue(int points);

    CustomerPointDto getCustomerPoints(String customerId, int pointsAt);

    void updateCustomerPoints(List<Object> output, String customerID, int pointsAt) throws Exception;

    void recalculatePoints(SharedCustomerBaseModel customer, int startingPoints, int pointsAt);

    List<LoyaltyRedemptionDto> getLoyaltyRewardList(double spend, double points, double CRIBPone, int noPointsAtCheckInOne, double noSpendAtCheckInOne);
}
