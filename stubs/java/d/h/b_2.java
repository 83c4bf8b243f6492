// Stand-in for RxJava's CompositeSubscription (obfuscated d.h.b_2): a page's holder of subscriptions.
// The app only creates one; nothing is added to it.
package d.h;

public class b_2 {
}
