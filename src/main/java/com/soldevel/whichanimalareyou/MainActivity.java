/*
 * Shows the home screen. It initializes the IronSource SDK for interstitial and banner units, sets
 * fonts, and wires three taps: Test Now to a quiz screen, More Tests to MoreTestsActivity, and the
 * privacy image to an external viewer. Pause and resume are forwarded to the SDK.
 */
package com.soldevel.whichanimalareyou;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import base.commons.core.AdManager;
import base.commons.core.BaseApplication;
import base.commons.core.AppUtils;

import com.ironsource.mediationsdk.IronSource;

public class MainActivity extends AppCompatActivity {
    Button testNowButton;
    Button moreTestsButton;
    TextView hintTextView;
    ImageView privacyPolicyImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Registers the interstitial and banner ad units with the SDK under the given app key,
        // before the views are wired.
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER);
        testNowButton = findViewById(R.id.test_now_button);
        testNowButton.setTypeface(AppUtils.loadTypeface("fonts/century_bold.ttf", BaseApplication.getAppContext()));
        testNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;

                // Both sides of the first comparison are the same literal, so it is always true
                // and AnimalTestActivity opens; the other branches compare unequal literals, so
                // intent is never null when passed to startActivity.
                if (TextUtils.equals("WhichAnimal", "WhichAnimal")) {
                    intent = new Intent(MainActivity.this, AnimalTestActivity.class);
                } else if (TextUtils.equals("WhichAnimal", "WhichDogBreed")) {
                    intent = new Intent(MainActivity.this, DogTestActivity.class);
                } else if (TextUtils.equals("WhichAnimal", "HiddenPower")) {
                    intent = new Intent(MainActivity.this, PowerTestActivity.class);
                }

                MainActivity.this.startActivity(intent);
                AppUtils.logEvent("Main_Test_Clicked");
            }
        });

        moreTestsButton = findViewById(R.id.more_test_button);
        moreTestsButton.setTypeface(AppUtils.loadTypeface("fonts/century_bold.ttf", BaseApplication.getAppContext()));
        moreTestsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.logEvent("Main_More_Tests_Clicked");
                Intent intent = new Intent(MainActivity.this, MoreTestsActivity.class);
                MainActivity.this.startActivity(intent);

            }
        });

        hintTextView = findViewById(R.id.hint_text_view);
        AppUtils.setFont("fonts/century_bold.ttf", hintTextView);

        privacyPolicyImageView = findViewById(R.id.privacy_policy_image_view);
        privacyPolicyImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The catch covers failures to start a viewer, such as no app able to handle
                // ACTION_VIEW, and logs Privacy_Error instead of crashing; the success event is
                // logged only after startActivity returns.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://assets.example/website/privay_policy.html"));
                    MainActivity.this.startActivity(intent);
                    AppUtils.logEvent("Main_Privacy_Policy_Clicked");
                } catch (Exception ex) {
                    AppUtils.logEvent("Privacy_Error");
                }
            }
        });


        AdManager.getInstance().init(this, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards this activity's pause and resume to the IronSource SDK initialized in onCreate.
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        IronSource.onResume(this);
    }
}
