/*
 * A named string field for input, holding an input-type flag value, a hint and an optional click
 * callback that receives the clicked view and this entity.
 */
package com.pelrirex.pos.bl.ccprocessing.pax;

import android.view.View;

public class NameValueStringEntity extends NameValueEntity<String> {
    public interface ClickCallback {
        void onClick(View textView, NameValueStringEntity nameValueStringEntity);
    }

    private int inputType;
    private String hint;
    private ClickCallback clickCallback;

    public ClickCallback getClickCallback() {
        return clickCallback;
    }

    public String getHint() {
        return hint;
    }

    public int getInputType() {
        return inputType;
    }

    public NameValueStringEntity(String name, String value, int inputType, String hint) {
        // Passes a null callback, so getClickCallback returns null for entities built through this
        // constructor.
        this(name, value, inputType, hint, null);
    }

    public NameValueStringEntity(String name, String value, int inputType, String hint, ClickCallback clickCallback) {
        super(name, value);
        this.inputType = inputType;
        this.hint = hint;
        this.clickCallback = clickCallback;
    }
}
