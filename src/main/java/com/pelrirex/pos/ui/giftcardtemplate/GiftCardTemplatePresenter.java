/*
 * Runs the gift card ordering screen: it loads the signed-in employee and the template list, lets
 * the user pick a quantity, and saves a gift card order request. Attaching the view, or calling
 * reloadUi, fills currentUserInfo and giftCardTemplateDtos. applyQtySelection then records
 * selectedPriceId, and placeOrder reads both fields and the selection flags on the template
 * objects. Saving happens through TinyTask, which shows a progress dialog and reports the result
 * in callbacks. backToDashboard clears the per-user state before handing control back through
 * CallBackListener.
 */
package com.pelrirex.pos.ui.giftcardtemplate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ApproveStatus;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.GiftCardOrderBaseModel;
import com.pelrirex.pos.model.GiftCardPriceBaseModel;
import com.pelrirex.pos.model.GiftCardTemplateBaseModel;
import com.pelrirex.pos.model.RequestStatus;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.GiftCardTemplateDto;
import com.pelrirex.pos.repository.IGiftCardOrderRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import net.grandcentrix.thirtyinch.TiView;

public class GiftCardTemplatePresenter extends PFTiPresenter {
    @Inject
    public DBService dbService;
    @Inject
    public LogBl logBl;
    @Inject
    @Named("giftCardOrderRepository")
    public IGiftCardOrderRepository giftCardOrderRepository;

    /**
     * Set in onAttachView. Every load and message method goes through it, so none of them may run
     * before the view is attached.
     */
    private GiftCardTemplateView view;
    /**
     * Key used to look up the employee in getCurrentUserInfo. It is replaced by reloadUi and
     * nulled by backToDashboard.
     */
    private String userId;
    private final Context context;
    private final CallBackListener dashboardPresenter;
    /**
     * The same list object is handed to the view. Selection flags set on its items are therefore
     * what placeOrder reads back through isTemplateSelected.
     */
    private List<GiftCardTemplateDto> giftCardTemplateDtos;
    private UserInfoBaseModel currentUserInfo;
    /**
     * Holds the id of a gift card price. Null or empty means no quantity is chosen, and placeOrder
     * then asks the user to pick one.
     */
    private String selectedPriceId;

    /**
     * The presenter registers itself with the dashboard before anything else. Injection runs last,
     * so dbService, logBl and the repository stay null until the constructor ends.
     */
    public GiftCardTemplatePresenter(DashboardPresenter dashboardPresenter, Context context, String userId) {
        dashboardPresenter.setGiftCardTemplatePresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        this.userId = userId;
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void onAttachView(@NonNull TiView view) {
        this.view = (GiftCardTemplateView) view;
        super.onAttachView(this.view);
        this.view.initialize();
        getCurrentUserInfo();
        getGiftCardTemplates();
        dashboardPresenter.showScreenReady("GiftCardTemplateFragment");
    }

    /**
     * Clears all per-user state so the next user starts with no leftover quantity, template list
     * or requester.
     */
    public final void backToDashboard() {
        userId = null;
        giftCardTemplateDtos = null;
        currentUserInfo = null;
        selectedPriceId = null;
        dashboardPresenter.showDashboard();
    }

    // Load current user info
    private void getCurrentUserInfo() {
        try {
            EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
            if (employee != null) {
                currentUserInfo = new UserInfoBaseModel();
                currentUserInfo.setId(employee.getId());
                currentUserInfo.setFirstName(employee.getFirstName());
                currentUserInfo.setLastName(employee.getLastName());
                currentUserInfo.setNickName(employee.getNickName());
            } else {
                currentUserInfo = null;
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    // Load Gift Card Templates
    private void getGiftCardTemplates() {
        // The list is rebuilt on every call, so every template starts unselected after an attach
        // or a reload.
        giftCardTemplateDtos = new ArrayList<>();

        // Sort by TemplateCode
        Collections.sort(POSApplication.lookupWrapper.getLookUpGiftCardTemplate().getGiftCardTemplateBaseModels(),
                GiftCardTemplatePresenter::compareTemplateCode);

        for (GiftCardTemplateBaseModel giftCardTemplate : POSApplication.lookupWrapper.getLookUpGiftCardTemplate().getGiftCardTemplateBaseModels()) {
            GiftCardTemplateDto dto = new GiftCardTemplateDto();
            dto.setId(giftCardTemplate.getId());
            dto.setTemplateCode(giftCardTemplate.getTemplateCode());
            dto.setImage(giftCardTemplate.getImage());
            dto.setMessage(giftCardTemplate.getMessage());
            dto.setIsSelected(false);

            giftCardTemplateDtos.add(dto);
        }

        // The CUSTOM entry is appended after sorting, so it is always the last item whatever the
        // other codes are. It has no id.
        GiftCardTemplateDto customDto = new GiftCardTemplateDto();
        customDto.setTemplateCode("CUSTOM");
        customDto.setImage("");
        customDto.setMessage("$300 for 500 cards\n$500 for 1000 cards");
        customDto.setIsSelected(false);
        giftCardTemplateDtos.add(customDto);

        // The height comes from the app-wide screen size, which setCardHeight stores.
        view.loadGiftCardTemplates(giftCardTemplateDtos, POSApplication.POSApp.getScreenSize().getGiftcardTemplateContainerHeight());
    }

    /**
     * Case-insensitive comparison, so "abc" sorts before "B1". A null template code throws.
     */
    public static int compareTemplateCode(GiftCardTemplateBaseModel o1, GiftCardTemplateBaseModel o2) {
        return o1.getTemplateCode().compareToIgnoreCase(o2.getTemplateCode());
    }

    // Show Qty Selector
    public final void getOrderQty() {
        if (POSApplication.lookupWrapper.getLookUpGiftCardPrice().getGiftCardPriceBaseModels().size() > 0) {
            // Sort by Qty
            Collections.sort(POSApplication.lookupWrapper.getLookUpGiftCardPrice().getGiftCardPriceBaseModels(),
                    GiftCardTemplatePresenter::compareQty);
            // Build qty items
            List<SelectItem> selectItems = DialogHelper.getGiftCardOrderQty(POSApplication.lookupWrapper.getLookUpGiftCardPrice().getGiftCardPriceBaseModels());
            // Call select list
            view.showSelectList(context.getString(R.string.c168), selectItems, qty -> applyQtySelection(qty));
        }
    }

    /**
     * Ascending natural order of the quantity values, e.g. 500 before 1000.
     */
    public static int compareQty(GiftCardPriceBaseModel o1, GiftCardPriceBaseModel o2) {
        return o1.getQty().compareTo(o2.getQty());
    }

    /**
     * Resets the selection first, so a tag that matches no price leaves nothing chosen. Example:
     * tag "p2" matches the price whose id is "p2". The view then shows "<product name> for
     * <formatted price>" and selectedPriceId becomes "p2".
     */
    private void applyQtySelection(SelectItem qty) {
        try {
            selectedPriceId = "";
            // Get priceId
            List<GiftCardPriceBaseModel> priceModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpGiftCardPrice().getGiftCardPriceBaseModels())
                    .filter(x -> matchesTag(qty, x))
                    .collect(Collectors.toList());

            if (priceModels.size() > 0) {
                view.showSelectedQty(String.format("%s for %s", priceModels.get(0).getProductName(), Utilities.printCurrency(priceModels.get(0).getPrice().doubleValue())));
                selectedPriceId = qty.getTag();
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Matches a price by id against the tag of the chosen select item.
     */
    private static boolean matchesTag(SelectItem qty, GiftCardPriceBaseModel t) {
        return t.getId().equals(qty.getTag());
    }

    /**
     * Checks run in order: a stored price id, a price that still exists, then a selected template.
     * A missing price gives the same quantity message as an empty id. Only the first selected
     * template in list order is used.
     */
    public final void placeOrder() {
        try {
            if (!TextUtils.isEmpty(selectedPriceId)) {
                // Get priceId
                List<GiftCardPriceBaseModel> priceModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpGiftCardPrice().getGiftCardPriceBaseModels())
                        .filter(this::isSelectedPriceModel)
                        .collect(Collectors.toList());

                if (priceModels.size() > 0) {
                    // Get Template selected
                    int selectedIdx = IntStream.range(0, giftCardTemplateDtos.size())
                            .filter(this::isTemplateSelected).findFirst().orElse(-1);

                    if (selectedIdx != -1) {
                        GiftCardTemplateDto selectedTemplate = giftCardTemplateDtos.get(selectedIdx);

                        // Create Gift Card Order
                        GiftCardOrderBaseModel giftOrderModel = new GiftCardOrderBaseModel();
                        // The order is tied to this device's channel and a one-element uid list
                        // holding the app uid. It starts with empty proof URLs, status REQUEST,
                        // approve status NONE and no notification.
                        giftOrderModel.setChannels(POSApplication.lookupWrapper.getChannel());
                        giftOrderModel.setUid(new ArrayList<>());
                        giftOrderModel.getUid().add(POSApplication.POSApp.getUid());
                        giftOrderModel.setTemplateCode(selectedTemplate.getTemplateCode());
                        giftOrderModel.setProofFrontUrl("");
                        giftOrderModel.setProofBackUrl("");
                        // Quantity and total both come from the first matching price model.
                        giftOrderModel.setQty(priceModels.get(0).getQty());
                        giftOrderModel.setTotal(priceModels.get(0).getPrice());
                        giftOrderModel.setRequestTime(DateUtils.now());
                        giftOrderModel.setRequestBy(currentUserInfo);
                        giftOrderModel.setApproveStatus(ApproveStatus.NONE);
                        giftOrderModel.setRequestStatus(RequestStatus.REQUEST);
                        giftOrderModel.setIsNotify(false);

                        List<Object> saveParam = new ArrayList<>();
                        saveParam.add(giftOrderModel);
                        // The activity log uses the business date of the first business day. An
                        // empty business day list throws, and the outer catch shows that error.
                        saveParam.add(
                                logBl.createActivityLog(ActivityLogAction.ORDER_GIFT_CARD, ((BusinessDayBaseModel) POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0)).getBusinessDate(), "", 0, currentUserInfo,
                                        String.format("TEMPLATE  = %s", selectedTemplate.getTemplateCode()))
                        );
                        // The order and its log are saved together. On success, pressing OK in the
                        // confirmation leaves the screen through view.cancelClick.
                        TinyTask.perform(() -> saveOrders(saveParam))
                                .whenDone(
                                        new IDoThis<Boolean>() {
                                            @Override
                                            public GifDialog getDialog() {
                                                return AsyncDialog.createDialog(context);
                                            }

                                            @Override
                                            public void onFail(Exception ex) {
                                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                            }

                                            @Override
                                            public void onSuccess(Boolean result) {
                                                view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, "Request has been submitted !!! Your account manager will contact you shortly", false, true, new BsMessage.IBsMessageCallback() {
                                                    @Override
                                                    public void onOkClicked() {
                                                        view.cancelClick();
                                                    }

                                                    @Override
                                                    public void onCancelClicked() {

                                                    }
                                                });
                                            }
                                        }

                                ).go();


                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please select a template to order");
                    }
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please select a QTY to order");
                }
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please select a QTY to order");
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Repeats the attach-time loads for a new user and clears the chosen quantity, both the stored
     * id and its display, but does not call view.initialize again.
     */
    public void reloadUi(String userId) {
        this.userId = userId;
        selectedPriceId = "";
        view.showSelectedQty("");
        getCurrentUserInfo();
        getGiftCardTemplates();
        dashboardPresenter.showScreenReady("GiftCardTemplateFragment");
    }

    private boolean isSelectedPriceModel(GiftCardPriceBaseModel t) {
        return t.getId().equals(selectedPriceId);
    }

    private boolean isTemplateSelected(int i) {
        return giftCardTemplateDtos.get(i).getIsSelected();
    }

    // Saves the order and its activity log in one batch
    private Boolean saveOrders(List param) {
        Utilities.sleeper(dbService.saveBatch(param, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        return true;
    }

    /**
     * Static entry that lets code holding a presenter run the private batch save.
     */
    public static Boolean processListTask(GiftCardTemplatePresenter presenter, List param) {
        return presenter.saveOrders(param);
    }

    /**
     * Passing null blanks the preview.
     */
    public void selectGiftCard(GiftCardTemplateDto item) {
        if (item == null)
            view.showPreview("", "");
        else
            view.showPreview(item.getImage(), item.getMessage());
    }

    /**
     * Stored app-wide. The value is read the next time the template list is loaded.
     */
    public void setCardHeight(int height) {
        POSApplication.POSApp.getScreenSize().setGiftcardTemplateContainerHeight(height);
    }

    /**
     * Implemented by the dashboard presenter. The form name passed to showScreenReady identifies
     * this screen.
     */
    public interface CallBackListener {
        void showScreenReady(String form);

        void showDashboard();
    }
}
