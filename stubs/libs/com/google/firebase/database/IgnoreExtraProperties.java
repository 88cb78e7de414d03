// Stand-in for the Firebase Realtime Database annotation (com.google.firebase.database), which the
// registry doesn't serve: only the annotation this app's models use.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a model class whose unknown properties are ignored when it is read from the database. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
