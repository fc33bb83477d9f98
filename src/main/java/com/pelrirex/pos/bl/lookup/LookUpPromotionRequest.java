/*
 * Tracks promotion requests and the promotion templates offered by the web API, and works out from
 * them what the dashboard should prompt for. Requests are loaded once by startListener or kept
 * current by repository pushes to yourDataHasChanged. A push either replaces the list or applies
 * per-document adds, edits and removals, then asks the registered dashboard presenter to refresh
 * both notifications. Templates are fetched separately through getPromotionTemplates. The query
 * methods compare the two lists by holiday date, so both should be loaded before their results are
 * relied on.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.IWebApiBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ApproveStatus;
import com.pelrirex.pos.model.PromotionRequestBaseModel;
import com.pelrirex.pos.model.RequestStatus;
import com.pelrirex.pos.model.api.PromotionTemplateWebApiDto;
import com.pelrirex.pos.model.dto.PromotionTemplateDto;
import com.pelrirex.pos.repository.IPromotionRequestRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.NotImplementedException;

public class LookUpPromotionRequest implements IBaseLookup<PromotionRequestBaseModel>, ICallBackService<List<PromotionRequestBaseModel>> {
    private final IWebApiBl webApiBl;
    private final IPromotionRequestRepository promotionRequestRepository;

    /**
     * Reassigned wholesale on full loads, but mutated in place by incremental updates.
     */
    private List<PromotionRequestBaseModel> promotionRequestBaseModels;
    private List<PromotionTemplateDto> promotionTemplateDtos;

    /**
     * Optional; without it data changes are stored but no notifications are refreshed.
     */
    private DashboardPresenter dashboardPresenter;

    @Inject
    public LookUpPromotionRequest(@Named("promotionRequestRepository") IPromotionRequestRepository promotionRequestRepository,
                                  @Named("webApiBl") IWebApiBl webApiBl) {
        this.promotionRequestRepository = promotionRequestRepository;
        this.webApiBl = webApiBl;
        this.promotionRequestBaseModels = new ArrayList<>();
        this.promotionTemplateDtos = new ArrayList<>();
    }

    public void setDashboardPresenter(DashboardPresenter dashboardPresenter) {
        this.dashboardPresenter = dashboardPresenter;
    }

    public List<PromotionRequestBaseModel> getPromotionRequestBaseModels() {
        return promotionRequestBaseModels;
    }

    public List<PromotionTemplateDto> getPromotionTemplateDtos() {
        return promotionTemplateDtos;
    }

    /**
     * Calls the web API with the application's API key and copies each returned template field by
     * field into a fresh DTO marked unselected. The new list is assigned only after the call
     * returns, so a failing call keeps the previous templates, while a failure inside the loop
     * leaves a partly filled list; either way the exception is only printed.
     */
    public void getPromotionTemplates() {
        try {
            List<PromotionTemplateWebApiDto> promotionTemplateWebApiDtoList = webApiBl.getPromotionTemplates(POSApplication.POSApp.getEnvieAPIKey());
            promotionTemplateDtos = new ArrayList<>();
            for (PromotionTemplateWebApiDto promotionTemplateWebApiDto : promotionTemplateWebApiDtoList) {
                PromotionTemplateDto promotionTemplateDto = new PromotionTemplateDto();

                promotionTemplateDto.id = promotionTemplateWebApiDto.id;
                promotionTemplateDto.templateName = promotionTemplateWebApiDto.templateName;
                promotionTemplateDto.templateTitle = promotionTemplateWebApiDto.templateTitle;
                promotionTemplateDto.templateDescription = promotionTemplateWebApiDto.templateDescription;
                promotionTemplateDto.templateScreenshotUrl = promotionTemplateWebApiDto.templateScreenshotUrl;
                promotionTemplateDto.holidayDate = promotionTemplateWebApiDto.holidayDate;
                promotionTemplateDto.holidayName = promotionTemplateWebApiDto.holidayName;
                promotionTemplateDto.templateCode = promotionTemplateWebApiDto.templateCode;
                promotionTemplateDto.updatedAt = promotionTemplateWebApiDto.updatedAt;
                promotionTemplateDto.categoryId = promotionTemplateWebApiDto.categoryId;
                promotionTemplateDto.setIsSelected(false);

                promotionTemplateDtos.add(promotionTemplateDto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list, so sorting leaves the stored requests untouched. Example: two
     * REQUEST_APPROVAL/NONE requests on dates D1 < D2, plus one whose approve status is not NONE,
     * come back as [D2, D1].
     */
    public List<PromotionRequestBaseModel> getRequestApprovalPromotion() {
        // Pending approval requests, latest holiday date first
        return RetroStream.getStream(promotionRequestBaseModels).filter(model -> model.getRequestStatus().equals(RequestStatus.REQUEST_APPROVAL))
                .filter(model -> model.getApproveStatus().equals(ApproveStatus.NONE)).sorted((first, second) -> second.getHolidayDate().compareTo(first.getHolidayDate())).collect(Collectors.toList());
    }

    /**
     * Collects the templates for every holiday date that no request shares. Example: templates A
     * and B on date X and C on date Y, with one request on X, yield [C]; with no requests all
     * three come back, grouped in the order their dates first appear. Dates match only on
     * identical millisecond timestamps.
     */
    public List<PromotionTemplateDto> getNonRequestedPromotion() {
        List<PromotionTemplateDto> list = new ArrayList<>();

        if (promotionTemplateDtos.size() > 0) {
            // distinct() keeps each date once, so templates sharing a date are added as one group
            // rather than once per template.
            List<Date> holidayDates = RetroStream.getStream(promotionTemplateDtos).map(dto -> dto.holidayDate).distinct().collect(Collectors.toList());
            for (Date holidayDate : holidayDates) {
                List<PromotionRequestBaseModel> validPromotionRequest = RetroStream.getStream(promotionRequestBaseModels).filter(model -> model.getHolidayDate().equals(holidayDate)).collect(Collectors.toList());
                if (validPromotionRequest.size() == 0) {
                    List<PromotionTemplateDto> validPromotionTemplate = RetroStream.getStream(promotionTemplateDtos).filter(dto -> dto.holidayDate.equals(holidayDate)).collect(Collectors.toList());
                    if (validPromotionTemplate.size() > 0) {
                        list.addAll(validPromotionTemplate);
                    }
                }
            }
        }

        return list;
    }

    /**
     * True only when the first template's holiday date has no matching request; an empty template
     * list gives false. Example: templates on X then Y give true with a request only on Y, and
     * false with a request only on X.
     */
    public boolean isShowRequestPromotionNotification() {
        boolean isPromotionNotReqYet = false;

        if (promotionTemplateDtos.size() > 0) {
            List<Date> holidayDates = RetroStream.getStream(promotionTemplateDtos).map(dto -> dto.holidayDate).distinct().collect(Collectors.toList());

            // Only the first holiday date is checked
            for (Date holidayDate : holidayDates) {
                List<PromotionRequestBaseModel> validPromotionRequest = RetroStream.getStream(promotionRequestBaseModels).filter(model -> model.getHolidayDate().equals(holidayDate)).collect(Collectors.toList());
                if (validPromotionRequest.size() == 0) {
                    isPromotionNotReqYet = true;
                }
                break;
            }
        }

        return isPromotionNotReqYet;
    }

    public void startListener(Date activeDate, boolean tryFindAgain) throws Exception {
        try {
            // Derived from activeDate by DateUtils.subtract and used only on the one-off load path
            // below.
            Date startDate = DateUtils.subtract(activeDate, 2, 12);

            // With tryFindAgain the repository pushes changes to yourDataHasChanged; otherwise
            // requests are loaded once for startDate and the uid, replacing the list.
            if (tryFindAgain)
                promotionRequestRepository.setListener(this, PromotionRequestBaseModel.class, POSApplication.POSApp.getUid());
            else promotionRequestBaseModels = promotionRequestRepository.getCurrentPromotionRequest(startDate, POSApplication.POSApp.getUid());
        } catch (Exception e) {
            // Rethrown as a plain Exception that keeps only the message.
            throw new Exception(e.getMessage());
        }
    }

    @Override
    public PromotionRequestBaseModel getItem(String id) throws Exception {
        // First request with the given id, or null when none matches.
        try {
            List<PromotionRequestBaseModel> models = RetroStream.getStream(promotionRequestBaseModels).filter(model -> model.getId().equals(id)).collect(Collectors.toList());
            return models.size() > 0 ? models.get(0) : null;
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    @Override
    public void killListener() {
        promotionRequestRepository.removeListener();
    }

    @Override
    public void getAll(boolean tryFindAgain) {
        throw new NotImplementedException();
    }

    @Override
    public void yourDataHasChanged(List<PromotionRequestBaseModel> items, DocumentChange.Type type, boolean fullChanged, String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            if (fullChanged) promotionRequestBaseModels = items;
            else updateCollection(items, type);

            if (dashboardPresenter != null) {
                dashboardPresenter.showRequestPromotionNotification();
                dashboardPresenter.showRequestApprovalNotification();
            }

        } else {
            try {
                killListener();
                ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception exe) {
                exe.printStackTrace();
            }
        }
    }

    /**
     * One change type applies to the whole batch. REMOVED deletes by id, while ADDED and MODIFIED
     * both upsert, so a repeated ADDED for a known id replaces the entry instead of duplicating
     * it.
     */
    private void updateCollection(List<PromotionRequestBaseModel> promotionRequestModels, DocumentChange.Type type) {
        for (PromotionRequestBaseModel promotionRequestBaseModel : promotionRequestModels) {
            switch (type) {
                case REMOVED:
                    removeItem(promotionRequestBaseModel.getId());
                    break;
                case MODIFIED:
                case ADDED:
                    updateItem(promotionRequestBaseModel);
                    break;
            }
        }
    }

    private void updateItem(PromotionRequestBaseModel item) {
        try {
            // Index of the first entry with the same id, or -1. Example: with ids [a, b], an item
            // with id b replaces index 1, and an item with id c is appended at index 2.
            int index = IntStream.range(0, promotionRequestBaseModels.size()).filter(i -> promotionRequestBaseModels.get(i).getId().equals(item.getId())).findFirst().orElse(-1);
            if (index != -1) promotionRequestBaseModels.set(index, item);
            else promotionRequestBaseModels.add(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every entry carrying the id, not only the first, by handing all matches to
     * removeAll; exceptions are printed and not rethrown.
     */
    private void removeItem(String itemId) {
        try {
            List<PromotionRequestBaseModel> models = RetroStream.getStream(promotionRequestBaseModels).filter(model -> model.getId().equals(itemId)).collect(Collectors.toList());
            if (models.size() > 0) promotionRequestBaseModels.removeAll(models);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean matchesId(String key, PromotionRequestBaseModel model) {
        return model.getId().equals(key);
    }

    /**
     * Same exact id test as matchesId.
     */
    public static boolean matchesItemId(String key, PromotionRequestBaseModel model) {
        return model.getId().equals(key);
    }

    /**
     * Holiday-date equality, as used to match requests to templates in getNonRequestedPromotion
     * and isShowRequestPromotionNotification; j applies the identical test.
     */
    public static boolean k(Date holidayDate, PromotionRequestBaseModel model) {
        return model.getHolidayDate().equals(holidayDate);
    }

    public static boolean j(Date holidayDate, PromotionRequestBaseModel model) {
        return model.getHolidayDate().equals(holidayDate);
    }

    /**
     * Template-side counterpart: true when the DTO's holiday date equals the given date exactly.
     */
    public static boolean c(Date holidayDate, PromotionTemplateDto dto) {
        return dto.holidayDate.equals(holidayDate);
    }

    /**
     * Reversed comparison, so later holiday dates sort first, as in getRequestApprovalPromotion.
     */
    public static int compareByHolidayDate(PromotionRequestBaseModel first, PromotionRequestBaseModel second) {
        return second.getHolidayDate().compareTo(first.getHolidayDate());
    }
}
