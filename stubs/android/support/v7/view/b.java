// Stand-in for the support library's ActionMode under its short name.
package android.support.v7.view;

public abstract class b {
}
