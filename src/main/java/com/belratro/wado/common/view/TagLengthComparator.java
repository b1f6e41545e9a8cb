package com.belratro.wado.common.view;

import java.util.Comparator;

final class TagLengthComparator implements Comparator<String> {
    @Override
    public int compare(String lhs, String rhs) {
        return compareByLengthDesc(lhs, rhs);
    }

    /**
     * 标签长度降序
     *
     * @param first 第一个
     * @param last  第二个
     * @return 第一个的长度大于第二个 -1,否则1
     */
    public int compareByLengthDesc(String first, String last) {
        // Equal lengths yield 1, so longer tags sort first and a tie is never reported as 0.
        return first.length() > last.length() ? -1 : 1;
    }
}
