/*
 * Runs the ten-question dog-breed quiz. showQuestion loads a question from the shared
 * QuizRepository into six choice buttons, and each press in onClick adds that choice's score to a
 * running total before moving on. After the tenth answer, the total selects a result string, which
 * is passed to DogResultActivity, and this screen finishes. A non-empty from_result extra, given
 * at creation or through onNewIntent, opens the rate guide at most once. An IronSource banner sits
 * in the adView container from onCreate to onDestroy, and interstitials appear every configured
 * number of questions.
 */
package com.soldevel.whichanimalareyou;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import base.commons.core.AdManager;
import base.commons.core.BaseApplication;
import base.commons.core.AppUtils;
import base.commons.core.Logger;
import base.commons.core.RemoteConfig;

import com.soldevel.whichanimalareyou.model.QuizChoice;
import com.soldevel.whichanimalareyou.model.QuizQuestion;
import com.soldevel.whichanimalareyou.model.QuizRepository;
import com.ht.commons.rate.RateGuideActivity;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import java.util.ArrayList;
import java.util.List;

public class DogTestActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The question whose choices are on screen; onClick reads scores from it, so showQuestion must
     * run before any button press, which onCreate ensures.
     */
    QuizQuestion currentQuestion;
    /**
     * questionIndex is zero-based, from 0 to 9; score is the running sum of the chosen choices'
     * scores and becomes the key for the result lookup.
     */
    int questionIndex = 0, score = 0;

    AppCompatButton choice1Button, choice2Button, choice3Button, choice4Button, choice5Button, choice6Button;
    AppCompatTextView questionTextView;
    TextView questionNumberTextView;
    FrameLayout adContainer;
    IronSourceBannerLayout bannerLayout;

    /**
     * Assumes the category has at least questionIndex+1 questions and each question has at least
     * six choices; fewer would make a get call throw IndexOutOfBoundsException.
     */
    void showQuestion(int questionIndex) {
        QuizQuestion question = QuizRepository.getInstance().getCategory("WhichDogBreed").getQuestions().get(questionIndex);
        Logger.logWithTag("question_debug", " " + question);
        this.questionIndex = questionIndex;
        currentQuestion = question;
        questionTextView.setText(question.getText());
        // The label shows a one-based number against a fixed total of 10, so index 0 reads
        // QUESTION 1/10.
        questionNumberTextView.setText("QUESTION " + (this.questionIndex + 1) + "/10");

        // Button i in choiceButtons gets choice i, the same position onClick uses to read the
        // score back.
        for (int i = 0; i < 6; i++) {
            QuizChoice choice = question.getChoices().get(i);
            choiceButtons.get(i).setText(choice.getName());
        }

        // Shows an interstitial every configured number of counted actions
        AppUtils.incrementQuestionCounter();
        // The counter is app-wide and is bumped before the check, and index 0 is excluded, so
        // starting or restarting a quiz never triggers an ad. For example, with an interval of 5,
        // the ad shows when the counter reaches 5, 10 or 15 on a later question.
        if (questionIndex != 0 && AppUtils.getQuestionCounter() % RemoteConfig.getInstance().getInt(1000, new String[]{"Data", "InterstitialShowInterval"}) == 0) {
            AdManager.getInstance().showInterstitial("QuestionInterval", this);
        }
    }

    /**
     * Returns quietly on a null intent, missing extras or an empty from_result value; any
     * non-empty value, such as result, leads to the rate guide.
     */
    void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getExtras() == null) {
            return;
        }
        String from = intent.getExtras().getString("from_result", "");
        if (TextUtils.isEmpty(from)) {
            return;
        }

        showRateGuide();
    }

    void showRateGuide() {
        // One-time gate: markRateShown below sets the flag this check reads, so once the guide has
        // been shown, later calls return here.
        if (AppUtils.isRateShown()) {
            return;
        }

        // The extras give RateGuideActivity a feedback address, a body, and a subject built from
        // the app name.
        Intent intent = new Intent(this, RateGuideActivity.class);
        intent.putExtra("EXTRA_EMAIL", "feedback@mail.example");
        intent.putExtra("EXTRA_BODY", "Which animal are you Feedback");
        intent.putExtra("EXTRA_SUBJECT", ("Android " + getString(R.string.app_name)));
        startActivity(intent);

        AppUtils.logEvent("First_Rate_After_Result_Shown");
        AppUtils.markRateShown();
    }

    @Override
    public void onClick(View v) {
        // Each case adds the tapped choice's score and logs the button number; the index passed to
        // get matches the button's position in choiceButtons.
        switch (v.getId()) {
            case R.id.choice_1:
                score += currentQuestion.getChoices().get(0).getScore();
                AppUtils.logEventWithParam("Dog_Choice_Clicked", "button", "1");
                break;
            case R.id.choice_2:
                score += currentQuestion.getChoices().get(1).getScore();
                AppUtils.logEventWithParam("Dog_Choice_Clicked", "button", "2");
                break;
            case R.id.choice_3:
                score += currentQuestion.getChoices().get(2).getScore();
                AppUtils.logEventWithParam("Dog_Choice_Clicked", "button", "3");
                break;

            case R.id.choice_4:
                score += currentQuestion.getChoices().get(3).getScore();
                AppUtils.logEventWithParam("Dog_Choice_Clicked", "button", "4");
                break;
            case R.id.choice_5:
                score += currentQuestion.getChoices().get(4).getScore();
                AppUtils.logEventWithParam("Dog_Choice_Clicked", "button", "5");
                break;
            case R.id.choice_6:
                score += currentQuestion.getChoices().get(5).getScore();
                AppUtils.logEventWithParam("Dog_Choice_Clicked", "button", "6");
                break;
        }

        // Ten questions per run: answers on indices 0 to 8 move on, and the answer on index 9
        // makes nextQuestionIndex 10 and ends the quiz.
        int nextQuestionIndex = questionIndex + 1;
        if (nextQuestionIndex < 10) {
            showQuestion(nextQuestionIndex);
        } else {
            // The summed score is the lookup key for the result; for example, ten choices whose
            // scores add up to 7 fetch the entry for 7.
            String result = QuizRepository.getInstance().getCategory("WhichDogBreed").getResults().get(score);
            Intent intent = new Intent(this, DogResultActivity.class);
            intent.putExtra("animal", result);
            Logger.logWithTag("power_result", "" + result);
            startActivity(intent);

            AppUtils.logEventWithParam("Dog_Test_Finished_With_Result", "result", result);
            // finish() only schedules the close, so the lines after it still run; showQuestion(0)
            // bumps the shared counter but, with index 0, never shows an interstitial.
            finish();
            score = 0;
            showQuestion(0);
        }
    }

    /**
     * Ordered list of the six choice buttons, filled in onCreate; its positions are the choice
     * indices used by showQuestion and onClick.
     */
    List<AppCompatButton> choiceButtons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().init(this, false);
        setContentView(R.layout.activity_dog_test);

        choice1Button = findViewById(R.id.choice_1);
        choice2Button = findViewById(R.id.choice_2);
        choice3Button = findViewById(R.id.choice_3);
        choice4Button = findViewById(R.id.choice_4);
        choice5Button = findViewById(R.id.choice_5);
        choice6Button = findViewById(R.id.choice_6);

        // Cleared before filling so that position i always holds the button for choice i.
        choiceButtons.clear();
        choiceButtons.add(choice1Button);
        choiceButtons.add(choice2Button);
        choiceButtons.add(choice3Button);
        choiceButtons.add(choice4Button);
        choiceButtons.add(choice5Button);
        choiceButtons.add(choice6Button);

        for (AppCompatButton button : choiceButtons) {
            button.setOnClickListener(this);
            button.setClickable(true);
            button.setTypeface(AppUtils.loadTypeface("fonts/century_regular.ttf", BaseApplication.getAppContext()));
        }

        questionTextView = findViewById(R.id.question_text_view);
        questionTextView.setTypeface(AppUtils.loadTypeface("fonts/CenturySchool.ttf", BaseApplication.getAppContext()));

        questionNumberTextView = findViewById(R.id.question_number_text_view);
        AppUtils.setFont("fonts/century_regular.ttf", questionNumberTextView);

        // The first question is drawn first; handleIntent may then start the rate guide on top of
        // the ready quiz screen.
        showQuestion(0);
        handleIntent(getIntent());


        adContainer = findViewById(R.id.adView);
        // INVISIBLE keeps the container's space in the layout; the banner is still created and
        // loaded below.
        if (AppUtils.isAdsRemoved()) {
            adContainer.setVisibility(View.INVISIBLE);
        }
        // The banner goes in at index 0 of the container and fills its width; the listener below
        // only logs an analytics event for each banner callback.
        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adContainer.addView(bannerLayout, 0, layoutParams);
        bannerLayout.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                AppUtils.logEvent("IronSource_BannerAdLoaded");
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                AppUtils.logEvent("IronSource_BannerAdLoadFailed");
            }

            @Override
            public void onBannerAdClicked() {
                AppUtils.logEvent("IronSource_BannerAdClicked");

            }

            @Override
            public void onBannerAdScreenPresented() {
                AppUtils.logEvent("IronSource_BannerAdScreenPresented");

            }

            @Override
            public void onBannerAdScreenDismissed() {
                AppUtils.logEvent("IronSource_BannerAdScreenDismissed");

            }

            @Override
            public void onBannerAdLeftApplication() {
                AppUtils.logEvent("IronSource_BannerAdLeftApplication");

            }
        });
        // Loading starts only after the listener is attached, so the load result reaches it.
        IronSource.loadBanner(bannerLayout);
        AdManager.getInstance().init(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached before the SDK banner is destroyed; bannerLayout is non-null here
        // because onCreate always creates it.
        adContainer.removeAllViews();
        IronSource.destroyBanner(bannerLayout);
        Logger.logWithTag("ironsource", "destroy banner");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the IronSource SDK in step with this activity's pause state.
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
        // Rechecked on every resume so that ads removed while another screen was in front are
        // hidden here too.
        if (AppUtils.isAdsRemoved()) {
            adContainer.setVisibility(View.INVISIBLE);
        }
    }
}
