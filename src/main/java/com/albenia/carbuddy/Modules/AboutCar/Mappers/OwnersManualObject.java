/*
 * Holds the owner's manual parsed from JSON. The outer object wraps an OwnersManual, whose section
 * list maps each topic title to that topic's map of named values. With no setters, a reflective
 * parser such as SearchActivity's Gson call fills the fields.
 */
package com.albenia.carbuddy.Modules.AboutCar.Mappers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The stored owner's manual: {"ownersManual": {"section": [{"topic title": {"Categories": ...}}]}}.
 */
public class OwnersManualObject {

    private OwnersManual ownersManual;

    public OwnersManual getOwnersManual() {
        return ownersManual;
    }

    public static class OwnersManual {

        private ArrayList<HashMap<String, HashMap<String, Object>>> section;

        public ArrayList<HashMap<String, HashMap<String, Object>>> getSection() {
            return section;
        }
    }
}
