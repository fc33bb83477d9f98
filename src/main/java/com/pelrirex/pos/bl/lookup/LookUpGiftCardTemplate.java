/*
 * Holds gift card template models in memory and resolves them by id. getAll loads the list
 * directly or hands this object to the repository as a callback. The repository then calls
 * yourDataHasChanged, which either replaces the list or upserts and removes single items through
 * updateCollection. Lookups see only what has arrived so far, and an empty list yields null.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.annimon.stream.OptionalInt;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.model.GiftCardTemplateBaseModel;
import com.pelrirex.pos.repository.IGiftCardTemplateRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpGiftCardTemplate implements IBaseLookup<GiftCardTemplateBaseModel>, ICallBackService<List<GiftCardTemplateBaseModel>> {

    /**
     * Reassigned by getAll and by full-list callbacks, so it is not always the list created in the
     * constructor.
     */
    private List<GiftCardTemplateBaseModel> giftCardTemplateBaseModels;
    private final IGiftCardTemplateRepository giftCardTemplateRepository;

    @Inject
    public LookUpGiftCardTemplate(@Named("giftCardTemplateRepository") IGiftCardTemplateRepository giftCardTemplateRepository){
        this.giftCardTemplateRepository = giftCardTemplateRepository;
        giftCardTemplateBaseModels = new ArrayList<>();
    }

    /**
     * Gathers all entries with the given id before removing them, so duplicate ids all go in one
     * call. If a stored id is null, the comparison throws, which is printed and leaves the list as
     * it was.
     */
    private void removeItem(String id) {
        try{
            List<GiftCardTemplateBaseModel> baseModels =  RetroStream.getStream(giftCardTemplateBaseModels).filter(s -> matchesId(id, s)).collect(Collectors.toList());
            if(baseModels.size() > 0){
                giftCardTemplateBaseModels.removeAll(baseModels);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Every item in the batch is treated with the same change type, and added and modified items
     * both go through the upsert.
     */
    private void updateCollection(List<GiftCardTemplateBaseModel> items, DocumentChange.Type changeType){
        for (GiftCardTemplateBaseModel item : items){
            switch (changeType){
                case ADDED:
                case MODIFIED:
                    updateItem(item);
                    break;
                case REMOVED:
                    removeItem(item.getId());
                    break;
            }
        }
    }

    /**
     * Finds the first position with the same id and overwrites it, or appends when none exists.
     * With ids [x, y], an item with id x overwrites index 0, while an item with id z is added at
     * index 2.
     */
    private void updateItem(GiftCardTemplateBaseModel item) {
        try{
            OptionalInt indexOpt = IntStream.range(0, giftCardTemplateBaseModels.size()).filter(i -> matchesItemAt(this, item, i)).findFirst();
            int index = indexOpt.orElse(-1);
            if (index != -1) {
                giftCardTemplateBaseModels.set(index, item);
            } else {
                giftCardTemplateBaseModels.add(item);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    static boolean matchesId(String id, GiftCardTemplateBaseModel s) {
        return s.getId().equals(id);
    }

    private static boolean matchesItemAt(LookUpGiftCardTemplate lookUp, GiftCardTemplateBaseModel item, int i) {
        return lookUp.giftCardTemplateBaseModels.get(i).getId().equals(item.getId());
    }

    /**
     * When listener is true, nothing is loaded here and results arrive later via
     * yourDataHasChanged; when false, the repository's list is assigned at once. Errors are
     * rethrown as a new Exception that keeps only the message.
     */
    @Override
    public void getAll(boolean listener) throws Exception {
       try{

           if(listener){
               giftCardTemplateRepository.setListener(this, GiftCardTemplateBaseModel.class);
           }else{
               giftCardTemplateBaseModels = giftCardTemplateRepository.getAll();
           }

       }catch (Exception ex){
           throw new Exception(ex.getMessage());
       }
    }

    /**
     * Hands out the current list itself, so in-place merges show through but later reassignments
     * do not.
     */
    public List<GiftCardTemplateBaseModel> getGiftCardTemplateBaseModels() {
        return giftCardTemplateBaseModels;
    }

    @Override
    public void killListener() {
        giftCardTemplateRepository.removeListener();
    }

    /**
     * Yields the first model whose id equals the argument, or null when no model matches.
     */
    @Override
    public GiftCardTemplateBaseModel getItem(String id) throws Exception {
        try{
            List<GiftCardTemplateBaseModel> baseModels =  RetroStream.getStream(giftCardTemplateBaseModels).filter(f -> matchesIdForGet(id, f)).collect(Collectors.toList());
            return baseModels.size() > 0 ? baseModels.get(0) : null;
        }catch (Exception ex){
            throw new Exception(ex.getMessage());
        }
    }

    static boolean matchesIdForGet(String id, GiftCardTemplateBaseModel cr) {
        return cr.getId().equals(id);
    }

    /**
     * On a non-empty exception string the listener is removed and a toast naming this class is
     * posted, and the incoming items are dropped.
     */
    @Override
    public void yourDataHasChanged(List<GiftCardTemplateBaseModel> items, DocumentChange.Type changeType, boolean listener, String exception) {

        if(!android.text.TextUtils.isEmpty(exception)){
            try{
                killListener();
                ToastService.postToastMessage(getClass().getName().concat(" - yourDataHasChanged"));
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }else{
            // The listener flag decides between taking items as the entire list and merging them
            // as changes of changeType.
            if(listener){
                giftCardTemplateBaseModels = items;
            }else{
                updateCollection(items,changeType);
            }
        }
    }
}
