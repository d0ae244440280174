/*
 * Loads one chapter of a book by parsing the book resource through the asset manager into a
 * handler, then passing the parsed chapter to a processing engine that lays it out using the given
 * paint, page size and font sizes. Call init first to set the URI; each loadChapter call builds a
 * new parser, handler and engine.
 */
package com.sylanix.apps.reader.utils;

import android.content.res.AssetManager;
import android.graphics.Paint;

import com.sylanix.apps.reader.data.ChapterVO;
import com.sylanix.apps.reader.engines.ChapterProcessingEngine;
import com.sylanix.apps.reader.handler.BookMLHandler;

import java.io.FileNotFoundException;
import java.io.IOException;

// This is a helper class to parse the BookML document

// Once processed, this would give us a "ChapterVO" type bean.

public class BookMLReader {

    /**
     * Stays null until init is called; loadChapter hands it to the parser unchanged.
     */
    private String bookURI;

    public void init(String bookURI) {
        this.bookURI = bookURI;
    }

    public ChapterVO loadChapter(int chapterID, AssetManager assetManager,
                                 Paint mTextPaint, float pageWidth, float pageHeight, float titleFontSize,
                                 float headingFontSize, float paragraphFontSize, float paragraphPageFooterFontSize, float lineSpacing, String rootPath)
            throws FileNotFoundException, IOException {

        BookMLParser parserSAX = new BookMLParser(bookURI, assetManager);

        BookMLHandler bookMLSAXHandler = new BookMLHandler(chapterID);

        // The handler's bmlChapter field is read below, so parsing must finish before processing
        // starts.
        parserSAX.parse(bookMLSAXHandler, chapterID);

        ChapterProcessingEngine chapterProcessor =
                new ChapterProcessingEngine(mTextPaint, pageWidth, pageHeight, titleFontSize, headingFontSize, paragraphFontSize, paragraphPageFooterFontSize, lineSpacing);
        ChapterVO currentChapter = chapterProcessor.processChapter(bookMLSAXHandler.bmlChapter, rootPath);

        return currentChapter;
    }

}
