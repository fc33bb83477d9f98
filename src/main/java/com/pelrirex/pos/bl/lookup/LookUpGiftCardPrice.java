/*
 * Keeps an in-memory list of gift card price models and answers lookups by id from it. getAll
 * either fills the list at once from the repository or registers this object as the repository's
 * callback. Later calls to yourDataHasChanged then either swap in a whole list or merge added,
 * modified and removed items through updateCollection. getItem reads the list as it stands, so it
 * finds nothing until one of those paths has run.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.annimon.stream.OptionalInt;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.model.GiftCardPriceBaseModel;
import com.pelrirex.pos.repository.IGiftCardPriceRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpGiftCardPrice implements IBaseLookup<GiftCardPriceBaseModel>, ICallBackService<List<GiftCardPriceBaseModel>> {

    /**
     * Starts empty and is replaced outright by getAll and by full-list callbacks, so a reference
     * handed out earlier can go stale.
     */
    private List<GiftCardPriceBaseModel> giftCardPriceBaseModels;
    private final IGiftCardPriceRepository giftCardPriceRepository;

    @Inject
    public LookUpGiftCardPrice(@Named("giftCardPriceRepository") IGiftCardPriceRepository giftCardPriceRepository){
        this.giftCardPriceRepository = giftCardPriceRepository;
        giftCardPriceBaseModels = new ArrayList();
    }

    /**
     * Removes every entry with a matching id, not only the first. A stored model with a null id
     * makes matchesId throw before removeAll, so the list stays unchanged and the trace is
     * printed.
     */
    private void removeItem(String id) {
        try{
            List<GiftCardPriceBaseModel> baseModels =  RetroStream.getStream(giftCardPriceBaseModels).filter(s -> matchesId(id, s)).collect(Collectors.toList());
            if(baseModels.size() > 0){
                giftCardPriceBaseModels.removeAll(baseModels);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * ADDED and MODIFIED share the upsert path, so an ADDED item whose id is already stored
     * replaces that entry instead of duplicating it.
     */
    private void updateCollection(List<GiftCardPriceBaseModel> items, DocumentChange.Type changeType){
        for (GiftCardPriceBaseModel item : items){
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
     * With stored ids [a, b], an item with id b finds index 1 and replaces it, while id c finds
     * nothing, falls back to -1 and is appended as the third entry.
     */
    private void updateItem(GiftCardPriceBaseModel item) {
        try{
            OptionalInt indexOpt = IntStream.range(0, giftCardPriceBaseModels.size()).filter(i -> matchesItemAt(this, item, i)).findFirst();
            int index = indexOpt.orElse(-1);
            if (index != -1) {
                giftCardPriceBaseModels.set(index, item);
            } else {
                giftCardPriceBaseModels.add(item);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    static boolean matchesId(String id, GiftCardPriceBaseModel s) {
        return s.getId().equals(id);
    }

    private static boolean matchesItemAt(LookUpGiftCardPrice lookUp, GiftCardPriceBaseModel item, int i) {
        return lookUp.giftCardPriceBaseModels.get(i).getId().equals(item.getId());
    }

    /**
     * With listener true the list is untouched here and data arrives later through
     * yourDataHasChanged; otherwise the repository's result replaces the list at once. A failure
     * is rethrown as a plain Exception carrying only the original message.
     */
    @Override
    public void getAll(boolean listener) throws Exception {
       try{

           if(listener){
               giftCardPriceRepository.setListener(this, GiftCardPriceBaseModel.class);
           }else{
               giftCardPriceBaseModels = giftCardPriceRepository.getAll();
           }

       }catch (Exception ex){
           throw new Exception(ex.getMessage());
       }
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<GiftCardPriceBaseModel> getGiftCardPriceBaseModels() {
        return giftCardPriceBaseModels;
    }

    @Override
    public void killListener() {
        giftCardPriceRepository.removeListener();
    }

    /**
     * Returns the first model whose id equals the given id, or null when the list is empty or
     * nothing matches.
     */
    @Override
    public GiftCardPriceBaseModel getItem(String id) throws Exception {
        try{
            List<GiftCardPriceBaseModel> baseModels =  RetroStream.getStream(giftCardPriceBaseModels).filter(f -> matchesIdForGet(id, f)).collect(Collectors.toList());
            return baseModels.size() > 0 ? baseModels.get(0) : null;
        }catch (Exception ex){
            throw new Exception(ex.getMessage());
        }
    }

    static boolean matchesIdForGet(String id, GiftCardPriceBaseModel cr) {
        return cr.getId().equals(id);
    }

    /**
     * A non-empty exception string stops the listener and posts a toast naming this class, and the
     * items are ignored.
     */
    @Override
    public void yourDataHasChanged(List<GiftCardPriceBaseModel> items, DocumentChange.Type changeType, boolean listener, String exception) {

        if(!android.text.TextUtils.isEmpty(exception)){
            try{
                killListener();
                ToastService.postToastMessage(getClass().getName().concat(" - yourDataHasChanged"));
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }else{
            // The listener flag selects between taking items as the whole list and merging them as
            // changes of changeType.
            if(listener){
                giftCardPriceBaseModels = items;
            }else{
                updateCollection(items,changeType);
            }
        }
    }
}
