// Stand-in for Cloud Firestore's FieldValue (firebase-firestore is served by no registry here): a
// sentinel that the in-process store resolves against the stored value when it applies a write.
package com.google.firebase.firestore;

public abstract class FieldValue {

    FieldValue() {
    }

    abstract Object applyTo(Object current);

    /** Adds to a stored number; a missing or non-numeric field becomes the operand. */
    public static FieldValue increment(double operand) {
        return new FieldValue() {
            @Override
            Object applyTo(Object current) {
                return current instanceof Number ? ((Number) current).doubleValue() + operand : (Object) operand;
            }
        };
    }
}
