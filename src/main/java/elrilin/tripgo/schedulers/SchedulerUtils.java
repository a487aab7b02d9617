/*
 * A static-only helper class: its private constructor blocks instantiation, and its one method
 * sets the threading of any observable passed in.
 */
package elrilin.tripgo.schedulers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SchedulerUtils {
  private SchedulerUtils() {
  }

  /**
   * Does the work on the io scheduler and delivers the results on the main thread.
   */
  public static <T> Observable<T> applySchedulers(Observable<T> observable) {
    return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }
}
