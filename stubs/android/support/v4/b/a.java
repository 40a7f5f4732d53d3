// Stand-in for the support library's ActionBarDrawerToggle under its short name: the home item
// of the activity's action bar opens and closes the drawer at the left edge.
package android.support.v4.b;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

public class a implements DrawerLayout.DrawerListener {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int drawerIcon;

    public a(Activity activity, DrawerLayout drawerLayout, int drawerIcon, int openDesc, int closeDesc) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.drawerIcon = drawerIcon;
    }

    /** The drawer has opened. */
    @Override
    public void a(View drawerView) {
    }

    /** The drawer has closed. */
    @Override
    public void b(View drawerView) {
    }

    /** Opens or closes the drawer when the item is home. */
    public boolean a(MenuItem item) {
        if (item == null || item.getItemId() != android.R.id.home) {
            return false;
        }
        View drawerView = drawerLayout.drawer(Gravity.LEFT);
        if (drawerLayout.j(drawerView)) {
            drawerLayout.i(drawerView);
        } else {
            drawerLayout.e(Gravity.LEFT);
        }
        return true;
    }

    /** Shows the drawer icon as the home indicator. */
    public void a() {
        activity.getActionBar().setHomeAsUpIndicator(drawerIcon);
    }

    public void a(Configuration newConfig) {
        a();
    }
}
