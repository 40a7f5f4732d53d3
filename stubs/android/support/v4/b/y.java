// Stand-in for the support library's FragmentPagerAdapter under its short name: r7's, whose
// subclasses give each page as a(position).
package android.support.v4.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class y extends FragmentPagerAdapter {

    public y(u fm) {
        super(fm.manager);
    }

    public abstract p a(int position);

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }
}
