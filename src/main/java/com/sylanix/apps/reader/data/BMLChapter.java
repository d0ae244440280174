package com.sylanix.apps.reader.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One parsed chapter: its elements in document order. A plain BMLTag is a paragraph.
 */
public class BMLChapter {
    private final List<BMLTag> tags = new ArrayList<>();

    public List<BMLTag> getTags() {
        return tags;
    }
}
