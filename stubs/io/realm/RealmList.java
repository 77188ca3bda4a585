// Stand-in for Realm's io.realm.RealmList (Realm runs only on a device): a list field of a stored
// model. Realm.copyToRealmOrUpdate stores the models it holds as rows of their own class.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
