/*
 * Declares the calls a make-appointment screen accepts from its child screens: opening price and
 * employee pickers, taking saved product info and a begin time, refreshing, confirming, clearing
 * and closing.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew;

import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.model.dto.SaveProductInfoDto;

import java.util.Date;

public interface IMakeAppointment {
    void showRequestPriceFragment();
    void showSelectEmployeeFragment(Date selectedDate, boolean showGroupResources, ProductDto selectedProduct);
    void setSaveProductInfo(SaveProductInfoDto saveProductInfoDto);
    void setBeginTime(Date beginTime);
    void refreshList();
    void onMakeAppointmentOk();
    void closeCurrentChildFragment();
    void clearData();
    void closeKeyboard();
}
