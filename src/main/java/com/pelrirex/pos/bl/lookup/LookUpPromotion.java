/*
 * Keeps the in-memory list of promotions that apply on the current business day and answers
 * lookups by id against it. Promotions arrive from a one-off repository fetch, or from a
 * repository listener that calls back into yourDataHasChanged. Both routes go through
 * setActivePromotions, which rebuilds the list from scratch each time. The business date comes
 * from the shared business-day lookup, so that lookup must already hold at least one entry before
 * promotions are loaded.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.repository.IPromotionRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.NotImplementedException;

public class LookUpPromotion implements IBaseLookup<EPromotionBaseModel>, ICallBackService<List<EPromotionBaseModel>> {
    private final IPromotionRepository promotionRepository;
    /**
     * Replaced rather than edited on every load, so a list a caller got earlier from
     * getPromotionBaseModels keeps the old contents.
     */
    private List<EPromotionBaseModel> promotionBaseModels;

    @Inject
    public LookUpPromotion(@Named("promotionRepository") IPromotionRepository promotionRepository) {
        this.promotionRepository = promotionRepository;
        this.promotionBaseModels = new ArrayList<>();
    }

    /**
     * Splits the input into three groups and concatenates them: promotions with no date range,
     * date-range promotions whose start and end enclose the business date, and quick promotions,
     * which skip the date check whatever their range flag says.
     */
    private void setActivePromotions(List<EPromotionBaseModel> promotionBaseModelList) {
        try {
            // Reset before anything can fail, so a null input list or an empty business-day list
            // leaves an empty promotion list plus a toast rather than stale data.
            promotionBaseModels = (new ArrayList<>());
            LookUpBusinessDay lookUpBusinessDay = POSApplication.lookupWrapper.getLookUpBusinessDay();
            // Date.before, after and equals compare full millisecond timestamps, time of day
            // included.
            Date businessDate = lookUpBusinessDay.getBusinessDayBaseModels().get(0).getBusinessDate();

            if (promotionBaseModelList.size() > 0) {
                List<EPromotionBaseModel> promotionBaseModelsNoDate = RetroStream.getStream(promotionBaseModelList).filter(model -> !model.getUseDateRange()).filter(model -> !model.getIsQuickPromotion()).collect(Collectors.toList());
                // Date range promotions that are active on the business date (bounds inclusive)
                List<EPromotionBaseModel> promotionBaseModelsHasDate = RetroStream.getStream(promotionBaseModelList).filter(EPromotionBaseModel::getUseDateRange).filter(model -> !model.getIsQuickPromotion()).filter(model -> (model.getStartDate().before(businessDate) || model.getStartDate().equals(businessDate)) && (model.getEndDate().after(businessDate) || model.getEndDate().equals(businessDate))).collect(Collectors.toList());
                List<EPromotionBaseModel> promotionBaseModelsQuick = RetroStream.getStream(promotionBaseModelList).filter(EPromotionBaseModel::getIsQuickPromotion).collect(Collectors.toList());

                if (promotionBaseModelsNoDate.size() > 0) promotionBaseModels.addAll(promotionBaseModelsNoDate);
                if (promotionBaseModelsHasDate.size() > 0) promotionBaseModels.addAll(promotionBaseModelsHasDate);
                if (promotionBaseModelsQuick.size() > 0) promotionBaseModels.addAll(promotionBaseModelsQuick);

                // Descending order of description
                Collections.sort(promotionBaseModels, (first, second) -> second.getDescription().compareTo(first.getDescription()));
            }
        } catch (Exception e) {
            // A failure in the sort, such as a null description, leaves the groups added but
            // unsorted; an earlier failure leaves the list empty.
            ToastService.postToastMessage(String.format("setActivePromotions - %s", e.getMessage()));
        }
    }

    public List<EPromotionBaseModel> getPromotionBaseModels() {
        return promotionBaseModels;
    }

    @Override
    public EPromotionBaseModel getItem(String id) throws Exception {
        try {
            List<EPromotionBaseModel> promotionBaseModels = RetroStream.getStream(this.promotionBaseModels).filter(model -> model.getId().equals(id)).collect(Collectors.toList());
            return promotionBaseModels.size() > 0 ? promotionBaseModels.get(0) : null;
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * With tryFindAgain the repository pushes results to this object through yourDataHasChanged;
     * without it the valid promotions for the application's uid are fetched at once and filtered
     * immediately.
     */
    public void startListener(boolean tryFindAgain) throws IllegalAccessException, InstantiationException {
        if (tryFindAgain) promotionRepository.loadLookUps(this, EPromotionBaseModel.class, POSApplication.POSApp.getUid());
        else setActivePromotions(promotionRepository.getValidPromotions(POSApplication.POSApp.getUid()));
    }

    @Override
    public void killListener() {
        promotionRepository.removeListener();
    }

    @Override
    public void getAll(boolean tryFindAgain) {
        throw new NotImplementedException();
    }

    @Override
    public void yourDataHasChanged(List<EPromotionBaseModel> item, DocumentChange.Type type, boolean fullChanged, String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            setActivePromotions(item);
        } else {
            try {
                killListener();
                ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception exe) {
                exe.printStackTrace();
            }
        }
    }

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean matchesId(String key, EPromotionBaseModel model) {
        return model.getId().equals(key);
    }

    /**
     * Inclusive test, start <= businessDate <= end, the same as the date filter in
     * setActivePromotions; a promotion starting and ending exactly on the business date passes.
     */
    public static boolean d(Date businessDate, EPromotionBaseModel model) {
        return (model.getStartDate().before(businessDate) || model.getStartDate().equals(businessDate)) && (model.getEndDate().after(businessDate) || model.getEndDate().equals(businessDate));
    }

    /**
     * Reversed comparison for descending order; String.compareTo is case-sensitive, so
     * lowercase-initial descriptions come before uppercase ones.
     */
    public static int compareByDescription(EPromotionBaseModel first, EPromotionBaseModel second) {
        return second.getDescription().compareTo(first.getDescription());
    }
}
