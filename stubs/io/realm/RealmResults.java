// Stand-in for Realm's io.realm.RealmResults (Realm runs only on a device): the rows a RealmQuery
// found, in the order they were first stored. The rows are the stored objects themselves.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final List<E> mRows;

    RealmResults(List<E> rows) {
        mRows = rows;
    }

    @Override
    public E get(int index) {
        return mRows.get(index);
    }

    @Override
    public int size() {
        return mRows.size();
    }
}
