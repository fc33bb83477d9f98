/*
 * Adds an isSelected flag to the inherited category model. The flag starts false and is reached
 * only through getIsSelected and setIsSelected.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.PromotionTemplateCategoryBaseModel;

public class PromotionTemplateCategoryDto extends PromotionTemplateCategoryBaseModel {
    private boolean isSelected;

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
