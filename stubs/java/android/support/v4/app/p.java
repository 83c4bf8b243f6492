// Stand-in for the support library's FragmentManager (obfuscated name p): wraps the framework's manager.
package android.support.v4.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class p {
    private final FragmentManager manager;

    public p(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return manager.beginTransaction();
    }
}
