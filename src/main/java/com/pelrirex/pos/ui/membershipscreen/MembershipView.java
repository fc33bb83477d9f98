/*
 * Contract the membership presenter calls to drive the screen, with every method marked to run on
 * the main thread.
 */
package com.pelrirex.pos.ui.membershipscreen;

import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface MembershipView extends PFTiView {
    /**
     * Copies form input into the given model; false means the input was not accepted and the
     * presenter skips saving.
     */
    @CallOnMainThread
    boolean getData(EMembershipBaseModel membershipModel);

    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void loadMembership(List<EMembershipBaseModel> membershipModels);

    @CallOnMainThread
    void refreshList();

    @CallOnMainThread
    void setData(EMembershipBaseModel membershipModel);
}
