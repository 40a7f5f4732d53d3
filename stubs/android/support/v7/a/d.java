// Stand-in for the support library's AppCompatActivity under its short name: r7's FragmentActivity
// with a framework Toolbar or the window's own bar as its action bar.
package android.support.v7.a;

import android.support.v4.b.u;
import android.support.v7.view.b;
import android.support.v7.widget.Toolbar;

public class d extends android.support.v4.app.FragmentActivity {

    /** Makes the toolbar the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar. */
    public a f() {
        return new a(getActionBar());
    }

    /** The fragment manager. */
    public u e() {
        return new u(getSupportFragmentManager());
    }

    /** Re-creates the options menu. */
    public void c() {
        invalidateOptionsMenu();
    }

    /** Called when an action mode starts. */
    public void a(b mode) {
    }
}
