package com.sylanix.apps.reader.handler;

import com.sylanix.apps.reader.data.BMLChapter;
import com.sylanix.apps.reader.data.BMLTag;
import com.sylanix.apps.reader.data.HeadingTag;
import com.sylanix.apps.reader.data.TitleTag;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the title, heading and paragraph elements of the chapter whose id is chapterID.
 * bmlChapter stays null when the document has no such chapter.
 */
public class BookMLHandler extends DefaultHandler {

    public BMLChapter bmlChapter;

    private final int chapterID;
    private boolean inChapter;
    private final StringBuilder text = new StringBuilder();

    public BookMLHandler(int chapterID) {
        this.chapterID = chapterID;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (qName.equals("chapter")) {
            inChapter = String.valueOf(chapterID).equals(attributes.getValue("id"));
            if (inChapter) {
                bmlChapter = new BMLChapter();
            }
        }
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (!inChapter) {
            return;
        }
        // Line breaks and indentation in the file are not part of the text.
        String script = text.toString().trim().replaceAll("\\s+", " ");
        switch (qName) {
            case "title":
                bmlChapter.getTags().add(new TitleTag(script));
                break;
            case "heading":
                bmlChapter.getTags().add(new HeadingTag(script));
                break;
            case "paragraph":
                bmlChapter.getTags().add(new BMLTag(script));
                break;
            case "chapter":
                inChapter = false;
                break;
        }
    }
}
