/*
 * Checks the owner's manual screens under Robolectric. The test saves a manual JSON in the default
 * shared preferences and opens the current page of the home activity's pager. It then checks the
 * listed topic titles, follows the search entry into SearchActivity, and types a query to check
 * which titles remain.
 */
package com.albenia.carbuddy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.albenia.carbuddy.Modules.CarHome.TLHomeWizardActivity;
import com.albenia.carbuddy.Modules.Common.MyCarApplication;
import com.albenia.carbuddy.Modules.Database.DBModel.AppConfig;
import com.albenia.carbuddy.Modules.Search.Views.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class OwnerManualTest {

    private static final String MANUAL = "{\"ownersManual\":{\"section\":["
            + "{\"Engine Oil\":{\"Categories\":[\"check\"]},\"Tyre Pressure\":{\"Categories\":[]}},"
            + "{\"Oil Filter\":{\"Categories\":[]},\"Headlamps\":{\"Categories\":[]},\"Wipers\":{\"Categories\":[]}}]}}";

    /**
     * Items are gathered into a TreeSet, so their order and any duplicates do not affect the
     * Set.of comparison. Each item is cast to String, so an adapter holding other item types would
     * throw ClassCastException.
     */
    private static Set<String> titles(ListView list) {
        Set<String> titles = new TreeSet<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add((String) adapter.getItem(i));
        }
        return titles;
    }

    @Test
    public void knowYourCarListsTheManualsTopicsAndItsSearchFindsTheMatchingOnes() {
        MyCarApplication.getCar().setYrOfManufacture(2020);
        AppConfig.addOwnersManualDetails("3", "manual_3.json");
        TLHomeWizardActivity home = Robolectric.setupActivity(TLHomeWizardActivity.class);
        // The JSON is stored only after the home activity is set up, so the test relies on the
        // manual being read when the page is opened, not when the activity starts.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("manual_3.json", MANUAL).commit();

        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its page
        // fragments, so this finds the fragment now shown and clicks its root view.
        home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + home.pager.getId() + ":"
                + home.pager.getCurrentItem()).getView().findViewById(R.id.root).performClick();
        // Robolectric holds posted main-thread work until the looper is idled, so the list would
        // not be filled yet without this.
        shadowOf(Looper.getMainLooper()).idle();
        ListView topics = home.findViewById(R.id.ownerManualListView);
        assertEquals(Set.of("Engine Oil", "Tyre Pressure", "Oil Filter", "Headlamps", "Wipers"), titles(topics));

        home.findViewById(R.id.layoutSearch).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        SearchActivity searchActivity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ((EditText) searchActivity.findViewById(R.id.editTextSearch)).setText("oIL");
        assertEquals(Set.of("Engine Oil", "Oil Filter"), titles(searchActivity.findViewById(R.id.searchListView)));
    }
}
