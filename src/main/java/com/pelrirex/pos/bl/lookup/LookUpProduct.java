/*
 * Keeps an in-memory list of product models for the current user's uid and answers lookups by id
 * against it. getAll either loads the list at once from the repository or registers this object as
 * its listener, whose callbacks either replace the list with a snapshot or apply a batch of
 * changes. After each successful callback, the main menu is rebuilt from the category lookup's
 * models and this product list. getItem declares no checked exception but still throws one through
 * sneakyThrow.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.repository.IProductRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpProduct implements IBaseLookup<ProductBaseModel>, ICallBackService<List<ProductBaseModel>> {

    private final IProductRepository productRepository;
    /**
     * Replaced as a whole on a local load or a finished snapshot, and changed in place by
     * incremental updates.
     */
    private List<ProductBaseModel> productBaseModels;

    @Inject
    public LookUpProduct(@Named("productRepository") IProductRepository productRepository) {
        this.productRepository = productRepository;
        this.productBaseModels = new ArrayList<>();
    }

    private void removeItem(final String id) {
        try {
            List<ProductBaseModel> products = RetroStream.getStream(productBaseModels).
                    filter(model -> model.getId().equals(id)).collect(Collectors.toList());
            if (products.size() > 0) {
                productBaseModels.removeAll(products);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCollection(List<ProductBaseModel> documents, DocumentChange.Type changeType) {
        for (ProductBaseModel product : documents) {
            // REMOVED deletes by id; ADDED and MODIFIED both go through updateItem; other change
            // types are ignored.
            switch (changeType) {
                case REMOVED:
                    removeItem(product.getId());
                    break;
                case MODIFIED:
                case ADDED:
                    updateItem(product);
                    break;
            }
        }
    }


    private void updateItem(final ProductBaseModel model) {
        try {
            // With ids [p1, p2], a model with id p2 gives 1 and replaces that slot, while p3 gives
            // -1 and is appended.
            int index = IntStream.range(0, productBaseModels.size()).filter(i -> productBaseModels.get(i).getId().equals(model.getId()))
                    .findFirst().orElse(-1);

            if (index != -1) {
                productBaseModels.set(index, model);
            } else {
                productBaseModels.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAll(boolean remoteData) throws Exception {
        try {
            if (remoteData) {
                // Returns at once; the data arrives later through yourDataHasChanged.
                productRepository.loadLookUps(this, ProductBaseModel.class, POSApplication.POSApp.getUid());
            } else {
                // The local read takes only the uid, with no model class.
                productBaseModels = productRepository.getAll(POSApplication.POSApp.getUid());
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    public List<ProductBaseModel> getProductBaseModels() {
        return productBaseModels;
    }

    @Override
    public void killListener() {
        productRepository.removeListener();
    }

    @Override
    public ProductBaseModel getItem(final String localId) {
        try {
            List<ProductBaseModel> products = RetroStream.getStream(productBaseModels).
                    filter(model -> model.getId().equals(localId)).collect(Collectors.toList());
            // The first match in list order, or null when none matches.
            return products.size() > 0 ? products.get(0) : null;
        } catch (Exception ex) {
            // sneakyThrow always throws, so this outer throw never runs; it only lets the method
            // end without a return.
            throw LookUpProduct.<RuntimeException>sneakyThrow(new Exception(ex.getMessage()));
        }
    }

    @Override
    public void yourDataHasChanged(List<ProductBaseModel> documents, DocumentChange.Type changeType, boolean isLoadingFinish, String errorMsg) {
        if(TextUtils.isEmpty(errorMsg)) {
            if (isLoadingFinish) {
                // The passed list itself becomes the cache, so products missing from the snapshot
                // are dropped.
                this.productBaseModels = documents;
            } else {
                updateCollection(documents, changeType);
            }
            // This runs after both a snapshot and an incremental batch, and it reads the category
            // list as it stands at that moment.
            POSApplication.lookupWrapper.getLookUpMainMenu().getMainMenu( POSApplication.lookupWrapper.getLookUpCategory().getCategoryBaseModels(), productBaseModels);
        }else {
            try {
                // Errors skip the menu rebuild; the listener is removed, and any exception raised
                // here is only logged.
                killListener();
                ToastService.postToastMessage(
                        getClass().getName().concat(" - yourDataHasChanged")
                );
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    // Rethrows a checked exception without declaring it in the throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original Throwable is thrown as is, whatever T the
        // caller names.
        throw (T) thrown;
    }

    /**
     * Takes the model first, the reverse of the prepaid lookup's order; a null model id makes this
     * throw.
     */
    public static boolean isIdMatch(ProductBaseModel model, String id) {
        return model.getId().equals(id);
    }

    public static boolean isIdMatchForRemoval(ProductBaseModel model, String id) {
        return model.getId().equals(id);
    }
}
