// Stand-in for the xckj statistics SDK (obfuscated b.i): keeps the page and event records instead of
// sending them. a(...) records an event, b(page) a page start, d() the end of the page started last.
package com.xckj.stat.sdk.b;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class i {
    private static final List<String> records = new ArrayList<>();
    private static String page;

    private i() {
    }

    public static synchronized void a(Context context, String eventId, String label) {
        records.add("event " + eventId + " " + label);
    }

    public static synchronized void b(String pageName) {
        page = pageName;
        records.add("start " + pageName);
    }

    public static synchronized void d() {
        records.add("end " + page);
        page = null;
    }
}
