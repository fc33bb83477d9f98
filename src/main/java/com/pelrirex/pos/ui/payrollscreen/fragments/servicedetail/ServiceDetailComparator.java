/*
 * Orders lists of several element types through one Comparator whose sortKey, fixed at
 * construction, chooses the branch for every call. Keys 0 to 15 compare ticket items, keys 16 and
 * 19 promotion template DTOs, 17 dates, 18 template categories, and 20 to 28 gift card orders,
 * each through a static method on a presenter. Each branch casts both arguments to the type that
 * branch expects, so the caller must pair the key with a list of the matching element type. A
 * mismatch only shows up at sort time as a ClassCastException. Any key the switch does not list
 * falls through to the default branch.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail;

import com.pelrirex.pos.model.GiftCardOrderBaseModel;
import com.pelrirex.pos.model.PromotionTemplateCategoryBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.PromotionTemplateDto;
import com.pelrirex.pos.ui.promotiontemplate.PromotionTemplatePresenter;
import com.pelrirex.pos.ui.requesthistory.fragments.giftcardrequest.GiftCardHistoryPresenter;

import java.util.Comparator;
import java.util.Date;

public final class ServiceDetailComparator implements Comparator<Object> {
  /**
   * Chosen once in the constructor and never changed, so one instance gives one ordering. Sorting
   * by another column needs a new instance with another key.
   */
  public final int sortKey;

  public ServiceDetailComparator(int sortKey) {
    this.sortKey = sortKey;
  }

  @Override
  public final int compare(Object first, Object second) {
    // Only the key picks the branch; the runtime types of the arguments are never checked. For
    // example, key 3 with two gift card orders throws ClassCastException before any comparison
    // runs.
    switch(this.sortKey) {
      case 0:
        return ServiceDetailPresenter.compareSupplyCharge((TicketItemBaseModel)first, (TicketItemBaseModel)second);
      case 1:
        return ServiceDetailPresenter.compareTicketDiscountTotal((TicketItemBaseModel)first, (TicketItemBaseModel)second);
      case 2:
        return ServiceDetailPresenter.compareTotalPackageAmount((TicketItemBaseModel)first, (TicketItemBaseModel)second);
      case 3:
        return ServiceDetailPresenter.compareStaffFee((TicketItemBaseModel)first, (TicketItemBaseModel)second);
      case 4:
        return ServiceDetailPresenter.compareItemCommissionDiscountPrice((TicketItemBaseModel)first, (TicketItemBaseModel)second);
      case 5:
        return ServiceDetailPresenter.compareItemCommissionPercent((TicketItemBaseModel)first, (TicketItemBaseModel)second);
      case 6:
        return ServiceDetailPresenter.compareTicketCommissionDiscountPrice((TicketItemBaseModel)first, (TicketItemBaseModel)second);
      case 7:
        return ServiceDetailPresenter.compareItemNameDesc((TicketItemBaseModel)first, (TicketItemBaseModel)second);
      case 8:
        return ServiceDetailPresenter.compareTicketCommissionPercent((TicketItemBaseModel)first, (TicketItemBaseModel)second);
      case 9:
        return ServiceDetailPresenter.compareCommissionLoyalty((TicketItemBaseModel)first, (TicketItemBaseModel)second);
      case 10:
        return ServiceDetailPresenter.compareQtyDesc((TicketItemBaseModel)first, (TicketItemBaseModel)second);
      case 11:
        return ServiceDetailPresenter.compareCommissionPriceDesc((TicketItemBaseModel)first, (TicketItemBaseModel)second);
      case 12:
        return ServiceDetailPresenter.compareCommissionAmountDesc((TicketItemBaseModel)first, (TicketItemBaseModel)second);
      case 13:
        return ServiceDetailPresenter.compareBonusTotalDesc((TicketItemBaseModel)first, (TicketItemBaseModel)second);
      case 14:
        return ServiceDetailPresenter.compareNonCashTipDesc((TicketItemBaseModel)first, (TicketItemBaseModel)second);
      case 15:
        return ServiceDetailPresenter.compareRollUpItemDiscountEmployeeDesc((TicketItemBaseModel)first, (TicketItemBaseModel)second);
      case 16:
        return PromotionTemplatePresenter.compareCategoryTemplates((PromotionTemplateDto)first, (PromotionTemplateDto)second);
      case 17:
        // Natural Date order, earliest first. A null element in the list throws
        // NullPointerException here, because nothing checks for null before compareTo.
        return ((Date)first).compareTo((Date)second);
      case 18:
        return PromotionTemplatePresenter.compareCategoryPosition((PromotionTemplateCategoryBaseModel)first, (PromotionTemplateCategoryBaseModel)second);
      case 19:
        return PromotionTemplatePresenter.compareRequestedTemplates((PromotionTemplateDto)first, (PromotionTemplateDto)second);
      case 20:
        return GiftCardHistoryPresenter.compareRequestTimeAsc((GiftCardOrderBaseModel)first, (GiftCardOrderBaseModel)second);
      case 21:
        return GiftCardHistoryPresenter.compareTemplateCodeDesc((GiftCardOrderBaseModel)first, (GiftCardOrderBaseModel)second);
      case 22:
        return GiftCardHistoryPresenter.compareQtyDesc((GiftCardOrderBaseModel)first, (GiftCardOrderBaseModel)second);
      case 23:
        return GiftCardHistoryPresenter.compareTotalDesc((GiftCardOrderBaseModel)first, (GiftCardOrderBaseModel)second);
      case 24:
        return GiftCardHistoryPresenter.compareRequesterDesc((GiftCardOrderBaseModel)first, (GiftCardOrderBaseModel)second);
      case 25:
        return GiftCardHistoryPresenter.compareApproveStatusAsc((GiftCardOrderBaseModel)first, (GiftCardOrderBaseModel)second);
      case 26:
        return GiftCardHistoryPresenter.compareRequestStatusAsc((GiftCardOrderBaseModel)first, (GiftCardOrderBaseModel)second);
      case 27:
        return GiftCardHistoryPresenter.compareTemplateCodeAsc((GiftCardOrderBaseModel)first, (GiftCardOrderBaseModel)second);
      case 28:
        return GiftCardHistoryPresenter.compareQtyAsc((GiftCardOrderBaseModel)first, (GiftCardOrderBaseModel)second);
      // Catches every key outside 0 to 28, so -1 or 29 both delegate to compareTotalAsc instead of
      // failing.
      default:
        return GiftCardHistoryPresenter.compareTotalAsc((GiftCardOrderBaseModel)first, (GiftCardOrderBaseModel)second);
    }
  }
}
