package com.sylanix.apps.reader.engines;

import android.graphics.Paint;

import com.sylanix.apps.reader.data.BMLChapter;
import com.sylanix.apps.reader.data.BMLTag;
import com.sylanix.apps.reader.data.ChapterVO;
import com.sylanix.apps.reader.data.CommandVO;
import com.sylanix.apps.reader.data.HeadingTag;
import com.sylanix.apps.reader.data.PageVO;
import com.sylanix.apps.reader.data.TitleTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a parsed chapter out into pages: each element's text is wrapped into lines that fit the
 * page width at that element's size, and a line that would pass the page bottom, less room for
 * the page footer, starts a new page. Each line takes lineSpacing plus its font size.
 */
public class ChapterProcessingEngine {

    private final Paint paint;
    private final float pageWidth;
    private final float pageHeight;
    private final float titleFontSize;
    private final float headingFontSize;
    private final float paragraphFontSize;
    private final float paragraphPageFooterFontSize;
    private final float lineSpacing;

    public ChapterProcessingEngine(Paint mTextPaint, float pageWidth, float pageHeight, float titleFontSize,
                                   float headingFontSize, float paragraphFontSize, float paragraphPageFooterFontSize, float lineSpacing) {
        // A copy, so that measuring here does not change the size of the paint that draws pages.
        this.paint = new Paint(mTextPaint);
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.titleFontSize = titleFontSize;
        this.headingFontSize = headingFontSize;
        this.paragraphFontSize = paragraphFontSize;
        this.paragraphPageFooterFontSize = paragraphPageFooterFontSize;
        this.lineSpacing = lineSpacing;
    }

    /**
     * Always gives at least one page. rootPath is where a chapter's images would be; this
     * content has none.
     */
    public ChapterVO processChapter(BMLChapter bmlChapter, String rootPath) {
        ChapterVO chapter = new ChapterVO();
        PageVO page = new PageVO();
        chapter.getPages().add(page);
        float bottom = pageHeight - paragraphPageFooterFontSize - lineSpacing;
        float y = 0;
        for (BMLTag tag : bmlChapter.getTags()) {
            CommandVO.COMMAND_TYPE type;
            float size;
            if (tag instanceof TitleTag) {
                type = CommandVO.COMMAND_TYPE.TITLE;
                size = titleFontSize;
            } else if (tag instanceof HeadingTag) {
                type = CommandVO.COMMAND_TYPE.HEADING;
                size = headingFontSize;
            } else {
                type = CommandVO.COMMAND_TYPE.PARAGRAPH;
                size = paragraphFontSize;
            }
            paint.setTextSize(size);
            for (String line : wrap(tag.getScript())) {
                // A page always takes its first line, even one taller than the page.
                if (y + lineSpacing + size > bottom && !page.getCommands().isEmpty()) {
                    page = new PageVO();
                    chapter.getPages().add(page);
                    y = 0;
                }
                y += lineSpacing + size;
                page.getCommands().add(new CommandVO(type, line));
            }
        }
        return chapter;
    }

    /**
     * Breaks between words; a word wider than the page stands alone on its line. Each line keeps
     * a trailing space, so that lines joined again still read as words.
     */
    private List<String> wrap(String text) {
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && paint.measureText(longer) > pageWidth) {
                lines.add(line + " ");
                line = word;
            } else {
                line = longer;
            }
        }
        lines.add(line + " ");
        return lines;
    }
}
