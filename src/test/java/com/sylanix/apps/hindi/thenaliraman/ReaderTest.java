/*
 * Robolectric tests that open the reader through Reader, as the app does, and check pagination,
 * page turns by touch, the menu bar, the font, size and mode spinners, position saving and
 * interstitial ad timing. Each test reads the drawn page through Reader.page and the page count
 * from getChapterVO. Ad timing is steered by writing ReaderApplication's private last-ad time
 * through reflection, and ads are counted from log lines under the InterstitialAd tag.
 */
package com.sylanix.apps.hindi.thenaliraman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.apps.hindi.thenaliraman.R;
import com.nineoldandroids.animation.ValueAnimator;
import com.sylanix.apps.reader.data.ChapterVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;

/**
 * The reader as the app opens it: pages, page turns, menu bar, settings, saved position and ads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest {

    /**
     * Ends in a space because the layout engine keeps a trailing space on each wrapped line, and
     * drawn text is matched exactly.
     */
    private static final String TITLE = "तेनालीराम और राजा का तोता ";

    @After
    public void stopAnimations() {
        ValueAnimator.clearAllAnimations();
    }

    private static int pages(PageViewActivity reader) {
        return reader.getChapterVO().getPages().size();
    }

    private static void select(PageViewActivity reader, int spinnerId, int position) {
        ((Spinner) reader.findViewById(spinnerId)).setSelection(position);
        // Lets the selection callback and any repaging finish before the asserts look.
        Reader.settle();
    }

    private static void lastAdSecondsAgo(ReaderApplication application, int seconds) throws Exception {
        // Sets lastAdOpenedTime to the given number of seconds before now; the tests use 121, one
        // second past two minutes.
        Field lastAd = ReaderApplication.class.getDeclaredField("lastAdOpenedTime");
        lastAd.setAccessible(true);
        lastAd.set(application, new Date(System.currentTimeMillis() - seconds * 1000L));
    }

    private static int adsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void readingShowsFirstPageOfPartOne() {
        PageViewActivity reader = Reader.open(Reader.chapter(1, 0));
        Map<String, int[]> page = Reader.page(reader);
        // Section 1 fills at least two pages at the size used when no fontSize extra is given.
        assertTrue(pages(reader) >= 2);
        assertEquals(TITLE, page.keySet().iterator().next());
        assertTrue(page.containsKey("सौदागर का तोता "));
        String pageNumber = Reader.pageNumber(reader);
        assertEquals("1 / " + pages(reader), pageNumber);
        // Every line stands above the page number, which stands on the page.
        int footer = page.remove(pageNumber)[1];
        // The footer baseline must lie within leftView's height, and every body line left in the
        // map must sit above it.
        assertTrue(footer <= reader.findViewById(R.id.leftView).getHeight());
        for (int[] line : page.values()) {
            assertTrue(line[1] < footer);
        }
    }

    @Test
    public void swipesAndTapsTurnPages() {
        PageViewActivity reader = Reader.open(Reader.chapter(1, 0));
        String total = " / " + pages(reader);
        // A press at x 250 lifted at x 50 is a leftward swipe and turns forward. A tap at x 250
        // also turns forward, while a swipe from 50 to 250 and a tap at x 50 both turn back.
        Reader.touch(reader, 250, 50);
        assertEquals("2" + total, Reader.pageNumber(reader));
        Reader.touch(reader, 250, 250);
        assertEquals("3" + total, Reader.pageNumber(reader));
        Reader.touch(reader, 50, 250);
        assertEquals("2" + total, Reader.pageNumber(reader));
        Reader.touch(reader, 50, 50);
        assertEquals("1" + total, Reader.pageNumber(reader));
    }

    @Test
    public void toastsBeforeFirstAndAfterLastPage() {
        PageViewActivity reader = Reader.open(Reader.chapter(1, 0));
        int last = pages(reader);
        Reader.touch(reader, 50, 50);
        // A backward tap on the first page only shows a toast and leaves the page as it was.
        assertEquals("You are at beginning of the section, please go back to main menu", ShadowToast.getTextOfLatestToast());
        assertEquals("1 / " + last, Reader.pageNumber(reader));

        // The page index is zero-based, so last - 1 opens the final page.
        reader = Reader.open(Reader.chapter(1, last - 1));
        Reader.touch(reader, 250, 250);
        assertEquals("You are at end of the section, please go back to main menu", ShadowToast.getTextOfLatestToast());
        assertEquals(last + " / " + last, Reader.pageNumber(reader));
    }

    @Test
    public void longPressOrSettingsOpensMenuBarAndTapClosesIt() {
        PageViewActivity reader = Reader.open(Reader.chapter(1, 0));
        View menuBar = reader.findViewById(R.id.menuBar);
        View pages = reader.findViewById(R.id.bookPageAnimator);
        // Hidden means the bar is moved up by its own height, out of view.
        float hidden = -menuBar.getHeight();
        assertEquals(hidden, menuBar.getTranslationY(), 0);

        long now = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, 200, 0));
        // Idling two seconds with the finger down lets the long-press timeout pass before the
        // lift.
        Reader.settle();
        // A finger moves a little before it is lifted.
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now + 1900, MotionEvent.ACTION_MOVE, 252, 201, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 252, 201, 0));
        Reader.settle();
        // The long press shows the bar without turning the page.
        assertEquals(0, menuBar.getTranslationY(), 0);
        assertEquals("1 / " + pages(reader), Reader.pageNumber(reader));

        // A tap hides the bar again.
        Reader.touch(reader, 250, 250);
        assertEquals(hidden, menuBar.getTranslationY(), 0);

        // The settings menu item opens the same bar.
        shadowOf(reader).clickMenuItem(R.id.action_settings);
        Reader.settle();
        assertEquals(0, menuBar.getTranslationY(), 0);
        Reader.touch(reader, 250, 250);
        assertEquals(hidden, menuBar.getTranslationY(), 0);
    }

    @Test
    public void fontSizeRepaginatesFromPageOne() {
        PageViewActivity reader = Reader.open(Reader.chapter(1, 1));
        int mediumPages = pages(reader);
        // Position 4 makes the chapter need more pages than the opening size did. Paging restarts
        // at page 1, even though the reader opened on page 2.
        select(reader, R.id.spinner_font_size, 4);
        assertTrue(pages(reader) > mediumPages);
        assertEquals("1 / " + pages(reader), Reader.pageNumber(reader));
    }

    @Test
    public void fontChangesTypefaceAndRepaginates() {
        PageViewActivity reader = Reader.open(Reader.chapter(1, 1));
        ChapterVO before = reader.getChapterVO();
        // Font position 1 switches the paint to the sans-serif face and builds a new ChapterVO,
        // because text widths and so line breaks change.
        select(reader, R.id.spinner_font, 1);
        assertSame(Typeface.SANS_SERIF, reader.getPaint().getTypeface());
        assertNotSame(before, reader.getChapterVO());
        assertEquals("1 / " + pages(reader), Reader.pageNumber(reader));
    }

    @Test
    public void modeRecoloursBackgroundAndText() {
        PageViewActivity reader = Reader.open(Reader.chapter(1, 0));
        View root = reader.findViewById(R.id.root_layout);
        int sepia = Color.argb(255, 0xE9, 0xD8, 0xBC);
        // Each row holds a spinner position, the expected background and the expected title
        // colour: 1 is black with white text, 2 is sepia with dark brown text, and 0 is white with
        // black text.
        int[][] modes = {{1, Color.BLACK, Color.WHITE}, {2, sepia, Color.argb(255, 0x59, 0x41, 0x2B)}, {0, Color.WHITE, Color.BLACK}};
        for (int[] mode : modes) {
            select(reader, R.id.spinner_mode, mode[0]);
            assertEquals(mode[1], ((ColorDrawable) root.getBackground()).getColor());
            assertEquals(mode[2], Reader.page(reader).get(TITLE)[0]);
        }
        // Mode 3 swaps the plain colour for the wood drawable and draws white text.
        select(reader, R.id.spinner_mode, 3);
        assertEquals(R.drawable.wood_layout, shadowOf(root.getBackground()).getCreatedFromResId());
        assertEquals(Color.WHITE, Reader.page(reader).get(TITLE)[0]);
    }

    @Test
    public void positionIsSavedOnOpenAndPause() {
        ActivityController<PageViewActivity> controller = Reader.start(Reader.chapter(1, 0)
                .putExtra("fontSize", 3).putExtra("readingMode", 2));
        PageViewActivity reader = controller.get();
        SharedPreferences saved = reader.getSharedPreferences(AppConstants.APP_PREF_KEY, 0);
        // Opening alone has already stored the section, chapter, page index, font size and mode
        // under these keys.
        assertEquals(1, saved.getInt("section", 0));
        assertEquals(1, saved.getInt("chapter", 0));
        assertEquals(0, saved.getInt("page", -1));
        assertEquals(3, saved.getInt("fontSize", 0));
        assertEquals(2, saved.getInt("layout", 0));

        // The font change restarts at page index 0 and the tap moves to index 1, which the pause
        // must store along with font 1.
        select(reader, R.id.spinner_font, 1);
        Reader.touch(reader, 250, 250);
        controller.pause();
        assertEquals(1, saved.getInt("page", 0));
        assertEquals(1, saved.getInt("font", 0));
    }

    @Test
    public void firstLoadedAdShowsOnOpenAndResetsFlips() throws Exception {
        ReaderApplication application = (ReaderApplication) RuntimeEnvironment.getApplication();
        // The last ad was 121 seconds ago and ten flips are counted before the reader opens.
        lastAdSecondsAgo(application, 121);
        for (int i = 0; i < 10; i++) {
            application.pageFlipped();
        }
        Reader.open(Reader.chapter(1, 0));
        assertEquals(1, adsShown());
        // After the ad shows, the application does not allow another one at once.
        assertFalse(application.canIShowAdNow());
    }

    @Test
    public void laterAdShowsOnTenthFlip() throws Exception {
        PageViewActivity reader = Reader.open(Reader.chapter(1, 0));
        // The time is pushed back after opening. One ad is already counted once nine turns are
        // done, and the tenth turn adds the second.
        lastAdSecondsAgo((ReaderApplication) reader.getApplication(), 121);
        for (int i = 0; i < 9; i++) {
            Reader.touch(reader, 250, 250);
        }
        assertEquals(1, adsShown());
        Reader.touch(reader, 250, 250);
        assertEquals(2, adsShown());
    }

    @Test
    public void adWaitsTwoMinutesAfterStartOrLastAd() throws Exception {
        ReaderApplication application = (ReaderApplication) RuntimeEnvironment.getApplication();
        for (int i = 0; i < 10; i++) {
            application.pageFlipped();
        }
        // Ten flips are not enough right after the application starts.
        assertFalse(application.canIShowAdNow());
        lastAdSecondsAgo(application, 121);
        // Moving the last-ad time 121 seconds back allows an ad.
        assertTrue(application.canIShowAdNow());
        for (int i = 0; i < 10; i++) {
            application.pageFlipped();
        }
        assertFalse(application.canIShowAdNow());
    }
}
