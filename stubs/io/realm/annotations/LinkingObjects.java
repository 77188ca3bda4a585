// Stand-in for Realm's io.realm.annotations.LinkingObjects (Realm runs only on a device): marks a
// backlink field, named after the list field that links to this model. The stand-in leaves such
// fields alone (they are final), and nothing in the project reads them.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LinkingObjects {
    String value();
}
