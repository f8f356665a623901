/*
 * Drives YookassaSDK's purchase and its three confirmations against the stubbed payment SDK. Every
 * flow takes the same path. The bridge asks the host to start the phone or tablet
 * YookassaPurchaseTokenActivity. open() builds it and checks the 1 s delay before the SDK screen
 * is launched. answer() then returns a result or presses back, and collects the listener lines.
 * The tests check both the extras the bridge puts into the SDK intent and how each answer maps to
 * exactly one listener call.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.Set;

import ru.welrotro.moon.Calls;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.SavePaymentMethod;

@RunWith(RobolectricTestRunner.class)
public class YookassaSDKTest {
    /**
     * Extra that the screen reads as a confirmation's failure text; the test sets it by hand on
     * the answer.
     */
    private static final String ERROR_DESCRIPTION = "ru.yoomoney.sdk.kassa.payments.extra.ERROR_DESCRIPTION";

    /**
     * Shared by all flows of a test; answer() clears it, so each assertion sees only its own flow.
     */
    private final Calls calls = new Calls();
    private Activity host;
    /**
     * Screen built by the last open(), which answer() then drives, so open() must come first.
     */
    private YookassaPurchaseTokenActivity screen;

    @Before
    public void setUp() {
        // A fresh host for each test; the listener is set before any bridge call.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        YookassaSDK.SetListener(calls.listener(IYookassaPurchaseTokenListener.class));
    }

    private PurchaseArgs purchase(int savePaymentMethod) {
        // paymentMethodType 3 = 1 | 2 (YooMoney and bank card); savePaymentMethod is the only
        // input that varies between tests.
        return new PurchaseArgs(host, "mobile-key", "api-key", "shop", "app://return", "RUB", 149.5f,
                "Bones", "For the dog", "+79001234567", savePaymentMethod, 3, "customer-1");
    }

    private ConfirmArgs confirm() {
        return new ConfirmArgs(host, "https://pay/confirm", "mobile-key", "shop");
    }

    /** Opens the screen of the given class that the bridge asked for; returns what it launches 1 s later. */
    private Intent open(Class<? extends YookassaPurchaseTokenActivity> screenClass) {
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        // Confirms which variant the bridge chose: phone by default, tablet under sw600dp.
        assertEquals(screenClass.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(screenClass, started).setup().get();
        // Nothing is launched at 900 ms and something is by 1000 ms, so the screen's launch delay
        // falls in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** Answers the launched SDK screen, or presses back where launched is null; returns the listener calls. */
    private List<String> answer(Intent launched, int resultCode, Intent data) {
        // Back pressed on the screen itself, with the SDK screen left unanswered, must still
        // finish the screen and report.
        if (launched == null)
            screen.onBackPressed();
        else
            shadowOf(screen).receiveResult(launched, resultCode, data);
        assertTrue(screen.isFinishing());
        // Copied before clearing, because returning calls.lines itself would hand back a list that
        // clear() then empties.
        List<String> lines = List.copyOf(calls.lines);
        calls.lines.clear();
        return lines;
    }

    @Test
    public void purchasePassesTheToken() {
        YookassaSDK.Purchase(purchase(0));
        Intent tokenize = open(YookassaPurchaseTokenActivityPhone.class);

        // 149.5f arrives as a BigDecimal equal to 149.5 in both value and scale, so 149.50 would
        // fail this check.
        assertEquals(new BigDecimal("149.5"), tokenize.getSerializableExtra("amount"));
        assertEquals("RUB", tokenize.getStringExtra("currency"));
        // Mask 3 turns into the set {YOO_MONEY, BANK_CARD}; bits 4 and 8 are clear, so SberPay and
        // SBP are left out.
        assertEquals(Set.of(PaymentMethodType.YOO_MONEY, PaymentMethodType.BANK_CARD), tokenize.getSerializableExtra("paymentMethodTypes"));
        // Saving 0 gives OFF, and the customer id is withheld even though the args carry
        // customer-1.
        assertEquals(SavePaymentMethod.OFF, tokenize.getSerializableExtra("savePaymentMethod"));
        assertNull(tokenize.getStringExtra("customerId"));

        // BANK_CARD comes back to the listener as 2, its bit in PurchasePaymentMethodType.
        Intent token = new Intent().putExtra("paymentToken", "tok").putExtra("paymentMethodType", PaymentMethodType.BANK_CARD);
        assertEquals(List.of("PurchaseTokenSuccess 2 tok"), answer(tokenize, Activity.RESULT_OK, token));
    }

    @Test
    public void purchaseWithoutTokenGivesError() {
        YookassaSDK.Purchase(purchase(0));
        // Three ways a purchase can end without a token (a cancel, RESULT_OK with no data, back
        // pressed on the screen) all give the same fixed text, error.
        assertEquals(List.of("PurchaseTokenError error"), answer(open(YookassaPurchaseTokenActivityPhone.class), Activity.RESULT_CANCELED, null));
        YookassaSDK.Purchase(purchase(0));
        assertEquals(List.of("PurchaseTokenError error"), answer(open(YookassaPurchaseTokenActivityPhone.class), Activity.RESULT_OK, null));
        YookassaSDK.Purchase(purchase(0));
        open(YookassaPurchaseTokenActivityPhone.class);
        assertEquals(List.of("PurchaseTokenError error"), answer(null, 0, null));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void purchaseOnTabletSavingTheMethodPassesTheCustomer() {
        // Saving 1 turns saving ON and lets customer-1 through; the tablet variant passes the same
        // extras.
        YookassaSDK.Purchase(purchase(1));
        Intent tokenize = open(YookassaPurchaseTokenActivityTablet.class);

        assertEquals(SavePaymentMethod.ON, tokenize.getSerializableExtra("savePaymentMethod"));
        assertEquals("customer-1", tokenize.getStringExtra("customerId"));
    }

    @Test
    public void confirmSberPayReportsSuccess() {
        YookassaSDK.ConfirmSberPay(confirm());
        Intent confirmation = open(YookassaPurchaseTokenActivityPhone.class);

        // The URL from ConfirmArgs passes through unchanged, and a SberPay confirmation sends
        // PaymentMethodType.SBERBANK.
        assertEquals("https://pay/confirm", confirmation.getStringExtra("confirmationUrl"));
        assertEquals(PaymentMethodType.SBERBANK, confirmation.getSerializableExtra("paymentMethodType"));
        // RESULT_OK means ConfirmSuccess, and no data is needed.
        assertEquals(List.of("ConfirmSuccess"), answer(confirmation, Activity.RESULT_OK, null));
    }

    @Test
    public void confirmationsUseTheirMethodAndReportCancelAndFailure() {
        YookassaSDK.Confirm3DSecure(confirm());
        Intent confirmation = open(YookassaPurchaseTokenActivityPhone.class);
        // A 3-D Secure confirmation runs with BANK_CARD, and a cancel reports ConfirmCancel.
        assertEquals(PaymentMethodType.BANK_CARD, confirmation.getSerializableExtra("paymentMethodType"));
        assertEquals(List.of("ConfirmCancel"), answer(confirmation, Activity.RESULT_CANCELED, null));

        YookassaSDK.ConfirmSbp(confirm());
        confirmation = open(YookassaPurchaseTokenActivityPhone.class);
        // An SBP confirmation runs with PaymentMethodType.SBP.
        assertEquals(PaymentMethodType.SBP, confirmation.getSerializableExtra("paymentMethodType"));
        // RESULT_FIRST_USER signals failure, and the ERROR_DESCRIPTION text becomes ConfirmFail's
        // argument.
        assertEquals(List.of("ConfirmFail declined"),
                answer(confirmation, Activity.RESULT_FIRST_USER, new Intent().putExtra(ERROR_DESCRIPTION, "declined")));

        YookassaSDK.ConfirmSbp(confirm());
        // A failure with no data reports an empty text: the line ends in a space, since a null
        // would print as null.
        assertEquals(List.of("ConfirmFail "), answer(open(YookassaPurchaseTokenActivityPhone.class), Activity.RESULT_FIRST_USER, null));

        YookassaSDK.ConfirmSberPay(confirm());
        open(YookassaPurchaseTokenActivityPhone.class);
        // Back pressed during a confirmation reports ConfirmCancel, whereas during a purchase it
        // is an error.
        assertEquals(List.of("ConfirmCancel"), answer(null, 0, null));
    }
}
