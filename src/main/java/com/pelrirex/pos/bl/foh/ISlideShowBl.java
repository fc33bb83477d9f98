/*
 * Declares downloads of a store's marketing videos, logo, coupon image, wallpaper and employee
 * pictures, plus deletion of all files for a path type. Each call takes a Context, and all the
 * downloads take a store id. Only the logo, coupon and wallpaper downloads declare throws
 * Exception.
 */
package com.pelrirex.pos.bl.foh;

import android.content.Context;

import com.pelrirex.pos.model.EAdvertisingBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;

import java.util.List;

public interface ISlideShowBl {
    void downloadMarketingVideo(Context context, List<EAdvertisingBaseModel> nowShowingMarketingVideoList, String storeId);
    void downloadStoreLogo(Context context, String storeId, String imageSource) throws Exception;
    void downloadStoreCoupon(Context context, String storeId, String imageSource) throws Exception;
    void downloadWallPaper(Context context, String storeId, String key, String imageSource) throws Exception;
    void downloadEmployeePics(Context context, String storeId, List<EmployeeBaseModel> employeeList);
    void deleteAllFiles(Context context, String pathType);
}
