// Stand-in for androidx.room:room-rxjava2 at Room 2.2 (not served by any registry at a version that
// fits room-runtime 2.2.5): the two RxRoom factories the Room-generated DAO calls, running the
// query callable on each subscription and, for Flowables, again whenever an observed table changes.
package androidx.room;

import androidx.annotation.NonNull;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Set;
import java.util.concurrent.Callable;

public class RxRoom {

  /**
   * A Single that runs the callable on every subscription.
   */
  public static <T> Single<T> createSingle(final Callable<T> callable) {
    return Single.fromCallable(callable);
  }

  /**
   * Emits the callable's result on subscription and after every change to one of the tables,
   * until the subscriber cancels.
   */
  public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
      final String[] tableNames, final Callable<T> callable) {
    Flowable<Object> changes = Flowable.create(emitter -> {
      final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
        @Override
        public void onInvalidated(@NonNull Set<String> tables) {
          if (!emitter.isCancelled()) {
            emitter.onNext(tables);
          }
        }
      };
      database.getInvalidationTracker().addObserver(observer);
      emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
      emitter.onNext(tableNames);
    }, BackpressureStrategy.LATEST);
    return changes.map(tables -> callable.call());
  }
}
