/*
 * Holds the signed-in user's departments in memory and answers lookups by id. getAll either loads
 * the list directly from the repository or asks the repository to push data to this object, which
 * arrives through yourDataHasChanged. Pushed batches either replace the whole list or apply
 * REMOVED, MODIFIED or ADDED changes item by item, matched on getId. A push that carries an error
 * message stops the listener and shows a toast, and the list is left untouched.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.DepartmentBaseModel;
import com.pelrirex.pos.repository.IDepartmentRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpDepartment implements IBaseLookup<DepartmentBaseModel>
        , ICallBackService<List<DepartmentBaseModel>> {


    private final IDepartmentRepository departmentRepository;
    /**
     * Starts as an empty list, so lookups before any load find nothing instead of failing. It is
     * reassigned wholesale by the local load and by full-data pushes, while incremental changes
     * edit it in place.
     */
    private List<DepartmentBaseModel> departmentBaseModels;

    @Inject
    public LookUpDepartment(@Named("departmentRepository") IDepartmentRepository departmentRepository) {
        this.departmentRepository = departmentRepository;
        this.departmentBaseModels = new ArrayList<>();
    }

    @Override
    public void getAll(boolean fromRemote) throws Exception {
        try {
            // True registers this object as the repository callback, so the list stays unchanged
            // until data arrives. False replaces the list now with the repository's result for the
            // current user.
            if(fromRemote)
                departmentRepository.loadLookUps(this, DepartmentBaseModel.class, POSApplication.POSApp.getUid());
            else
                this.departmentBaseModels = departmentRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception e) {
            // The original exception type and stack trace are dropped; only the message survives.
            throw new Exception(e.getMessage());
        }
    }

    public List<DepartmentBaseModel> getDepartmentBaseModels()
    {
        return departmentBaseModels;
    }

    @Override
    public void killListener() {
        departmentRepository.removeListener();
    }

    public static boolean matchesDepartmentId(String departmentId, DepartmentBaseModel departmentModel) {
        return getItemMatches(departmentId, departmentModel);
    }

    @Override
    public DepartmentBaseModel getItem(String departmentId) throws Exception {

        try
        {
            // Returns the first department whose id equals departmentId, or null when none match,
            // which includes the case of an empty list. Any failure is rethrown as a plain
            // Exception carrying only its message.
            List<DepartmentBaseModel> found = RetroStream.getStream(departmentBaseModels)
                    .filter(it -> LookUpDepartment.matchesDepartmentId(departmentId, it))
                    .collect(Collectors.toList());

            return found.size() > 0 ? found.get(0) : null;

        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Static bridge that lets the index-search lambda in updateItem use the private per-index id
     * comparison.
     */
    public static boolean isSameIdAt(LookUpDepartment departmentLookUp, DepartmentBaseModel itemToUpdate, int idx) {
        return departmentLookUp.matchesIdAt(itemToUpdate, idx);
    }

    private boolean matchesIdAt(DepartmentBaseModel addedOrModified, int idx) {
        return departmentBaseModels.get(idx).getId().equals(addedOrModified.getId());
    }

    /**
     * Applies the same id equality as matchesDepartmentId, through removeItemMatches.
     */
    public static boolean matchesIdToRemove(String idToRemove, DepartmentBaseModel taxModifier) {
        return removeItemMatches(idToRemove, taxModifier);
    }

    private static boolean getItemMatches(final String idTofind, final DepartmentBaseModel specialOrder) {
        return specialOrder.getId().equals(idTofind);
    }

    private static boolean removeItemMatches(final String idTofind, final DepartmentBaseModel specialOrder) {
        return specialOrder.getId().equals(idTofind);
    }

    private void updateCollection(List<DepartmentBaseModel> list, DocumentChange.Type changeType)
    {
        // Every item in the batch gets the same change type.
        for(DepartmentBaseModel items : list)
        {
            //check to see if the firebase change was (remove, modify, add)
            switch (changeType)
            {
                case REMOVED:
                    removeItem(items.getId());
                    break;
                case MODIFIED:
                case ADDED:
                    updateItem(items);
                    break;
            }
        }
    }

    private void removeItem(String itemToRemoveId)
    {
        try
        {
            // Removes every entry with the id, so ids [x, y, x] with x removed become [y].
            List<DepartmentBaseModel> found = RetroStream.getStream(departmentBaseModels)
                    .filter(it -> removeItemMatches(itemToRemoveId, it))
                    .collect(Collectors.toList());

            //remove all the found elements from collection
            if(found.size() > 0)
                departmentBaseModels.removeAll(found);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void updateItem(DepartmentBaseModel newDepartment)
    {
        try
        {
            // Upsert by id: the first match is replaced in place and a new id is appended. For
            // example, with ids [d1, d2], an incoming d2 replaces index 1 and an incoming d3
            // becomes index 2.
            final int siteIdx = IntStream.range(0, departmentBaseModels.size())
                    .filter(it -> isSameIdAt(LookUpDepartment.this, newDepartment, it))
                    .findFirst().orElse(-1);
            if(siteIdx != -1)
                departmentBaseModels.set(siteIdx, newDepartment);
            else
                departmentBaseModels.add(newDepartment);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void yourDataHasChanged(List<DepartmentBaseModel> data, DocumentChange.Type changeType, boolean replaceData, String errorMessage) {
        // An error message takes priority over any data in the same push.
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
            // The supplied list is adopted as the backing list itself, not copied into the current
            // one.
            if (replaceData)
                this.departmentBaseModels = data;
            else
                updateCollection(data, changeType);
        }
    }
}
