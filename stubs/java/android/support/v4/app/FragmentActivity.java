// Stand-in for the support library's FragmentActivity: the framework's Activity, whose fragment
// manager it hands out as p.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public p getSupportFragmentManager() {
        return new p(getFragmentManager());
    }

    /** getSupportFragmentManager */
    public p n_() {
        return getSupportFragmentManager();
    }
}
