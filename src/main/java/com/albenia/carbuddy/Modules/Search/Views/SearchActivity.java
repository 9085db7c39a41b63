/*
 * onCreate reads the manual's JSON from default preferences under the current car's omFileName and
 * parses it with Gson. It then gathers the keys of every section into a set of topic titles. Each
 * edit of the search box runs afterTextChanged, which rebuilds the list adapter from the matching
 * titles. onCreate also runs it once at its end, so an empty box lists every title.
 */
package com.albenia.carbuddy.Modules.Search.Views;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.albenia.carbuddy.Modules.AboutCar.Mappers.OwnersManualObject;
import com.albenia.carbuddy.Modules.Common.MyCarApplication;
import com.albenia.carbuddy.Modules.Common.MyCarBaseActivity;
import com.albenia.carbuddy.Modules.quickGuide.adapters.OwnerManualListAdapter;
import com.albenia.carbuddy.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Lists the current car's owner's manual topics whose titles contain the text typed, ignoring case.
 */
public class SearchActivity extends MyCarBaseActivity implements TextWatcher {

    /**
     * A set, so a title found in two sections is listed once. Iteration follows hash order, so
     * results are not sorted.
     */
    private final HashSet<String> topics = new HashSet<>();
    private ListView searchListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With nothing stored, getString returns null, and Gson.fromJson returns null for null
        // input. The manual check below then leaves the topic set empty.
        String kycJson = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(MyCarApplication.getCar().getOmFileName(), null);
        OwnersManualObject manual = new Gson().fromJson(kycJson, OwnersManualObject.class);
        if (manual != null) {
            for (HashMap<String, HashMap<String, Object>> section : manual.getOwnersManual().getSection()) {
                topics.addAll(section.keySet());
            }
        }
        searchListView = (ListView) findViewById(R.id.searchListView);
        EditText editTextSearch = (EditText) findViewById(R.id.editTextSearch);
        editTextSearch.addTextChangedListener(this);
        // Runs the filter once so the list is filled before any typing. searchListView must
        // already be assigned, because afterTextChanged sets its adapter.
        afterTextChanged(editTextSearch.getText());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both sides are lowercased in the default locale. For example, "TYR" becomes "tyr" and
        // matches "Tyre Pressure", and an empty query matches every title.
        String query = s.toString().toLowerCase();
        ArrayList<String> matches = new ArrayList<>();
        for (String topic : topics) {
            if (topic.toLowerCase().contains(query)) {
                matches.add(topic);
            }
        }
        // Builds a new adapter on every edit instead of updating the old one.
        searchListView.setAdapter(new OwnerManualListAdapter(this, matches));
    }

    /**
     * Left empty, since only the final text matters and afterTextChanged reads it.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search;
    }

    @Override
    protected String getCurrentScreenName() {
        return "Search";
    }
}
