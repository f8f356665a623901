// Stand-in for the YooKassa mobile SDK, which no registry here serves.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

import java.math.BigDecimal;
import java.util.Currency;

public class Amount {
    private final BigDecimal value;
    private final Currency currency;

    public Amount(BigDecimal value, Currency currency) {
        this.value = value;
        this.currency = currency;
    }

    public BigDecimal getValue() {
        return value;
    }

    public Currency getCurrency() {
        return currency;
    }
}
