// Stand-in for the support library's DrawerLayout: a FrameLayout whose children with a
// layout_gravity are drawers, shown over the content child while open and gone while closed.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    /** Hears each open and each close of a drawer. */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /** The drawer at the given edge, or null. */
    public View drawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            int childGravity = ((LayoutParams) getChildAt(i).getLayoutParams()).gravity;
            if (childGravity != LayoutParams.UNSPECIFIED_GRAVITY && (Gravity.getAbsoluteGravity(childGravity,
                    getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == gravity) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the drawer at the given edge. */
    public void openDrawer(int gravity) {
        View drawerView = drawer(gravity);
        if (!isDrawerOpen(drawerView)) {
            drawerView.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onDrawerOpened(drawerView);
            }
        }
    }

    /** Closes the drawer. */
    public void closeDrawer(View drawerView) {
        if (isDrawerOpen(drawerView)) {
            drawerView.setVisibility(GONE);
            if (listener != null) {
                listener.onDrawerClosed(drawerView);
            }
        }
    }

    /** Whether the drawer is open. */
    public boolean isDrawerOpen(View drawerView) {
        return drawerView.getVisibility() == VISIBLE;
    }
}
