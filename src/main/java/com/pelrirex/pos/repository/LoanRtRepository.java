/*
 * Reads one employee's loans from the Realtime Database by querying the nested child userInfo/id
 * of each loan.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.model.LoanModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Employee loans and their repayments, at uid/LoanModel/id in the Realtime Database.
 */
public class LoanRtRepository extends RealTimeBaseRepository<LoanModel> implements ILoanRtRepository {

    @Inject
    public LoanRtRepository(@Named("realtimeDatabase") FirebaseDatabase realtimeDatabase,
                            @Named("realtimeDatabaseServer") FirebaseDatabase realtimeDatabaseServer,
                            @Named("internetConnection") boolean isInternetOn) {
        super(realtimeDatabase, realtimeDatabaseServer, isInternetOn);
    }

    /**
     * The loans of one employee.
     */
    @Override
    public List<LoanModel> getEmployeeLoanForUser(String employeeId, String uid, boolean getFromCache) {
        // getFromCache is inverted into the isRealtime flag that collection takes, so true here
        // becomes false there. The nested path matches entries whose userInfo.id equals
        // employeeId.
        return RealTimeQueries.read(RealTimeQueries.collection(this, !getFromCache, uid, LoanModel.class)
                .orderByChild("userInfo/id")
                .equalTo(employeeId), LoanModel.class, isInternetOn);
    }
}
