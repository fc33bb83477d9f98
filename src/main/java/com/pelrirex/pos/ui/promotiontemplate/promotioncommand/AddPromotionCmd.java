/*
 * Command that holds everything one promotion request needs: the template list, message, discount
 * amount, flat-amount flag, email and SMS flags, and the requesting user. On execute it passes all
 * of them unchanged to Promotions.addPromotion, which does every check and save.
 */
package com.pelrirex.pos.ui.promotiontemplate.promotioncommand;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.PromotionTemplateDto;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class AddPromotionCmd implements ICommand {

    private final Promotions promotions;
    private final List<PromotionTemplateDto> promotionTemplateDtos;
    private final String message;
    private final double discountAmount;
    private final boolean isFlatAmount;
    private final boolean isEmail;
    private final boolean isSms;
    private final UserInfoBaseModel userInfoRec;

    public AddPromotionCmd(Promotions promotions, List<PromotionTemplateDto> promotionTemplateDtos, String message, double discountAmount, boolean isFlatAmount, boolean isEmail, boolean isSms, UserInfoBaseModel userInfoRec) {
        this.promotions = promotions;
        this.promotionTemplateDtos = promotionTemplateDtos;
        this.message = message;
        this.discountAmount = discountAmount;
        this.isFlatAmount = isFlatAmount;
        this.isEmail = isEmail;
        this.isSms = isSms;
        this.userInfoRec = userInfoRec;
    }

    @Override
    public void execute() {
        // Nothing stops a second execute; each run calls addPromotion again, which reads the
        // current selection in the same list and may save another request.
        promotions.addPromotion(promotionTemplateDtos, message, discountAmount, isFlatAmount, isEmail, isSms, userInfoRec);
    }
}
