/*
 * Start screen with three tap targets. The splash area opens PageSectionActivity, the bookmarks
 * view opens BookmarkActivity, and the start-read view resumes reading in PageViewActivity.
 * Resuming reads the last section, chapter and page plus the display settings from the shared
 * preferences, with defaults when nothing was saved. It forwards them under the extra names the
 * other activities also use.
 */
package com.sylanix.apps.hindi.thenaliraman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.apps.hindi.thenaliraman.R;
import com.sylanix.apps.hindi.thenaliraman.data.MenuData;
import com.sylanix.apps.hindi.util.SetHindiFont;

public class LaunchActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        this.findViewById(R.id.start_read).setOnClickListener(this);
        this.findViewById(R.id.bookmarks).setOnClickListener(this);
        TextView header = (TextView) this.findViewById(R.id.header1);
        header.setTypeface(SetHindiFont.setCustomTypeFace(this));
        // The title is set in code after the Hindi typeface, so the layout's own text for this
        // view is replaced.
        header.setText("तेनाली रमण");
        this.findViewById(R.id.splashScreen).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only these three ids start an activity; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.splashScreen:
                intent = new Intent(this, PageSectionActivity.class);
                this.startActivity(intent);
                break;
            case R.id.bookmarks:
                intent = new Intent(this, BookmarkActivity.class);
                this.startActivity(intent);
                break;
            case R.id.start_read:
                intent = new Intent(this, PageViewActivity.class);
                SharedPreferences sharedPreferences = this.getSharedPreferences(AppConstants.APP_PREF_KEY, Context.MODE_PRIVATE);
                // With nothing saved, reading resumes at section 1, chapter 1, page index 0, font
                // size 2, font face 0 and read mode 0.
                int section = sharedPreferences.getInt(AppConstants.LAST_READ_SECTION, 1);
                intent.putExtra("currentSection", section);
                MenuData menuData = new MenuData();
                // The chapter count comes from MenuData for the resumed section, not from
                // preferences.
                intent.putExtra("totalChapters", menuData.getChapters(section).size());
                intent.putExtra("currentChapter", sharedPreferences.getInt(AppConstants.LAST_READ_CHAPTER, 1));

                intent.putExtra("currentPageIndex", sharedPreferences.getInt(AppConstants.LAST_READ_PAGE, 0));
                intent.putExtra(AppConstants.LAST_READ_FONT_SIZE, sharedPreferences.getInt(AppConstants.LAST_READ_FONT_SIZE, 2));
                intent.putExtra("fontFace", sharedPreferences.getInt(AppConstants.LAST_READ_FONT, 0));
                intent.putExtra("readingMode", sharedPreferences.getInt(AppConstants.LAST_READ_LAYOUT, 0));
                this.startActivity(intent);
                break;
        }
    }
}
