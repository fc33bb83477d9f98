/*
 * Declares device info creation and app version saving; createDeviceInfo may throw when a package
 * info lookup fails.
 */
package com.pelrirex.pos.bl.foh;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pelrirex.pos.model.CommandBaseModel;

public interface ICommandBl {
    void createDeviceInfo(Context context, CommandBaseModel commandModel, boolean updatePassword) throws PackageManager.NameNotFoundException;

    void saveAppVersion(Context context);
}
