/*
 * Declares the screen operations a promotion template view offers, most of which
 * PromotionTemplatePresenter calls. List loads pass a maximum height taken from the application's
 * screen size helper. Each method carries ThirtyInch's @CallOnMainThread, which has the call run
 * on the Android main thread.
 */
package com.pelrirex.pos.ui.promotiontemplate;

import com.pelrirex.pos.model.dto.PromotionTemplateCategoryDto;
import com.pelrirex.pos.model.dto.PromotionTemplateDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface PromotionTemplateView extends PFTiView {

  @CallOnMainThread
  void initialize();

  @CallOnMainThread
  void cancelClick();

  /**
   * Receives the presenter's isRequireTemplate, so true means required mode.
   */
  @CallOnMainThread
  void showMenu(boolean isRequestTemplate);

  @CallOnMainThread
  void showPromotionTemplates();

  @CallOnMainThread
  void showPromotionMessage(String promotionMessage);

  @CallOnMainThread
  void loadPromotions(List<PromotionTemplateDto> promotionTemplates, int maxHeight);

  /**
   * Receives template HTML, or "" to clear the preview.
   */
  @CallOnMainThread
  void showPreview(String previewPromotion);

  @CallOnMainThread
  void loadPromotionCategory(List<PromotionTemplateCategoryDto> promotionCategories,
      int maxHeight);
}
