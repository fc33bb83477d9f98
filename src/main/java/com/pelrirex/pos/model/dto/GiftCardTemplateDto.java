/*
 * Extends the gift card template base model with one boolean selection flag, false by default,
 * plus its getter and setter.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.GiftCardTemplateBaseModel;

public class GiftCardTemplateDto extends GiftCardTemplateBaseModel {
    private boolean isSelected;

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
