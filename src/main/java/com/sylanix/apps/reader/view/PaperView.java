/*
 * Holds the page to show, its number and the total, and draws them through a PageRenderingEngine
 * when Android calls onDraw. The setters only store values and do not call invalidate, so a caller
 * that changes the page must trigger a redraw itself.
 */
package com.sylanix.apps.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.sylanix.apps.reader.data.PageVO;
import com.sylanix.apps.reader.engines.PageRenderingEngine;

/**
 * Shows one page, drawn by the rendering engine that the reader sets.
 */
public class PaperView extends View {

    private PageRenderingEngine renderingEngine;
    private PageVO pageVO;
    private int totalPages;
    private int currentPage;

    public PaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderingEngine(PageRenderingEngine renderingEngine) {
        this.renderingEngine = renderingEngine;
    }

    public void setPageVO(PageVO pageVO) {
        this.pageVO = pageVO;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until both the engine and a page are set, the view draws nothing. The view's own height
        // is the page height that places the footer.
        if (renderingEngine != null && pageVO != null) {
            renderingEngine.renderPage(canvas, pageVO, currentPage, totalPages, getHeight());
        }
    }
}
