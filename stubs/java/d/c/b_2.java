// Stand-in for RxJava's Action1 (obfuscated d.c.b_2): call(T) takes each value.
package d.c;

import rx.functions.Action1;

public interface b_2<T> extends Action1<T> {
}
