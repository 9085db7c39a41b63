/*
 * An ActiveAndroid row holding one search string in the column searchedString. MyCarApplication
 * keeps one shared, unsaved instance in recentSearches.
 */
package com.albenia.carbuddy.Modules.Database.DBModel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One text the user searched for.
 */
@Table(name = "RecentSearches")
public class RecentSearches extends Model {

    @Column(name = "searchedString")
    private String searchedString;

    public void setSearchedString(String searchedString) {
        this.searchedString = searchedString;
    }
}
