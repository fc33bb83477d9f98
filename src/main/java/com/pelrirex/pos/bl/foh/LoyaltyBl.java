/*
 * Computes loyalty redemption figures for the point of sale from the redemption settings of the
 * first company model in POSApplication's shared lookup, and updates customer point totals.
 * getCustomerPoints combines a caller-supplied local point count with a franchise record fetched
 * through the corporate customer repository, then prices the points with
 * getLoyaltyRedemptionValue. getLoyaltyRewardList turns a point balance and payment amounts into
 * redeemable offers under the MATRIX, FIXED or PER_VISIT scheme, and getRequireSpend builds a
 * message when a matrix level's minimum spend is not met. updateCustomerPoints finds a cached
 * customer, applies the points through recalculatePoints and appends a string form of that
 * customer, built by the DTO maker, to the caller's list. Apart from the two injected
 * collaborators no state is held; settings and customers are read from the shared lookup, and the
 * last method changes a cached customer in place.
 */
package com.pelrirex.pos.bl.foh;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.ECorpCustomerBaseModel;
import com.pelrirex.pos.model.LoyaltyRedemptionType;
import com.pelrirex.pos.model.RedemptionBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.model.dto.LoyaltyRedemptionDto;
import com.pelrirex.pos.repository.ICorpCustomerRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LoyaltyBl implements ILoyaltyBl {
    /**
     * Turns a customer model into the string that updateCustomerPoints appends to the caller's
     * list.
     */
    private final IDtoMakerBl dtoMakerBl;
    /**
     * Source of the franchise-wide customer record read by getCustomerPoints; it is only consulted
     * when the app reports itself as a franchise.
     */
    private final ICorpCustomerRepository corpCustomerRepository;

    /**
     * Both collaborators arrive through injection under the exact names shown, so bindings with
     * those names must exist.
     */
    @Inject
    public LoyaltyBl(
            @Named("dtoMakerBl")
            IDtoMakerBl dtoMakerBl,
            @Named("corpCustomerRepository")
            ICorpCustomerRepository corpCustomerRepository) {
        this.dtoMakerBl = dtoMakerBl;
        this.corpCustomerRepository = corpCustomerRepository;
    }

    /**
     * Builds a customer's point summary. pointL is stored unchanged as the local points, while the
     * franchise points and the cash value depend on the franchise lookup. The value is priced from
     * the franchise points when a franchise record exists, and from pointL in every other case.
     */
    @Override
    public CustomerPointDto getCustomerPoints(String customerId, int pointL) {
        CustomerPointDto customerPointViewModel = new CustomerPointDto();
        // The franchise flag is copied onto the result, so a caller can tell whether the franchise
        // figures apply.
        customerPointViewModel.setIsFranchise(POSApplication.POSApp.getIsFranchise());
        customerPointViewModel.setLocalPoints(pointL);
        if (POSApplication.POSApp.getIsFranchise()) {
            try {
                // The repository is queried with the customer id plus the app's uid, and only the
                // first returned record is used.
                List<ECorpCustomerBaseModel> eCorpCustomerBaseModels = corpCustomerRepository.getById(customerId, POSApplication.POSApp.getUid());
                if (eCorpCustomerBaseModels.size() > 0) {
                    // The franchise balance is earned plus redeemed, the same sum
                    // recalculatePoints stores as a balance.
                    int fRewardPoints = eCorpCustomerBaseModels.get(0).getPointsEarned() + eCorpCustomerBaseModels.get(0).getPointsRedeemed();
                    customerPointViewModel.setFranchisePoints(fRewardPoints);
                    customerPointViewModel.setRedemptionValue(getLoyaltyRedemptionValue(fRewardPoints));
                } else {
                    customerPointViewModel.setFranchisePoints(0);
                    customerPointViewModel.setRedemptionValue(getLoyaltyRedemptionValue(pointL));
                }
            } catch (Exception e) {
                e.printStackTrace();
                customerPointViewModel.setFranchisePoints(0);
                customerPointViewModel.setRedemptionValue(getLoyaltyRedemptionValue(pointL));
            }
        } else {
            customerPointViewModel.setFranchisePoints(0);
            customerPointViewModel.setRedemptionValue(getLoyaltyRedemptionValue(pointL));
        }
        return customerPointViewModel;
    }

    /**
     * Converts a point count into a monetary value under the company's redemption scheme,
     * returning 0.0 when no scheme is configured or no rule matches. The lookup must hold at least
     * one company model, because get(0) throws on an empty list; the settings are read afresh on
     * every call.
     */
    @Override
    public double getLoyaltyRedemptionValue(int point) {
        RedemptionBaseModel loyaltyRedemption = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getLoyaltyRedemption();
        double value = 0.0;
        if (loyaltyRedemption != null) {
            switch (loyaltyRedemption.getRedemptionType()) {
                // Levels are checked from 10 down to 1, so the highest level whose threshold the
                // points reach wins, and a level with threshold 0 is skipped as unset. E.g. with
                // L1 = 100 points for 5.0 and L2 = 250 points for 15.0, 300 points yield 15.0, 120
                // yield 5.0 and 50 yield 0.0.
                case MATRIX:
                    if (point >= loyaltyRedemption.getPointsL10() && loyaltyRedemption.getPointsL10() != 0) { //10
                        value = loyaltyRedemption.getToAmountL10();
                    } else if (point >= loyaltyRedemption.getPointsL9() && loyaltyRedemption.getPointsL9() != 0) { //9
                        value = loyaltyRedemption.getToAmountL9();
                    } else if (point >= loyaltyRedemption.getPointsL8() && loyaltyRedemption.getPointsL8() != 0) { //8
                        value = loyaltyRedemption.getToAmountL8();
                    } else if (point >= loyaltyRedemption.getPointsL7() && loyaltyRedemption.getPointsL7() != 0) { //7
                        value = loyaltyRedemption.getToAmountL7();
                    } else if (point >= loyaltyRedemption.getPointsL6() && loyaltyRedemption.getPointsL6() != 0) { //6
                        value = loyaltyRedemption.getToAmountL6();
                    } else if (point >= loyaltyRedemption.getPointsL5() && loyaltyRedemption.getPointsL5() != 0) { //5
                        value = loyaltyRedemption.getToAmountL5();
                    } else if (point >= loyaltyRedemption.getPointsL4() && loyaltyRedemption.getPointsL4() != 0) { //4
                        value = loyaltyRedemption.getToAmountL4();
                    } else if (point >= loyaltyRedemption.getPointsL3() && loyaltyRedemption.getPointsL3() != 0) { //3
                        value = loyaltyRedemption.getToAmountL3();
                    } else if (point >= loyaltyRedemption.getPointsL2() && loyaltyRedemption.getPointsL2() != 0) { //2
                        value = loyaltyRedemption.getToAmountL2();
                    } else if (point >= loyaltyRedemption.getPointsL1() && loyaltyRedemption.getPointsL1() != 0) { //1
                        value = loyaltyRedemption.getToAmountL1();
                    }
                    break;
                // A zero redemption point count leaves the value at 0.0 and also keeps the ratio
                // below from being zero, which would make point / pointsPerAmount infinite.
                case FIXED:
                    if (loyaltyRedemption.getRedemptionPoints() != 0) {
                        // In percentage mode the configured amount is returned unchanged, whatever
                        // the point count.
                        if (loyaltyRedemption.getIsRedemptionPct()) {
                            value = loyaltyRedemption.getRedemptionAmount();
                        } else {
                            // Points per currency unit; e.g. 100 points for 5.0 gives 20, so 250
                            // points convert to 250 / 20 = 12.5 before rounding via
                            // Utilities.roundNumber with 2.
                            double pointsPerAmount = ((double) loyaltyRedemption.getRedemptionPoints() / loyaltyRedemption.getRedemptionAmount());
                            value = Utilities.roundNumber(point / pointsPerAmount, 2);
                        }
                    }
                    break;
                // One fixed amount is returned once the points reach a single threshold, however
                // many thresholds the balance covers; below it the value stays 0.0.
                case PER_VISIT:
                    if (loyaltyRedemption.getRedemptionPoints() != 0) {
                        if (point >= loyaltyRedemption.getRedemptionPoints()) {
                            value = loyaltyRedemption.getRedemptionAmount();
                        }
                    }
                    break;
            }

        }
        return value;
    }

    /**
     * Builds the offers shown at payment, each pairing an amount to pay with the points it costs;
     * the list is empty when nothing qualifies or no scheme is set. fromAmount caps matrix and
     * fixed offers, totalSpendAmount is tested only against matrix minimum spends, and
     * currentBalance and maxPayAmount are read only by PER_VISIT.
     */
    @Override
    public List<LoyaltyRedemptionDto> getLoyaltyRewardList(double currentBalance, double maxPayAmount, double fromAmount, int loyaltyPointAmount,
                                                           double totalSpendAmount) {
        ArrayList<LoyaltyRedemptionDto> loyaltyRewardViewModels = new ArrayList<>();
        RedemptionBaseModel loyaltyRedemption = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getLoyaltyRedemption();
        double pointsPerAmount;
        if (loyaltyRedemption != null) {
            switch (loyaltyRedemption.getRedemptionType()) {
                // Unlike getLoyaltyRedemptionValue, every qualifying level is added, in order L1
                // to L10, so several offers can appear. A level qualifies when its threshold is
                // positive, the points reach it, fromAmount reaches the level's from amount and
                // totalSpendAmount reaches its minimum spend.
                case MATRIX:
                    if (loyaltyRedemption.getPointsL1() > 0 && loyaltyPointAmount >= loyaltyRedemption.getPointsL1()
                            && fromAmount >= loyaltyRedemption.getFromAmountL1() && totalSpendAmount >= loyaltyRedemption.getMinSpend1()) {
                        LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                        // The pay amount is the smaller of fromAmount and the level's to amount;
                        // e.g. a to amount of 10.0 with fromAmount 7.5 gives 7.5, and with
                        // fromAmount 12.0 gives 10.0.
                        if (fromAmount >= loyaltyRedemption.getToAmountL1()) {
                            loyaltyRewardViewModel.setPayAmount(loyaltyRedemption.getToAmountL1());
                        } else {
                            loyaltyRewardViewModel.setPayAmount(fromAmount);
                        }
                        // The full level threshold is charged even when the pay amount has been
                        // cut down to fromAmount.
                        loyaltyRewardViewModel.setRequiredPoints(loyaltyRedemption.getPointsL1());
                        loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                    }
                    // Levels 2 to 10 repeat the level-1 test with their own fields; each block is
                    // independent, so a change to one level must be copied to the others by hand.
                    if (loyaltyRedemption.getPointsL2() > 0 && loyaltyPointAmount >= loyaltyRedemption.getPointsL2()
                            && fromAmount >= loyaltyRedemption.getFromAmountL2() && totalSpendAmount >= loyaltyRedemption.getMinSpend2()) {
                        LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                        if (fromAmount >= loyaltyRedemption.getToAmountL2()) {
                            loyaltyRewardViewModel.setPayAmount(loyaltyRedemption.getToAmountL2());
                        } else {
                            loyaltyRewardViewModel.setPayAmount(fromAmount);
                        }
                        loyaltyRewardViewModel.setRequiredPoints(loyaltyRedemption.getPointsL2());
                        loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                    }
                    if (loyaltyRedemption.getPointsL3() > 0 && loyaltyPointAmount >= loyaltyRedemption.getPointsL3()
                            && fromAmount >= loyaltyRedemption.getFromAmountL3() && totalSpendAmount >= loyaltyRedemption.getMinSpend3()) {
                        LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                        if (fromAmount >= loyaltyRedemption.getToAmountL3()) {
                            loyaltyRewardViewModel.setPayAmount(loyaltyRedemption.getToAmountL3());
                        } else {
                            loyaltyRewardViewModel.setPayAmount(fromAmount);
                        }
                        loyaltyRewardViewModel.setRequiredPoints(loyaltyRedemption.getPointsL3());
                        loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                    }
                    if (loyaltyRedemption.getPointsL4() > 0 && loyaltyPointAmount >= loyaltyRedemption.getPointsL4()
                            && fromAmount >= loyaltyRedemption.getFromAmountL4() && totalSpendAmount >= loyaltyRedemption.getMinSpend4()) {
                        LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                        if (fromAmount >= loyaltyRedemption.getToAmountL4()) {
                            loyaltyRewardViewModel.setPayAmount(loyaltyRedemption.getToAmountL4());
                        } else {
                            loyaltyRewardViewModel.setPayAmount(fromAmount);
                        }
                        loyaltyRewardViewModel.setRequiredPoints(loyaltyRedemption.getPointsL4());
                        loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                    }
                    if (loyaltyRedemption.getPointsL5() > 0 && loyaltyPointAmount >= loyaltyRedemption.getPointsL5()
                            && fromAmount >= loyaltyRedemption.getFromAmountL5() && totalSpendAmount >= loyaltyRedemption.getMinSpend5()) {
                        LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                        if (fromAmount >= loyaltyRedemption.getToAmountL5()) {
                            loyaltyRewardViewModel.setPayAmount(loyaltyRedemption.getToAmountL5());
                        } else {
                            loyaltyRewardViewModel.setPayAmount(fromAmount);
                        }
                        loyaltyRewardViewModel.setRequiredPoints(loyaltyRedemption.getPointsL5());
                        loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                    }
                    if (loyaltyRedemption.getPointsL6() > 0 && loyaltyPointAmount >= loyaltyRedemption.getPointsL6()
                            && fromAmount >= loyaltyRedemption.getFromAmountL6() && totalSpendAmount >= loyaltyRedemption.getMinSpend6()) {
                        LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                        if (fromAmount >= loyaltyRedemption.getToAmountL6()) {
                            loyaltyRewardViewModel.setPayAmount(loyaltyRedemption.getToAmountL6());
                        } else {
                            loyaltyRewardViewModel.setPayAmount(fromAmount);
                        }
                        loyaltyRewardViewModel.setRequiredPoints(loyaltyRedemption.getPointsL6());
                        loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                    }
                    if (loyaltyRedemption.getPointsL7() > 0 && loyaltyPointAmount >= loyaltyRedemption.getPointsL7()
                            && fromAmount >= loyaltyRedemption.getFromAmountL7() && totalSpendAmount >= loyaltyRedemption.getMinSpend7()) {
                        LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                        if (fromAmount >= loyaltyRedemption.getToAmountL7()) {
                            loyaltyRewardViewModel.setPayAmount(loyaltyRedemption.getToAmountL7());
                        } else {
                            loyaltyRewardViewModel.setPayAmount(fromAmount);
                        }
                        loyaltyRewardViewModel.setRequiredPoints(loyaltyRedemption.getPointsL7());
                        loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                    }
                    if (loyaltyRedemption.getPointsL8() > 0 && loyaltyPointAmount >= loyaltyRedemption.getPointsL8()
                            && fromAmount >= loyaltyRedemption.getFromAmountL8() && totalSpendAmount >= loyaltyRedemption.getMinSpend8()) {
                        LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                        if (fromAmount >= loyaltyRedemption.getToAmountL8()) {
                            loyaltyRewardViewModel.setPayAmount(loyaltyRedemption.getToAmountL8());
                        } else {
                            loyaltyRewardViewModel.setPayAmount(fromAmount);
                        }
                        loyaltyRewardViewModel.setRequiredPoints(loyaltyRedemption.getPointsL8());
                        loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                    }
                    if (loyaltyRedemption.getPointsL9() > 0 && loyaltyPointAmount >= loyaltyRedemption.getPointsL9()
                            && fromAmount >= loyaltyRedemption.getFromAmountL9() && totalSpendAmount >= loyaltyRedemption.getMinSpend9()) {
                        LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                        if (fromAmount >= loyaltyRedemption.getToAmountL9()) {
                            loyaltyRewardViewModel.setPayAmount(loyaltyRedemption.getToAmountL9());
                        } else {
                            loyaltyRewardViewModel.setPayAmount(fromAmount);
                        }
                        loyaltyRewardViewModel.setRequiredPoints(loyaltyRedemption.getPointsL9());
                        loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                    }
                    if (loyaltyRedemption.getPointsL10() > 0 && loyaltyPointAmount >= loyaltyRedemption.getPointsL10()
                            && fromAmount >= loyaltyRedemption.getFromAmountL10() && totalSpendAmount >= loyaltyRedemption.getMinSpend10()) {
                        LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                        if (fromAmount >= loyaltyRedemption.getToAmountL10()) {
                            loyaltyRewardViewModel.setPayAmount(loyaltyRedemption.getToAmountL10());
                        } else {
                            loyaltyRewardViewModel.setPayAmount(fromAmount);
                        }
                        loyaltyRewardViewModel.setRequiredPoints(loyaltyRedemption.getPointsL10());
                        loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                    }
                    break;
                case FIXED:
                    // An offer needs a nonzero threshold and at least that many points.
                    if (loyaltyRedemption.getRedemptionPoints() != 0 && loyaltyPointAmount >= loyaltyRedemption.getRedemptionPoints()) {
                        if (loyaltyRedemption.getIsRedemptionPct()) {
                            // The configured amount is taken as a percentage of fromAmount and
                            // costs exactly the configured points; e.g. 10 percent of 45.0 gives
                            // 4.5.
                            double redemptionAmount = (loyaltyRedemption.getRedemptionAmount() / 100 * fromAmount);
                            redemptionAmount = Utilities.roundNumber(redemptionAmount, 2);
                            LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                            loyaltyRewardViewModel.setPayAmount(redemptionAmount);
                            loyaltyRewardViewModel.setRequiredPoints(loyaltyRedemption.getRedemptionPoints());
                            loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                        } else {
                            // Cash mode converts the whole balance: at 20 points per unit, 250
                            // points give 12.5, offered for all 250 points when fromAmount is at
                            // least 12.5.
                            pointsPerAmount = ((double) loyaltyRedemption.getRedemptionPoints() / loyaltyRedemption.getRedemptionAmount());
                            double convertedAmount = Utilities.roundNumber(loyaltyPointAmount / pointsPerAmount, 2);
                            if (convertedAmount <= fromAmount) {
                                LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                                loyaltyRewardViewModel.setPayAmount(convertedAmount);
                                loyaltyRewardViewModel.setRequiredPoints(loyaltyPointAmount);
                                loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                            } else {
                                // Otherwise the offer is capped at fromAmount and charges only the
                                // points that amount costs, truncated to int; e.g. fromAmount 10.0
                                // at 20 points per unit costs 200 points.
                                LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                                loyaltyRewardViewModel.setPayAmount(fromAmount);
                                loyaltyRewardViewModel.setRequiredPoints((int) (pointsPerAmount * fromAmount));
                                loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                            }
                        }
                    }
                    break;
                // visits counts the whole thresholds the balance covers, since the double quotient
                // is truncated by intValue; e.g. 250 points with a 100-point threshold give 2,
                // while 90 points give 0 and no offer.
                case PER_VISIT:
                    if (loyaltyRedemption.getRedemptionPoints() != 0) {
                        Double points = (double) loyaltyPointAmount / loyaltyRedemption.getRedemptionPoints();
                        Integer visits = points.intValue();
                        if (visits >= 1) {
                            // Percentage mode applies the percentage to currentBalance rather than
                            // fromAmount, charges one threshold's points whatever visits is, and
                            // caps the pay amount at maxPayAmount; e.g. 10 percent of 50.0 is 5.0,
                            // paid as 4.0 when maxPayAmount is 4.0.
                            if (loyaltyRedemption.getIsRedemptionPct()) {
                                double redemptionAmount = (loyaltyRedemption.getRedemptionAmount() / 100 * currentBalance);
                                if (redemptionAmount <= maxPayAmount) {
                                    LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                                    loyaltyRewardViewModel.setPayAmount(redemptionAmount);
                                    loyaltyRewardViewModel.setRequiredPoints(loyaltyRedemption.getRedemptionPoints());
                                    loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                                } else {
                                    if (maxPayAmount <= redemptionAmount) {
                                        LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                                        loyaltyRewardViewModel.setPayAmount(maxPayAmount);
                                        loyaltyRewardViewModel.setRequiredPoints(loyaltyRedemption.getRedemptionPoints());
                                        loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                                    } else {
                                        LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                                        loyaltyRewardViewModel.setPayAmount(redemptionAmount);
                                        loyaltyRewardViewModel.setRequiredPoints(loyaltyRedemption.getRedemptionPoints());
                                        loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                                    }
                                }
                            } else {
                                // Cash mode scales amount and points by visits; e.g. 5.0 per 100
                                // points with 250 points gives 10.0 for 200 points, offered whole
                                // when it fits within maxPayAmount.
                                double redemptionAmount = loyaltyRedemption.getRedemptionAmount() * visits;
                                int redemptionPoints = loyaltyRedemption.getRedemptionPoints() * visits;

                                if (redemptionAmount <= maxPayAmount) {
                                    LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                                    loyaltyRewardViewModel.setPayAmount(redemptionAmount);
                                    loyaltyRewardViewModel.setRequiredPoints(redemptionPoints);
                                    loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                                } else {
                                    // When all visits together exceed maxPayAmount, one visit is
                                    // offered: maxPayAmount if it is at most one visit's amount,
                                    // else one visit's amount, both for one threshold of points.
                                    // E.g. with 10.0 for 200 points, maxPayAmount 8.0 gives 5.0
                                    // for 100 points and 3.0 gives 3.0 for 100 points.
                                    if (maxPayAmount <= loyaltyRedemption.getRedemptionAmount()) {
                                        LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                                        loyaltyRewardViewModel.setPayAmount(maxPayAmount);
                                        loyaltyRewardViewModel.setRequiredPoints(loyaltyRedemption.getRedemptionPoints());
                                        loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                                    } else {
                                        LoyaltyRedemptionDto loyaltyRewardViewModel = new LoyaltyRedemptionDto();
                                        loyaltyRewardViewModel.setPayAmount(loyaltyRedemption.getRedemptionAmount());
                                        loyaltyRewardViewModel.setRequiredPoints(loyaltyRedemption.getRedemptionPoints());
                                        loyaltyRewardViewModels.add(loyaltyRewardViewModel);
                                    }
                                }
                            }
                        }
                    }

                    break;
            }
        }
        return loyaltyRewardViewModels;
    }

    /**
     * Returns a message naming the minimum spend of the matrix level whose range contains
     * currentBalance, if fromAmount is below that minimum, and an empty string otherwise,
     * including for every non-matrix scheme. Ranges include both ends and the first match from L1
     * wins, so overlaps go to the lower level. E.g. L1 from 0 to 10 with minimum 20: balance 5 and
     * fromAmount 15 give a message naming 20 as printed by Utilities.printCurrency.
     */
    @Override
    public String getRequireSpend(double currentBalance, double fromAmount) {
        RedemptionBaseModel loyaltyRedemption = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getLoyaltyRedemption();
        String requireSpend = "";
        if (loyaltyRedemption != null && loyaltyRedemption.getRedemptionType().equals(LoyaltyRedemptionType.MATRIX)) {
            if (currentBalance >= loyaltyRedemption.getFromAmountL1() && currentBalance <= loyaltyRedemption.getToAmountL1()) {
                if (fromAmount < loyaltyRedemption.getMinSpend1()) {
                    requireSpend = Utilities.printCurrency(loyaltyRedemption.getMinSpend1());
                }
            } else if (currentBalance >= loyaltyRedemption.getFromAmountL2() && currentBalance <= loyaltyRedemption.getToAmountL2()) {
                if (fromAmount < loyaltyRedemption.getMinSpend2()) {
                    requireSpend = Utilities.printCurrency(loyaltyRedemption.getMinSpend2());
                }
            } else if (currentBalance >= loyaltyRedemption.getFromAmountL3() && currentBalance <= loyaltyRedemption.getToAmountL3()) {
                if (fromAmount < loyaltyRedemption.getMinSpend3()) {
                    requireSpend = Utilities.printCurrency(loyaltyRedemption.getMinSpend3());
                }
            } else if (currentBalance >= loyaltyRedemption.getFromAmountL4() && currentBalance <= loyaltyRedemption.getToAmountL4()) {
                if (fromAmount < loyaltyRedemption.getMinSpend4()) {
                    requireSpend = Utilities.printCurrency(loyaltyRedemption.getMinSpend4());
                }
            } else if (currentBalance >= loyaltyRedemption.getFromAmountL5() && currentBalance <= loyaltyRedemption.getToAmountL5()) {
                if (fromAmount < loyaltyRedemption.getMinSpend5()) {
                    requireSpend = Utilities.printCurrency(loyaltyRedemption.getMinSpend5());
                }
            } else if (currentBalance >= loyaltyRedemption.getFromAmountL6() && currentBalance <= loyaltyRedemption.getToAmountL6()) {
                if (fromAmount < loyaltyRedemption.getMinSpend6()) {
                    requireSpend = Utilities.printCurrency(loyaltyRedemption.getMinSpend6());
                }
            } else if (currentBalance >= loyaltyRedemption.getFromAmountL7() && currentBalance <= loyaltyRedemption.getToAmountL7()) {
                if (fromAmount < loyaltyRedemption.getMinSpend7()) {
                    requireSpend = Utilities.printCurrency(loyaltyRedemption.getMinSpend7());
                }
            } else if (currentBalance >= loyaltyRedemption.getFromAmountL8() && currentBalance <= loyaltyRedemption.getToAmountL8()) {
                if (fromAmount < loyaltyRedemption.getMinSpend8()) {
                    requireSpend = Utilities.printCurrency(loyaltyRedemption.getMinSpend8());
                }
            } else if (currentBalance >= loyaltyRedemption.getFromAmountL9() && currentBalance <= loyaltyRedemption.getToAmountL9()) {
                if (fromAmount < loyaltyRedemption.getMinSpend9()) {
                    requireSpend = Utilities.printCurrency(loyaltyRedemption.getMinSpend9());
                }
            } else if (currentBalance >= loyaltyRedemption.getFromAmountL10() && currentBalance <= loyaltyRedemption.getToAmountL10()) {
                if (fromAmount < loyaltyRedemption.getMinSpend10()) {
                    requireSpend = Utilities.printCurrency(loyaltyRedemption.getMinSpend10());
                }
            }

        }
        // The sentence is built only when a level set an amount; it is a literal English string,
        // not a resource.
        if (!TextUtils.isEmpty(requireSpend)) {
            requireSpend = String.format("You need to spend at least this amount %s to make this payment", requireSpend);
        }
        return requireSpend;
    }

    /**
     * Adds both deltas to the running totals on the model in place and stores the new balance as
     * earned plus redeemed; e.g. 500 earned and 40 redeemed with deltas 10 and 0 give redeemed 50,
     * earned 500 and balance 550. The sums are plain int, so overflow wraps without an error.
     */
    @Override
    public void recalculatePoints(SharedCustomerBaseModel customerBaseModel, int pointsRedeemed, int pointsEarned) {
        int totalRedeemed = customerBaseModel.getPointsRedeemed() + pointsRedeemed;
        int totalEarned = customerBaseModel.getPointsEarned() + pointsEarned;
        customerBaseModel.setPointsRedeemed(totalRedeemed);
        customerBaseModel.setPointsEarned(totalEarned);
        customerBaseModel.setPointsBalance(totalEarned + totalRedeemed);
    }

    /**
     * Applies a redemption to the customer cached in the shared lookup, changing that cached model
     * directly, then appends its string form to objects for the caller. customerPoint is recorded
     * as last used and added to the redeemed total, with nothing added to earned. When no cached
     * customer has the id, it throws with a resource message and leaves objects unchanged.
     */
    @Override
    public void updateCustomerPoints(List<Object> objects, String customerId, int customerPoint) throws Exception {
        List<SharedCustomerBaseModel> customerBaseModels = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels();
        Stream<SharedCustomerBaseModel> sharedCustomerBaseModelStream = RetroStream.getStream(customerBaseModels);
        // Matching calls equals on each cached id, so a cached customer with a null id throws
        // NullPointerException; with duplicate ids only the first match is changed.
        List<SharedCustomerBaseModel> customers = sharedCustomerBaseModelStream.filter(customer -> customer.getId().equals(customerId)).collect(Collectors.toList());
        if (customers.size() > 0) {
            SharedCustomerBaseModel customerBaseModel = customers.get(0);
            customerBaseModel.setLastUsedPoints(customerPoint);
            recalculatePoints(customerBaseModel, customerPoint, 0);
            objects.add(dtoMakerBl.makeCustomerString(customerBaseModel));
        } else {
            throw new Exception(Utilities.getString(R.string.t232));
        }
    }
}
