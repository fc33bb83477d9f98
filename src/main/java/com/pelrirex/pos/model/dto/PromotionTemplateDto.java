/*
 * Extends the web API template type with an isSelected flag that starts false and is exposed
 * through getIsSelected and setIsSelected.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.api.PromotionTemplateWebApiDto;

public class PromotionTemplateDto extends PromotionTemplateWebApiDto {
    private boolean isSelected;

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
