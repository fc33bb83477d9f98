/*
 * Decides what happens when a coupon is picked on the ticket screen, and turns the pick into a
 * discount handed to the ticket presenter. On attach it reads the company's commission type, shows
 * it, and lists the promotions it was built with. Removing a coupon sends only its id and code.
 * Adding one either builds a type straight from the first spent-amount tier, or checks redemption
 * in the background and then applies the single qualifying type or asks the user to pick among
 * several. onSelectCouponTypeClick fills the open discount and calls the CallBackListener.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.PromotionBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.PromotionDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class SelectCouponPresenter extends PFTiPresenter {
    private SelectCouponView view;
    /**
     * Receives each finished selection through onSelectCoupon; the constructor accepts only a
     * FastTicketPresenter here.
     */
    private final CallBackListener ticketPresenter;
    private final Context context;
    private final TicketParm ticketParm;
    private final List<EPromotionBaseModel> promotionBaseModels;
    private final boolean isAdd;
    private final UserInfoBaseModel logUserInfo;
    @Inject
    public PromotionBl promotionBl;
    /**
     * Starts as the company setting in attachView and is overwritten by setCommissionByType
     * whenever the fragment's buttons are tapped.
     */
    private CommissionByType commissionByType;

    public SelectCouponPresenter(FastTicketPresenter ticketPresenter, Context context, TicketParm ticketParm, List<EPromotionBaseModel> promotionBaseModels, boolean isAdd, UserInfoBaseModel logUserInfo) {
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;
        this.promotionBaseModels = promotionBaseModels;
        this.isAdd = isAdd;
        this.logUserInfo = logUserInfo;
        // Injection runs inside the constructor, so promotionBl is set before attachView or any
        // click can use it.
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The view is stored before super.attachView and before initialize, because the calls
        // below go through this field.
        this.view = (SelectCouponView) view;
        super.attachView(view);
        // Reads the company at index 0 from the shared lookup. The same field is both shown on
        // screen and kept as the working commission type.
        SharedCompanyBaseModel companyBaseModel = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0);
        this.view.initialize(this.commissionByType = companyBaseModel.getCompanySalon().getCommissionByType());
        getPromotions();
    }

    /**
     * Any exception from loading the list is shown as an error dialog instead of being thrown out
     * of attachView.
     */
    private void getPromotions() {
        try {
            this.view.loadPromotions(this.promotionBaseModels);
        } catch (Exception e) {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Returns the text from the redemption check. Reading the ticket's customer id throws if the
     * ticket has no customer, and the caller reports that through onFail.
     */
    public String isAllowRedeem(EPromotionBaseModel promotionBaseModel) throws Exception {
        return this.promotionBl.isAllowRedeemPromotion(this.context, this.ticketParm.getTicketBaseModel().getCustomerInfo().getId(), promotionBaseModel);
    }

    public void onSelectCouponClick(EPromotionBaseModel promotionBaseModel) {
        try {
            if (this.isAdd) {
                // Quick promotions skip the redemption check. With no spent-amount tiers nothing
                // happens; otherwise the first tier is applied straight away.
                if (promotionBaseModel.getIsQuickPromotion()) {
                    if (promotionBaseModel.getSpentAmounts().size() > 0) {
                        PromotionDto promotionDto = new SpentAmountCouponDto(promotionBaseModel);
                        onSelectCouponTypeClick(promotionDto);
                    }
                } else {
                    // Checks in the background whether the customer may redeem the promotion; an empty result means allowed
                    TinyTask.perform(() -> isAllowRedeem(promotionBaseModel)).whenDone(new IDoThis<String>() {
                        @Override
                        public void onSuccess(String str) {
                            if (TextUtils.isEmpty(str)) {
                                List<PromotionDto> promotionDtos = promotionBl.getQualifyPromotionTypeForTicket(promotionBaseModel, ticketParm);
                                // One qualifying type is applied without asking. With two or more,
                                // the list is swapped to the type choices so the user can pick.
                                if (promotionDtos.size() > 0) {
                                    if (promotionDtos.size() == 1) {
                                        onSelectCouponTypeClick(promotionDtos.get(0));
                                    } else
                                        view.loadPromotionType(promotionDtos);
                                } else {
                                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t182));
                                }
                            } else {
                                // A non-empty result is the reason redemption is refused, shown in
                                // a monospace dialog.
                                view.showMessageMonoSpace(UiUtilities.DialogTitleType.MESSAGE, null, false, str);
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }

                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }
                    }).go();
                }
            } else {
                // Removing needs no redemption type or amount, only the promotion id and its code
                // as the name, and the callback gets a null PromotionDto.
                DiscountBaseModel discountBaseModel = new DiscountBaseModel();
                discountBaseModel.setId(promotionBaseModel.getId());
                discountBaseModel.setDiscountName(promotionBaseModel.getPromotionCode());
                // The employee percentage comes from the first company in the lookup, alongside
                // the commission type currently selected.
                ticketPresenter.onSelectCoupon(null, discountBaseModel, this.isAdd, this.commissionByType, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getCommissionByTypeEmployeePct(), this.logUserInfo);
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Applies one promotion type to the ticket. If the lookup has no open discount, the method
     * returns without calling the ticket presenter or showing anything.
     */
    public void onSelectCouponTypeClick(PromotionDto promotionDto) {
        try {
            DiscountBaseModel discountBaseModel = POSApplication.lookupWrapper.getLookUpDiscount().getOpenDiscount();
            if (discountBaseModel != null) {
                // Maps the redemption type onto a discount. FLAT 5 becomes AMOUNT 5, PERCENT 10
                // becomes PERCENT 10, and FREE becomes PERCENT 100 whatever the amount is. Any
                // other type leaves the method and amount as the lookup gave them.
                switch (promotionDto.getRedemptionType()) {
                    case FLAT:
                        discountBaseModel.setDiscountMethod(DiscountMethod.AMOUNT);
                        discountBaseModel.setAmount(promotionDto.getAmount());
                        break;
                    case PERCENT:
                        discountBaseModel.setDiscountMethod(DiscountMethod.PERCENT);
                        discountBaseModel.setAmount(promotionDto.getAmount());
                        break;
                    case FREE:
                        discountBaseModel.setDiscountMethod(DiscountMethod.PERCENT);
                        discountBaseModel.setAmount(100D);
                        break;
                }
                // Id and name are overwritten from the promotion, so the ticket records the
                // promotion rather than the open discount's own identity.
                discountBaseModel.setId(promotionDto.getPromotionId());
                discountBaseModel.setDiscountName(promotionDto.getPromotionName());
                ticketPresenter.onSelectCoupon(promotionDto, discountBaseModel, this.isAdd, this.commissionByType, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getCommissionByTypeEmployeePct(), logUserInfo);
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Called from the fragment's button handler; it only affects selections made after it.
     */
    public void setCommissionByType(CommissionByType commissionByType) {
        this.commissionByType = commissionByType;
    }

    /**
     * Implemented by the ticket screen's presenter; every selection in either mode ends in this
     * single call.
     */
    public interface CallBackListener {
        void onSelectCoupon(PromotionDto promotionDto, DiscountBaseModel discountBaseModel, boolean isAdd, CommissionByType commissionByType, double commissionByTypeEmployeePct, UserInfoBaseModel logUserInfo);
    }

    /**
     * Turns a quick promotion into a ticket-wide RANGE type at item index 0, using only its first
     * spent-amount tier.
     */
    static class SpentAmountCouponDto extends PromotionDto {

        public SpentAmountCouponDto(EPromotionBaseModel promotionBaseModel) {
            setCouponType(PromotionDto.CouponType.RANGE);
            setPromotionId(promotionBaseModel.getId());
            setPromotionName(promotionBaseModel.getPromotionCode());
            setItemIndex(0);

            setRedemptionType(promotionBaseModel.getSpentAmounts().get(0).getRedemptionType());
            setAmount(promotionBaseModel.getSpentAmounts().get(0).getRedemptionAmount());
            // Builds a two-line label. FLAT prints the amount as currency. In the PERCENT format,
            // %% is a literal percent sign after the amount. FREE always reads 100% off.
            switch (promotionBaseModel.getSpentAmounts().get(0).getRedemptionType()) {
                case FLAT:
                    setDescription(String.format("TICKET\n%s Off", Utilities.printCurrency(promotionBaseModel.getSpentAmounts().get(0).getRedemptionAmount())));
                    break;
                case PERCENT:
                    setDescription(String.format("TICKET\n%s %% Off", promotionBaseModel.getSpentAmounts().get(0).getRedemptionAmount()));
                    break;
                case FREE:
                    setDescription("TICKET\n100% Off");
                    break;
            }
        }
    }
}
