/*
 * Drives YandexIdAuth with the stubbed Yandex SDK. The bridge starts a phone or tablet
 * YandexIdAuthActivity on the host; that screen shows a progress bar, waits 1 s, launches the SDK
 * login screen and turns its answer into one listener call or none. Each call of signIn() builds a
 * fresh host and listener, so nothing carries over between cases.
 */
package ru.welrotro.moon.auth.yandexid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import ru.welrotro.moon.Calls;

@RunWith(RobolectricTestRunner.class)
public class YandexIdAuthTest {
    /**
     * Signs in from a host activity, checks the screen of the given class opened with its progress
     * bar and launched login only after 1 s, and answers the login screen with the given result.
     */
    private List<String> signIn(Class<? extends YandexIdAuthActivity> screenClass, int resultCode, Intent answer) {
        Calls calls = new Calls();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        YandexIdAuth.SetListener(calls.listener(ISignInListener.class));
        YandexIdAuth.SignIn(host);

        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        // The bridge picks the subclass by screen size: sw600dp gets YandexIdAuthActivityTablet,
        // and the default configuration gets the phone one.
        assertEquals(screenClass.getName(), started.getComponent().getClassName());
        YandexIdAuthActivity screen = Robolectric.buildActivity(screenClass, started).setup().get();
        // The progress bar is visible from setup on, covering the wait before login.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progressBar).getVisibility());

        // Nothing is launched at 900 ms, and 100 ms later the login screen has started, which pins
        // the delay between 900 and 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();

        // The stub contract parses this answer, and its result decides the listener call.
        shadowOf(screen).receiveResult(login.intent, resultCode, answer);
        assertTrue(screen.isFinishing());
        return calls.lines;
    }

    @Test
    public void signInOnPhonePassesTheToken() {
        assertEquals(List.of("SignInSuccess tok"),
                signIn(YandexIdAuthActivityPhone.class, Activity.RESULT_OK, new Intent().putExtra("token", "tok")));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void signInOnTabletOpensTheTabletScreen() {
        assertEquals(List.of("SignInSuccess tok"),
                signIn(YandexIdAuthActivityTablet.class, Activity.RESULT_OK, new Intent().putExtra("token", "tok")));
    }

    @Test
    public void otherAnswersGiveErrorsOrNothing() {
        // An error extra on a cancel becomes a Failure, reported with the exception's message.
        assertEquals(List.of("SignInError denied"),
                signIn(YandexIdAuthActivityPhone.class, Activity.RESULT_CANCELED, new Intent().putExtra("error", "denied")));
        // A cancel with no data becomes Cancelled, reported as the fixed text UserCanceled.
        assertEquals(List.of("SignInError UserCanceled"),
                signIn(YandexIdAuthActivityPhone.class, Activity.RESULT_CANCELED, null));
        // RESULT_OK without a token yields a Success with a null token, and the listener then
        // hears nothing at all, neither success nor error.
        assertEquals(List.of(), signIn(YandexIdAuthActivityPhone.class, Activity.RESULT_OK, new Intent()));
    }
}
