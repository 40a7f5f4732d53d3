// Stand-in for the support library's ActionBarDrawerToggle: the home item of the activity's
// action bar opens and closes the drawer at the left edge.
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int drawerIcon;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerIcon, int openDesc, int closeDesc) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.drawerIcon = drawerIcon;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    /** Opens or closes the drawer when the item is home. */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null || item.getItemId() != android.R.id.home) {
            return false;
        }
        View drawerView = drawerLayout.drawer(Gravity.LEFT);
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
        return true;
    }

    /** Shows the drawer icon as the home indicator. */
    public void syncState() {
        activity.getActionBar().setHomeAsUpIndicator(drawerIcon);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }
}
