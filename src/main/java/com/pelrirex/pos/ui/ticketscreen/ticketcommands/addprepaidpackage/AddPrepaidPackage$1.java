package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addprepaidpackage;

import com.pelrirex.pos.model.PrepaidPackageMapBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.dto.MixMatchDto;

/**
 * MixMatchDto built from one package map entry plus its product's menu name, with the map's price
 * and usage settings.
 */
class AddPrepaidPackage$1 extends MixMatchDto {
    public AddPrepaidPackage$1(PrepaidPackageMapBaseModel item, ProductBaseModel product) {
        setIsSelected(false);
        setMenuItemId(item.getMapMenuItemId());
        setItemName(product
                .getMenuName());
        setPrice(item.getPrice());
        setPackageUsageType(item.getUsageType());
        setPackageUsageCount(item.getUsageCount());
    }
}
