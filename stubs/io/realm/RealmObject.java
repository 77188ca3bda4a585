// Stand-in for Realm's io.realm.RealmObject (Realm runs only on a device): the base class of the
// stored models. The io.realm stand-in keeps each model's non-static, non-final fields.
package io.realm;

public abstract class RealmObject {
}
