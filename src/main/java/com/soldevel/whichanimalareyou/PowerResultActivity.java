/*
 * Shows the hidden-power result passed in the power extra and offers three actions: share a store
 * link for this app, take the power test again, or browse other tests. showResult runs from
 * onCreate and again from onNewIntent, so a reused instance shows the newest result. Going back or
 * testing again starts a test screen with the from_result extra set.
 */
package com.soldevel.whichanimalareyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import base.commons.core.AppUtils;
import base.commons.core.BaseApplication;

public class PowerResultActivity extends AppCompatActivity {
    TextView youTextView, animalTextView;
    Button shareButton;
    Button testAgainButton;
    Button otherTestsButton;

    /**
     * The last power name read from an intent; it is empty when the extra is missing.
     */
    String powerName;

    /**
     * With no intent or no extras, the previous text stays; a missing power key sets an empty
     * string.
     */
    void showResult(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getExtras() == null) {
            return;
        }

        powerName = intent.getExtras().getString("power", "");
        animalTextView.setText(powerName);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, then AnimalTestActivity is started with from_result,
        // the extra that DogTestActivity's handleIntent reads to open the rate guide.
        super.onBackPressed();

        Intent intent = new Intent(PowerResultActivity.this, AnimalTestActivity.class);
        intent.putExtra("from_result", "result");
        this.startActivity(intent);
        AppUtils.logEvent("Power_Test_Result_Back_Pressed");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_result);

        youTextView = findViewById(R.id.you_text_view);
        AppUtils.setFont("fonts/century_bold.ttf", youTextView);

        animalTextView = findViewById(R.id.animal_text_view);
        AppUtils.setFont("fonts/CenturySchoolItalic.ttf", animalTextView);

        shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.logEvent("Power_Share_Button_Clicked");
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    // The text is built around getPackageName(), so the shared link follows
                    // whichever package runs this code; a failure to start a receiver is caught
                    // and logged as Share_Error.
                    share.putExtra(Intent.EXTRA_TEXT, String.format("Test which hidden power you have with this app: https://play.google.com/store/apps/details?id=%s", getPackageName()));
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    share.setType("text/plain");
                    startActivity(share);
                } catch (Exception ex) {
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
                // Restarts the power test with from_result set, then finishes so this result does
                // not stay on the back stack.
                Intent intent = new Intent(PowerResultActivity.this, PowerTestActivity.class);
                intent.putExtra("from_result", "result");
                PowerResultActivity.this.startActivity(intent);
                AppUtils.logEvent("Power_Test_Again_Pressed");
                PowerResultActivity.this.finish();
            }
        });

        otherTestsButton = findViewById(R.id.other_test_button);
        otherTestsButton.setTypeface(AppUtils.loadTypeface("fonts/century_bold.ttf", BaseApplication.getAppContext()));
        otherTestsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.logEvent("Power_More_Tests_Clicked");
                // Opens the test list and finishes, so going back from there skips this result
                // screen.
                Intent intent = new Intent(PowerResultActivity.this, MoreTestsActivity.class);
                PowerResultActivity.this.startActivity(intent);
                PowerResultActivity.this.finish();
            }
        });

        showResult(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        showResult(intent);
    }
}
