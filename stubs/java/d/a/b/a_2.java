// Stand-in for RxAndroid's AndroidSchedulers (obfuscated d.a.b.a_2): a() runs work on the main looper.
package d.a.b;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler a() {
        final Handler main = new Handler(Looper.getMainLooper());
        return Schedulers.from(main::post);
    }
}
