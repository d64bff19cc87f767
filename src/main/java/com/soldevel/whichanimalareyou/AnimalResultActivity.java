/*
 * Shows one quiz result, taken from the "animal" intent extra, as a name and a matching drawable.
 * It offers buttons to share, to retake the quiz and to open more tests. onCreate binds all views
 * and listeners before it calls showResult, and onNewIntent calls showResult again when an
 * existing instance gets a new intent. Both the back key and the retake button open
 * AnimalTestActivity with the "from_result" extra, which makes that screen offer the rate guide.
 */
package com.soldevel.whichanimalareyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import base.commons.core.AppUtils;
import base.commons.core.BaseApplication;

public class AnimalResultActivity extends AppCompatActivity {
	TextView youTextView;
	TextView animalTextView;
	ImageView animalImageView;
	Button shareButton;
	Button testAgainButton;
    Button otherTestButton;
	/**
	 * Holds the last name shown so the share text can use it. It stays null until showResult reads
	 * an intent that has extras.
	 */
	String animalName;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showResult(intent);
    }
	
	/**
	 * An intent without extras leaves the views unchanged. A missing or null "animal" value reads
	 * as "", which gives the image name "animal_". A name such as "Red Fox" becomes
	 * "animal_red_fox", and getIdentifier returns 0 when no drawable has that name.
	 */
	void showResult(Intent intent) {
		if (intent != null && intent.getExtras() != null) {
			Bundle bundle = intent.getExtras();
			String animal = bundle.getString("animal", "");
			animalName = animal;
			String imageName = "animal_" + animal.toLowerCase().replace(" ", "_" );
			int resId = getResources().getIdentifier(imageName, "drawable", BaseApplication.getAppContext().getPackageName());
			animalImageView.setImageResource(resId);
			animalTextView.setText(animal);
		}
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this screen first. The test screen is then started with
		// "from_result" so that it calls showRateGuide.
		super.onBackPressed();
		Intent intent = new Intent(this, AnimalTestActivity.class);
		intent.putExtra("from_result", "result");
		startActivity(intent);
        AppUtils.logEvent("Animal_Test_Result_Back_Pressed");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_animal_result);
		
		youTextView = findViewById(R.id.you_text_view);
        AppUtils.setFont("fonts/century_regular.ttf", youTextView);

		animalImageView = findViewById(R.id.animal_image_view);
		
		animalTextView = findViewById(R.id.animal_text_view);
        AppUtils.setFont("fonts/CenturySchoolItalic.ttf", animalTextView);

		shareButton = findViewById(R.id.share_button);
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                AppUtils.logEvent("Animal_Share_Button_Clicked");
				// The share text puts the shown name and this package into a store link. Any
				// exception while starting the send intent is caught and logged as Share_Error
				// instead of crashing.
				try {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_TEXT, String.format("I am %s, test which animal you are with this app: https://play.google.com/store/apps/details?id=%s", animalName, getPackageName()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setType("text/plain");
					startActivity(intent);
				} catch (Exception e) {
                    AppUtils.logEvent("Share_Error");
				}
			}
		});
        shareButton.setTypeface(AppUtils.loadTypeface("fonts/century_bold.ttf", BaseApplication.getAppContext()));
		
		testAgainButton = findViewById(R.id.test_again_button);
		testAgainButton.setTypeface(AppUtils.loadTypeface("fonts/century_bold.ttf", BaseApplication.getAppContext()));
		testAgainButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The retake path starts the test with "from_result", then finishes this screen so
				// it does not stay on the back stack.
				Intent intent = new Intent(AnimalResultActivity.this, AnimalTestActivity.class);
				intent.putExtra("from_result", "result");
				startActivity(intent);
                AppUtils.logEvent("Animal_Test_Again_Pressed");
				finish();
			}
		});

        otherTestButton = findViewById(R.id.other_test_button);
        otherTestButton.setTypeface(AppUtils.loadTypeface("fonts/century_bold.ttf", BaseApplication.getAppContext()));
        otherTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.logEvent("Animal_More_Tests_Clicked");
                Intent intent = new Intent(AnimalResultActivity.this, MoreTestsActivity.class);
                startActivity(intent);
                finish();
            }
        });
		
		// This runs last because showResult writes into the views bound above.
		showResult(getIntent());
	}
}
