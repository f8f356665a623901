/*
 * Drives GoogleIdAuth under Robolectric with the stubbed Play services classes. signIn() starts
 * the bridge from a fresh host, builds the GoogleIdAuthActivity it asked for, checks that the
 * e-mail is requested, hands the sign-in screen a result and returns what the listener heard.
 * Success must give exactly one JSON line, and each failure exactly one SignInError line.
 */
package ru.welrotro.moon.auth.googleid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import ru.welrotro.moon.Calls;

@RunWith(RobolectricTestRunner.class)
public class GoogleIdAuthTest {
    /** Signs in from a host activity and answers the sign-in screen with the given result. */
    private List<String> signIn(int resultCode, Intent answer) {
        Calls calls = new Calls();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleIdAuth.SetListener(calls.listener(IGoogleSignInListener.class));
        GoogleIdAuth.SignIn(host);

        // The bridge asks the host to start GoogleIdAuthActivity; the sign-in screen is then
        // launched by that activity, not by the host.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        GoogleIdAuthActivity screen = Robolectric.buildActivity(GoogleIdAuthActivity.class, started).setup().get();
        // Unlike the Yandex and YooKassa screens, this one launches sign-in during setup, with no
        // delay to idle through.
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        // True only if the activity built its options with requestEmail(); DEFAULT_SIGN_IN alone
        // leaves it false.
        assertTrue(signIn.intent.getBooleanExtra("requestEmail", false));

        shadowOf(screen).receiveResult(signIn.intent, resultCode, answer);
        // The screen finishes once it has reported, returning control to the host.
        assertTrue(screen.isFinishing());
        return calls.lines;
    }

    @Test
    public void signInPassesTheAccountAsJson() {
        // The idToken extra is reported under the JSON key token.
        Intent account = new Intent().putExtra("id", "42").putExtra("email", "a@b.ru").putExtra("idToken", "tok");
        assertEquals(List.of("SignInSuccess {\"id\":\"42\",\"email\":\"a@b.ru\",\"token\":\"tok\"}"),
                signIn(Activity.RESULT_OK, account));
    }

    @Test
    public void failuresGiveSignInError() {
        // A cancel reports the text 0, the value of RESULT_CANCELED, not the 12500 exception the
        // stub would build from null data.
        assertEquals(List.of("SignInError 0"), signIn(Activity.RESULT_CANCELED, null));
        // RESULT_OK without an id makes the stub fail with ApiException(7); the error text is that
        // exception's toString, the class name followed by "7: ".
        assertEquals(List.of("SignInError " + new ApiException(7)),
                signIn(Activity.RESULT_OK, new Intent().putExtra("statusCode", 7)));
    }
}
