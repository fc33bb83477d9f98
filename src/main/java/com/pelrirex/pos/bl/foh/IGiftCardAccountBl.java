/*
 * Declares gift card activation and the removal of an activation by log id, both taking a JobCombo
 * and a software date from the caller. activateGiftCard returns a GiftCardLogModel and declares
 * the reflection exceptions IllegalAccessException and InstantiationException.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.UserInfoBaseModel;

import java.util.Date;

public interface IGiftCardAccountBl {
    void deleteGiftActivationByLogId(JobCombo refreshingJobs, String logId, UserInfoBaseModel userInfo, Date softwareDate);
    GiftCardLogModel activateGiftCard(JobCombo refreshingJobs, String refID, GiftCardLogType reload, double amount, String password,
                                      int logId, Date softwareDate, UserInfoBaseModel user) throws IllegalAccessException, InstantiationException;
}
