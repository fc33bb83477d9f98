/*
 * Keeps in memory the loyalty log entries of one business date for the current user. startListener
 * either loads that day's entries once or registers this object as a listener. yourDataHasChanged
 * then either swaps in a full list or upserts and removes entries by id, and an error removes the
 * listener. getItem reads the shared list by id.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.NotImplementedException;

public class LookUpLoyaltyLog implements IBaseLookup<LoyaltyLogModel>, ICallBackService<List<LoyaltyLogModel>> {
    public ILoyaltyLogRtRepository loyaltyLogRtRepository;
    /**
     * Shared cache. startListener and a full replace put a new list object here, while incremental
     * changes edit the current list in place.
     */
    public List<LoyaltyLogModel> loyaltyLogModels;

    @Inject
    public LookUpLoyaltyLog(@Named("loyaltyLogRtRepository") ILoyaltyLogRtRepository loyaltyLogRtRepository) {
        this.loyaltyLogRtRepository = loyaltyLogRtRepository;
        loyaltyLogModels = new ArrayList<>();
    }

    /**
     * Method remove item in collection
     *
     * @param id id
     */
    private void removeItem(String id) {

        try {

            // Every entry with the id is collected and then removed together, duplicates included.
            List<LoyaltyLogModel> temp = RetroStream.getStream(loyaltyLogModels)
                    .filter(l -> l.getId().equals(id))
                    .collect(Collectors.toList());

            if (temp.size() > 0)
                loyaltyLogModels.removeAll(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCollection(List<LoyaltyLogModel> loyaltyLogModels, DocumentChange.Type type) {
        // The whole batch shares one change type. ADDED and MODIFIED both upsert, so a repeated
        // add overwrites the held entry instead of adding a second one.
        for (LoyaltyLogModel loyaltyLogModel : loyaltyLogModels) {
            switch (type) {
                case ADDED:
                case MODIFIED:
                    updateItem(loyaltyLogModel);
                    break;
                case REMOVED:
                    removeItem(loyaltyLogModel.getId());
                    break;
            }
        }
    }


    private void updateItem(LoyaltyLogModel loyaltyLogModel) {
        try {
            // For held ids [x, y, z] and a change to z, the index is 2 and that slot is replaced.
            // An id not held gives -1, and the entry is appended.
            int index = IntStream.range(0, this.loyaltyLogModels.size())
                    .filter(i -> this.loyaltyLogModels.get(i).getId().equals(loyaltyLogModel.getId()))
                    .findFirst()
                    .orElse(-1);

            if (index != -1)
                this.loyaltyLogModels.set(index, loyaltyLogModel);
            else
                this.loyaltyLogModels.add(loyaltyLogModel);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAll(boolean isUseListener) {
        throw new NotImplementedException();
    }

    public List<LoyaltyLogModel> getLoyaltyLogModels() {
        return loyaltyLogModels;
    }

    /**
     * Removes the repository listener.
     */
    @Override
    public void killListener() {
        loyaltyLogRtRepository.removeListener();
    }

    public void startListener(Date businessDate, boolean useListener) throws Exception {
        try {

            if (useListener) {
                // The date and uid are passed only here. Later changes to either are not followed
                // until this method is called again.
                loyaltyLogRtRepository.setListener(this, LoyaltyLogModel.class, businessDate, POSApplication.POSApp.getUid());
            } else {
                loyaltyLogModels = loyaltyLogRtRepository.getDailyLoyaltyLog(businessDate, POSApplication.POSApp.getUid());
            }

        } catch (Exception e) {
            // A failure from either branch is rethrown as a plain Exception that carries only the
            // message.
            throw new Exception(e.getMessage());
        }
    }

    @Override
    public LoyaltyLogModel getItem(String key) throws Exception {

        LoyaltyLogModel loyaltyLogModel = null;

        try {
            // Returns the first entry with that id, or null when none matches.
            List<LoyaltyLogModel> temp = RetroStream.getStream(this.loyaltyLogModels)
                    .filter(s -> s.getId().equals(key))
                    .collect(Collectors.toList());

            if (temp.size() > 0)
                loyaltyLogModel = temp.get(0);
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }

        return loyaltyLogModel;
    }

    @Override
    public void yourDataHasChanged(List<LoyaltyLogModel> t, DocumentChange.Type type, boolean replaceAll, String errorMessage) {
        // An error message stops the listener and leaves the list untouched. Nothing further
        // arrives until startListener is called again.
        if (!TextUtils.isEmpty(errorMessage)) {
            try {
                killListener();
                ToastService.postToastMessage(getClass().getName() + " - yourDataHasChanged");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // With replaceAll, the given list becomes the cache itself. Otherwise the batch is merged
        // into the current list by id.
        if (replaceAll)
            loyaltyLogModels = t;
        else
            updateCollection(t, type);
    }
}
