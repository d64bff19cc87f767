/*
 * Checks start-up and quiz data: the application class and its install-source event in both cases,
 * and the size and result map of each quiz category.
 */
package com.soldevel.whichanimalareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.soldevel.whichanimalareyou.model.QuizCategory;
import com.soldevel.whichanimalareyou.model.QuizQuestion;
import com.soldevel.whichanimalareyou.model.QuizRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startLogsInstallSourceToFirebase() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(AnimalApplication.class, app.getClass());
        // No installer is set for the start Robolectric runs before the test, so that start
        // reports no-gp.
        assertEquals(1, Logs.count("FirebaseAnalytics", "App_Install_Source Bundle[{source=no-gp}]"));

        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // Calling onCreate again re-runs the start-up path with the installer now set; the count
        // matches by message, so the earlier no-gp event does not disturb it.
        app.onCreate();
        assertEquals(1, Logs.count("FirebaseAnalytics", "App_Install_Source Bundle[{source=gp}]"));
    }

    @Test
    public void quizDataHoldsThreeCategoriesAndMapsEveryTenthTotalOfARange() {
        // Pairs of question count and choices per question, in the order of names.
        int[][] shapes = {{20, 3}, {10, 6}, {12, 5}};
        String[] names = {"WhichAnimal", "WhichDogBreed", "HiddenPower"};
        for (int i = 0; i < names.length; i++) {
            QuizCategory category = QuizRepository.getInstance().getCategory(names[i]);
            assertEquals(shapes[i][0], category.getQuestions().size());
            for (QuizQuestion question : category.getQuestions()) {
                assertEquals(shapes[i][1], question.getChoices().size());
            }
        }
        Map<Integer, String> animalResults = QuizRepository.getInstance().getCategory("WhichAnimal").getResults();
        for (int total = 200; total <= 600; total += 10) {
            assertNotNull(animalResults.get(total));
        }
        // Results are keyed by exact total, so 205, between two steps of ten, has none.
        assertNull(animalResults.get(205));
        assertNull(QuizRepository.getInstance().getCategory("Unknown"));
    }
}
