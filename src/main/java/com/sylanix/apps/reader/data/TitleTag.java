package com.sylanix.apps.reader.data;

/**
 * A chapter's title element.
 */
public class TitleTag extends BMLTag {
    public TitleTag(String tagScript) {
        super(tagScript);
    }
}
