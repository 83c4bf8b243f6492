// Stand-in for Baidu's statistics service: keeps the page records instead of sending them.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class StatService {
    private static final List<String> records = new ArrayList<>();

    private StatService() {
    }

    public static synchronized void onPageStart(Context context, String pageName) {
        records.add("start " + pageName);
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        records.add("end " + pageName);
    }
}
