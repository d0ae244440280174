/*
 * Lists saved bookmarks and opens the reader at the one tapped. onCreate loads a banner ad and
 * reads the favorites string from the shared preferences. It parses each record into a
 * BookmarkFragment, with section and chapter titles looked up through MenuData, and hands the list
 * to BookmarkAdapter. The same list backs onItemClick, so a row position maps straight to its
 * bookmark. That bookmark's stored section, chapter, page and display settings become
 * PageViewActivity extras.
 */
package com.sylanix.apps.hindi.thenaliraman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apps.hindi.thenaliraman.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sylanix.apps.hindi.thenaliraman.data.BookmarkFragment;
import com.sylanix.apps.hindi.thenaliraman.data.MenuData;
import com.sylanix.apps.hindi.util.SetHindiFont;

import java.util.ArrayList;
import java.util.List;

public class BookmarkActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Parsed bookmarks in stored order. The adapter and onItemClick share this list, so list
     * positions match indices here.
     */
    private List<BookmarkFragment> bookmarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        AdView adView = (AdView) this.findViewById(R.id.ad_banner_bookmark);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        SharedPreferences sharedPreferences = this.getSharedPreferences(AppConstants.APP_PREF_KEY, Context.MODE_PRIVATE);
        // An empty default means no bookmarks: splitting "" gives one empty record, whose single
        // field fails the seven-field check below and is skipped.
        String favPages = sharedPreferences.getString(AppConstants.APP_PREF_FAVORITE_PAGE, "");
        // Records are separated by "~~" and fields by "~", so "1~2~0~0~2~0~text" is section 1,
        // chapter 2, page index 0, read mode 0, font size 2, font face 0. Page text holding a "~"
        // makes more than seven fields, so that record is dropped.
        String[] records = favPages.split("~~");
        bookmarks = new ArrayList<>();
        MenuData menuData = new MenuData();
        for (int i = 0; i < records.length; i++) {
            String[] fields = records[i].split("~");
            // A record must hold exactly seven fields: section, chapter, page, read mode, font
            // size, font face, then page text last. Other shapes are dropped silently.
            if (fields.length != 7)
                continue;
            // Section and chapter ids are 1-based, hence the -1 when indexing MenuData lists. A
            // non-numeric field makes Integer.parseInt throw, which aborts onCreate.
            int sectionId = Integer.parseInt(fields[0]);
            // Fields 2 to 5 are passed in record order (page, read mode, font size, font face).
            // The raw ids follow them, so onItemClick can rebuild the navigation extras.
            bookmarks.add(new BookmarkFragment(menuData.getSections().get(sectionId - 1),
                    menuData.getChapters(sectionId).get(Integer.parseInt(fields[1]) - 1),
                    fields[6],
                    Integer.parseInt(fields[2]),
                    Integer.parseInt(fields[3]),
                    Integer.parseInt(fields[4]),
                    Integer.parseInt(fields[5]),
                    Integer.parseInt(fields[1]),
                    sectionId));

        }
        // The adapter gets this same list object, not a copy, so counts and positions stay aligned
        // with onItemClick.
        BookmarkAdapter adapter = new BookmarkAdapter(this, bookmarks);
        ListView listView = (ListView) this.findViewById(R.id.list_bookmark);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PageViewActivity.class);
        // Position indexes bookmarks directly because the adapter was built on this list.
        BookmarkFragment currentBookmark = bookmarks.get(position);
        int currentSection = currentBookmark.getSectionId();
        intent.putExtra("currentSection", currentSection);
        MenuData menuData = new MenuData();
        // The chapter count is not stored in the record. It is recomputed from MenuData for the
        // bookmark's section.
        intent.putExtra("totalChapters", menuData.getChapters(currentSection).size());
        intent.putExtra("currentChapter", currentBookmark.getChapterId());

        // The page index stays zero-based here; only the row display adds one.
        intent.putExtra("currentPageIndex", currentBookmark.getPageNo());
        // These extra names match the ones LaunchActivity and PageSubsectionActivity send for the
        // same settings.
        intent.putExtra(AppConstants.LAST_READ_FONT_SIZE, currentBookmark.getFontSize());
        intent.putExtra("fontFace", currentBookmark.getFontFace());
        intent.putExtra("readingMode", currentBookmark.getReadMode());

        startActivity(intent);
    }

    /**
     * Builds one row per bookmark, colouring it by that bookmark's read mode.
     */
    class BookmarkAdapter extends ArrayAdapter<BookmarkFragment> {

        private Context mContext;
        private List<BookmarkFragment> bookmarks;

        public BookmarkAdapter(Context context, List<BookmarkFragment> objects) {
            super(context, R.layout.fragment_bookmark, objects);
            this.mContext = context;
            this.bookmarks = objects;
        }

        @Override
        public int getCount() {
            // Counts the list passed to the constructor, which is the list the activity indexes.
            return bookmarks.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BookmarkFragment bookmark = bookmarks.get(position);

            // A fresh row is inflated on every call; convertView is never reused.
            RelativeLayout layoutContent = (RelativeLayout) ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_bookmark, parent, false);

            // Read modes 0 to 3 each choose a background and a text colour. Any other value keeps
            // the inflated background and leaves fontColor at 0, which as an ARGB int is fully
            // transparent.
            int fontColor = 0;
            switch (bookmark.getReadMode()) {
                case 0:
                    layoutContent.setBackgroundColor(Color.WHITE);
                    fontColor = Color.BLACK;
                    break;
                case 1:
                    layoutContent.setBackgroundColor(Color.BLACK);
                    fontColor = Color.WHITE;
                    break;
                case 2:
                    layoutContent.setBackgroundColor(Color.argb(0xFF, 0xE9, 0xD8, 0xBC));
                    fontColor = Color.argb(0xFF, 0x44, 0x1F, 0x03);
                    break;
                case 3:
                    layoutContent.setBackgroundDrawable(getResources().getDrawable(R.drawable.wood_layout));
                    fontColor = Color.WHITE;
                    break;
            }

            TextView sectionTitle = (TextView) layoutContent.findViewById(R.id.sectionTitle);
            sectionTitle.setTextColor(fontColor);
            sectionTitle.setText(bookmark.getSectionTitle());
            // The section title, chapter title and page text get the Hindi typeface; the page
            // number keeps the default.
            sectionTitle.setTypeface(SetHindiFont.setCustomTypeFace(mContext));

            TextView chapterTitle = (TextView) layoutContent.findViewById(R.id.chapterTitle);
            chapterTitle.setTextColor(fontColor);
            chapterTitle.setText(bookmark.getChapterTitle());
            chapterTitle.setTypeface(SetHindiFont.setCustomTypeFace(mContext));

            TextView pageContent = (TextView) layoutContent.findViewById(R.id.pageContent);
            pageContent.setTextColor(fontColor);
            pageContent.setText(bookmark.getPageContent());
            pageContent.setTypeface(SetHindiFont.setCustomTypeFace(mContext));

            TextView pageNo = (TextView) layoutContent.findViewById(R.id.pageNo);
            pageNo.setTextColor(fontColor);
            // Index 0 shows as page 1. Appending "" makes a String, so setText does not treat the
            // int as a resource id.
            pageNo.setText((bookmark.getPageNo() + 1) + "");

            return layoutContent;
        }
    }
}
