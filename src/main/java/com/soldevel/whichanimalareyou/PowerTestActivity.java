/*
 * Runs the twelve-question HiddenPower quiz on one screen. showQuestion fills in the question
 * text, the counter and five choice images from QuizRepository. onClick adds the tapped choice's
 * score, then either advances or, after the twelfth answer, opens PowerResultActivity with the
 * result looked up by total score. questionIndex, score and currentQuestion are the state these
 * two methods share, and onCreate must bind the views and build choiceImages before the first
 * showQuestion call. An IronSource banner is created in onCreate, told of pause and resume, and
 * destroyed in onDestroy, while AdManager is asked for interstitials every so many questions.
 */
package com.soldevel.whichanimalareyou;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import base.commons.core.AdManager;
import base.commons.core.AppUtils;
import base.commons.core.BaseApplication;
import base.commons.core.Logger;
import base.commons.core.RemoteConfig;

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

public class PowerTestActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView topImage;
    ImageView middleImage;
    ImageView bottomImage;
    ImageView rightTopImage;
    ImageView rightMiddleImage;
    /**
     * The question on screen; onClick reads its choices, so showQuestion must have set it before
     * any tap is handled.
     */
    QuizQuestion currentQuestion;

    TextView questionNumberTextView;
    AppCompatTextView questionTextView;

    FrameLayout adViewContainer;

    /**
     * Zero-based position in the category's question list, updated by showQuestion and read by
     * onClick to decide whether to advance.
     */
    int questionIndex = 0;
    /**
     * Running total of the chosen choices' scores, used as the key into the results map once all
     * twelve questions are answered.
     */
    int score = 0;

    /**
     * Choice views in choice-index order 0 to 4 (top, right top, middle, right middle, bottom),
     * filled in onCreate and read by position in showQuestion.
     */
    List<ImageView> choiceImages = new ArrayList<>();

    IronSourceBannerLayout bannerLayout;

    /**
     * Fetches the question at index from the HiddenPower category on every call and records it as
     * current before updating the text, the 1-based counter and the five images, so each question
     * needs at least five choices.
     */
    void showQuestion(int index) {
        QuizQuestion question = QuizRepository.getInstance().getCategory("HiddenPower")
                .getQuestions().get(index);
        Logger.logWithTag("question_debug", " " + question);
        this.questionIndex = index;
        currentQuestion = question;

        questionTextView.setText(question.getText());

        questionNumberTextView.setText("QUESTION " + (questionIndex + 1) + "/12");
        for (int i = 0; i < 5; i++) {
            choiceImages.get(i).setImageResource(question.getChoices().get(i).getImageResource());
        }

        // The counter lives in AppUtils rather than in questionIndex, so the modulo test runs on a
        // count this activity never resets; index 0 is excluded so the first question never
        // triggers an interstitial. For example, with an interval of 4, a counter reaching 8 on
        // any later question shows one.
        AppUtils.incrementQuestionCounter();
        if (index != 0 && (AppUtils.getQuestionCounter() % RemoteConfig.getInstance().getInt(1000, new String[]{"Data", "InterstitialShowInterval"})) == 0) {
            AdManager.getInstance().showInterstitial("QuestionInterval", this);
        }
    }

    /**
     * Acts only when the intent carries a non-empty from_result extra; a null intent, missing
     * extras or an empty value return at once. It handles the launch intent from onCreate and
     * later intents from onNewIntent.
     */
    void handleIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null
                || TextUtils.isEmpty(intent.getExtras().getString("from_result", ""))) {
            return;
        }

        showRateGuide();
    }

    /**
     * Opens the rating screen at most once: the AppUtils flag is checked first and set right after
     * the screen is started, so later returns from a result skip it.
     */
    void showRateGuide() {
        if (AppUtils.isRateShown()) {
            return;
        }

        Intent i = new Intent(PowerTestActivity.this, RateGuideActivity.class);
        i.putExtra("EXTRA_EMAIL", "feedback@support.example");
        i.putExtra("EXTRA_BODY", "What animal are you Feedback");
        i.putExtra("EXTRA_SUBJECT", "Android " + getString(R.string.app_name));
        startActivity(i);
        AppUtils.logEvent("First_Rate_After_Result_Shown");
        AppUtils.markRateShown();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_image:
                score += currentQuestion.getChoices().get(0).getScore();
                AppUtils.logEventWithParam("Power_Choice_Clicked", "button", "1");
                break;
            case R.id.middle_image:
                score += currentQuestion.getChoices().get(2).getScore();
                AppUtils.logEventWithParam("Power_Choice_Clicked", "button", "3");
                break;
            case R.id.bottom_image:
                score += currentQuestion.getChoices().get(4).getScore();
                AppUtils.logEventWithParam("Power_Choice_Clicked", "button", "5");
                break;
            case R.id.right_top_image:
                score += currentQuestion.getChoices().get(1).getScore();
                AppUtils.logEventWithParam("Power_Choice_Clicked", "button", "2");
                break;
            case R.id.right_middle_image:
                score += currentQuestion.getChoices().get(3).getScore();
                AppUtils.logEventWithParam("Power_Choice_Clicked", "button", "4");
                break;
        }

        // Advances while fewer than twelve answers have been given; after the twelfth
        // (questionIndex 11) the total score picks the result.
        if (questionIndex + 1 < 12) {
            showQuestion(questionIndex + 1);
        } else { // 完成测试
            // Results keys come from QuizRepository's parsing, so the total must equal one of
            // them; Map.get returns null for any other total, and that null is passed on as the
            // power extra.
            String power = QuizRepository.getInstance().getCategory("HiddenPower").getResults().get(score);
            Intent intent = new Intent(PowerTestActivity.this, PowerResultActivity.class);
            intent.putExtra("power", power);
            Logger.logWithTag("power_result", power + "");
            startActivity(intent);
            AppUtils.logEventWithParam("Power_Test_Finished_With_Result", "result", power);
            finish();
            score = 0;
            showQuestion(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_test);

        topImage = findViewById(R.id.top_image);
        middleImage = findViewById(R.id.middle_image);
        bottomImage = findViewById(R.id.bottom_image);
        rightTopImage = findViewById(R.id.right_top_image);
        rightMiddleImage = findViewById(R.id.right_middle_image);

        // Cleared first so the list holds exactly these five in choice order, matching the indices
        // used by showQuestion and onClick.
        choiceImages.clear();
        choiceImages.add(topImage);
        choiceImages.add(rightTopImage);
        choiceImages.add(middleImage);
        choiceImages.add(rightMiddleImage);
        choiceImages.add(bottomImage);

        for (ImageView i : choiceImages) {
            i.setOnClickListener(this);
            i.setClickable(true);
        }

        questionTextView = findViewById(R.id.question_text_view);
        questionTextView.setTypeface(AppUtils.loadTypeface("fonts/CenturySchool.ttf", BaseApplication.getAppContext()));

        questionNumberTextView = findViewById(R.id.question_number_text_view);
        AppUtils.setFont("fonts/century_regular.ttf", questionNumberTextView);

        // Runs after the views are bound because it writes to them, and it sets currentQuestion
        // before any click can arrive.
        showQuestion(0);

        handleIntent(getIntent());

        adViewContainer = findViewById(R.id.adView);

        // When ads are removed the container is only hidden; the banner below is still created and
        // loaded into it.
        if (AppUtils.isAdsRemoved()) {
            adViewContainer.setVisibility(View.INVISIBLE);
        }

        // The banner fills the container's width and is inserted at index 0. Its listener only
        // logs each banner event and is attached before loadBanner, so load results are reported.
        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adViewContainer.addView(bannerLayout, 0, layoutParams);

        bannerLayout.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                AppUtils.logEvent("IronSource_BannerAdLoaded");
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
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
        IronSource.loadBanner(bannerLayout);

        AdManager.getInstance().init(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the banner view from the container before the banner itself is destroyed.
        adViewContainer.removeAllViews();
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
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);

        // Checked again on every resume, so a change to the ads-removed flag made while the
        // activity was paused hides the container; nothing here makes it visible again.
        if (AppUtils.isAdsRemoved()) {
            adViewContainer.setVisibility(View.INVISIBLE);
        }
    }
}
