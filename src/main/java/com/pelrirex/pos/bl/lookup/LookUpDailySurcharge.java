/*
 * Keeps an in-memory list of the signed-in user's daily surcharge records and keeps it current
 * from a repository. startListener either registers this object as the repository's change
 * callback, so later pushes arrive through yourDataHasChanged, or fills the list at once from a
 * direct query. Each push either swaps in the whole list or applies per-record REMOVED, MODIFIED
 * or ADDED changes, which go through removeItem and updateItem and match records on getId. A push
 * that carries an error message stops the listener through killListener and posts a toast instead
 * of touching the list.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.NotImplementedException;

public class LookUpDailySurcharge implements IBaseLookup<DailySurchargeModel>
        , ICallBackService<List<DailySurchargeModel>>
{

    private final IDailySurchargeRtRepository dailySurchargeRtRepository;
    /**
     * Reassigned outright by a direct query or a full-data push, so a reference taken earlier from
     * getDailySurchargeModels no longer tracks later updates; incremental changes edit the current
     * list in place.
     */
    private List<DailySurchargeModel> dailySurchargeModels;



    @Inject
    public LookUpDailySurcharge(@Named("dailySurchargeRtRepository") IDailySurchargeRtRepository dailySurchargeRtRepository) {

        this.dailySurchargeRtRepository = dailySurchargeRtRepository;
        dailySurchargeModels = new ArrayList<>();
    }

    @Override
    public void getAll(boolean startListener) throws Exception {
        // Any repository failure is rethrown as a plain Exception that keeps only the message, so
        // callers cannot tell failure types apart.
        try {
            dailySurchargeRtRepository.getAll(POSApplication.POSApp.getUid(), DailySurchargeModel.class);
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    public List<DailySurchargeModel> getDailySurchargeModels()
    {
        return dailySurchargeModels;
    }

    @Override
    public void killListener() {
        dailySurchargeRtRepository.removeListener();
    }

    public void startListener(Date startDate, boolean forAllUsers)
    {
        try{

            // When true, the list stays as it is until the repository calls back; when false, it
            // is replaced now by the getEmployeeSurcharge result, with startDate passed in both
            // date positions.
            if(forAllUsers)
            {
                dailySurchargeRtRepository.setListener(this, DailySurchargeModel.class, startDate, POSApplication.POSApp.getUid());
            }
            else {
                dailySurchargeModels
                        = dailySurchargeRtRepository.getEmployeeSurcharge(startDate, startDate
                        , POSApplication.POSApp.getUid(), true);
            }
        }
        catch (Exception e)
        {
            // Failures become a toast instead of propagating, and the list keeps its previous
            // contents.
            ToastService.postToastMessage(e.getMessage());
        }
    }

    public void updateItem(DailySurchargeModel itemToUpdate)
    {
        try {
        // Finds the first index whose stored id equals the incoming id, with -1 meaning absent.
        // For example, with ids [a, b], an incoming b replaces index 1 and an incoming c is
        // appended at index 2. An exception, such as a stored item with a null id, is printed and
        // leaves the list unchanged.
        final int customerIndex = IntStream.range(0, dailySurchargeModels.size())
                .filter(it -> isSameIdAt(LookUpDailySurcharge.this, itemToUpdate, it))
                .findFirst().orElse(-1);
        if (customerIndex != -1)
            dailySurchargeModels.set(customerIndex, itemToUpdate);
        else
            dailySurchargeModels.add(itemToUpdate);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Static bridge so the index-search lambda can reach the private matcher; it compares the id
     * of the entry at idx with the item's id.
     */
    public static boolean isSameIdAt(LookUpDailySurcharge customerLookUp, DailySurchargeModel itemToUpdate, int idx) {
        return customerLookUp.matchesIdAt(itemToUpdate, idx);
    }

    private boolean matchesIdAt(DailySurchargeModel addedOrModified, int idx) {
        return dailySurchargeModels.get(idx).getId().equals(addedOrModified.getId());
    }

    @Override
    public DailySurchargeModel getItem(String uuid) {
        throw new NotImplementedException();
    }

    private void updateCollection(List<DailySurchargeModel> list, DocumentChange.Type changeType)
    {
        // The single changeType applies to every item in the batch, so one call is either all
        // removals or all upserts.
        for(DailySurchargeModel surchargeModel : list)
        {
            //check to see if the firebase change was (remove, modify, add)
            switch (changeType)
            {
                case REMOVED:
                    removeItem(surchargeModel.getId());
                    break;
                case MODIFIED:
                case ADDED:
                    updateItem(surchargeModel);
                    break;
            }
        }
    }

    /**
     * Calls equals on the model's id, so every entry passed in must have a non-null id.
     */
    public static boolean matchesSurchargeId(String surchargeId, DailySurchargeModel surchargeModel) {
        return removeItemMatches(surchargeId, surchargeModel);
    }

    private static boolean removeItemMatches(final String surchargeId, final DailySurchargeModel surchargeModel) {
        return surchargeModel.getId().equals(surchargeId);
    }

    private void removeItem(String itemToRemoveId)
    {
        try
        {
            // Collects every entry with the id before removing them, so duplicates are all
            // dropped. For example, ids [a, b, a] with a removed leave [b]. An id that is not
            // present leaves the list untouched.
            List<DailySurchargeModel> found = RetroStream.getStream(dailySurchargeModels)
                    .filter(it -> matchesSurchargeId(itemToRemoveId, it))
                    .collect(Collectors.toList());

            //remove all the found elements from collection
            if(found.size() > 0)
                dailySurchargeModels.removeAll(found);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void yourDataHasChanged(List<DailySurchargeModel> data, DocumentChange.Type changeType, boolean replaceData, String errorMessage) {
        // The error check comes first, so a failed push never changes the list, even if it also
        // carries data.
        if(!TextUtils.isEmpty(errorMessage))
        {
            try {
                killListener();
                ToastService.postToastMessage(this.getClass().getName() + " - yourDataHasChanged");
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        else {
            // The supplied list itself becomes the backing list, so later incremental changes
            // modify that same object.
            if (replaceData)
                this.dailySurchargeModels = data;
            else
                updateCollection(data, changeType);
        }
    }
}
