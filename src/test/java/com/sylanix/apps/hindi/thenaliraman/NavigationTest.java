/*
 * Robolectric tests of the path from the launch screen to the reader. Each test taps one screen
 * and checks the intent it starts, building the next screen from that intent where the test goes
 * on. BookmarkTest shares the static helpers next and clickRow.
 */
package com.sylanix.apps.hindi.thenaliraman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.hindi.thenaliraman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Launch screen, section list and chapter list, each opened by the screen before it.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the oldest start not yet checked, so each call sees one
        // start. The target is then built and set up with the same intent, extras included.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void clickRow(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // A null view reaches onItemClick with the position passed as both position and id.
        // Listeners that read only the position, as PageSectionActivity does, behave as they would
        // for a real tap.
        list.performItemClick(null, position, position);
    }

    @Test
    public void launchShowsHeader() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals("तेनाली रमण", ((TextView) launch.findViewById(R.id.header1)).getText().toString());
    }

    @Test
    public void splashOpensSectionList() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.splashScreen).performClick();
        ListView sectionList = next(launch, PageSectionActivity.class).findViewById(R.id.menu_view);
        // 31 sections; the last row, index 30, carries section number 31.
        assertEquals(31, sectionList.getAdapter().getCount());
        assertEquals("कहानि 31", sectionList.getAdapter().getItem(30));
    }

    @Test
    public void sectionRowOpensItsChapterList() {
        PageSectionActivity sections = Robolectric.buildActivity(PageSectionActivity.class).setup().get();
        // Row index 2 sends selectedSection 3, whose chapter list has one entry.
        clickRow(sections, R.id.menu_view, 2);
        ListView chapterList = next(sections, PageSubsectionActivity.class).findViewById(R.id.menu_view);
        assertEquals(1, chapterList.getAdapter().getCount());
        assertEquals("अपराधी", chapterList.getAdapter().getItem(0));
    }

    @Test
    public void chapterRowOpensReaderWithSavedFontSizeAndMode() {
        PageSubsectionActivity chapters = Robolectric.buildActivity(PageSubsectionActivity.class,
                new Intent().putExtra("selectedSection", 3)).setup().get();
        // These values are written after the screen is set up, so the extras checked below show
        // they are read when the row is tapped.
        chapters.getSharedPreferences(AppConstants.APP_PREF_KEY, 0).edit()
                .putInt(AppConstants.LAST_READ_FONT_SIZE, 4).putInt(AppConstants.LAST_READ_LAYOUT, 2).commit();
        clickRow(chapters, R.id.menu_view, 0);

        Intent intent = shadowOf(chapters).getNextStartedActivity();
        assertEquals(PageViewActivity.class.getName(), intent.getComponent().getClassName());
        // Section 3 with its single chapter: chapter 1 of 1.
        assertEquals(3, intent.getIntExtra("currentSection", 0));
        assertEquals(1, intent.getIntExtra("currentChapter", 0));
        assertEquals(1, intent.getIntExtra("totalChapters", 0));
        assertEquals(4, intent.getIntExtra("fontSize", 0));
        assertEquals(2, intent.getIntExtra("readingMode", 0));
    }
}
