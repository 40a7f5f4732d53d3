// Stand-in for the support library's Fragment under its short name: r7's Fragment.
package android.support.v4.b;

public class p extends android.support.v4.app.Fragment {
}
