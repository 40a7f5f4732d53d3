// Stand-in for the support library's FragmentManager under its short name: holds r7's.
package android.support.v4.b;

import android.support.v4.app.FragmentManager;

public class u {

    final FragmentManager manager;

    public u(FragmentManager manager) {
        this.manager = manager;
    }
}
