/*
 * Collects the title, top-down, tax line, total line and item data strings for an item display and
 * copies them into a ManageRequest whose TransType is parsed from SHOWITEM.
 */
package com.pax.poslink.formManage;

import com.pax.poslink.ManageRequest;
import com.pax.poslink.base.BaseRequest;

public class ShowItemRequest extends BaseRequest<ManageRequest> {
    private String title = "";
    private String topDown = "";
    private String taxLine = "";
    private String totalLine = "";
    /**
     * The item data is passed through as one opaque string; it is not split or checked here.
     */
    private String itemData = "";

   public void setTitle(String title) {
        this.title = title;
    }

    public void setTopDown(String topDown) {
        this.topDown = topDown;
    }

    public void setTaxLine(String taxLine) {
        this.taxLine = taxLine;
    }

    public void setTotalLine(String totalLine) {
        this.totalLine = totalLine;
    }

    public void setItemData(String itemData) {
        this.itemData = itemData;
    }

    @Override
    public final ManageRequest toManageRequest() {
        ManageRequest mr = new ManageRequest();
        mr.TransType = mr.ParseTransType("SHOWITEM");
        mr.Title = this.title;
        mr.TopDown = this.topDown;
        mr.TaxLine = this.taxLine;
        mr.TotalLine = this.totalLine;
        mr.ItemData = this.itemData;
        return mr;
    }
}
