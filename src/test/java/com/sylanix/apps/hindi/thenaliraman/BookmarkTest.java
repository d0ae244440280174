/*
 * Robolectric tests for bookmarks and resume. They drive the reader, launch and bookmark screens,
 * and check both what the screens show and the string stored in shared preferences. Records are
 * joined by "~~" and their fields by "~". The asserts read the fields in this order: section,
 * chapter, page index, reading mode, font size, font face, then page text.
 */
package com.sylanix.apps.hindi.thenaliraman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.apps.hindi.thenaliraman.R;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Adding, listing and opening bookmarks, and resuming where reading stopped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookmarkTest {

    /**
     * Clears animations the reader started, so that none keep running into the next test.
     */
    @After
    public void stopAnimations() {
        ValueAnimator.clearAllAnimations();
    }

    /**
     * The preferences file the app uses, opened with mode 0, which is MODE_PRIVATE.
     */
    private static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.APP_PREF_KEY, 0);
    }

    /**
     * Replaces the whole bookmark string; commit writes synchronously, so the next screen built
     * reads it.
     */
    private static void saveBookmarks(String records) {
        saved().edit().putString(AppConstants.APP_PREF_FAVORITE_PAGE, records).commit();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void addBookmarkStoresPageAndDropsOldestPastTen() {
        PageViewActivity reader = Reader.open(Reader.chapter(1, 1).putExtra("readingMode", 2));
        reader.findViewById(R.id.add_bookmark).performClick();
        // The first key drawn is the page's first line, which must follow the numeric fields in
        // the new record.
        String firstLine = Reader.page(reader).keySet().iterator().next();
        String record = saved().getString(AppConstants.APP_PREF_FAVORITE_PAGE, "");
        // The reader was opened at section 1, chapter 1, page index 1 with mode 2, so the record
        // reads 1~1~1~2~2~0 plus the text, behind a leading separator because the store was empty.
        assertTrue(record, record.startsWith("~~1~1~1~2~2~0~" + firstLine));
        assertEquals("Bookmarks", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // Ten records for sections 1 to 10, with section 1 the oldest at the front.
        StringBuilder ten = new StringBuilder("1~1~0~0~2~0~oldest");
        for (int section = 2; section <= 10; section++) {
            ten.append("~~").append(section).append("~1~0~0~2~0~text");
        }
        saveBookmarks(ten.toString());
        reader.findViewById(R.id.add_bookmark).performClick();
        // The stored string starts with a record, so no leading empty piece is expected; eleven
        // pieces would mean the oldest was kept.
        String[] records = saved().getString(AppConstants.APP_PREF_FAVORITE_PAGE, "").split("~~");
        assertEquals(10, records.length);
        // Section 2 now comes first and the new page sits last: the list keeps ten and drops from
        // the front.
        assertTrue(records[0].startsWith("2~1~0~"));
        assertTrue(records[9].startsWith("1~1~1~2~2~0~" + firstLine));
    }

    @Test
    public void bookmarksButtonListsWellFormedRecords() {
        // Three records after a leading separator: a night-mode one, a wood-mode one and one cut
        // to three fields. The list must leave out the short one, which gives two rows.
        saveBookmarks("~~3~1~2~1~4~0~एक व्यापारी की थैली ~~1~1~0~3~2~0~x~~1~1~0");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.bookmarks).performClick();
        ListView list = NavigationTest.next(launch, BookmarkActivity.class).findViewById(R.id.list_bookmark);
        assertEquals(2, list.getAdapter().getCount());

        View night = list.getAdapter().getView(0, null, list);
        assertEquals("कहानि 3", text(night, R.id.sectionTitle));
        assertEquals("अपराधी", text(night, R.id.chapterTitle));
        assertEquals("एक व्यापारी की थैली ", text(night, R.id.pageContent));
        // Stored page index 2 is shown as 3.
        assertEquals("3", text(night, R.id.pageNo));
        // Mode 1 paints the row black and its text white.
        assertEquals(Color.BLACK, ((ColorDrawable) night.getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) night.findViewById(R.id.pageContent)).getCurrentTextColor());

        View wood = list.getAdapter().getView(1, null, list);
        // Mode 3 uses the wood drawable instead of a plain colour.
        assertEquals(R.drawable.wood_layout, shadowOf(wood.getBackground()).getCreatedFromResId());
    }

    @Test
    public void tappedBookmarkOpensReaderThere() {
        saveBookmarks("~~1~1~2~1~3~0~text");
        Activity bookmarks = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        // Tapping the only row should start the reader, which is then built from that same intent.
        NavigationTest.clickRow(bookmarks, R.id.list_bookmark, 0);
        Intent intent = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals(PageViewActivity.class.getName(), intent.getComponent().getClassName());

        PageViewActivity reader = Reader.open(intent);
        // Page index 2 shows as page 3, font size 3 selects spinner position 3, and mode 1 gives
        // the black background.
        assertEquals("3 / " + reader.getChapterVO().getPages().size(), Reader.pageNumber(reader));
        assertEquals(3, ((Spinner) reader.findViewById(R.id.spinner_font_size)).getSelectedItemPosition());
        assertEquals(Color.BLACK, ((ColorDrawable) reader.findViewById(R.id.root_layout).getBackground()).getColor());
    }

    @Test
    public void continueReadingOpensLastSavedPosition() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // With nothing saved yet, resume starts at section 1, chapter 1, first page.
        launch.findViewById(R.id.start_read).performClick();
        Intent first = shadowOf(launch).getNextStartedActivity();
        assertEquals(PageViewActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(1, first.getIntExtra("currentSection", 0));
        assertEquals(1, first.getIntExtra("currentChapter", 0));
        assertEquals(0, first.getIntExtra("currentPageIndex", -1));

        // Opening the reader saves its position and settings, and the next resume carries them as
        // extras.
        Reader.open(Reader.chapter(1, 2).putExtra("fontSize", 4).putExtra("readingMode", 1));
        launch.findViewById(R.id.start_read).performClick();
        Intent resumed = shadowOf(launch).getNextStartedActivity();
        assertEquals(1, resumed.getIntExtra("currentSection", 0));
        assertEquals(2, resumed.getIntExtra("currentPageIndex", 0));
        assertEquals(4, resumed.getIntExtra("fontSize", 0));
        assertEquals(1, resumed.getIntExtra("readingMode", 0));
    }
}
