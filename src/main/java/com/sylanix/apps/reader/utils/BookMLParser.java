package com.sylanix.apps.reader.utils;

import android.content.res.AssetManager;

import com.sylanix.apps.reader.handler.BookMLHandler;

import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Reads a BookML document from the assets with a SAX handler.
 */
public class BookMLParser {

    private final String bookURI;
    private final AssetManager assetManager;

    public BookMLParser(String bookURI, AssetManager assetManager) {
        this.bookURI = bookURI;
        this.assetManager = assetManager;
    }

    /**
     * Fills the handler from the document. A missing file, a malformed document or a document
     * without the chapter all end in an IOException.
     */
    public void parse(BookMLHandler handler, int chapterID) throws IOException {
        try (InputStream in = assetManager.open(bookURI)) {
            SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("Cannot parse " + bookURI, e);
        }
        if (handler.bmlChapter == null) {
            throw new IOException("No chapter " + chapterID + " in " + bookURI);
        }
    }
}
