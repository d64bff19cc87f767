/*
 * Builds one question from JSON, creating a QuizChoice for each element of its Choices array and
 * passing the source category through so each choice can find its image.
 */
package com.soldevel.whichanimalareyou.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizQuestion {

    private String text;
    private List<QuizChoice> choices = new ArrayList<>();

    public QuizQuestion(JSONObject questionJSON, String source) {
        super();
        // Errors are caught and printed; choices added before the failure remain, so the list can
        // be shorter than the JSON array.
        try {
            text = questionJSON.getString("Question");
            JSONArray jc = questionJSON.getJSONArray("Choices");
            for (int i = 0; i < jc.length(); i++) {
                choices.add(new QuizChoice(jc.getJSONObject(i), source));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<QuizChoice> getChoices() {
        return choices;
    }

    public String getText() {
        return text;
    }

    /**
     * Needs at least three choices, since it reads indices 0 to 2.
     */
    @Override
    public String toString() {
        return text + " " + choices.get(0) + " " + choices.get(1) + " " + choices.get(2);
    }
}
