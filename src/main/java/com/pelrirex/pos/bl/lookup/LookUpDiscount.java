/*
 * Holds the signed-in user's discounts in memory and serves them by id, or as the discount flagged
 * as open. getAll either loads the list directly or registers this object with the repository,
 * after which pushed data arrives through yourDataHasChanged. Pushes either replace the list
 * wholesale or apply REMOVED, MODIFIED or ADDED changes to single entries, matched on getId,
 * through removeItem and updateItem. A push that carries an error message stops the repository
 * listener and posts a toast instead of changing the list. getOpenDiscount hands out a separate
 * object built from the cached entry, while getItem returns the cached entry itself.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.repository.IDiscountRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpDiscount implements IBaseLookup<DiscountBaseModel>
    , ICallBackService<List<DiscountBaseModel>>
{

    private final IDiscountRepository discountRepository;
    /**
     * Starts empty, is reassigned by the local load and by full-data pushes, and is edited in
     * place by incremental changes. The getter returns this live list.
     */
    private List<DiscountBaseModel> discountBaseModels;

    @Inject
    public LookUpDiscount(@Named("discountRepository") IDiscountRepository discountRepository){

        this.discountRepository = discountRepository;
        discountBaseModels = new ArrayList<>();
    }

    @Override
    public void getAll(boolean fromRemote) throws Exception {
        try {

            // True defers filling the list to the repository callback. False replaces the list
            // immediately with the repository's current result.
            if(fromRemote)
                discountRepository.loadLookUps(this, DiscountBaseModel.class, POSApplication.POSApp.getUid());
            else
                discountBaseModels = discountRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    public List<DiscountBaseModel> getDiscountBaseModels()
    {
        return discountBaseModels;
    }

    @Override
    public void killListener() {
        discountRepository.removeListener();
    }

    @Override
    public DiscountBaseModel getItem(String discountId) throws Exception {
        try {

            // Returns the cached entry itself, not a copy, so changes a caller makes to it are
            // seen by later lookups. The result is null when no id matches.
            List<DiscountBaseModel> found = RetroStream.getStream(discountBaseModels)
                    .filter(it -> LookUpDiscount.matchesDiscountId(discountId, it))
                    .collect(Collectors.toList());

            return found.size() > 0 ? found.get(0) : null;

        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    public DiscountBaseModel getOpenDiscount() throws Exception {
        try {

            // Only the first discount flagged open is used when several have the flag.
            List<DiscountBaseModel> found = RetroStream.getStream(discountBaseModels)
                    .filter(it -> it.getIsOpenDiscount())
                    .collect(Collectors.toList());

            // Returns a new DiscountBaseModel whose fields are set through its setters from the
            // first open entry. Replacing a field on the result therefore leaves the cached
            // entry's field as it was. Its runtime class is an anonymous subclass, so an exact
            // getClass comparison against DiscountBaseModel.class is false. The result is null
            // when no discount is flagged open.
            return found.size() > 0 ? new DiscountBaseModel(){
                {
                    setId(found.get(0).getId());
                    setAmount(found.get(0).getAmount());
                    setApplyWhenOption(found.get(0).getApplyWhenOption());
                    setDiscountMethod(found.get(0).getDiscountMethod());
                    setIsForTicket(found.get(0).getIsForTicket());
                    setIsForItem(found.get(0).getIsForItem());
                    setIsForItemAuto(found.get(0).getIsForItemAuto());
                    setDiscountName(found.get(0).getDiscountName());
                    setDisplayName(found.get(0).getDisplayName());
                    setEndDate(found.get(0).getEndDate());
                    setEndTime(found.get(0).getEndTime());
                    setIsActive(found.get(0).getIsActive());
                    setIsFriday(found.get(0).getIsFriday());
                    setIsMonday(found.get(0).getIsMonday());
                    setIsTuesday(found.get(0).getIsTuesday());
                    setIsWednesday(found.get(0).getIsWednesday());
                    setIsThursday(found.get(0).getIsThursday());
                    setIsFriday(found.get(0).getIsFriday());
                    setIsSaturday(found.get(0).getIsSaturday());
                    setIsSunday(found.get(0).getIsSunday());
                    setIsOpenDiscount(found.get(0).getIsOpenDiscount());
                    setStartDate(found.get(0).getStartDate());
                    setStartTime(found.get(0).getStartTime());
                    setTaxOption(found.get(0).getTaxOption());
                }
            } : null;

        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Static bridge for the index search in updateItem; it compares the id of the entry at idx
     * with the item's id.
     */
    public static boolean isSameIdAt(LookUpDiscount discountLookUp,
                                     DiscountBaseModel itemToUpdate, int idx) {
        return discountLookUp.matchesIdAt(itemToUpdate, idx);
    }

    private boolean matchesIdAt(DiscountBaseModel addedOrModified, int idx) {
        return discountBaseModels.get(idx).getId().equals(addedOrModified.getId());
    }

    /**
     * Calls equals on the stored model's id, so that id must be non-null. A null discountId simply
     * matches nothing.
     */
    public static boolean matchesDiscountId(String discountId, DiscountBaseModel discountModel) {
        return getItemMatches(discountId, discountModel);
    }


    public static boolean matchesIdToRemove(String idToRemove, DiscountBaseModel taxModifier) {
        return removeItemMatches(idToRemove, taxModifier);
    }

    private static boolean getItemMatches(final String idTofind, final DiscountBaseModel specialOrder) {
        return specialOrder.getId().equals(idTofind);
    }

    private static boolean removeItemMatches(final String idTofind, final DiscountBaseModel specialOrder) {
        return specialOrder.getId().equals(idTofind);
    }

    /**
     * Every item in the batch is handled with the same change type.
     */
    private void updateCollection(List<DiscountBaseModel> list, DocumentChange.Type changeType)
    {
        for(DiscountBaseModel items : list)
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
            // Drops every entry with the id, so ids [p, q, p] with p removed become [q]. Failures
            // are printed and the list is kept.
            List<DiscountBaseModel> found = RetroStream.getStream(discountBaseModels)
                    .filter(it -> removeItemMatches(itemToRemoveId, it))
                    .collect(Collectors.toList());

            //remove all the found elements from collection
            if(found.size() > 0)
                discountBaseModels.removeAll(found);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void updateItem(DiscountBaseModel newDiscount)
    {
        try
        {
            // Upsert by id. For example, with ids [p, q], an incoming q replaces index 1 and an
            // incoming r is appended at index 2.
            final int discountIdx = IntStream.range(0, discountBaseModels.size())
                    .filter(it -> isSameIdAt(LookUpDiscount.this, newDiscount, it))
                    .findFirst().orElse(-1);
            if(discountIdx != -1)
                discountBaseModels.set(discountIdx, newDiscount);
            else
                discountBaseModels.add(newDiscount);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    @Override
    public void yourDataHasChanged(List<DiscountBaseModel> data, DocumentChange.Type changeType, boolean replaceData, String errorMessage) {
        // Errors are checked first, so a push with an error message never alters the list.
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
            // The pushed list object becomes the backing list, replacing the reference rather than
            // merging into it.
            if (replaceData)
                this.discountBaseModels = data;
            else
                updateCollection(data, changeType);
        }
    }
}
