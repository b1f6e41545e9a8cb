/*
 * Orders strings longest first by casting both raw arguments to String and comparing their
 * lengths.
 */
package com.belratro.wado.common.view;

import java.util.Comparator;

final class LengthComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByLength((String) lhs, (String) rhs);
    }

    public int compareByLength(String o1, String o2) {
        // For example, "abc" against "de" gives -1.
        return o1.length() > o2.length() ? -1 : 1;
    }
}
