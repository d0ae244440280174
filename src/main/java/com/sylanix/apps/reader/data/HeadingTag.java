package com.sylanix.apps.reader.data;

/**
 * A heading element inside a chapter.
 */
public class HeadingTag extends BMLTag {
    public HeadingTag(String tagScript) {
        super(tagScript);
    }
}
