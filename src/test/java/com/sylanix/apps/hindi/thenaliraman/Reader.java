package com.sylanix.apps.hindi.thenaliraman;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewAnimator;

import com.apps.hindi.thenaliraman.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Opens the reader as the app starts it and reads what its displayed page draws.
 */
class Reader {

    static Intent chapter(int section, int pageIndex) {
        return new Intent().putExtra("currentSection", section).putExtra("currentChapter", 1)
                .putExtra("totalChapters", 1).putExtra("currentPageIndex", pageIndex);
    }

    /** Starts the reader; its chapter loads on the AsyncTask, run here in line. */
    static ActivityController<PageViewActivity> start(Intent intent) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<PageViewActivity> controller = Robolectric.buildActivity(PageViewActivity.class, intent).setup();
        settle();
        return controller;
    }

    static PageViewActivity open(Intent intent) {
        return start(intent).get();
    }

    /** Runs what is due on the main thread, animations included. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Text drawn by the displayed page, in order, with its colour and baseline. */
    static Map<String, int[]> page(PageViewActivity reader) {
        View page = ((ViewAnimator) reader.findViewById(R.id.bookPageAnimator)).getCurrentView();
        Map<String, int[]> drawn = new LinkedHashMap<>();
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.put(text, new int[]{paint.getColor(), (int) y});
            }
        });
        return drawn;
    }

    static String pageNumber(PageViewActivity reader) {
        String number = null;
        for (String text : page(reader).keySet()) {
            number = text;
        }
        return number;
    }

    /** A finger put down at fromX and lifted at toX on the page. */
    static void touch(PageViewActivity reader, float fromX, float toX) {
        View pages = reader.findViewById(R.id.bookPageAnimator);
        long now = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 200, 0));
        settle();
    }
}
