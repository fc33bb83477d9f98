/*
 * Decides which promotions apply to a ticket, builds the coupon rows a cashier can pick from, and
 * checks per-customer and total redemption limits. Item-level tests share four predicates: the
 * menu item id must equal the promotion's product id, and the item must be neither a pre-paid nor
 * a service package item and must have an empty package map id. Spend tests compare totalBl's
 * qualifying spend total against each band, inclusive at both ends. The claim, claim-log and misc
 * repositories are used only by isAllowRedeemPromotion; the other methods read just the ticket and
 * the promotion models.
 */
package com.pelrirex.pos.bl.foh;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.EItemPromotionBaseModel;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.ESpentAmountPromotionBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PromotionClaimAggregateBaseModel;
import com.pelrirex.pos.model.PromotionClaimLogBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.PromotionDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.repository.IPromotionClaimRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.StringUtils;

public class PromotionBl implements IPromotionBl {
    private final ITotalBl totalBl;
    private final IPromotionClaimRepository promotionClaimRepository;
    private final IPromotionClaimLogRepository promotionClaimLogRepository;
    private final IMiscRepository miscRepository;

    @Inject
    public PromotionBl(@Named("totalBl") ITotalBl totalBl,
                       @Named("promotionClaimRepository") IPromotionClaimRepository promotionClaimRepository,
                       @Named("promotionClaimLogRepository") IPromotionClaimLogRepository promotionClaimLogRepository,
                       @Named("miscRepository") IMiscRepository miscRepository) {
        this.totalBl = totalBl;
        this.promotionClaimRepository = promotionClaimRepository;
        this.promotionClaimLogRepository = promotionClaimLogRepository;
        this.miscRepository = miscRepository;
    }

    /**
     * Returns one PromotionDto per qualifying match. Item promotions give one ITEM row per (item
     * product, matching ticket index) pair, and spend promotions give one RANGE row per band
     * containing the qualifying total. A promotion with both flags can yield rows of both kinds,
     * and the quick-promotion flag is not consulted here.
     */
    public List<PromotionDto> getQualifyPromotionTypeForTicket(EPromotionBaseModel p, TicketParm ticket) {
        List<PromotionDto> list = new ArrayList<>();

        if (p.getIsApplyToItem() == true || p.getIsApplyToSpentAmount()) {
            if (p.getIsApplyToItem() == true) {
                for (EItemPromotionBaseModel ip: p.getItemProducts()) {
                    List<Integer> i = IntStream.range(0, ticket.getTicketItems().size())
                        .filter(index -> menuItemIdMatchesAt(ticket, ip, index))
                        .filter(index -> notPrePaidPackageAt(ticket, index))
                        .filter(index -> notServicePackageAt(ticket, index))
                        .filter(index -> noPackageMapAt(ticket, index))
                        .boxed()
                        .collect(Collectors.toList());

                    if (i.size() > 0) {
                        for (int index : i) {
                            // Each row is an anonymous PromotionDto subclass filled in by an
                            // instance initializer. It captures p, ip and index, which is why
                            // index comes from the enhanced for variable.
                            list.add(new PromotionDto() {{
                                setCouponType(PromotionDto.CouponType.ITEM);
                                setPromotionId(p.getId());
                                setPromotionName(p.getPromotionCode());
                                setItemIndex(index);
                                setRedemptionType(ip.getRedemptionType());
                                setAmount(ip.getRedemptionAmount());

                                // The description is the upper-cased item name, a line break, then
                                // the discount text. Redemption types other than these three leave
                                // the description unset.
                                switch (ip.getRedemptionType()) {
                                    case FREE:
                                        // Inside String.format the doubled percent sign prints a
                                        // single one, giving "100% Off".
                                        setDescription(String.format("%s\n100%% Off", ticket.getTicketItems().get(index).getItemName().toUpperCase()));
                                        break;
                                    case FLAT:
                                        setDescription(String.format("%s\n%s Off", ticket.getTicketItems().get(index).getItemName().toUpperCase(),
                                                Utilities.printCurrency(ip.getRedemptionAmount().doubleValue())));
                                        break;
                                    case PERCENT:
                                        setDescription(String.format("%s\n%s %% Off", ticket.getTicketItems().get(index).getItemName().toUpperCase(), ip.getRedemptionAmount()));
                                        break;
                                }
                            }
                            });
                        }
                    }
                }
            }

            if (p.getIsApplyToSpentAmount()) {
                // The qualifying total is computed once per promotion and reused for every band.
                double qualifyTotal = totalBl.getQualifySpendTotal(ticket);
                for (ESpentAmountPromotionBaseModel sp : p.getSpentAmounts()) {
                    // Band bounds are inclusive: a band from 50 to 100 accepts a total of 100 but
                    // not 100.01. Overlapping bands each add their own row.
                    if (qualifyTotal >= sp.getFromAmount() &&
                        qualifyTotal <= sp.getToAmount()) {
                        list.add(new PromotionDto() {{
                            // CouponType resolves unqualified here because the anonymous subclass
                            // inherits PromotionDto's nested types.
                            setCouponType(CouponType.RANGE);
                            setPromotionId(p.getId());
                            setPromotionName(p.getPromotionCode());
                            // RANGE rows always carry item index 0 because they describe the whole
                            // ticket.
                            setItemIndex(0);
                            setRedemptionType(sp.getRedemptionType());
                            setAmount(sp.getRedemptionAmount());

                            switch (sp.getRedemptionType()) {
                                case FREE:
                                    // This string is not passed through String.format, so a single
                                    // percent sign is correct.
                                    setDescription("TICKET\n100% Off");
                                    break;
                                case FLAT:
                                    setDescription(String.format("TICKET\n%s Off", Utilities.printCurrency(sp.getRedemptionAmount().doubleValue())));
                                    break;
                                case PERCENT:
                                    setDescription(String.format("TICKET\n%s %% Off", sp.getRedemptionAmount()));
                                    break;
                            }
                        }
                        });
                    }
                }
            }
        }

        return list;
    }

    @Override
    public List<EPromotionBaseModel> getValidPromotionForTicket(List<EPromotionBaseModel> promotionList, TicketParm ticket) {
        List<EPromotionBaseModel> list = new ArrayList<>();

        for (EPromotionBaseModel p : promotionList) {
            if (p.getIsQuickPromotion()) {
                if (p.getSpentAmounts().size() > 0) {
                    list.add(p);
                }
            }
            else if (p.getIsApplyToItem() != true &&
                    p.getIsApplyToSpentAmount() != true) {
                list.add(p);
            }
            else {
                boolean valid = false;

                if (p.getIsApplyToItem() == true) {
                    for (EItemPromotionBaseModel ip : p.getItemProducts()) {
                        // The first item product that matches any eligible ticket item adds the
                        // promotion; the break stops further item products from adding it again.
                        if (RetroStream.getStream(ticket.getTicketItems())
                                .filter(ticketItem -> menuItemIdMatches(ip, ticketItem))
                                .filter(ticketItem -> notPrePaidPackage(ticketItem))
                                .filter(ticketItem -> notServicePackage(ticketItem))
                                .filter(ticketItem -> noPackageMap(ticketItem))
                                .count() > 0) {
                            list.add(p);
                            valid = true;
                            break;
                        }
                    }
                }

                // the spent amount is only checked when no item matched
                if (valid == false && p.getIsApplyToSpentAmount()) {
                    // Runs only when the item test did not already add p, which keeps duplicates
                    // out of the list.
                    double qualifyTotal = totalBl.getQualifySpendTotal(ticket);
                    if (RetroStream.getStream(p.getSpentAmounts())
                            .filter(sp -> fromAmountAtMost(qualifyTotal, sp))
                            .filter(sp -> toAmountAtLeast(qualifyTotal, sp))
                            .count() > 0) {
                        list.add(p);
                    }
                }
            }
        }

        return list;
    }

    @Override
    public String isAllowRedeemPromotion(Context context, String customerId, EPromotionBaseModel eprm) throws Exception {
        try {
            if (eprm.getIsUseClaim()) {
                if (promotionClaimRepository.getClaimedPromotions(customerId, eprm.getId(), POSApplication.POSApp.getUid()).size() > 0) {

                    List<PromotionClaimLogBaseModel> prmClaimList = promotionClaimLogRepository.getPromotionClaimLogForCustomer(customerId, eprm.getId(), POSApplication.POSApp.getUid());
                    // Strictly-less comparison: with a limit of 2, one logged redemption allows
                    // another, while two block it. A limit of 0 always blocks.
                    if (prmClaimList.size() < eprm.getLimitRedemptionAmountPerCustomer()) {
                        return "";

                    } else {
                        // The refusal message is a heading with the limit, a blank line, then one
                        // row per past redemption.
                        StringBuilder sb = new StringBuilder();
                        sb.append(String.format("%s\n\n",
                                String.format("%s %s time(s)",
                                        context.getString(R.string.t235),
                                        eprm.getLimitRedemptionAmountPerCustomer())));

                        for (PromotionClaimLogBaseModel prm : prmClaimList) {
                            // Each row pads the business date to 16 characters and the ticket
                            // number to 10 after a "#", then the discount as currency, so the
                            // columns line up.
                            sb.append(String.format("%s\n", String.format("%s #%s %s",
                                    StringUtils.rightPad(DateUtils.format(prm.getBusinessDate(), "MM/dd/yyyy", Locale.US), 16, " "),
                                    StringUtils.rightPad(prm.getTicketNum().toString(), 10, " "),
                                    Utilities.printCurrency(prm.getDiscountAmount().doubleValue()))));
                        }

                        return sb.toString();
                    }
                } else {
                    // The customer holds no claim for this promotion, so a fixed resource message
                    // is returned without checking the log.
                    return context.getString(R.string.t236);
                }
            } else {
                List<PromotionClaimLogBaseModel> prmClaimLog = promotionClaimLogRepository.getPromotionClaimLogForCustomer(customerId, eprm.getId(), POSApplication.POSApp.getUid());
                if (prmClaimLog.size() < eprm.getLimitRedemptionAmountPerCustomer()) {
                    // A total limit of 0 means no store-wide cap, so the aggregate lookup is
                    // skipped.
                    if (eprm.getLimitTotalRedemptionAmount() == 0) {
                        return "";
                    }
                    else {
                        // The aggregate record is stored under an id converted from the promotion
                        // id for the current channel.
                        String claimId = ModelHelper.convertFsToFb(eprm.getId(), POSApplication.lookupWrapper.getChannel());
                        PromotionClaimAggregateBaseModel claim = (PromotionClaimAggregateBaseModel) miscRepository.findById(claimId, POSApplication.POSApp.getUid(), PromotionClaimAggregateBaseModel.class);
                        // A missing aggregate counts as zero redemptions so far.
                        int totalClaim = claim != null ? claim.getTotalClaim() : 0;

                        if (totalClaim < eprm.getLimitTotalRedemptionAmount()) {
                            return "";
                        }
                        else {
                            // Reports the cap and the count so far; with a cap of 100 and 100
                            // claims the text reads "<heading> 100 Redemptions. <label> 100".
                            return String.format("%s %s Redemptions. %s %s", context.getString(R.string.t237), eprm.getLimitTotalRedemptionAmount(), context.getString(R.string.t238), totalClaim);
                        }
                    }
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(String.format("%s\n\n",
                            String.format("%s %s time(s)",
                                    context.getString(R.string.t239),
                                    eprm.getLimitRedemptionAmountPerCustomer())));

                    for (PromotionClaimLogBaseModel prm : prmClaimLog) {
                        sb.append(String.format("%s\n", String.format("%s #%s %s",
                                StringUtils.rightPad(DateUtils.format(prm.getBusinessDate(), "MM/dd/yyyy", Locale.US), 16, " "),
                                StringUtils.rightPad(prm.getTicketNum().toString(), 10, " "),
                                Utilities.printCurrency(prm.getDiscountAmount().doubleValue()))));
                    }

                    return sb.toString();
                }
            }
        }
        catch (Exception e) {
            // Any failure from the repositories or formatting is rethrown as a plain Exception
            // carrying the original message.
            throw new Exception(e.getMessage());

        }
    }

    /**
     * Applies the same tests as getValidPromotionForTicket but returns at the first one that
     * decides. A quick promotion qualifies when it has any spent-amount band, and is otherwise
     * skipped.
     */
    @Override
    public boolean isThereQualifyPromotions(List<EPromotionBaseModel> promotionList, TicketParm ticket) {
        for (EPromotionBaseModel p : promotionList) {
            if (p.getIsQuickPromotion()) {
                if (p.getSpentAmounts().size() > 0) {
                    return true;
                }
                continue;
            }

            if (p.getIsApplyToItem() != true &&
                    p.getIsApplyToSpentAmount() != true) {
                return true;
            }

            // An item promotion with no matching ticket item still falls through to the spend test
            // below instead of being skipped.
            if (p.getIsApplyToItem() == true) {
                for (EItemPromotionBaseModel ip : p.getItemProducts()) {
                    if (RetroStream.getStream(ticket.getTicketItems())
                            .filter(ticketItem -> menuItemIdMatches(ip, ticketItem))
                            .filter(ticketItem -> notPrePaidPackage(ticketItem))
                            .filter(ticketItem -> notServicePackage(ticketItem))
                            .filter(ticketItem -> noPackageMap(ticketItem))
                            .count() > 0) {
                        return true;
                    }
                }
            }

            if (p.getIsApplyToSpentAmount()) {
                // The qualifying total is recomputed for each promotion that reaches this test.
                double qualifyTotal = totalBl.getQualifySpendTotal(ticket);
                if (RetroStream.getStream(p.getSpentAmounts())
                        .filter(sp -> fromAmountAtMost(qualifyTotal, sp))
                        .filter(sp -> toAmountAtLeast(qualifyTotal, sp))
                        .count() > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Compares the ticket item's menu item id to the promotion product id; a null menu item id
     * would throw here.
     */
    private static boolean menuItemIdMatches(EItemPromotionBaseModel promotionItems, TicketItemBaseModel ticketItem) {
        return ticketItem.getMenuItemId().equals(promotionItems.getProductId());
    }

    /**
     * Index-based twin of menuItemIdMatches, used where the caller needs the matching position.
     */
    private static boolean menuItemIdMatchesAt(TicketParm ticket, EItemPromotionBaseModel promotionItems, int index) {
        return ticket.getTicketItems().get(index).getMenuItemId().equals(promotionItems.getProductId());
    }

    /**
     * Excludes pre-paid package items so promotions never discount them; notPrePaidPackageAt
     * applies the same rule by index.
     */
    static boolean notPrePaidPackage(TicketItemBaseModel ticketItem) {
        return !ticketItem.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    static boolean notPrePaidPackageAt(TicketParm ticket, int index) {
        return !ticket.getTicketItems().get(index).getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    /**
     * Excludes service package items; notServicePackageAt is the same test by index.
     */
    static boolean notServicePackage(TicketItemBaseModel ticketItem) {
        return !ticketItem.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    static boolean notServicePackageAt(TicketParm ticket, int index) {
        return !ticket.getTicketItems().get(index).getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    /**
     * Only items with an empty package map id qualify, so items tied to a package are skipped.
     */
    static boolean noPackageMap(TicketItemBaseModel ticketItem) {
        return ticketItem.getPackageMapId().isEmpty();
    }

    static boolean noPackageMapAt(TicketParm ticket, int index) {
        return ticket.getTicketItems().get(index).getPackageMapId().isEmpty();
    }

    /**
     * Lower bound of a spend band, inclusive; toAmountAtLeast supplies the inclusive upper bound.
     */
    private static boolean fromAmountAtMost(double spentTotalAmount, ESpentAmountPromotionBaseModel sp) {
        return sp.getFromAmount() <= spentTotalAmount;
    }

    private static boolean toAmountAtLeast(double spentTotalAmount, ESpentAmountPromotionBaseModel sp) {
        return sp.getToAmount() >= spentTotalAmount;
    }
}
