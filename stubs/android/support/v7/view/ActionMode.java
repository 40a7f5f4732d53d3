// Stand-in for the support library's ActionMode.
package android.support.v7.view;

public abstract class ActionMode {
}
