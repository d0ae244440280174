package com.sylanix.apps.reader.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter laid out into pages, in reading order.
 */
public class ChapterVO {
    private final List<PageVO> pages = new ArrayList<>();

    public List<PageVO> getPages() {
        return pages;
    }
}
