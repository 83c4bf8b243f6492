// Stand-in for the xckj statistics SDK's tracker: hands each page start and end on to the SDK's
// record keeper (b.i).
package com.xckj.stat.sdk.core;

import com.xckj.stat.sdk.b.i;

public final class StatTracker {
    private StatTracker() {
    }

    public static void onPageStart(String pageName) {
        i.b(pageName);
    }

    public static void onPageEnd() {
        i.d();
    }
}
