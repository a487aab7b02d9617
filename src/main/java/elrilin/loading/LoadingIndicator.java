package elrilin.loading;

import androidx.databinding.ObservableBoolean;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Transformer that sets the given flag to true and back to false around the source.
 */
public final class LoadingIndicator {
    /**
     * All callbacks write the same loading flag, so every observable built with this transformer
     * drives one shared true/false state.
     */
    public static <T> Observable.Transformer<T, T> withLoading(ObservableBoolean loading) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source
                        .doOnRequest(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                // Raises the flag.
                                loading.set(true);
                            }
                        })
                        .doOnTerminate(new Action0() {
                            @Override
                            public void call() {
                                // Lowers the flag. If several sources overlap, the first to finish
                                // clears it for all.
                                loading.set(false);
                            }
                        })
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Lowers the flag when the subscriber leaves before the source ends.
                                loading.set(false);
                            }
                        });
            }
        };
    }
}
