/*
 * Holds front-of-house customer logic: it builds a blank customer record, queues a customer's
 * prepaid packages for removal, and adjusts prepaid package usage counts. Only
 * deletePrePaidPackage uses the injected repository, querying it with the current application user
 * id. The two count methods instead filter the shared prepaid package list in
 * POSApplication.lookupWrapper. They change the matched models in place, so the new counts are
 * also seen by anything else reading that lookup.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.GenderType;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.repository.IPrePaidPackageRtRepository;
import com.pelrirex.pos.util.RetroStream;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class CustomerBl implements ICustomerBl {

    /**
     * Injected under the name "prePaidPackageRtRepository"; only deletePrePaidPackage uses it.
     */
    private final IPrePaidPackageRtRepository prePaidPackageRtRepository;

    @Inject
    public CustomerBl(@Named("prePaidPackageRtRepository") IPrePaidPackageRtRepository prePaidPackageRtRepository) {
        this.prePaidPackageRtRepository = prePaidPackageRtRepository;
    }

    @Override
    public SharedCustomerBaseModel createEmptyCustomer(int stationId) {
        SharedCustomerBaseModel customer = new SharedCustomerBaseModel();
        customer.setLoyaltyProgramId("");
        customer.setCellPhone("");
        customer.setOtherPhone("");
        customer.setIsCellPhone(false);
        customer.setIsEmail(false);
        customer.setIsReminderSms(true);
        customer.setIsReminderEmail(true);
        customer.setIsReminderCall(false);
        customer.setEmail("");
        customer.setGender(GenderType.FEMALE);
        customer.setKits(new ArrayList<>());
        customer.setMemberId("");
        customer.setFirstName("");
        customer.setLastName("");
        customer.setFullName("");
        customer.setDobDay(0);
        customer.setDobMonth(0);
        customer.setNotes("");
        customer.setCreateFromStation(stationId);
        customer.setCreateDate(DateUtils.getDefaultDate());
        customer.setFirstVisit(DateUtils.getDefaultDate());
        customer.setLastVisit(DateUtils.getDefaultDate());
        customer.setVisitCount(0);
        customer.setTotalSpent(0.0);
        customer.setECorpCustomerId("");
        customer.setPointsEarned(0);
        customer.setPointsRedeemed(0);
        customer.setPointsBalance(0);
        customer.setLastUsedPoints(0);
        customer.setIsEmailUnSubscribe(false);
        customer.setIsSMSUnSubscribe(false);
        customer.setLastFBCheckIn(DateUtils.getDefaultDate());
        customer.setIsActive(true);
        customer.setIsSelected(false);
        customer.setIsUnpaid(false);
        return customer;
    }


    @Override
    public void deletePrePaidPackage(JobCombo jobCombo, List<String> servicePackageMapIds) throws IllegalAccessException, InstantiationException {
        // Nothing is deleted here; every record matching each id is only appended to the job
        // combo's remove list for later processing. An empty id list adds nothing, and a repeated
        // id adds its records twice.
        for (String sm : servicePackageMapIds) {
            List<PrePaidPackageModel> prePaidServicePackageCustomers = this.prePaidPackageRtRepository.getCustomerByServicePackageGroupId(sm, POSApplication.POSApp.getUid());
            if (prePaidServicePackageCustomers.size() > 0) {
                for (PrePaidPackageModel prePaidPackageJobCombo : prePaidServicePackageCustomers) {
                    jobCombo.getRemoveObjects().add(prePaidPackageJobCombo);
                }
            }
        }
    }

    /**
     * Compares against the model's package map id; equals is called on the model's value, so a
     * null there throws.
     */
    private static boolean MatchesId(String menuItemId, PrePaidPackageModel prePaidItemUsage2) {
        return prePaidItemUsage2.getPackageMapId().equals(menuItemId);
    }

    private static boolean MatchesCustomerId(String customerId, PrePaidPackageModel prePaidItemUsage2) {
        return prePaidItemUsage2.getCustomerId().equals(customerId);
    }

    @Override
    public List<PrePaidPackageModel> returnPrePaidItemUsageCount(String menuItemId, double count) {
        // Adds count to every lookup model whose package map id matches, e.g. remaining 3 with
        // count 1 becomes 4. It returns those same objects, not copies, or an empty list when none
        // match.
        final List<PrePaidPackageModel> xx = new ArrayList<>();
        final List<PrePaidPackageModel> collect = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpPrePaidPackage().getPrePaidPackageModels())
                .filter(q -> MatchesId(menuItemId, q)).collect(Collectors.toList());
        for (PrePaidPackageModel item : collect) {
            item.setRemainingCount(item.getRemainingCount() + count);
            xx.add(item);
        }

        return xx;
    }

    @Override
    public boolean updatePrePaidPackageCount(List<Object> orderObject, String customerId, String menuItemId, double count, ParmOut<String> currentPackageMapId, ParmOut<Double> sharedPriceId) {
        // Only packages owned by customerId are checked, in lookup order. The first one for
        // menuItemId that accepts the change wins, sets both out-params, and returns true.
        final List<PrePaidPackageModel> collect = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpPrePaidPackage().getPrePaidPackageModels())
                .filter(q -> MatchesCustomerId(customerId, q)).collect(Collectors.toList());
        if (collect.size() > 0) {
            // Taken once; its millisecond value is compared with each package's expiry number.
            Date dt = DateUtils.today();
            for (PrePaidPackageModel item : collect) {
                if (item.getMenuItemId().equals(menuItemId)) {
                    // Session packages change their remaining count. A positive count is always
                    // added. A zero or negative count is applied only if the remaining count
                    // covers it: remaining 2 with count -2 leaves 0, while count -3 skips this
                    // package and tries the next.
                    if (item.getUsageType().equals(PackageUsageType.NUM_OF_SESSION)) {
                        if (count > 0) {
                            item.setRemainingCount(item.getRemainingCount() + count);
                            orderObject.add(item);
                            currentPackageMapId.setValue(item.getPackageMapId());
                            sharedPriceId.setValue(item.getPrice());
                            return true;
                        } else {
                            if (item.getRemainingCount() >= Math.abs(count)) {
                                item.setRemainingCount(item.getRemainingCount() + count);
                                orderObject.add(item);
                                currentPackageMapId.setValue(item.getPackageMapId());
                                sharedPriceId.setValue(item.getPrice());
                                return true;
                            }
                        }
                    } else if (dt.getTime() <= item.getExpireDateNum()) {
                        currentPackageMapId.setValue(item.getPackageMapId());
                        sharedPriceId.setValue(item.getPrice());
                        return true;
                    }
                }
            }
        }
        // Reached when the customer has no matching package, or every match is short of sessions
        // or expired; the out-params are then left untouched.
        return false;
    }
}
