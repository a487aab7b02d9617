/*
 * Checks the Kotlin helpers that turn data-binding observables into Rx streams. A boolean field
 * emits its current value on subscribe and then each value it is set to. A list emits itself again
 * after any change.
 */
package elrilin.observables;

import static java.util.Arrays.asList;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import org.junit.Test;

import rx.Subscription;
import rx.observers.TestSubscriber;

public class ObservablesTest {

    @Test
    public void aFieldGivesItsValueAtOnceThenEachChangeUntilUnsubscribed() {
        ObservableBoolean loading = new ObservableBoolean(true);
        TestSubscriber<Boolean> values = new TestSubscriber<>();
        // Emits true at once. The set that comes after unsubscribe must not reach the subscriber,
        // so only true and false are recorded.
        Subscription subscription = ObservableBooleansKt.observeBoolean(loading).subscribe(values);
        loading.set(false);
        subscription.unsubscribe();
        loading.set(true);
        values.assertValues(true, false);
    }

    @Test
    public void aListIsEmittedAgainOnEveryKindOfChange() {
        ObservableList<String> items = new ObservableArrayList<>();
        TestSubscriber<Integer> sizes = new TestSubscriber<>();
        ObservableListsKt.asObservable(items).map(ObservableList::size).subscribe(sizes);
        items.add("a");
        items.addAll(asList("b", "c"));
        items.set(0, "z");
        items.remove("b");
        items.clear();
        // One initial emission plus one per change: add gives 1, addAll gives 3, set keeps 3,
        // remove gives 2 and clear gives 0.
        sizes.assertValues(0, 1, 3, 3, 2, 0);
    }
}
