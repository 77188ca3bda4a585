// Stand-in for Realm's io.realm.RealmQuery (Realm runs only on a device): filters the stored rows
// of one model class by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final Realm mRealm;
    private final Class<E> mClass;
    private final List<Field> mFields = new ArrayList<>();
    private final List<Object> mValues = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        mRealm = realm;
        mClass = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = Realm.findField(mClass, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("No field '" + fieldName + "' in " + mClass.getName());
        }
        mFields.add(field);
        mValues.add(value);
        return this;
    }

    public E findFirst() {
        List<E> rows = find(true);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        // The results are a list fixed at this call; Realm's own RealmResults are live and follow
        // later changes to the stored rows.
        return new RealmResults<>(find(false));
    }

    private List<E> find(boolean firstOnly) {
        List<E> found = new ArrayList<>();
        for (E row : mRealm.rows(mClass)) {
            if (matches(row)) {
                found.add(row);
                if (firstOnly) {
                    break;
                }
            }
        }
        return found;
    }

    private boolean matches(E row) {
        for (int i = 0; i < mFields.size(); i++) {
            Object actual = Realm.get(mFields.get(i), row);
            Object expected = mValues.get(i);
            // Integer conditions match any whole-number field (int, long, ...) by value
            boolean equal = actual instanceof Number && expected instanceof Number
                    ? ((Number) actual).longValue() == ((Number) expected).longValue()
                    : Objects.equals(actual, expected);
            if (!equal) {
                return false;
            }
        }
        return true;
    }
}
