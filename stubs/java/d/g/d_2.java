// Stand-in for RxJava's Schedulers (obfuscated d.g.d_2): c() is Schedulers.io().
package d.g;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class d_2 {
    private d_2() {
    }

    public static Scheduler c() {
        return Schedulers.io();
    }
}
