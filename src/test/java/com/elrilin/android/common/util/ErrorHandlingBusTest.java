/*
 * Registers the test as a subscriber whose handler throws on "fail". It checks that the bus hands
 * the throwable to the callback given at construction instead of letting it escape post, so the
 * next post still reaches the handler.
 */
package com.elrilin.android.common.util;

import static org.junit.Assert.assertEquals;

import com.squareup.otto.Subscribe;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ErrorHandlingBusTest {
    private final List<Throwable> errors = new ArrayList<>();
    private final List<String> received = new ArrayList<>();

    @Test
    public void aSubscribersErrorGoesToTheCallbackAndLaterEventsStillArrive() {
        ErrorHandlingBus bus = new ErrorHandlingBus(errors::add);
        bus.register(this);

        bus.post("fail");
        bus.post("ok");

        assertEquals(1, errors.size());
        assertEquals("cannot handle fail", errors.get(0).getMessage());
        // Index 1, because the handler records the failing event before it throws.
        assertEquals("ok", received.get(1));
    }

    @Subscribe
    public void onText(String text) {
        received.add(text);
        if ("fail".equals(text)) {
            throw new IllegalStateException("cannot handle " + text);
        }
    }
}
