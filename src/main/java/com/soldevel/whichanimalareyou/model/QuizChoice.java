/*
 * Parses one answer choice (a display name and a score) from JSON and turns it into a drawable
 * resource id, using a file-name rule chosen by the quiz source.
 */
package com.soldevel.whichanimalareyou.model;

import android.text.TextUtils;

import base.commons.core.BaseApplication;

import org.json.JSONObject;

public class QuizChoice {

    private String name;
    private int score;
    private String source;

    public QuizChoice(JSONObject choice, String src) {
        super();
        // A missing or mistyped key is swallowed, so any field after the failure keeps its default
        // (null or 0).
        try {
            name = choice.getString("Name");
            score = choice.getInt("Score");
            source = src;
        } catch (Exception e) {

        }
    }

    /**
     * Lowercases the name and turns spaces into underscores. WhichAnimal adds a choice_ prefix, so
     * Snow Leopard becomes choice_snow_leopard, while HiddenPower uses the bare snow_leopard; any
     * other source leaves filename null. getIdentifier returns 0 when no drawable matches.
     */
    public int getImageResource() {
        String filename = null;
        if (TextUtils.equals(source, "WhichAnimal")) {
            filename = "choice_" + name.toLowerCase().replace(" ", "_");
        } else if (TextUtils.equals(source, "HiddenPower")) {
            filename = name.toLowerCase().replace(" ", "_");
        }

        return BaseApplication.getAppContext().getResources().getIdentifier(filename, "drawable", BaseApplication.getAppContext().getPackageName());
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    @Override
    public String toString() {
        return name + ":" + score;
    }
}
