/*
 * Operations the gift card template presenter calls on its screen. Each is marked for ThirtyInch
 * to deliver on the Android main thread, even when called from another thread.
 */
package com.pelrirex.pos.ui.giftcardtemplate;

import com.pelrirex.pos.model.dto.GiftCardTemplateDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface GiftCardTemplateView extends PFTiView {
    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void loadGiftCardTemplates(List<GiftCardTemplateDto> giftCardTemplateDtos, int height);

    @CallOnMainThread
    void showSelectedQty(String selectedQty);

    @CallOnMainThread
    void cancelClick();

    /**
     * Receives empty strings when the preview should be cleared.
     */
    @CallOnMainThread
    void showPreview(String cardPhoto, String cardNote);
}
