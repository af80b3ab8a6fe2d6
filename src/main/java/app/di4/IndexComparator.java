/*
 * Orders strings by their index in KeyOrder.keys, taking the difference of the two indexes; a
 * string absent from the list gets -1 and sorts before every listed key.
 */
package app.di4;

import core.KeyOrder;

import java.util.Comparator;
import java.util.List;

public final class IndexComparator
implements Comparator {
    public static final Comparator INSTANCE = new IndexComparator();

    @Override
    public final int compare(Object object, Object object2) {
        String first = (String) object;
        String second = (String) object2;
        List<String> order = KeyOrder.keys;
        return order.indexOf(first) - order.indexOf(second);
    }
}
