/*
 * Runs the 20-question "WhichAnimal" quiz. showQuestion fills three choice slots from
 * QuizRepository, and each tap on a slot adds that choice's score. After the twentieth answer the
 * total is looked up in the category's results map and sent to AnimalResultActivity. The screen
 * also hosts an IronSource banner whose setup, pause, resume and teardown follow the activity
 * lifecycle. It shows AdManager interstitials at a remote-configured question interval and opens
 * the rate guide once when reached from a result screen.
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

import base.commons.core.AdManager;
import base.commons.core.AppUtils;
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
import java.util.Map;

public class AnimalTestActivity extends AppCompatActivity implements View.OnClickListener {
	
	/**
	 * questionIndex is the 0-based index of the question on screen. score is the running sum of
	 * chosen scores for the current run.
	 */
	int questionIndex = 0;
	int score = 0;
	ImageView topImage;
	ImageView middleImage;
	ImageView bottomImage;
	TextView questionTextView;
	QuizQuestion currentQuestion;
	TextView questionNumberTextView;
    FrameLayout adContainer;
    IronSourceBannerLayout bannerLayout;

	/**
	 * Both lists are kept in top, middle, bottom order, which maps to choice indices 0, 1 and 2 in
	 * showQuestion and onClick.
	 */
	List<ImageView> choiceImages = new ArrayList<ImageView>();
	List<TextView> choiceTexts = new ArrayList<TextView>();
	
	/**
	 * The index must exist in the category's question list, and each question needs at least three
	 * choices, or get() throws.
	 */
	void showQuestion(int index) {
		QuizQuestion question = QuizRepository.getInstance().getCategory("WhichAnimal").getQuestions().get(index);
        Logger.logWithTag("question_debug", " " + question);
		questionIndex = index;
		currentQuestion = question;
		
		questionTextView.setText(question.getText());
		// The "/20" total is fixed text that matches the 20-answer limit in onClick, not the size
		// of the question list.
		questionNumberTextView.setText("QUESTION " + (questionIndex + 1) + "/20");
		
		for (int i = 0; i < 3; i++) {
			ImageView choiceImage = choiceImages.get(i);
			TextView choiceText = choiceTexts.get(i);
			// Only the three image views carry the click listener, so the text labels are made
			// non-clickable.
			choiceText.setClickable(false);
            int drawableResId = question.getChoices().get(i).getImageResource();
			// Choices without an image show their text instead.
			if (drawableResId == 0) {
                choiceText.setVisibility(View.VISIBLE);
                choiceText.setText(question.getChoices().get(i).getName());
			} else {
                choiceText.setVisibility(View.INVISIBLE);
			}
            // A drawable id of 0 removes the slot's background, which leaves only the text label
            // visible.
            choiceImage.setBackgroundResource(drawableResId);
		}

        // The counter is kept in AppUtils, so it keeps growing across questions and across runs of
        // the quiz.
        AppUtils.incrementQuestionCounter();
        // Show an interstitial every configured number of questions.
        if (index == 0 || AppUtils.getQuestionCounter() % RemoteConfig.getInstance().getInt(1000, new String[]{"Data", "InterstitialShowInterval"}) != 0) {
            return;
        }
        AdManager.getInstance().showInterstitial("QuestionInterval", this);
    }
	
	@Override
	public void onClick(View v) {
		// A click from any other view adds nothing, but the quiz still moves on to the next
		// question.
		switch (v.getId()) {
			case R.id.top_image:
				score += currentQuestion.getChoices().get(0).getScore();
				AppUtils.logEventWithParam("Choice_Clicked", "button", "top");
				break;
			case R.id.bottom_image:
				score += currentQuestion.getChoices().get(2).getScore();
				AppUtils.logEventWithParam("Choice_Clicked", "button", "bottom");
				break;
			case R.id.middle_image:
				score += currentQuestion.getChoices().get(1).getScore();
				AppUtils.logEventWithParam("Choice_Clicked", "button", "middle");
				break;
		}
		
		// Answers to indices 0 through 18 advance the quiz. The answer at index 19 ends it.
		if (questionIndex + 1 < 20) {
			showQuestion(questionIndex + 1);
		} else {
			// The accumulated score selects the resulting animal.
			Map<Integer, String> resultAnimal = QuizRepository.getInstance().getCategory("WhichAnimal").getResults();
			// The results map needs an entry at every reachable score total, or animal is null.
			String animal = resultAnimal.get(score);
			Intent intent = new Intent(this, AnimalResultActivity.class);
			intent.putExtra("animal", animal);
            Logger.logWithTag("animal_result", "" + animal);
			startActivity(intent);
			// animal may be null here, and a null value reaches the result screen as an empty
			// name.
			AppUtils.logEventWithParam("Test_Finished_With_Result", "result", animal);
			finish();
			
			// Resetting score and calling showQuestion(0) restarts the quiz state of this
			// finishing instance, and this call also increments the shared question counter.
			score = 0;
			showQuestion(0);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_animal_test);
		
		topImage = findViewById(R.id.top_image);
		middleImage = findViewById(R.id.middle_image);
		bottomImage = findViewById(R.id.bottom_image);
		choiceImages.clear();
		choiceImages.add(topImage);
		choiceImages.add(middleImage);
		choiceImages.add(bottomImage);
		
		choiceTexts.clear();
		choiceTexts.add(findViewById(R.id.top_text));
		choiceTexts.add(findViewById(R.id.middle_text));
		choiceTexts.add(findViewById(R.id.bottom_text));

		topImage.setOnClickListener(this);
		middleImage.setOnClickListener(this);
		bottomImage.setOnClickListener(this);
		
		questionTextView = findViewById(R.id.question_text_view);
        AppUtils.setFont("fonts/CenturySchool.ttf", questionTextView);
		
		questionNumberTextView = findViewById(R.id.question_number_text_view);
        AppUtils.setFont("fonts/century_regular.ttf", questionNumberTextView);
		
		// showQuestion(0) runs before AdManager.init at the end of onCreate. This works because
		// index 0 never reaches showInterstitial. handleIntent comes after it, so the rate guide
		// opens over the first question.
		showQuestion(0);
		handleIntent(getIntent());

        adContainer = findViewById(R.id.adView);
        // When ads are removed, the container is only hidden. The banner below is still created
        // and loaded.
        if (AppUtils.isAdsRemoved()) {
            adContainer.setVisibility(View.INVISIBLE);
        }
        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adContainer.addView(bannerLayout, 0, layoutParams);
        // The listener is attached before loadBanner so that load results are logged as events.
        bannerLayout.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() { AppUtils.logEvent("IronSource_BannerAdLoaded"); }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) { AppUtils.logEvent("IronSource_BannerAdLoadFailed"); }

            @Override
            public void onBannerAdClicked() { AppUtils.logEvent("IronSource_BannerAdClicked"); }

            @Override
            public void onBannerAdScreenPresented() { AppUtils.logEvent("IronSource_BannerAdScreenPresented"); }

            @Override
            public void onBannerAdScreenDismissed() { AppUtils.logEvent("IronSource_BannerAdScreenDismissed"); }

            @Override
            public void onBannerAdLeftApplication() { AppUtils.logEvent("IronSource_BannerAdLeftApplication"); }
        });
        IronSource.loadBanner(bannerLayout);

        AdManager.getInstance().init(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner view is detached from the container before IronSource destroys it.
        adContainer.removeAllViews();
        IronSource.destroyBanner(bannerLayout);
        Logger.logWithTag("ironsource", "destroy banner");
    }

    @Override
    protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        handleIntent(intent);
	}

	/**
	 * Both onCreate and onNewIntent call this. The rate guide is considered only when
	 * "from_result" has a non-empty value.
	 */
	void handleIntent(Intent intent) {
		if (intent != null && intent.getExtras() != null) {
			Bundle bundle = intent.getExtras();
			if (TextUtils.isEmpty(bundle.getString("from_result", ""))) {
				return;
			}
			
			showRateGuide();
		}
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are passed to IronSource for this activity.
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
        // The check is repeated here so that ads removed while this screen was paused hide the
        // container on return.
        if (AppUtils.isAdsRemoved()) {
            adContainer.setVisibility(View.INVISIBLE);
        }
    }

    void showRateGuide() {
        // markRateShown runs right after the guide starts, so the guide opens at most once while
        // isRateShown keeps that mark.
        if (!AppUtils.isRateShown()) {
            Intent intent = new Intent(this, RateGuideActivity.class);
            intent.putExtra("EXTRA_EMAIL", "feedback@mail.example");
            intent.putExtra("EXTRA_BODY", "What animal are you Feedback");
            intent.putExtra("EXTRA_SUBJECT", "Android " + getString(R.string.app_name));

            startActivity(intent);
            AppUtils.logEvent("First_Rate_After_Result_Shown");
            AppUtils.markRateShown();
        }
    }
}
