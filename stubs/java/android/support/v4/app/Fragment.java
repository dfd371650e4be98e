package android.support.v4.app;

/**
 * Stand-in for the old support-library Fragment, for the build only: arouter-compiler looks this type up
 * by name and stops when javac can't see it. Nothing in the app uses it.
 */
public class Fragment {
}
