/*
 * Keeps an in-memory list of role models for the application's current uid and answers lookups by
 * id from it. getAll either loads the list at once or registers this object through loadLookUps,
 * after which the repository pushes data into yourDataHasChanged. Full loads replace the list, and
 * incremental events upsert or remove entries by id. Error text passed to the callback removes the
 * listener and posts a toast instead.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.RoleBaseModel;
import com.pelrirex.pos.repository.IRoleRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpRole implements IBaseLookup<RoleBaseModel>, ICallBackService<List<RoleBaseModel>> {

    private final IRoleRepository roleRepository;
    /**
     * Starts empty. It is replaced by reference on full loads and edited in place by change
     * events.
     */
    private List<RoleBaseModel> roleBaseModels;

    @Inject
    public LookUpRole(@Named("roleRepository")
                                  IRoleRepository roleRepository) {
        this.roleRepository = roleRepository;
        roleBaseModels = new ArrayList<>();
    }

    /**
     * Predicate over indexes for updateItem: true when the cached role at index has newModel's id.
     */
    private static boolean isSameModelAt(LookUpRole roleLookUp, RoleBaseModel newModel, int index) {
        return roleLookUp.roleBaseModels.get(index).getId().equals(newModel.getId());

    }

    /**
     * A role with a null id throws NullPointerException here; a null argument just gives false.
     */
    static boolean hasId(String id, RoleBaseModel role) {
        return role.getId().equals(id);
    }

    static boolean hasIdToRemove(String id, RoleBaseModel role) {
        return role.getId().equals(id);
    }

    /**
     * Returns the first cached role with the id, or null when none match; failures are rethrown as
     * a plain Exception with only the message.
     */
    @Override
    public RoleBaseModel getItem(String id) throws Exception {
        try {

            List<RoleBaseModel> items;
            items = RetroStream.getStream(roleBaseModels)
                    .filter(model -> hasId(id, model))
                    .collect(Collectors.toList());
            if (items.size() > 0)
                return items.get(0);
            else
                return null;
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Both branches pass the current uid. true means the list fills later through the callback,
     * and false means it is replaced now.
     */
    @Override
    public void getAll(boolean isForceListener) throws Exception {
        try {
            if (isForceListener) {
                roleRepository.loadLookUps(this, RoleBaseModel.class, POSApplication.POSApp.getUid());
            } else {
                roleBaseModels = roleRepository.getAll(POSApplication.POSApp.getUid());
            }

        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Returns the live cached list, not a copy.
     */
    public List<RoleBaseModel> getRoleBaseModels() {
        return roleBaseModels;
    }

    @Override
    public void killListener() {
        roleRepository.removeListener();
    }

    /**
     * Collects the matches before calling removeAll, so the list is not changed while it is
     * streamed; errors are printed and swallowed.
     */
    private void removeItem(String eventId) {
        try {
            List<RoleBaseModel> items =
                    RetroStream.getStream(roleBaseModels)
                            .filter(model -> hasIdToRemove(eventId, model))
                            .collect(Collectors.toList());
            if (items.size() > 0)
                roleBaseModels.removeAll(items);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * ADDED shares the upsert with MODIFIED, so an add for a cached id overwrites that role.
     */
    private void updateCollection(List<RoleBaseModel> dataResult, DocumentChange.Type eventType) {
        for (RoleBaseModel dataResultItem : dataResult) {
            switch (eventType) {
                case MODIFIED:
                case ADDED:
                    updateItem(dataResultItem);
                    break;
                case REMOVED:
                    removeItem(dataResultItem.getId());
                    break;
            }
        }
    }

    /**
     * Upsert: for example, cached ids [r1, r2] and an incoming r1 overwrite index 0, while an
     * incoming r3 is appended at index 2.
     */
    private void updateItem(RoleBaseModel resultItem) {
        try {
            int itemIndex =
                    IntStream.range(0, roleBaseModels.size())
                            .filter(newModel -> isSameModelAt(LookUpRole.this, resultItem, newModel))
                            .findFirst().orElse(-1);

            if (itemIndex != -1) {
                roleBaseModels.set(itemIndex, resultItem);
            } else {
                roleBaseModels.add(resultItem);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A non-empty throwable marks a failed update: the listener is removed and the cache is left
     * unchanged.
     */
    @Override
    public void yourDataHasChanged(List<RoleBaseModel> dataResult, DocumentChange.Type eventType, boolean isAdd, String throwable) {
        if (!TextUtils.isEmpty(throwable)) {
            try {
                killListener();
                ToastService.postToastMessage(this.getClass().getName() + " - " + "yourDataHasChanged");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            if (isAdd) {
                this.roleBaseModels = dataResult;
            } else {
                updateCollection(dataResult, eventType);
            }
        }
    }
}
