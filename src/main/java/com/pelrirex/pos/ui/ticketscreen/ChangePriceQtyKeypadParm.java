/*
 * Parameter object for a price or quantity keypad; the constructor copies its four arguments into
 * inherited ChangePriceQtyParm properties through their setters.
 */
package com.pelrirex.pos.ui.ticketscreen;

import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.dto.ChangePriceQtyParm;

class ChangePriceQtyKeypadParm
extends ChangePriceQtyParm {
    public ChangePriceQtyKeypadParm(boolean isReturn, ChangePriceQtyParm.UseType useType, double defaultValue, KeyPadType keyPadType) {
        this.setIsReturn(isReturn);
        this.setUseType(useType);
        this.setDefaultValue(defaultValue);
        this.setKeyPadType(keyPadType);
    }
}
