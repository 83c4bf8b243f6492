// Stand-in for RxJava's Observable under its obfuscated names, wrapping rx.Observable:
// b(scheduler) is subscribeOn, a(scheduler) is observeOn, a(onNext, onError) is subscribe.
package d;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;

public class e<T> {
    private final Observable<T> source;

    public e(Observable<T> source) {
        this.source = source;
    }

    public e<T> b(Scheduler scheduler) {
        return new e<>(source.subscribeOn(scheduler));
    }

    public e<T> a(Scheduler scheduler) {
        return new e<>(source.observeOn(scheduler));
    }

    public Subscription a(d.c.b_2<? super T> onNext, d.c.b_2<Throwable> onError) {
        return source.subscribe(onNext, onError);
    }
}
