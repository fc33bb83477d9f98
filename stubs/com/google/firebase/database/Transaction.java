// Stand-in for the Firebase Realtime Database Transaction (firebase-database is served by no
// registry here): the handler a transaction runs and the outcome it returns.
package com.google.firebase.database;

public class Transaction {

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        private final boolean success;
        private final Object node;

        private Result(boolean success, Object node) {
            this.success = success;
            this.node = node;
        }

        boolean isSuccess() {
            return success;
        }

        Object node() {
            return node;
        }
    }

    public static Result success(MutableData data) {
        return new Result(true, data.node());
    }

    public static Result abort() {
        return new Result(false, null);
    }
}
