/*
 * Shows topic titles in a list, one row each, using the platform's simple_list_item_1 layout,
 * whose single TextView shows each string.
 */
package com.albenia.carbuddy.Modules.quickGuide.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row per owner's manual topic title.
 */
public class OwnerManualListAdapter extends ArrayAdapter<String> {

    public OwnerManualListAdapter(Context context, ArrayList<String> topics) {
        super(context, android.R.layout.simple_list_item_1, topics);
    }
}
