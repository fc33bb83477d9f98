/*
 * Caches the gift card accounts of the current user, selected by the uid the application holds.
 * getAll either loads the list once or registers this object with the repository, which then calls
 * yourDataHasChanged. Each change replaces the whole list, and an error drops the listener.
 * getItem looks up an account by id in the cached list.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpGiftCard implements IBaseLookup<EGiftCardAccountBaseModel>
        , ICallBackService<List<EGiftCardAccountBaseModel>> {
    public IGiftCardAccountRepository giftCardAccountRepository;
    /**
     * Replaced as a whole by getAll or by each change, never merged, so a reference returned
     * earlier by getGiftCardAccountBaseModels can go stale.
     */
    public List<EGiftCardAccountBaseModel> giftCardAccountBaseModels;

    @Inject
    public LookUpGiftCard(@Named("giftCardAccountRepository") IGiftCardAccountRepository giftCardAccountRepository) {
        this.giftCardAccountRepository = giftCardAccountRepository;
        giftCardAccountBaseModels = new ArrayList<>();
    }


    @Override
    public void getAll(boolean isUseListener) throws IllegalAccessException, InstantiationException, InterruptedException, ExecutionException, TimeoutException {
        if (isUseListener) {
            // The uid is read at each call, so a switch of user is only followed after a new
            // getAll.
            giftCardAccountRepository.loadLookUps(this, EGiftCardAccountBaseModel.class, POSApplication.POSApp.getUid());
        } else {
            giftCardAccountBaseModels = giftCardAccountRepository.getAll(POSApplication.POSApp.getUid());
        }
    }

    public List<EGiftCardAccountBaseModel> getGiftCardAccountBaseModels() {
        return giftCardAccountBaseModels;
    }

    /**
     * Removes the repository listener.
     */
    @Override
    public void killListener() {
        giftCardAccountRepository.removeListener();
    }

    @Override
    public EGiftCardAccountBaseModel getItem(String key) throws Exception {
        EGiftCardAccountBaseModel giftCardAccountBaseModel = null;

        try {
            // The first account with the key wins, and null is returned when none matches.
            List<EGiftCardAccountBaseModel> temp = RetroStream.getStream(this.giftCardAccountBaseModels)
                    .filter(s -> s.getId().equals(key))
                    .collect(Collectors.toList());

            if (temp.size() > 0)
                giftCardAccountBaseModel = temp.get(0);
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }

        return giftCardAccountBaseModel;
    }

    @Override
    public void yourDataHasChanged(List<EGiftCardAccountBaseModel> t, DocumentChange.Type type, boolean replaceAll, String errorMessage) {
        // On error, the listener is removed and the list keeps its last contents. Otherwise the
        // type and replaceAll are ignored, and the given list becomes the cache.
        if (!TextUtils.isEmpty(errorMessage)) {
            try {
                killListener();
                ToastService.postToastMessage(getClass().getName() + " - yourDataHasChanged");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.giftCardAccountBaseModels = t;
        }
    }
}
