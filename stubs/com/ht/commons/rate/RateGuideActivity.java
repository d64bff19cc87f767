package com.ht.commons.rate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Stand-in for the rate screen library: offers to rate the app on its store page or to send
 * feedback by mail, with the EXTRA_EMAIL, EXTRA_SUBJECT and EXTRA_BODY extras, then finishes.
 */
public class RateGuideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();

        Button rateButton = new Button(this);
        rateButton.setText("Rate");
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                finish();
            }
        });

        Button feedbackButton = new Button(this);
        feedbackButton.setText("Feedback");
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + extras.getString("EXTRA_EMAIL", "")));
                mail.putExtra(Intent.EXTRA_SUBJECT, extras.getString("EXTRA_SUBJECT"));
                mail.putExtra(Intent.EXTRA_TEXT, extras.getString("EXTRA_BODY"));
                startActivity(mail);
                finish();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(rateButton);
        layout.addView(feedbackButton);
        setContentView(layout);
    }
}
