/*
 * Holds one quiz category: its name, its ordered question list and a map from total score to
 * result text, all set once by the constructor and returned by reference through the getters.
 */
package com.soldevel.whichanimalareyou.model;

import java.util.List;
import java.util.Map;

public class QuizCategory {

    private List<QuizQuestion> questions;
    private Map<Integer, String> results;
    public String name;

    public QuizCategory(String name, List<QuizQuestion> questions, Map<Integer, String> results) {
        this.name = name;
        this.questions = questions;
        this.results = results;
    }

    public List<QuizQuestion> getQuestions() {
        return questions;
    }

    public Map<Integer, String> getResults() {
        return results;
    }

    public String getName() {
        return name;
    }

}
