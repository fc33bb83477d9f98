/*
 * Turns the promotion-template screen's choices into promotion request records and saves them away
 * from the UI thread. addPromotion requires email or SMS. With no template selected it saves an
 * ADHOC request; otherwise it saves a holiday request for the first selected template, asking
 * first when a non-cancelled request already exists on that holiday date. addNoPromotion, after
 * confirmation, saves one NO_PROMOTION request per distinct holiday date. Each save path puts
 * every request with an activity log entry into one saveBatch call run through TinyTask, and on
 * success showMorePromotionsPrompt either offers another request through the presenter or closes
 * the view.
 */
package com.pelrirex.pos.ui.promotiontemplate.promotioncommand;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ApproveStatus;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.PromotionRequestBaseModel;
import com.pelrirex.pos.model.PromotionType;
import com.pelrirex.pos.model.RequestStatus;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.PromotionTemplateDto;
import com.pelrirex.pos.repository.IPromotionRequestRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.BsMessage.IBsMessageCallback;
import com.pelrirex.pos.ui.promotiontemplate.PromotionTemplatePresenter;
import com.pelrirex.pos.ui.promotiontemplate.PromotionTemplateView;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities.DialogTitleType;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The view, presenter and context come from the caller; the three public fields are filled by
 * dependency injection in the constructor.
 */
public class Promotions {

    /**
     * Store whose saveBatch call writes each list of requests and logs.
     */
    @Inject
    public DBService dbService;
    @Inject
    @Named("promotionRequestRepository")
    public IPromotionRequestRepository promotionRequestRepository;
    /**
     * Builds the activity log entry that is saved next to every request.
     */
    @Inject
    public LogBl logBl;
    private final PromotionTemplateView view;
    private final PromotionTemplatePresenter promotionTemplatePresenter;
    private final Context context;

    /**
     * The final fields are assigned first; the injection call at the end fills dbService,
     * promotionRequestRepository and logBl, which the save paths rely on.
     */
    public Promotions(PromotionTemplateView view, PromotionTemplatePresenter promotionTemplatePresenter, Context context) {
        this.view = view;
        this.promotionTemplatePresenter = promotionTemplatePresenter;
        this.context = context;

        POSApplication.ServicesComponent.inject(this);
    }


    /**
     * Used by addPromotion's duplicate check: only requests whose status is not CANCEL count, so a
     * cancelled request never brings up the confirmation dialog.
     */
    private static boolean isNotCancelled(PromotionRequestBaseModel promotionRequestBaseModel) {
        return !promotionRequestBaseModel.getRequestStatus().equals(RequestStatus.CANCEL);
    }

    /**
     * The index must lie inside the list; addPromotion only passes indexes from range(0, size).
     */
    private static boolean isSelectedAt(int i, List<PromotionTemplateDto> promotionTemplateDtoCommandParameter) {
        return promotionTemplateDtoCommandParameter.get(i).getIsSelected();
    }

    /**
     * Runs inside TinyTask for addNoPromotion, handing the whole list to saveBatch with the
     * current channel and app uid, and returns true as the task's Boolean result.
     */
    private static Boolean saveRequests(Promotions promotions, List models) {
        Utilities.sleeper(promotions.dbService.saveBatch(models, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        return true;
    }

    /**
     * Key that addNoPromotion uses to group templates by holiday date.
     */
    private static Date holidayDateOf(PromotionTemplateDto promotionTemplateDto1) {
        return promotionTemplateDto1.holidayDate;
    }

    /**
     * Dates are compared with Date.equals, so two templates share a holiday only when their
     * holidayDate values are equal to the millisecond.
     */
    private static boolean isOnDate(Date d, PromotionTemplateDto promotionTemplateDto) {
        return promotionTemplateDto.holidayDate.equals(d);
    }

    public static Context getContext(Promotions promotions) {
        return promotions.context;
    }

    /**
     * Shown after every successful save, using the given result text. When the promotion-request
     * lookup enables notifications, a question about further holidays is added: OK asks the
     * presenter for another request and Cancel calls cancelClick on the view.
     */
    private static void showMorePromotionsPrompt(Promotions promotions, String promotionSaved) {
        if (POSApplication.lookupWrapper.getLookUpPromotionRequest().isShowRequestPromotionNotification()){
            String message = promotionSaved + "\n\nThere are more upcoming holidays, do you want to request now ?";
            promotions.view.showMessageWithCallback(DialogTitleType.MESSAGE, message, true,true, new IBsMessageCallback() {
                @Override
                public void onOkClicked() {
                    Promotions.getPresenter(promotions).doAnotherRequest();
                }

                @Override
                public void onCancelClicked() {
                    Promotions.getView(promotions).cancelClick();
                }
            });
        }else{
            // Without notifications only the result text is shown; OK calls cancelClick and Cancel
            // does nothing.
            promotions.view.showMessageWithCallback(DialogTitleType.MESSAGE, promotionSaved, false,true, new IBsMessageCallback() {
                @Override
                public void onOkClicked() {
                    Promotions.getView(promotions).cancelClick();
                }

                @Override
                public void onCancelClicked() {

                }
            });
        }
    }

    /**
     * Batch save for the ADHOC path in doGeneralRequest, with the same channel, uid and flag
     * arguments as the other save helpers.
     */
    private static Boolean saveGeneralRequests(Promotions promotions, List models) {
        Utilities.sleeper(promotions.dbService.saveBatch(models, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        return true;
    }

    /**
     * Gives the anonymous callbacks access to the view; getPresenter below does the same for the
     * presenter.
     */
    private static PromotionTemplateView getView(Promotions promotions) {
        return promotions.view;
    }

    private static PromotionTemplatePresenter getPresenter(Promotions promotions) {
        return promotions.promotionTemplatePresenter;
    }

    /**
     * Matches an existing request to a template by holiday date alone; holiday name and template
     * code are ignored, so any request on the same date counts.
     */
    private static boolean isSameHoliday(PromotionTemplateDto promotionTemplateDto1, PromotionRequestBaseModel promotionRequestBaseModel1) {
        return promotionRequestBaseModel1.getHolidayDate().equals(promotionTemplateDto1.holidayDate);
    }

    /**
     * Batch save for the request-and-log pair built in requestTemplatePromotion.
     */
    private static Boolean saveTemplateRequests(Promotions promotions, List promotionRequestBaseModels) {
        Utilities.sleeper(promotions.dbService.saveBatch(promotionRequestBaseModels, POSApplication.lookupWrapper.getChannel(),POSApplication.POSApp.getUid(), true));
        return true;
    }

    /**
     * Saves one holiday request for a single template. A template whose id is null or empty
     * becomes HOLIDAY_CUSTOM, and any other becomes HOLIDAY_TEMPLATE. The request and its log are
     * saved together behind the AsyncDialog dialog, and success shows the prompt with the
     * R.string.t336 text.
     */
    private static void requestTemplatePromotion(Promotions promotions, PromotionTemplateDto promotionTemplateDto, String message, double discountAmount, boolean isFlatAmount, boolean isEmail, boolean isSms, UserInfoBaseModel userInfoRec) {
        try {
            PromotionRequestBaseModel promotionRequestBaseModel = promotions.createTemplatePromotionRequest(promotionTemplateDto, TextUtils.isEmpty(promotionTemplateDto.id) ? PromotionType.HOLIDAY_CUSTOM : PromotionType.HOLIDAY_TEMPLATE, message, discountAmount, isFlatAmount, isEmail, isSms, userInfoRec);

            ArrayList models = new ArrayList<>();
            models.add(promotionRequestBaseModel);
            // The log takes the business date of the first loaded business day, so that list must
            // not be empty; if it is, get(0) throws and the catch below shows the error. The
            // detail text is the holiday name, then the date in MM/dd/yyyy with the US locale in
            // parentheses, then = and the template code.
            models.add(promotions.logBl.createActivityLog(ActivityLogAction.REQUEST_PROMOTION, ((BusinessDayBaseModel) POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0)).getBusinessDate(),"",0, userInfoRec, String.format("%s (%s) = %s", promotionTemplateDto.holidayName, DateUtils.format(promotionTemplateDto.holidayDate,"MM/dd/yyyy", Locale.US), promotionTemplateDto.templateCode)));

            // onFail shows the exception's message and stack trace in an error dialog.
            TinyTask.perform(() -> saveTemplateRequests(promotions, models)).whenDone(new IDoThis<Boolean>() {
                @Override
                public GifDialog getDialog() {
                    return AsyncDialog.createDialog(Promotions.getContext(promotions));
                }

                @Override
                public void onFail(Exception e) {
                    getView(promotions).showMessage(DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }

                @Override
                public void onSuccess(Boolean value) {
                    showMorePromotionsPrompt(promotions, getContext(promotions).getString(R.string.t336));
                }
            }).go();

        } catch (Exception ex) {
            // Catches exceptions raised while the request and log are built, such as a missing
            // business day.
            promotions.view.showMessage(DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Builds a NO_PROMOTION request: no message, amount 0, email and SMS off, type NONE, approve
     * status NONE. The start date is now and the end date is 50 years later, each taken from its
     * own DateUtils.now() call. The id comes from ModelHelper.formatIdFs with the current channel,
     * and the uid list holds only this app's uid.
     */
    private static PromotionRequestBaseModel buildNoPromotionRequest(Promotions promotions, Date holidayDate, String holidayName, UserInfoBaseModel requestBy) {
        PromotionRequestBaseModel promotionRequestBaseModel = new PromotionRequestBaseModel();
        promotionRequestBaseModel.setChannels(POSApplication.lookupWrapper.getChannel());
        promotionRequestBaseModel.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
        promotionRequestBaseModel.setUid(new ArrayList<String>());
        promotionRequestBaseModel.getUid().add(POSApplication.POSApp.getUid());
        promotionRequestBaseModel.setHolidayDate(holidayDate);
        promotionRequestBaseModel.setHolidayName(holidayName);
        promotionRequestBaseModel.setTemplateCode("");
        promotionRequestBaseModel.setApproveStatus(ApproveStatus.NONE);
        promotionRequestBaseModel.setProofUrl("");
        promotionRequestBaseModel.setMessage("");
        promotionRequestBaseModel.setAmount(0);
        promotionRequestBaseModel.setIsFlatAmount(false);
        promotionRequestBaseModel.setIsEmail(false);
        promotionRequestBaseModel.setIsSms(false);
        promotionRequestBaseModel.setRequestTime(DateUtils.now());
        promotionRequestBaseModel.setRequestBy(requestBy);
        promotionRequestBaseModel.setRequestStatus(RequestStatus.NO_PROMOTION);
        promotionRequestBaseModel.setStartDate(DateUtils.now());
        promotionRequestBaseModel.setEndDate(DateUtils.add(DateUtils.now(), Calendar.YEAR,50));
        promotionRequestBaseModel.setPromotionType(PromotionType.NONE);
        promotionRequestBaseModel.setIsNotify(false);

        return promotionRequestBaseModel;
    }

    /**
     * Builds an ADHOC request in REQUEST status for the general path. The holiday date is the
     * current time passed through DateUtils.formatDate with MM/dd/yyyy in the US locale, and the
     * holiday name is the fixed marker == General ==, with no template code.
     */
    private PromotionRequestBaseModel createGeneralPromotionRequest(String message, double amount, boolean isFlatAmount, boolean isEmail, boolean isSms, UserInfoBaseModel requestBy) {
        PromotionRequestBaseModel promotionRequestBaseModel = new PromotionRequestBaseModel();
        promotionRequestBaseModel.setChannels(POSApplication.lookupWrapper.getChannel());
        promotionRequestBaseModel.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
        promotionRequestBaseModel.setUid(new ArrayList<String>());
        promotionRequestBaseModel.getUid().add(POSApplication.POSApp.getUid());
        promotionRequestBaseModel.setHolidayDate(DateUtils.formatDate(DateUtils.now(),"MM/dd/yyyy",Locale.US));
        promotionRequestBaseModel.setHolidayName("== General ==");
        promotionRequestBaseModel.setTemplateCode("");
        promotionRequestBaseModel.setApproveStatus(ApproveStatus.NONE);
        promotionRequestBaseModel.setProofUrl("");
        promotionRequestBaseModel.setMessage(message);
        promotionRequestBaseModel.setAmount(amount);
        promotionRequestBaseModel.setIsFlatAmount(isFlatAmount);
        promotionRequestBaseModel.setIsEmail(isEmail);
        promotionRequestBaseModel.setIsSms(isSms);
        promotionRequestBaseModel.setRequestTime(DateUtils.now());
        promotionRequestBaseModel.setRequestBy(requestBy);
        promotionRequestBaseModel.setRequestStatus(RequestStatus.REQUEST);
        promotionRequestBaseModel.setStartDate(DateUtils.now());
        promotionRequestBaseModel.setEndDate(DateUtils.add(DateUtils.now(), Calendar.YEAR,50));
        promotionRequestBaseModel.setPromotionType(PromotionType.ADHOC);
        promotionRequestBaseModel.setIsNotify(false);

        return promotionRequestBaseModel;
    }

    /**
     * Same fields as the general builder, but the holiday date, name and template code come from
     * the template, and the caller chooses the promotion type.
     */
    private PromotionRequestBaseModel createTemplatePromotionRequest(PromotionTemplateDto promotionTemplateDto, PromotionType promotionType, String message, double amount, boolean isFlatAmount, boolean isEmail, boolean isSms, UserInfoBaseModel requestBy) {
        PromotionRequestBaseModel promotionRequestBaseModel = new PromotionRequestBaseModel();
        promotionRequestBaseModel.setChannels(POSApplication.lookupWrapper.getChannel());
        promotionRequestBaseModel.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
        promotionRequestBaseModel.setUid(new ArrayList<String>());
        promotionRequestBaseModel.getUid().add(POSApplication.POSApp.getUid());
        promotionRequestBaseModel.setHolidayDate(promotionTemplateDto.holidayDate);
        promotionRequestBaseModel.setHolidayName(promotionTemplateDto.holidayName);
        promotionRequestBaseModel.setTemplateCode(promotionTemplateDto.templateCode);
        promotionRequestBaseModel.setApproveStatus(ApproveStatus.NONE);
        promotionRequestBaseModel.setProofUrl("");
        promotionRequestBaseModel.setMessage(message);
        promotionRequestBaseModel.setAmount(amount);
        promotionRequestBaseModel.setIsFlatAmount(isFlatAmount);
        promotionRequestBaseModel.setIsEmail(isEmail);
        promotionRequestBaseModel.setIsSms(isSms);
        promotionRequestBaseModel.setRequestTime(DateUtils.now());
        promotionRequestBaseModel.setRequestBy(requestBy);
        promotionRequestBaseModel.setRequestStatus(RequestStatus.REQUEST);
        promotionRequestBaseModel.setStartDate(DateUtils.now());
        promotionRequestBaseModel.setEndDate(DateUtils.add(DateUtils.now(), Calendar.YEAR,50));
        promotionRequestBaseModel.setPromotionType(promotionType);
        promotionRequestBaseModel.setIsNotify(false);

        return promotionRequestBaseModel;
    }

    /**
     * ADHOC path used when no template is selected. It builds the request, adds an activity log
     * whose detail is the fixed text Adhoc Promotion, saves both in one TinyTask batch, and on
     * success shows the same t336 prompt as the template path.
     */
    private void doGeneralRequest(String message, double amount, boolean isFlatAmount, boolean isEmail, boolean isSms, UserInfoBaseModel requestBy) {
        try {
            PromotionRequestBaseModel promotionRequestBaseModel = createGeneralPromotionRequest(message, amount, isFlatAmount, isEmail, isSms, requestBy);

            ArrayList models = new ArrayList<>();
            models.add(promotionRequestBaseModel);
            // As in the template path, this reads the first business day and falls into the catch
            // below when none is loaded.
            models.add(logBl.createActivityLog(ActivityLogAction.REQUEST_PROMOTION, ((BusinessDayBaseModel) POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0)).getBusinessDate(),"",0, requestBy, "Adhoc Promotion"));

            TinyTask.perform(() -> saveGeneralRequests(this, models)).whenDone(new IDoThis<Boolean>() {
                @Override
                public GifDialog getDialog() {
                    return AsyncDialog.createDialog(Promotions.getContext(Promotions.this));
                }

                @Override
                public void onFail(Exception e) {
                    Promotions.getView(Promotions.this).showMessage(DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }

                @Override
                public void onSuccess(Boolean value) {
                    showMorePromotionsPrompt(Promotions.this, Promotions.getContext(Promotions.this).getString(R.string.t336));
                }
            }).go();

        } catch (Exception ex) {
            view.showMessage(DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Entry point from AddPromotionCmd. At least one of email and SMS is required; otherwise the
     * t343 message is shown and nothing is saved. Only the first selected template is used, even
     * when several are selected.
     */
    public final void addPromotion(List<PromotionTemplateDto> promotionTemplateDtoCommandParameter, String message, double amount, boolean isFlatAmount, boolean isEmail, boolean isSms, UserInfoBaseModel requestBy) {
        try {
            if (!isEmail && !isSms) {
                view.showMessage(DialogTitleType.MESSAGE, null, context.getString(R.string.t343));
                return;
            }

            // Finds the lowest selected index, or -1 when nothing is selected or the list is
            // empty. Example: selections false, true, true give 1.
            int selected = IntStream
                    .range(0, promotionTemplateDtoCommandParameter.size())
                    .filter(i -> isSelectedAt(i, promotionTemplateDtoCommandParameter))
                    .findFirst()
                    .orElse(-1);
            if (selected == -1) {
                doGeneralRequest(message, amount,
                        isFlatAmount, isEmail, isSms, requestBy);
            } else {
                PromotionTemplateDto t = promotionTemplateDtoCommandParameter.get(selected);

                // Counts the promotion requests held by the lookup that fall on the selected
                // template's date and are not cancelled.
                int ab = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpPromotionRequest().getPromotionRequestBaseModels())
                        .filter(model -> isSameHoliday(t, model))
                        .filter(Promotions::isNotCancelled).collect(Collectors.toList()).size();
                // Any match asks for confirmation with t337; OK saves the request anyway and
                // Cancel leaves everything unchanged. Example: one REQUEST and one CANCEL on that
                // date give ab = 1, so the dialog appears.
                if (ab > 0) {
                    view.showMessageWithCallback(DialogTitleType.MESSAGE, context.getString(R.string.t337), true, true, new IBsMessageCallback() {
                        @Override
                        public void onOkClicked() {
                            requestTemplatePromotion(Promotions.this, t, message,
                                    amount, isFlatAmount, isEmail, isSms, requestBy);
                        }

                        @Override
                        public void onCancelClicked() {
                        }
                    });

                } else {
                    requestTemplatePromotion(this, t, message, amount,
                            isFlatAmount, isEmail, isSms, requestBy);
                }
            }
        } catch (Exception ex) {
            // Catches exceptions raised before a save starts, such as a null list, and shows them
            // as an error.
            view.showMessage(DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Entry point from AddNoPromotionCmd. Nothing happens until the user confirms the t341 dialog,
     * and Cancel does nothing. Every template in the list is used, not only the selected ones.
     */
    public final void addNoPromotion(final List<PromotionTemplateDto> promotionTemplateDtoCommandParameter, UserInfoBaseModel requestBy) {
        view.showMessageWithCallback(DialogTitleType.MESSAGE, context.getString(R.string.t341), true, true, new IBsMessageCallback() {
            @Override
            public void onOkClicked() {
                try {
                    // Collects the distinct holiday dates; when the list is empty, nothing is
                    // saved and no message is shown.
                    List<Date> dates = RetroStream.getStream(promotionTemplateDtoCommandParameter).map(Promotions::holidayDateOf).distinct().collect(Collectors.<Date>toList());
                    if (dates.size() > 0) {
                        List models = new ArrayList<>();
                        for (Date d : dates) {
                            // For each date, the first template on that date gives the holiday
                            // name for both the request and its log, whose detail ends in = NONE.
                            // Example: templates on dates A, A, B give two dates and four models:
                            // request A, log A, request B, log B.
                            List<PromotionTemplateDto> ptemplates = RetroStream.getStream(promotionTemplateDtoCommandParameter).filter(dto -> isOnDate(d, dto)).collect(Collectors.toList());
                            models.add(buildNoPromotionRequest(Promotions.this, d, ptemplates.get(0).holidayName, requestBy));
                            models.add(logBl.createActivityLog(ActivityLogAction.REQUEST_PROMOTION, ((BusinessDayBaseModel) POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0)).getBusinessDate(), "", 0, requestBy, String.format("%s (%s) = %s", ptemplates.get(0).holidayName, DateUtils.format(d,"MM/dd/yyyy", Locale.US), "NONE")));
                        }

                        // All dates are written in a single saveBatch call; success shows the
                        // prompt with the t340 text.
                        TinyTask.perform(() -> saveRequests(Promotions.this, models)).whenDone(new IDoThis<Boolean>() {
                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(Promotions.getContext(Promotions.this));
                            }

                            @Override
                            public void onFail(Exception e) {
                                getView(Promotions.this).showMessage(DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }

                            @Override
                            public void onSuccess(Boolean value) {
                                showMorePromotionsPrompt(Promotions.this, getContext(Promotions.this).getString(R.string.t340));
                            }
                        }).go();
                    }
                } catch (Exception ex) {
                    // Catches failures while the models are built, such as an empty business day
                    // list.
                    getView(Promotions.this).showMessage(DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                }
            }

            @Override
            public void onCancelClicked() {
            }
        });
    }
}
