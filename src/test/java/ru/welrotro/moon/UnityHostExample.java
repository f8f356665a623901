/*
 * Runs each bridge once, end to end and in order: Google and Yandex sign-in answered with success,
 * then a purchase and a SberPay confirmation, both cancelled. Each bridge call queues a start
 * request on the game activity. answer() pops that request, builds the screen it names, waits out
 * the delay and feeds the SDK screen's result back, after which the bridge prints through its
 * listener. Calls and answers must alternate, because answer() always takes the oldest pending
 * start.
 */
package ru.welrotro.moon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ru.welrotro.moon.auth.googleid.GoogleIdAuth;
import ru.welrotro.moon.auth.googleid.IGoogleSignInListener;
import ru.welrotro.moon.auth.yandexid.ISignInListener;
import ru.welrotro.moon.auth.yandexid.YandexIdAuth;
import ru.welrotro.moon.billing.yookassa.sdk.ConfirmArgs;
import ru.welrotro.moon.billing.yookassa.sdk.IYookassaPurchaseTokenListener;
import ru.welrotro.moon.billing.yookassa.sdk.PurchaseArgs;
import ru.welrotro.moon.billing.yookassa.sdk.YookassaSDK;

/**
 * Plays Unity's part, under Robolectric as the Android host: hands each bridge a listener that prints
 * every call it gets, calls the bridges from a plain game Activity, starts the screen each bridge
 * asked for and answers the SDK screen it opens as its user would. Run: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * Host activity that every bridge starts from; answer() reads its queue of started activities.
     */
    private Activity game;

    @Test
    public void run() throws Exception {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Listeners are set before the first bridge call and hear every flow below, printing lines
        // such as "YookassaSDK ConfirmCancel".
        GoogleIdAuth.SetListener(Calls.listener(IGoogleSignInListener.class, line -> System.out.println("GoogleIdAuth " + line)));
        YandexIdAuth.SetListener(Calls.listener(ISignInListener.class, line -> System.out.println("YandexIdAuth " + line)));
        YookassaSDK.SetListener(Calls.listener(IYookassaPurchaseTokenListener.class, line -> System.out.println("YookassaSDK " + line)));

        GoogleIdAuth.SignIn(game);
        // Going by GoogleIdAuthTest, this prints GoogleIdAuth SignInSuccess followed by JSON with
        // id 1001, the e-mail, and google-token under the key token.
        answer(Activity.RESULT_OK, new Intent().putExtra("id", "1001").putExtra("email", "player@example.com").putExtra("idToken", "google-token"));

        YandexIdAuth.SignIn(game);
        // Prints YandexIdAuth SignInSuccess yandex-token.
        answer(Activity.RESULT_OK, new Intent().putExtra("token", "yandex-token"));

        // Mask 1 | 2 = 3 offers YooMoney and bank card; saving 0 means SavePaymentMethod.OFF, so
        // the null customer id goes nowhere.
        YookassaSDK.Purchase(new PurchaseArgs(game, "mobile-key", "api-key", "shop", "app://return", "RUB", 149f,
                "Coins", "100 coins", "+79001234567", 0, 1 | 2, null));
        // A cancel with no data prints YookassaSDK PurchaseTokenError error.
        answer(Activity.RESULT_CANCELED, null);

        YookassaSDK.ConfirmSberPay(new ConfirmArgs(game, "https://example.com/confirm", "mobile-key", "shop"));
        // Cancelling the confirmation prints YookassaSDK ConfirmCancel.
        answer(Activity.RESULT_CANCELED, null);
    }

    /** Starts the screen the bridge asked for, lets its 1 s delay pass and answers the SDK screen it opened. */
    private void answer(int resultCode, Intent data) throws ClassNotFoundException {
        // getNextStartedActivityForResult removes the oldest pending start, so one answer per
        // bridge call keeps the two paired.
        Intent started = shadowOf(game).getNextStartedActivityForResult().intent;
        // The bridge chose the concrete screen class (phone or tablet variant), so the class is
        // resolved from the intent's component instead of being named here.
        Class<? extends Activity> screenClass = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the started intent gives the screen the bridge's extras, such as its mode.
        Activity screen = Robolectric.buildActivity(screenClass, started).setup().get();
        // Yandex and YooKassa screens launch their SDK screen 1 s after setup; the Google screen
        // has already launched it during setup, so there the wait changes nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Delivers the answer to the screen's result handling, which reports to the listener and
        // finishes the screen.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, resultCode, data);
    }
}
