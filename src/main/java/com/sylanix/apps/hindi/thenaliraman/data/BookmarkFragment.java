/*
 * Holds one bookmark: the texts shown in its list row and the numbers used to reopen the reader at
 * that page with the same look. Every field is set once in the constructor and only read
 * afterwards, since there are no setters.
 */
package com.sylanix.apps.hindi.thenaliraman.data;

/**
 * One saved bookmark as BookmarkActivity lists it: the titles and first text of the page, and
 * where and how to open it again.
 */
public class BookmarkFragment {
    private String sectionTitle;
    private String chapterTitle;
    private String pageContent;
    private int pageNo;
    /**
     * Reading mode number; in the tests, 1 gives a black row with white text and 3 gives the wood
     * background.
     */
    private int readMode;
    private int fontSize;
    private int fontFace;
    private int chapterId;
    private int sectionId;

    /**
     * The arguments are positional and several share a type, so callers must keep this order.
     * Swapping chapterId and sectionId, both ints, would still compile.
     */
    public BookmarkFragment(String sectionTitle, String chapterTitle, String pageContent, int pageNo,
                            int readMode, int fontSize, int fontFace, int chapterId, int sectionId) {
        this.sectionTitle = sectionTitle;
        this.chapterTitle = chapterTitle;
        this.pageContent = pageContent;
        this.pageNo = pageNo;
        this.readMode = readMode;
        this.fontSize = fontSize;
        this.fontFace = fontFace;
        this.chapterId = chapterId;
        this.sectionId = sectionId;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getPageContent() {
        return pageContent;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getReadMode() {
        return readMode;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getFontFace() {
        return fontFace;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getSectionId() {
        return sectionId;
    }
}
