/*
 * Checks the screens around the quizzes: the main screen's ad start-up and buttons, the list of
 * more tests, and the three result screens' shared actions, plus the error events logged when no
 * app can handle an intent.
 */
package com.soldevel.whichanimalareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent nextStarted() {
        // Takes the oldest started intent off Robolectric's queue, so each call consumes one; null
        // when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertStarted(Class<?> screen) {
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void mainScreenOpensTestsAndPrivacyPolicy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Building MainActivity initialises IronSource for interstitials and banners and starts
        // one interstitial load.
        assertEquals(1, Logs.count("IronSource", "init [INTERSTITIAL, BANNER]"));
        assertEquals(1, Logs.count("IronSource", "loadInterstitial"));

        main.findViewById(R.id.test_now_button).performClick();
        assertStarted(AnimalTestActivity.class);
        main.findViewById(R.id.more_test_button).performClick();
        assertStarted(MoreTestsActivity.class);
        main.findViewById(R.id.privacy_policy_image_view).performClick();
        Intent policy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://assets.example/website/privay_policy.html", policy.getDataString());

        // From here startActivity throws when no activity resolves the intent, so the second click
        // takes the error path that logs Privacy_Error.
        shadowOf(app).checkActivities(true);
        main.findViewById(R.id.privacy_policy_image_view).performClick();
        assertEquals(1, Logs.count("FirebaseAnalytics", "Privacy_Error"));
    }

    @Test
    public void moreTestsListsPowerAndDogInOneColumn() {
        MoreTestsActivity more = Robolectric.buildActivity(MoreTestsActivity.class).setup().get();
        RecyclerView list = more.findViewById(R.id.more_tests_recycler);
        // Measured and laid out by hand so the list creates and binds its rows before they are
        // counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(RecyclerView.VERTICAL, ((GridLayoutManager) list.getLayoutManager()).getOrientation());
        // Two rows, in order power then dog.
        assertEquals(2, list.getChildCount());

        int[] images = {R.drawable.other_test_power, R.drawable.other_test_dog};
        Class<?>[] screens = {PowerTestActivity.class, DogTestActivity.class};
        for (int row = 0; row < 2; row++) {
            View item = list.getChildAt(row);
            ImageView image = item.findViewById(R.id.test_category_image_view);
            assertEquals(images[row], shadowOf(image.getDrawable()).getCreatedFromResId());
            // Each row opens its own quiz, checked right after its click.
            item.performClick();
            assertStarted(screens[row]);
        }

        more.findViewById(R.id.back_button).performClick();
        assertTrue(more.isFinishing());
    }

    /**
     * Opens a result screen with its extra, then checks the name shown, share, test again, other
     * tests and back.
     */
    private Activity checkResultScreen(Class<? extends Activity> screen, String extra, Class<?> quiz, Class<?> backTo) {
        Intent intent = new Intent(app, screen).putExtra(extra, "Fox");
        // setup runs the screen through create, start and resume, so its views are filled before
        // they are read.
        Activity result = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals("Fox", ((TextView) result.findViewById(R.id.animal_text_view)).getText().toString());

        result.findViewById(R.id.share_button).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must name the app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));

        // Test again reopens the quiz with from_result set to result and finishes this screen;
        // Robolectric still lets the test click its other buttons afterwards.
        result.findViewById(R.id.test_again_button).performClick();
        Intent again = nextStarted();
        assertEquals(quiz.getName(), again.getComponent().getClassName());
        assertEquals("result", again.getStringExtra("from_result"));
        assertTrue(result.isFinishing());

        result.findViewById(R.id.other_test_button).performClick();
        assertStarted(MoreTestsActivity.class);

        // Back opens backTo with from_result; for the dog and power results that is the animal
        // quiz, not their own.
        result.onBackPressed();
        Intent back = nextStarted();
        assertEquals(backTo.getName(), back.getComponent().getClassName());
        assertEquals("result", back.getStringExtra("from_result"));
        return result;
    }

    @Test
    public void animalResultShowsTheAnimalAndItsActions() {
        Activity result = checkResultScreen(AnimalResultActivity.class, "animal", AnimalTestActivity.class, AnimalTestActivity.class);
        // With unresolvable intents now failing, share falls to the path that logs Share_Error.
        shadowOf(app).checkActivities(true);
        result.findViewById(R.id.share_button).performClick();
        assertEquals(1, Logs.count("FirebaseAnalytics", "Share_Error"));
    }

    @Test
    public void dogResultShowsTheDogAndItsActions() {
        checkResultScreen(DogResultActivity.class, "animal", DogTestActivity.class, AnimalTestActivity.class);
    }

    @Test
    public void powerResultShowsThePowerAndItsActions() {
        checkResultScreen(PowerResultActivity.class, "power", PowerTestActivity.class, AnimalTestActivity.class);
    }
}
