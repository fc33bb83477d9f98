// Stand-in for Cloud Firestore's Exclude annotation (firebase-firestore is served by no registry
// here): a getter or field that carries it is not stored in a document or read from one.
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Exclude {
}
