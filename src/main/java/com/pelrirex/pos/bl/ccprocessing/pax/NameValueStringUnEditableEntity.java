/*
 * A string field with a fixed multi-line text input type, an empty hint and a null click callback.
 */
package com.pelrirex.pos.bl.ccprocessing.pax;

import android.text.InputType;

public class NameValueStringUnEditableEntity extends NameValueStringEntity {
    public NameValueStringUnEditableEntity(String name, String value) {
        super(name, value, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, "");
    }
}
