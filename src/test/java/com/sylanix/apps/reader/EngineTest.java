/*
 * Lays out small chapters through ChapterProcessingEngine at an 8-pixel page width and compares
 * each page's commands, flattened to strings, with expected pages. It also checks which exceptions
 * BookMLReader.loadChapter throws for two asset paths, reusing one reader re-pointed by init.
 */
package com.sylanix.apps.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.res.AssetManager;
import android.graphics.Paint;

import com.sylanix.apps.reader.data.BMLChapter;
import com.sylanix.apps.reader.data.BMLTag;
import com.sylanix.apps.reader.data.ChapterVO;
import com.sylanix.apps.reader.data.CommandVO;
import com.sylanix.apps.reader.data.HeadingTag;
import com.sylanix.apps.reader.data.PageVO;
import com.sylanix.apps.reader.engines.ChapterProcessingEngine;
import com.sylanix.apps.reader.utils.BookMLReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pagination rules and load failures. Under Robolectric's legacy graphics a character measures
 * one pixel wide, whatever the text size.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    /** Pages 8 wide; heading lines take 2 + 15 and paragraph lines 2 + 10; footer room 5 + 2. */
    private static List<List<String>> layOut(float pageHeight, BMLTag... tags) {
        BMLChapter chapter = new BMLChapter();
        chapter.getTags().addAll(Arrays.asList(tags));
        // The result is flattened into lists of strings so that whole pages compare with one
        // equals call.
        ChapterVO laidOut = new ChapterProcessingEngine(new Paint(), 8, pageHeight, 20, 15, 10, 5, 2).processChapter(chapter, "/");
        List<List<String>> pages = new ArrayList<>();
        for (PageVO page : laidOut.getPages()) {
            List<String> lines = new ArrayList<>();
            for (CommandVO command : page.getCommands()) {
                // Each command becomes, for example, "HEADING:ab cd ", keeping the trailing space
                // the engine leaves after every word.
                lines.add(command.commandType + ":" + command.script);
            }
            pages.add(lines);
        }
        return pages;
    }

    @Test
    public void wrapsBetweenWordsToPageWidth() {
        // At one pixel per character "aaa bbb " fills the 8-pixel width exactly. The ten-character
        // word is longer than the width, yet it gets a line of its own rather than being split.
        // Height 1000 keeps everything on one page.
        assertEquals(List.of(List.of("HEADING:ab cd ", "PARAGRAPH:aaa bbb ", "PARAGRAPH:ccc ", "PARAGRAPH:dddddddddd ", "PARAGRAPH:e ")),
                layOut(1000, new HeadingTag("ab cd"), new BMLTag("aaa bbb ccc dddddddddd e")));
    }

    @Test
    public void breaksPageBeforeLineWouldReachFooter() {
        // Room for lines down to 60 - 5 - 2 = 53: a heading and three paragraph lines end just there.
        assertEquals(List.of(List.of("HEADING:h ", "PARAGRAPH:aaaaa ", "PARAGRAPH:bbbbb ", "PARAGRAPH:ccccc "),
                        List.of("PARAGRAPH:ddddd ", "PARAGRAPH:eeeee ", "PARAGRAPH:fffff ")),
                layOut(60, new HeadingTag("h"), new BMLTag("aaaaa bbbbb ccccc ddddd eeeee fffff")));
        // A chapter with no tags still yields one page, and that page is empty.
        assertEquals(List.of(List.of()), layOut(60));
    }

    @Test
    public void missingChapterOrPartFileFailsToLoad() {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        BookMLReader reader = new BookMLReader();
        reader.init("bml/part3.bml");
        // assertThrows also accepts subclasses, so this passes for a FileNotFoundException too.
        // The second check demands that exact type.
        assertThrows(IOException.class, () -> reader.loadChapter(2, assets, new Paint(), 300, 400, 27, 22, 18, 13, 9, "/"));
        reader.init("bml/part32.bml");
        assertThrows(FileNotFoundException.class, () -> reader.loadChapter(1, assets, new Paint(), 300, 400, 27, 22, 18, 13, 9, "/"));
    }
}
