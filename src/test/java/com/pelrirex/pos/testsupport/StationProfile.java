package com.pelrirex.pos.testsupport;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.BaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.repository.FirestoreCompanyRepository;
import com.pelrirex.pos.repository.FirestoreProfileRepository;

/**
 * This station's profile (its card terminal and station printer, as the settings screens keep
 * them) and the store's company, saved to the store through the app's repositories and read into
 * the app's lookups, so the device wrappers find them where the running program has them.
 */
public final class StationProfile {
    private StationProfile() {
    }

    /** A profile for this device, every settings group present, for a test to fill. */
    public static ProfileBaseModel forThisDevice() {
        try {
            ProfileBaseModel profile = Documents.complete(new ProfileBaseModel());
            profile.setDeviceId(POSApplication.MY_DEVICE_ID);
            return profile;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Saves the profile and the store's company (its name and address) and loads both. */
    public static void load(DataFixture store, ProfileBaseModel profile) {
        SharedCompanyBaseModel company;
        try {
            company = Documents.complete(new SharedCompanyBaseModel());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        company.setBusinessName("Rose Nails");
        company.setPhone("555-0100");
        company.getAddress().setAddress("1 Main St");
        company.getAddress().setCity("Springfield");
        company.getAddress().setState("IL");
        company.getAddress().setZip("62701");
        for (BaseModel record : new BaseModel[]{profile, company}) {
            record.getUid().add(store.uid);
            record.setChannels(store.channel);
        }
        FirebaseFirestore database = POSApplication.POSApp.getFirestoreDatabase();
        DataFixture.inBackground(() -> {
            new FirestoreProfileRepository(database, true).save(profile, store.channel, store.uid);
            new FirestoreCompanyRepository(database, true).save(company, store.channel, store.uid);
            POSApplication.lookupWrapper.getLookUpProfile().getAll(false);
            POSApplication.lookupWrapper.getLookUpCompany().getAll(false);
            return null;
        });
    }
}
