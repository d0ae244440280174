/*
 * Shows the chapter titles of one section and opens the reader at the chapter tapped. onCreate
 * takes the section from the "selectedSection" extra, defaulting to 1. It loads that section's
 * chapter titles from MenuData into a MenuViewAdapter and keeps the section id and chapter count
 * in fields. onItemClick sends these, the 1-based chapter number and the saved display settings to
 * PageViewActivity.
 */
package com.sylanix.apps.hindi.thenaliraman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.apps.hindi.thenaliraman.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sylanix.apps.hindi.thenaliraman.data.MenuData;
import com.sylanix.apps.hindi.thenaliraman.view.MenuViewAdapter;

import java.util.List;

public class PageSubsectionActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Both fields are set in onCreate and only read in onItemClick, so they describe the section
     * whose titles are listed.
     */
    private int sectionId;
    private int totalChapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_section);
        AdView adView = (AdView) this.findViewById(R.id.ad_banner_section);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        ListView listView = (ListView) this.findViewById(R.id.menu_view);
        listView.setOnItemClickListener(this);
        MenuData menuData = new MenuData();
        sectionId = this.getIntent().getIntExtra("selectedSection", 1);
        List<String> listTitles = menuData.getChapters(sectionId);
        totalChapters = listTitles.size();
        MenuViewAdapter adapter = new MenuViewAdapter(this, listTitles);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PageViewActivity.class);
        intent.putExtra("currentSection", sectionId);
        // List positions are 0-based while chapters are 1-based, so the first row opens chapter 1.
        intent.putExtra("currentChapter", position + 1);
        intent.putExtra("totalChapters", totalChapters);
        // Unlike the bookmark and resume paths, no currentPageIndex extra is put. The display
        // settings fall back to the same defaults LaunchActivity uses: font size 2, font face 0,
        // read mode 0.
        SharedPreferences sharedPreferences = this.getSharedPreferences(AppConstants.APP_PREF_KEY, Context.MODE_PRIVATE);
        intent.putExtra(AppConstants.LAST_READ_FONT_SIZE, sharedPreferences.getInt(AppConstants.LAST_READ_FONT_SIZE, 2));
        intent.putExtra("fontFace", sharedPreferences.getInt(AppConstants.LAST_READ_FONT, 0));
        intent.putExtra("readingMode", sharedPreferences.getInt(AppConstants.LAST_READ_LAYOUT, 0));
        this.startActivity(intent);
    }
}
