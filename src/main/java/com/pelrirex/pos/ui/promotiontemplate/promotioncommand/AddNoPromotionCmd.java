/*
 * Command that, when executed, passes the stored template list and requesting user to
 * Promotions.addNoPromotion, which asks for confirmation before anything is saved.
 */
package com.pelrirex.pos.ui.promotiontemplate.promotioncommand;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.PromotionTemplateDto;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class AddNoPromotionCmd implements ICommand {

    private final Promotions promotions;
    private final List<PromotionTemplateDto> promotionTemplateDtos;
    private final UserInfoBaseModel userInfoRec;

    public AddNoPromotionCmd(Promotions promotions, List<PromotionTemplateDto> promotionTemplateDtos, UserInfoBaseModel userInfoRec) {
        this.promotions = promotions;
        this.promotionTemplateDtos = promotionTemplateDtos;
        this.userInfoRec = userInfoRec;
    }

    @Override
    public void execute() {
        // The list is kept by reference, so changes made to it between construction and execute
        // are seen by addNoPromotion.
        promotions.addNoPromotion(promotionTemplateDtos, userInfoRec);
    }
}
