/*
 * Robolectric tests of the ad screen that sits in front of the data screen, and of the
 * interstitial close button's look. The gate tests start MainActivityGoogle, click buttonShowData
 * and read which activity was started next. The button test builds several close buttons against
 * one plain host activity and changes ClientSettings flags between builds, so each build reads the
 * flags set just before it.
 */
package interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adconfig.CloseButtonPadding;
import ads.interstitial.InterstitialActivity;
import ads.interstitial.InterstitialCloseButton;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import billing.PlayStoreStandIn;
import biz.talronix.celestialillumination.DataActivity;
import biz.talronix.celestialillumination.MainActivityGoogle;
import biz.talronix.celestialillumination.ggl.R;
import celestial.ui.MainScreenTest;
import client.ClientSettings;
import com.google.android.gms.internal.ads.ci;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Before
    @After
    public void reset() {
        PlayStoreStandIn.reset();
        ClientSettings.INSTANCE.flags.values.clear();
    }

    private static MainActivityGoogle start() {
        MainActivityGoogle main = Robolectric.buildActivity(MainActivityGoogle.class).setup().get();
        // Runs the work that setup posted to the main looper, so asynchronous start-up has
        // finished before callers read adGate.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Each call takes the next intent off the activity's queue of started activities; with none
     * left it is null, and getComponent() then throws.
     */
    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void freeUserSeesTheAdThenTheData() {
        MainActivityGoogle main = start();
        assertNotNull(main.adGate);

        main.findViewById(R.id.buttonShowData).performClick();
        Intent adScreen = shadowOf(main).getNextStartedActivity();
        assertEquals(AdScreenActivity.class.getName(), adScreen.getComponent().getClassName());
        // Only the ad screen was started, so the data screen waits until the ad is closed.
        assertNull(shadowOf(main).getNextStartedActivity());

        AdScreenActivity screen = Robolectric.buildActivity(AdScreenActivity.class, adScreen).setup().get();
        // The inner closeButton is the ImageView. Clicking it finishes the ad screen, clears
        // adGate and only then starts DataActivity from main.
        screen.closeButton.closeButton.performClick();
        assertTrue(screen.isFinishing());
        assertNull(main.adGate);
        assertEquals(DataActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void subscriberGoesStraightToTheData() throws Exception {
        MainActivityGoogle main = MainScreenTest.subscriber();
        // The ad loaded before the purchase was restored is skipped.
        main.findViewById(R.id.buttonShowData).performClick();
        assertEquals(DataActivity.class.getName(), nextStarted(main));

        // With the token stored, a later start requests no ad at all.
        assertNull(start().adGate);
    }

    private static InterstitialCloseButton button(Activity host) {
        // The padding is 6, 6 and 6 dp with a 32 dp button, and the listener is an overlay
        // wrapping the host.
        return new InterstitialCloseButton(host, new CloseButtonPadding(6, 6, 6, 32), new InterstitialActivity(host));
    }

    private static int image(InterstitialCloseButton button) {
        // Gives the resource id the drawable was loaded from, so the assertions compare resource
        // ids, not pixels.
        return shadowOf(button.closeButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void closeButtonFollowsItsFlags() {
        // A free start loads an ad, which gives the ad SDK the app's resources.
        start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ClientSettings.Flags flags = ClientSettings.INSTANCE.flags;

        InterstitialCloseButton plain = button(host);
        // With no flags set, the button uses the system's btn_dialog drawable and is fully opaque.
        assertEquals(android.R.drawable.btn_dialog, image(plain));
        assertEquals(1f, plain.closeButton.getAlpha(), 0f);

        flags.set(ci.b1, "white");
        InterstitialCloseButton white = button(host);
        assertEquals(R.drawable.admob_close_button_white_circle_black_cross, image(white));
        assertEquals(ImageView.ScaleType.CENTER, white.closeButton.getScaleType());
        flags.set(ci.b1, "black");
        assertEquals(R.drawable.admob_close_button_black_circle_white_cross, image(button(host)));
        flags.set(ci.b1, "green");
        // A colour other than white or black falls back to the default drawable.
        assertEquals(android.R.drawable.btn_dialog, image(button(host)));

        flags.set(ci.c1, 300L);
        flags.set(ci.d1, true);
        InterstitialCloseButton faded = button(host);
        // Attached to the host's window before the looper is advanced.
        host.setContentView(faded);
        assertEquals(0f, faded.closeButton.getAlpha(), 0f);
        // Once 400 ms of main-looper time have passed, the button that started transparent is
        // opaque.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, faded.closeButton.getAlpha(), 0f);
    }
}
