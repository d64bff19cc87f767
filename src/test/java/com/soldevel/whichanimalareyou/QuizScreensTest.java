/*
 * Drives the three quiz screens with clicks and checks what they start: the result screen for the
 * summed score, the rate guide once across quizzes when opened from a result, an interstitial by
 * the shared question counter, and the banner's life cycle and hiding. Each started intent is
 * taken from Robolectric's queue once, so checks follow their click in order.
 */
package com.soldevel.whichanimalareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import base.commons.core.AppUtils;
import base.commons.core.RemoteConfig;

import com.ht.commons.rate.RateGuideActivity;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.soldevel.whichanimalareyou.model.QuizCategory;
import com.soldevel.whichanimalareyou.model.QuizQuestion;
import com.soldevel.whichanimalareyou.model.QuizRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class QuizScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Answers every question of the category with the views in turn, and checks that the result
     * screen gets the result that the data names for the total.
     */
    private void answerAll(Activity quiz, String category, int[] views, Class<?> resultScreen, String extra) {
        QuizCategory data = QuizRepository.getInstance().getCategory(category);
        int total = 0;
        for (int i = 0; i < data.getQuestions().size(); i++) {
            QuizQuestion question = data.getQuestions().get(i);
            // The question text is checked before each click, so the screen must have moved on
            // after the previous one.
            assertEquals(question.getText(), ((TextView) quiz.findViewById(R.id.question_text_view)).getText().toString());
            // Choices cycle with the question index: with three views, questions 0, 1, 2, 3 take
            // choices 0, 1, 2, 0, and views[k] is the view clicked when choice k's score is added.
            int choice = i % views.length;
            total += question.getChoices().get(choice).getScore();
            quiz.findViewById(views[choice]).performClick();
        }
        // Only after the last click is a screen expected; getNextStartedActivity gives null if
        // nothing was started, failing the next line.
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(resultScreen.getName(), result.getComponent().getClassName());
        // The total must have an entry in the results map, or the extra would be compared with
        // null.
        assertNotNull(data.getResults().get(total));
        assertEquals(data.getResults().get(total), result.getStringExtra(extra));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void animalQuizShowsChoiceTextsAndOpensTheResultForTheTotal() {
        Activity quiz = Robolectric.buildActivity(AnimalTestActivity.class).setup().get();
        QuizQuestion first = QuizRepository.getInstance().getCategory("WhichAnimal").getQuestions().get(0);
        TextView topText = quiz.findViewById(R.id.top_text);
        // The animal quiz shows the first question's first choice name as text in top_text.
        assertEquals(View.VISIBLE, topText.getVisibility());
        assertEquals(first.getChoices().get(0).getName(), topText.getText().toString());
        answerAll(quiz, "WhichAnimal", new int[]{R.id.middle_image, R.id.top_image, R.id.bottom_image},
                AnimalResultActivity.class, "animal");
    }

    @Test
    public void dogQuizShowsSixChoicesAndOpensTheResultForTheTotal() {
        Activity quiz = Robolectric.buildActivity(DogTestActivity.class).setup().get();
        QuizQuestion first = QuizRepository.getInstance().getCategory("WhichDogBreed").getQuestions().get(0);
        assertEquals(first.getChoices().get(5).getName(), ((TextView) quiz.findViewById(R.id.choice_6)).getText().toString());
        answerAll(quiz, "WhichDogBreed", new int[]{R.id.choice_4, R.id.choice_1, R.id.choice_5, R.id.choice_2,
                R.id.choice_6, R.id.choice_3}, DogResultActivity.class, "animal");
    }

    @Test
    public void powerQuizShowsChoiceImagesAndOpensTheResultForTheTotal() {
        Activity quiz = Robolectric.buildActivity(PowerTestActivity.class).setup().get();
        QuizQuestion first = QuizRepository.getInstance().getCategory("HiddenPower").getQuestions().get(0);
        ImageView rightMiddle = quiz.findViewById(R.id.right_middle_image);
        int image = first.getChoices().get(3).getImageResource();
        // A zero resource id would mean no image, so it is ruled out before comparing drawables.
        assertTrue(image != 0);
        assertEquals(image, shadowOf(rightMiddle.getDrawable()).getCreatedFromResId());
        answerAll(quiz, "HiddenPower", new int[]{R.id.right_middle_image, R.id.top_image, R.id.right_top_image,
                R.id.bottom_image, R.id.middle_image}, PowerResultActivity.class, "power");
    }

    @Test
    public void rateGuideOpensOnceForAllQuizzes() {
        Robolectric.buildActivity(AnimalTestActivity.class).setup();
        // Opened without the from_result extra, a quiz starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent fromResult = new Intent(app, PowerTestActivity.class).putExtra("from_result", "result");
        // With from_result set, the power quiz starts the rate guide with subject, email and body
        // extras.
        Robolectric.buildActivity(PowerTestActivity.class, fromResult).setup();
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(RateGuideActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals("Android " + app.getString(R.string.app_name), rate.getStringExtra("EXTRA_SUBJECT"));
        assertNotNull(rate.getStringExtra("EXTRA_EMAIL"));
        assertNotNull(rate.getStringExtra("EXTRA_BODY"));

        // setClass changes the same intent, so the extra carries over; once one quiz has opened
        // the guide, later ones start nothing.
        Robolectric.buildActivity(DogTestActivity.class, fromResult.setClass(app, DogTestActivity.class)).setup();
        Robolectric.buildActivity(AnimalTestActivity.class, fromResult.setClass(app, AnimalTestActivity.class)).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void interstitialFollowsTheSharedQuestionCounter() throws Exception {
        FileWriter local = new FileWriter(new File(app.getFilesDir(), "conf.bs"));
        local.write("{\"Data\":{\"InterstitialShowInterval\":3}}");
        local.close();
        // Read at start; the fetch goes to a closed port on this machine and fails.
        RemoteConfig.getInstance().init(app, "conf.bs", "http://127.0.0.1:1/conf.bs");

        Activity animal = Robolectric.buildActivity(AnimalTestActivity.class).setup().get();
        // The counter is a static field that nothing resets, so earlier tests can leave it
        // anywhere; the loop brings it to 2 modulo 3 whatever its start.
        while (AppUtils.getQuestionCounter() % 3 != 2) {
            animal.findViewById(R.id.top_image).performClick();
        }
        // Interstitials shown during the animal clicks are counted here, so the later checks
        // compare against this baseline.
        int shown = Logs.count("IronSource", "showInterstitial QuestionInterval");

        // The dog quiz's first question reaches a multiple of 3 but shows none; its third does.
        Activity dog = Robolectric.buildActivity(DogTestActivity.class).setup().get();
        dog.findViewById(R.id.choice_1).performClick();
        dog.findViewById(R.id.choice_1).performClick();
        assertEquals(shown, Logs.count("IronSource", "showInterstitial QuestionInterval"));
        dog.findViewById(R.id.choice_1).performClick();
        assertEquals(shown + 1, Logs.count("IronSource", "showInterstitial QuestionInterval"));
    }

    @Test
    public void bannerIsLoadedAndDestroyedAndHiddenWhenAdsAreRemoved() {
        ActivityController<PowerTestActivity> power = Robolectric.buildActivity(PowerTestActivity.class).setup();
        FrameLayout container = power.get().findViewById(R.id.adView);
        assertTrue(container.getChildAt(0) instanceof IronSourceBannerLayout);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The banner's load event reaches Firebase once for this screen.
        assertEquals(1, Logs.count("FirebaseAnalytics", "IronSource_BannerAdLoaded"));
        power.destroy();
        // Destroying the screen removes the banner view and calls destroyBanner once.
        assertEquals(0, container.getChildCount());
        assertEquals(1, Logs.count("IronSource", "destroyBanner"));

        // Sets the same file and key that AppUtils.isAdsRemoved reads, before the next screen is
        // built.
        app.getSharedPreferences("app_utils", Context.MODE_PRIVATE).edit().putBoolean("ads_removed", true).commit();
        Activity animal = Robolectric.buildActivity(AnimalTestActivity.class).setup().get();
        // With ads removed the container is INVISIBLE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, animal.findViewById(R.id.adView).getVisibility());
    }
}
