/*
 * Builds promotion screen state from the POSApplication lookup tables and pushes it to a
 * PromotionTemplateView. Loading starts in getPromotionCategory, reached from attachView, reloadUi
 * and doAnotherRequest. It builds the category list with a leading holiday entry, selects one
 * entry and loads that entry's templates, then appends one custom template per holiday date.
 * Templates come either from the promotion request lookup (empty id) or from filtering the
 * template lookup. The isRequireTemplate flag steers which entry is selected, which request list
 * is read and how onNext handles no selection. The view field is set only in attachView.
 */
package com.pelrirex.pos.ui.promotiontemplate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.PromotionTemplateBaseModel;
import com.pelrirex.pos.model.PromotionTemplateCategoryBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.PromotionTemplateCategoryDto;
import com.pelrirex.pos.model.dto.PromotionTemplateDto;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.Invoker;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.adapter.StreamOperation;
import com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail.ServiceDetailComparator;
import com.pelrirex.pos.ui.promotiontemplate.promotioncommand.AddNoPromotionCmd;
import com.pelrirex.pos.ui.promotiontemplate.promotioncommand.AddPromotionCmd;
import com.pelrirex.pos.ui.promotiontemplate.promotioncommand.Promotions;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Drives the promotion template screen: loads categories and templates from the lookup tables,
 * tracks which template is selected, and hands add actions to commands. Methods that touch the
 * view need the view attached through attachView() first.
 */
public class PromotionTemplatePresenter extends PFTiPresenter {
  //region Interfaces and implementations
  public interface CallBackListener {
    /**
     * Callbacks to the DashboardPresenter passed to the constructor. showScreenReady is called
     * with the screen name after categories and the user record load, and showDashboard leaves the
     * screen.
     */
    void showScreenReady(String screenName);

    void showDashboard();
  }

  //endregion

  //region Variable and constant declarations
  private final CallBackListener dashboardPresenter;
  /**
   * Null until attachView runs. Every method that updates the screen dereferences it,
   * getPromotionCategory included, so none of them may run before that.
   */
  private PromotionTemplateView view;
  private final Context context;

  private String userId;
  /**
   * Picks index 0 (the holiday entry) when categories load. It also makes getPromotionTemplates
   * read getNonRequestedPromotion instead of getPromotionTemplateDtos, and makes onNext show the
   * t345 dialog when nothing is selected.
   */
  private boolean isRequireTemplate;
  /**
   * Built by getUserInfo from the employee lookup and passed to the add commands. It stays null
   * when no employee matches userId.
   */
  private UserInfoBaseModel userInfoRec;

  /**
   * Rebuilt each time a category loads: the category's templates first, then the custom rows. The
   * selection flags on its entries are what onNext, refreshPreview and the index predicates read,
   * and the add commands receive this same list.
   */
  private List<PromotionTemplateDto> promotionTemplateDtos;
  private List<PromotionTemplateCategoryDto> promotionTemplateCategoryDtos;

  //endregion

  public PromotionTemplatePresenter(final DashboardPresenter dashboardPresenter,
      final Context context, final String userId, final boolean isRequireTemplate) {
    // Registers this presenter with the dashboard first. The same object is then kept only as a
    // CallBackListener.
    dashboardPresenter.setPromotionTemplatePresenter(this);
    this.dashboardPresenter = dashboardPresenter;
    this.context = context;

    this.userId = userId;
    this.isRequireTemplate = isRequireTemplate;
  }

  private void loadPromotionTemplateForCategory(PromotionTemplateCategoryDto promotionTemplateCategory) {
    // The holiday entry built in getPromotionCategory has id "", so choosing it reloads from the
    // promotion request lookup instead of filtering by category.
    if (TextUtils.isEmpty(promotionTemplateCategory.getId())) {
      getPromotionTemplates();
    } else {
      // For a category with an id, keeps the lookup templates whose categoryId equals it. Holiday
      // date and name come from the category, not the template, so every DTO built here shares one
      // holiday date.
      this.promotionTemplateDtos = new ArrayList<>();
      // we loop the server lookup and only return the ones match
      List<PromotionTemplateBaseModel> lookUpPts = RetroStream.getStream(
          POSApplication.lookupWrapper.getLookUpPromotionTemplate()
              .getPromotionTemplateBaseModels())
          .filter(s -> s.getCategoryId()
              .equals(promotionTemplateCategory.getId()))
          .collect(Collectors.toList());

      if (lookUpPts.size() > 0) {
        for (PromotionTemplateBaseModel promotionTemplate : lookUpPts) {
          PromotionTemplateDto promotionTemplateDto = new PromotionTemplateDto();

          promotionTemplateDto.id = promotionTemplate.getId();
          promotionTemplateDto.templateName = promotionTemplate.getTemplatename();
          promotionTemplateDto.templateTitle = promotionTemplate.getTemplateTitle();
          promotionTemplateDto.templateDescription = promotionTemplate.getTemplateDescription();
          promotionTemplateDto.templateScreenshotUrl = promotionTemplate.getTemplateScreenshotFileName();
          promotionTemplateDto.holidayDate = promotionTemplateCategory.getHolidayDate();
          promotionTemplateDto.holidayName = promotionTemplateCategory.getName();
          promotionTemplateDto.templateCode = promotionTemplate.getTemplateCode();
          promotionTemplateDto.updatedAt = promotionTemplate.getUpdatedAt();
          promotionTemplateDto.categoryId = promotionTemplate.getCategoryId();
          promotionTemplateDto.setIsSelected(false);

          this.promotionTemplateDtos.add(promotionTemplateDto);
        }
      }

      //region sorting
      TableHelpersKt.sortServiceDetails(16, this.promotionTemplateDtos);
      //endregion

      addCustomTemplates();

      // The list was sorted with code 16 before the custom rows were appended, so those rows stay
      // at the end. Because all DTOs share the category's date, at most one custom row is added:
      // five matches give six rows, and no matches give an empty list with no custom row.
      view.loadPromotions(this.promotionTemplateDtos, POSApplication.POSApp.getScreenSize()
          .getPromotionTemplateContainerHeight());
    }
  }

  //region Button Methods

  /**
   * Closing PromotionTemplateScreen.
   */
  public final void backToDashboard() {
    //region Clean up
    userId = null;
    userInfoRec = null;
    promotionTemplateDtos = null;
    promotionTemplateCategoryDtos = null;
    // onNext and refreshPreview need the template list again. reloadUi or attachView rebuild it
    // through getPromotionCategory when the category lookup is not empty.
    isRequireTemplate = false;
    //endregion

    dashboardPresenter.showDashboard();
  }

  /**
   * Make another request.
   */
  public void doAnotherRequest() {
    // Forces required mode, so the reload below selects the holiday entry at index 0 and reads the
    // non-requested list.
    this.isRequireTemplate = true;
    view.showPromotionTemplates();
    view.showMenu(isRequireTemplate);
    view.showPreview("");

    getPromotionCategory();
  }

  /**
   * Select promotion categories.
   *
   * @param promotionTemplateCategoryDto promotion object
   */
  public void onSelectPromotionCategory(PromotionTemplateCategoryDto promotionTemplateCategoryDto) {
    // An empty id marks the holiday entry and switches to required mode; any real category turns
    // it off before its templates load.
    isRequireTemplate = TextUtils.isEmpty(promotionTemplateCategoryDto.getId());
    view.showMenu(isRequireTemplate);
    view.showPreview("");
    loadPromotionTemplateForCategory(promotionTemplateCategoryDto);
  }

  /**
   * Select promotion templates.
   *
   * @param promotionTemplateDto promotion template object
   */
  public void selectPromotion(PromotionTemplateDto promotionTemplateDto) {
    if (promotionTemplateDto == null) {
      view.showPreview("");
    } else {
      // Looks the DTO up again by id to get its HTML, and the first match wins. A DTO with no
      // match gets a blank preview, such as a custom row with id "" when no lookup entry has an
      // empty id.
      List<PromotionTemplateBaseModel> lookUpPts = RetroStream.getStream(
          POSApplication.lookupWrapper.getLookUpPromotionTemplate()
              .getPromotionTemplateBaseModels())
          .filter(s -> s.getId()
              .equals(promotionTemplateDto.id))
          .collect(Collectors.toList());

      if (lookUpPts.size() > 0) {
        PromotionTemplateBaseModel lookUpPt = lookUpPts.get(0);
        view.showPreview(lookUpPt.getTemplateHtml());
      } else {
        view.showPreview("");
      }
    }
  }

  /**
   * Show promotion template screen.
   */
  public final void showPromotionTemplateScreen() {
    view.showPromotionTemplates();
    view.showMenu(isRequireTemplate);
  }

  /**
   * Show selected promotion on main ui screen.
   */
  public final void onNext() {
    // Both modes show the first selected template's code. They differ only when nothing is
    // selected: required mode shows the t345 message dialog, while the other mode sends an empty
    // promotion message.
    if (isRequireTemplate) {
      int index = IntStream.range(0, promotionTemplateDtos.size())
          .filter(value -> promotionTemplateDtos.get(value)
              .getIsSelected())
          .findFirst()
          .orElse(-1);

      if (index != -1) {
        PromotionTemplateDto pt = promotionTemplateDtos.get(index);
        view.showPromotionMessage(pt.templateCode);
      } else {
        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
            context.getString(R.string.t345));
      }
    } else {
      int index = IntStream.range(0, promotionTemplateDtos.size())
          .filter(value -> promotionTemplateDtos.get(value)
              .getIsSelected())
          .findFirst()
          .orElse(-1);

      if (index != -1) {
        PromotionTemplateDto pt = promotionTemplateDtos.get(index);
        view.showPromotionMessage(pt.templateCode);
      } else {
        view.showPromotionMessage("");
      }
    }
  }

  /**
   * Add no promotional offer.
   */
  public final void addNoPromotion() {
    // A fresh Promotions wrapper is built per action from the view, this presenter and the
    // context. The command gets the live template list and the user record, which may be null.
    Promotions promotions = new Promotions(view, this, context);
    Invoker.run(new AddNoPromotionCmd(promotions, promotionTemplateDtos, userInfoRec));
  }

  /**
   * Refresh the preview with the selected promotion.
   */
  public final void refreshPreview() {
    int index = IntStream.range(0, promotionTemplateDtos.size())
        .filter(value -> promotionTemplateDtos.get(value)
            .getIsSelected())
        .findFirst()
        .orElse(-1);

    // With no selected template, the current preview is left unchanged.
    if (index != -1) {
      PromotionTemplateDto pt = promotionTemplateDtos.get(index);
      selectPromotion(pt);
    }
  }

  /**
   * Reload ui.
   *
   * @param userId user id
   * @param isRequireTemplate is template required
   */
  public void reloadUi(String userId, boolean isRequireTemplate) {
    // Reloads for a new user without reattaching the view, in the same order attachView uses:
    // categories and templates first, then the user record, then the ready signal.
    this.userId = userId;
    this.isRequireTemplate = isRequireTemplate;

    view.showMenu(isRequireTemplate);
    view.showPreview("");

    getPromotionCategory();
    getUserInfo();
    dashboardPresenter.showScreenReady("PromotionTemplateFragment");
  }

  /**
   * Add a promotion.
   *
   * @param customCode custom code
   * @param costPayout cost payout
   * @param isAddUser is user add
   * @param isTestPrint is test print
   * @param isSpinImage is spin image
   */
  public final void addPromotion(String customCode, double costPayout, boolean isAddUser, boolean isTestPrint,
      boolean isSpinImage) {
    Promotions promotions = new Promotions(view, this, context);
    Invoker.run(new AddPromotionCmd(
        promotions, promotionTemplateDtos, customCode, costPayout,
        isAddUser, isTestPrint, isSpinImage, userInfoRec));
  }
  //endregion

  //region Helper Methods

  /**
   * Set up promotion categories.
   */
  private void getPromotionCategory() {
    // The list is reset before the size check. With an empty category lookup the screen gets no
    // categories, the template list keeps its previous contents and loadPromotionCategory is not
    // called.
    this.promotionTemplateCategoryDtos = new ArrayList<>();

    if (POSApplication.lookupWrapper.getLookUpPromotionTemplateCategory()
        .getPromotionTemplateCategoryBaseModels().size() > 0) {
      // The shared helper is handed the lookup's own category list with code 18. The copies below
      // are made afterwards from that same list.
      TableHelpersKt.sortServiceDetails(18, POSApplication.lookupWrapper.getLookUpPromotionTemplateCategory()
          .getPromotionTemplateCategoryBaseModels());

      for (PromotionTemplateCategoryBaseModel promotionTemplateCategory : POSApplication.lookupWrapper.getLookUpPromotionTemplateCategory()
          .getPromotionTemplateCategoryBaseModels()) {
        PromotionTemplateCategoryDto promotionTemplateCategoryDto = new PromotionTemplateCategoryDto();

        promotionTemplateCategoryDto.setId(promotionTemplateCategory.getId());
        promotionTemplateCategoryDto.setName(promotionTemplateCategory.getName());
        promotionTemplateCategoryDto.setPosition(promotionTemplateCategory.getPosition());
        promotionTemplateCategoryDto.setHolidayDate(promotionTemplateCategory.getHolidayDate());
        promotionTemplateCategoryDto.setIsSelected(false);

        this.promotionTemplateCategoryDtos.add(promotionTemplateCategoryDto);
      }

      // add the upcoming holiday cagetory
      PromotionTemplateCategoryDto holidayCategory = new PromotionTemplateCategoryDto();
      // Id "" is the marker that loadPromotionTemplateForCategory and onSelectPromotionCategory
      // test for. The entry takes DateUtils' default date and is inserted at index 0.
      holidayCategory.setId("");
      holidayCategory.setName("Upcoming Holidays");
      holidayCategory.setPosition(0);
      holidayCategory.setHolidayDate(DateUtils.getDefaultDate());
      holidayCategory.setIsSelected(false);
      promotionTemplateCategoryDtos.add(0, holidayCategory);

      // Select one category
      if (isRequireTemplate) {
        // With three lookup categories the list holds four. Required mode selects index 0, the
        // holiday entry, otherwise index 1, the first lookup category. Index 1 always exists
        // because the size check guarantees at least one lookup category.
        promotionTemplateCategoryDtos.get(0)
            .setIsSelected(true);
        loadPromotionTemplateForCategory(holidayCategory);
      } else {
        promotionTemplateCategoryDtos.get(1)
            .setIsSelected(true);
        loadPromotionTemplateForCategory(promotionTemplateCategoryDtos.get(1));
      }

      // Categories are pushed only after the selected entry's templates have been loaded.
      view.loadPromotionCategory(promotionTemplateCategoryDtos, POSApplication.POSApp.getScreenSize()
          .getPromotionCategoryContainerHeight());
    }
  }

  /**
   * Set up the promotion template.
   * - no promotion screen
   * - select promotions screen
   */
  private void getPromotionTemplates() {
    //region sorting
    List<PromotionTemplateDto> pts = isRequireTemplate ?
        POSApplication.lookupWrapper.getLookUpPromotionRequest().getNonRequestedPromotion() :
        POSApplication.lookupWrapper.getLookUpPromotionRequest().getPromotionTemplateDtos();
    // copy loaded promotions for editing
    this.promotionTemplateDtos = new ArrayList<>();
    // Only the list is new: addAll puts the same DTO objects in it, so flags cleared below also
    // change the lookup's objects. Required mode copies getNonRequestedPromotion, otherwise
    // getPromotionTemplateDtos.
    this.promotionTemplateDtos.addAll(pts);
    // StreamOperation(29) decides which entries get their flag cleared.
    RetroStream.getStream(this.promotionTemplateDtos)
        .filter(new StreamOperation(29))
        .forEach(s -> s.setIsSelected(false));

    // Sorted before custom rows are added, as in the category path, so custom rows end up last.
    TableHelpersKt.sortServiceDetails(19, this.promotionTemplateDtos);
    //endregion

    // Add custom promotion templates
    addCustomTemplates();

    // Show available templates
    view.loadPromotions(this.promotionTemplateDtos, POSApplication.POSApp.getScreenSize()
        .getPromotionTemplateContainerHeight());
  }

  /**
   * Create custom templates.
   */
  private void addCustomTemplates() {
    // we loop the request array and get available holiday date
    List<Date> requestHolidays = RetroStream.getStream(promotionTemplateDtos)
        .map(s -> s.holidayDate)
        .distinct()
        .sorted(new ServiceDetailComparator(17))
        .collect(Collectors.toList());

    // The dates are the distinct holiday dates of the list, ordered by the comparator with code
    // 17, so templates on two holidays give two custom rows. Each date came from the list itself,
    // so its group always has an entry and get(0) supplies the holiday name.
    for (Date date : requestHolidays) {
      // we gather all promotion template based on date such as first holiday xxx, second holiday
      // xxx, ...
      List<PromotionTemplateDto> groups = RetroStream.getStream(promotionTemplateDtos)
          .filter(s -> s.holidayDate
              .equals(date))
          .collect(Collectors.toList());
      // we create custom promotion template based on group of similar date and get holiday name
      PromotionTemplateDto promotionTemplateDto = new PromotionTemplateDto();

      // Custom rows carry empty ids, the code "CUSTOM DESIGN" and the holiday date of their group.
      promotionTemplateDto.id = "";
      promotionTemplateDto.templateName = "";
      promotionTemplateDto.templateTitle = "";
      promotionTemplateDto.templateDescription = "";
      promotionTemplateDto.templateScreenshotUrl = "";
      promotionTemplateDto.holidayDate = date;
      promotionTemplateDto.holidayName = groups.get(0)
          .holidayName;
      promotionTemplateDto.templateCode = "CUSTOM DESIGN";
      promotionTemplateDto.updatedAt = DateUtils.getDefaultDate();
      promotionTemplateDto.categoryId = "";
      promotionTemplateDto.setIsSelected(false);

      promotionTemplateDtos.add(promotionTemplateDto);
    }
  }

  /**
   * Set up user info.
   */
  private void getUserInfo() {
    // If no employee matches userId, userInfoRec is left null, so no record from an earlier
    // reloadUi is kept.
    userInfoRec = null;
    try {
      EmployeeBaseModel dbUser = POSApplication.lookupWrapper.getLookUpEmployee()
          .getItem(userId);
      if (dbUser != null) {
        userInfoRec = new UserInfoBaseModel();
        userInfoRec.setId(dbUser.getId());
        userInfoRec.setFirstName(dbUser.getFirstName());
        userInfoRec.setLastName(dbUser.getLastName());
        userInfoRec.setNickName(dbUser.getNickName());
      }
    } catch (Exception e) {
      // If the employee lookup throws, userInfoRec stays null and the error appears as an ERROR
      // dialog with its stack trace.
      view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
    }
  }
  //endregion

  //region Stream callbacks

  // Callbacks used by the shared stream operation and comparator classes.

  public static int compareCategoryTemplates(PromotionTemplateDto dto, PromotionTemplateDto dto1) {
    // Orders by holiday date, then template code. Two DTOs on the same date with codes "B" and "A"
    // sort "A" first, while an earlier date wins regardless of code.
    int compareTo = dto.holidayDate.compareTo(dto1.holidayDate);
    if (compareTo != 0) {
      return compareTo;
    }
    return dto.templateCode.compareTo(dto1.templateCode);
  }

  /**
   * True when the lookup model carries the DTO's id.
   */
  public static boolean isSameTemplate(PromotionTemplateDto dto, PromotionTemplateBaseModel model) {
    return model.getId().equals(dto.id);
  }

  public static boolean isOnHolidayDate(Date date, PromotionTemplateDto dto) {
    return dto.holidayDate.equals(date);
  }

  public static void clearSelection(PromotionTemplateDto dto) {
    dto.setIsSelected(false);
  }

  public static Date holidayDateOf(PromotionTemplateDto dto) {
    return dto.holidayDate;
  }

  public static boolean isRequiredTemplateSelected(PromotionTemplatePresenter presenter, int i) {
    return presenter.promotionTemplateDtos.get(i).getIsSelected();
  }

  /**
   * Same ordering as compareCategoryTemplates: date first, template code as tie-break.
   */
  public static int compareRequestedTemplates(PromotionTemplateDto dto, PromotionTemplateDto dto1) {
    int compareTo = dto.holidayDate.compareTo(dto1.holidayDate);
    if (compareTo != 0) {
      return compareTo;
    }
    return dto.templateCode.compareTo(dto1.templateCode);
  }

  public static int compareCategoryPosition(PromotionTemplateCategoryBaseModel model,
      PromotionTemplateCategoryBaseModel model1) {
    // Orders categories by their position values as compareTo ranks them.
    return model.getPosition().compareTo(model1.getPosition());
  }

  public static boolean isOptionalTemplateSelected(PromotionTemplatePresenter presenter, int i) {
    return presenter.promotionTemplateDtos.get(i).getIsSelected();
  }

  /**
   * Matches a lookup template to a category by its categoryId.
   */
  public static boolean isInCategory(PromotionTemplateCategoryDto dto, PromotionTemplateBaseModel model) {
    return model.getCategoryId().equals(dto.getId());
  }

  /**
   * As in the two checks above, the index must lie within the current template list.
   */
  public static boolean isPreviewTemplateSelected(PromotionTemplatePresenter presenter, int i) {
    return presenter.promotionTemplateDtos.get(i).getIsSelected();
  }

  //endregion

  //region Base Methods

  /**
   * As soon the view is attached to the presenter, initialize the view and also the
   * variables.
   *
   * @param view reference to the view
   */
  @Override
  public final void attachView(@NonNull final TiView view) {
    // Stored before the super call and before loading, since getPromotionCategory and getUserInfo
    // report through it.
    this.view = (PromotionTemplateView) view;
    super.attachView(this.view);

    // Runs before any data is pushed, so the screen is set up when the lists arrive.
    this.view.initialize();

    // init screen
    getPromotionCategory();
    getUserInfo();

    //Tell the dashboard a screen is ready
    dashboardPresenter.showScreenReady("PromotionTemplateFragment");
  }

  //endregion
}
