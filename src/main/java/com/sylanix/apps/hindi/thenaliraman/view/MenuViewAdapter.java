/*
 * Feeds a list of title strings to a ListView, each in a stock one-line row drawn in the
 * Devanagari face from SetHindiFont.
 */
package com.sylanix.apps.hindi.thenaliraman.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sylanix.apps.hindi.util.SetHindiFont;

import java.util.List;

/**
 * Shows one title a row in the Hindi typeface.
 */
public class MenuViewAdapter extends ArrayAdapter<String> {

    public MenuViewAdapter(Context context, List<String> titles) {
        super(context, android.R.layout.simple_list_item_1, titles);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_1 is a lone TextView, so the cast holds. The typeface is set on every
        // call, because recycled rows coming back through convertView pass here too.
        TextView title = (TextView) super.getView(position, convertView, parent);
        title.setTypeface(SetHindiFont.setCustomTypeFace(getContext()));
        return title;
    }
}
