// Stand-in for Realm's io.realm.annotations.PrimaryKey (Realm runs only on a device): marks the
// field whose value keys a model's rows in the io.realm stand-in.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
