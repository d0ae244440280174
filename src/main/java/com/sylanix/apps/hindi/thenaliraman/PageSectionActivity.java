/*
 * Lists the book's section titles under a banner ad and, when a row is tapped, starts the chapter
 * list for that section. onCreate fills the list from MenuData through MenuViewAdapter.
 * onItemClick turns the row position into the section number that the next screen reads from the
 * selectedSection extra.
 */
package com.sylanix.apps.hindi.thenaliraman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.apps.hindi.thenaliraman.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sylanix.apps.hindi.thenaliraman.data.MenuData;
import com.sylanix.apps.hindi.thenaliraman.view.MenuViewAdapter;

/**
 * Shows the section titles and opens the chapter list of the section tapped.
 */
public class PageSectionActivity extends Activity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_section);
        AdView adView = (AdView) this.findViewById(R.id.ad_banner_section);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        ListView listView = (ListView) this.findViewById(R.id.menu_view);
        // The activity is its own click listener, so every row tap reaches onItemClick below.
        listView.setOnItemClickListener(this);
        MenuViewAdapter adapter = new MenuViewAdapter(this, new MenuData().getSections());
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The view and id arguments are not read; only the position decides the section, so row
        // index 2 opens section 3.
        Intent intent = new Intent(this, PageSubsectionActivity.class);
        // Sections are numbered from 1, so the first row opens section 1.
        intent.putExtra("selectedSection", position + 1);
        this.startActivity(intent);
    }
}
