// Stand-in for the support library's AppCompatActivity: r7's FragmentActivity with a framework
// Toolbar or the window's own bar as its action bar.
package android.support.v7.app;

import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends android.support.v4.app.FragmentActivity {

    /** Makes the toolbar the action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }

    /** Called when an action mode starts. */
    public void onSupportActionModeStarted(ActionMode mode) {
    }
}
