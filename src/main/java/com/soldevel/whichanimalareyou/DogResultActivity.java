/*
 * Shows one dog-quiz result, taken from the "animal" intent extra, as a name and a drawable whose
 * name starts with "dog_". It offers share, retake and more-tests buttons. onCreate binds views
 * and listeners before it calls showResult, and onNewIntent calls showResult again for a new
 * intent. The retake button opens DogTestActivity, while the back key opens AnimalTestActivity;
 * both pass "from_result".
 */
package com.soldevel.whichanimalareyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import base.commons.core.AppUtils;
import base.commons.core.BaseApplication;

public class DogResultActivity extends AppCompatActivity {
	TextView youTextView;
    /**
     * The name view is declared as AppCompatTextView, so the layout's animal_text_view must be
     * that type or a subclass for the assignment to succeed.
     */
    AppCompatTextView animalTextView;
	ImageView animalImageView;
	Button shareButton;
	Button testAgainButton;
    Button otherTestButton;
	/**
	 * Holds the last name shown for the share text. It stays null until showResult reads an intent
	 * that has extras.
	 */
	String animalName;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showResult(intent);
    }
	
	/**
	 * An intent without extras leaves the views unchanged. A missing or null "animal" value reads
	 * as "", which gives the image name "dog_". A name such as "Golden Retriever" becomes
	 * "dog_golden_retriever", and getIdentifier returns 0 when no drawable has that name.
	 */
	void showResult(Intent intent) {
		if (intent != null && intent.getExtras() != null) {
			Bundle bundle = intent.getExtras();
			String animal = bundle.getString("animal", "");
			animalName = animal;
			String imageName = "dog_" + animal.toLowerCase().replace(" ", "_" );
			int resId = getResources().getIdentifier(imageName, "drawable", BaseApplication.getAppContext().getPackageName());
			animalImageView.setImageResource(resId);
			animalTextView.setText(animal);
		}
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this screen, and then AnimalTestActivity, not the dog test,
		// is started with "from_result".
		super.onBackPressed();
		Intent intent = new Intent(this, AnimalTestActivity.class);
		intent.putExtra("from_result", "result");
		startActivity(intent);
        AppUtils.logEvent("Dog_Test_Result_Back_Pressed");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dog_result);
		
		youTextView = findViewById(R.id.you_text_view);
        AppUtils.setFont("fonts/century_regular.ttf", youTextView);

		animalImageView = findViewById(R.id.animal_image_view);
		
		animalTextView = findViewById(R.id.animal_text_view);
        AppUtils.setFont("fonts/CenturySchoolItalic.ttf", animalTextView);

		shareButton = findViewById(R.id.share_button);
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                AppUtils.logEvent("Dog_Result_Share_Button_Clicked");
				// The share text puts the name and this package into a store link. Any exception
				// while starting the send intent is caught and logged as Share_Error.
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
				// The retake path starts DogTestActivity with "from_result", then finishes this
				// screen.
				Intent intent = new Intent(DogResultActivity.this, DogTestActivity.class);
				intent.putExtra("from_result", "result");
				startActivity(intent);
                AppUtils.logEvent("Dog_Result_Test_Again_Pressed");
				finish();
			}
		});

        otherTestButton = findViewById(R.id.other_test_button);
        otherTestButton.setTypeface(AppUtils.loadTypeface("fonts/century_bold.ttf", BaseApplication.getAppContext()));
        otherTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.logEvent("Dog_Result_More_Tests_Clicked");
                // Opening more tests also finishes this screen, so going back from there does not
                // return to this result.
                Intent intent = new Intent(DogResultActivity.this, MoreTestsActivity.class);
                startActivity(intent);
                finish();
            }
        });
		
		// This runs last because showResult writes into the views bound above.
		showResult(getIntent());
	}
}
