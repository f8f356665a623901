/*
 * Builds a java.lang.reflect.Proxy for any listener interface, whose handler turns each call into
 * one text line, so tests can compare what a bridge reported as plain strings. The instance form
 * collects the lines in lines; the static form hands each line to any consumer, such as standard
 * output.
 */
package ru.welrotro.moon;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A listener of any of the bridges' interfaces, as Unity hands one in: each call it gets becomes one
 * line "Method arg ...".
 */
public final class Calls {
    public final List<String> lines = new ArrayList<>();

    public <T> T listener(Class<T> type) {
        return listener(type, lines::add);
    }

    public static <T> T listener(Class<T> type, Consumer<String> out) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder line = new StringBuilder(method.getName());
            // A method with no arguments gets a null args array, so ConfirmSuccess records just
            // its name.
            for (Object arg : args == null ? new Object[0] : args)
                line.append(' ').append(arg);
            // Arguments print as String.valueOf would: PurchaseTokenSuccess(2, "tok") becomes
            // "PurchaseTokenSuccess 2 tok", a null prints as null, and an empty string leaves a
            // trailing space.
            out.accept(line.toString());
            // Null suits the listeners' void methods.
            return null;
        }));
    }
}
