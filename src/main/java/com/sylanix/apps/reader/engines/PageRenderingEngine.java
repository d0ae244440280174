/*
 * Paints one laid-out page onto a canvas. Each line is drawn at a baseline that steps down by
 * lineSpacing plus that line's font size, and a centred page counter goes below the lines. The
 * sizes, spacing and colours live in fields that the setters can change between draws, and each
 * renderPage call reads them afresh and sets them on the paint it was given.
 */
package com.sylanix.apps.reader.engines;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.sylanix.apps.reader.data.CommandVO;
import com.sylanix.apps.reader.data.PageVO;

/**
 * Draws one page's lines in fontColor, spaced as ChapterProcessingEngine laid them out, and the
 * page number "current / total" centred at the bottom in secondColor.
 */
public class PageRenderingEngine {

    /**
     * Kept as given, not copied, so each render leaves this paint at the footer colour and size.
     */
    private final Paint paint;
    private float lineSpacing;
    private float titleFontSize;
    private float headerFontSize;
    private float fontSize;
    private float pageHeadingFontSize;
    private final float textWidth;
    private int fontColor;
    private int secondColor;
    private final float leftMargin;
    private final float topMargin;

    /**
     * imgsExist tells whether the content has images; this content has none.
     */
    public PageRenderingEngine(Paint paint, float lineSpacing, float titleFontSize, float headerFontSize, float fontSize,
                               float pageHeadingFontSize, float textWidth, int fontColor, int secondColor,
                               float leftMargin, float topMargin, boolean imgsExist) {
        this.paint = paint;
        this.lineSpacing = lineSpacing;
        setFontSizes(titleFontSize, headerFontSize, fontSize, pageHeadingFontSize);
        this.textWidth = textWidth;
        setFontColor(fontColor, secondColor);
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
    }

    public void setFontSizes(float titleFontSize, float headerFontSize, float fontSize, float pageHeadingFontSize) {
        this.titleFontSize = titleFontSize;
        this.headerFontSize = headerFontSize;
        this.fontSize = fontSize;
        this.pageHeadingFontSize = pageHeadingFontSize;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setFontColor(int fontColor, int secondColor) {
        this.fontColor = fontColor;
        this.secondColor = secondColor;
    }

    public void renderPage(Canvas canvas, PageVO page, int currentPage, int totalPages, int pageHeight) {
        paint.setColor(fontColor);
        // Stepping before drawing makes y the baseline. It is the same sum that
        // ChapterProcessingEngine adds per line, so when the sizes match, a line it fitted on a
        // page lands inside the page here. Example: topMargin 10, spacing 8 and title size 30 put
        // the first baseline at 48.
        float y = topMargin;
        for (CommandVO command : page.getCommands()) {
            // A command that is neither a title nor a heading, that is a paragraph, keeps the body
            // size.
            float size = fontSize;
            if (command.commandType == CommandVO.COMMAND_TYPE.TITLE) {
                size = titleFontSize;
            } else if (command.commandType == CommandVO.COMMAND_TYPE.HEADING) {
                size = headerFontSize;
            }
            paint.setTextSize(size);
            y += lineSpacing + size;
            canvas.drawText(command.script, leftMargin, y, paint);
        }
        paint.setColor(secondColor);
        paint.setTextSize(pageHeadingFontSize);
        String pageNumber = currentPage + " / " + totalPages;
        // Centred within the text column: with textWidth 400 and a label 40 wide, x is leftMargin
        // plus 180. The baseline sits lineSpacing above the bottom of the given height.
        canvas.drawText(pageNumber, leftMargin + (textWidth - paint.measureText(pageNumber)) / 2, pageHeight - lineSpacing, paint);
    }
}
