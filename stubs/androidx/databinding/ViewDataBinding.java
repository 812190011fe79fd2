package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.brarovel.brainymath.R;

/**
 * Stands in for androidx.databinding.ViewDataBinding (databinding-runtime), which no registry
 * here serves. Only the members the app's bindings and activities call, under the names they call
 * them: the library names and, for some members, the short names the bindings call (u =
 * mContainingBinding, t = hasPendingBindings, u() = invalidateAll, q = executeBindingsInternal).
 * hasPendingBindings and invalidateAll have both names; each delegates to the other and a binding
 * overrides one of them.
 */
public abstract class ViewDataBinding {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private static final String BINDING_TAG_PREFIX = "binding_";

    /** Root view of the layout. */
    private final View mRoot;

    /** Binding of the layout that includes this one; it runs this binding's pending work. */
    public ViewDataBinding u;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            executePendingBindings();
        }
    };

    private boolean pendingRebind;

    private boolean executing;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public boolean hasPendingBindings() {
        return t();
    }

    public boolean t() {
        return hasPendingBindings();
    }

    public void invalidateAll() {
        u();
    }

    public void u() {
        invalidateAll();
    }

    protected abstract void executeBindings();

    /** Runs the pending bindings on the main thread, through the including binding if any. */
    public void requestRebind() {
        if (u != null) {
            u.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        handler.post(rebindRunnable);
    }

    public void executePendingBindings() {
        if (u == null) {
            q();
        } else {
            u.executePendingBindings();
        }
    }

    /** Runs this binding's pending work now; the including binding calls it for its includes. */
    public void q() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        executeBindings();
        executing = false;
    }

    /** No property-change callbacks are registered anywhere, so there is no one to notify. */
    public void notifyChange() {
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(R.id.dataBinding);
    }

    /**
     * Fills one slot per bound view: the root (tag "layout/name_0"), views tagged "binding_N",
     * views whose id is in viewsWithIds, and the bindings of included layouts. The library's
     * binding component, which the app never sets, is left out.
     */
    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        int indexInIncludes = -1;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumeric(tag, underscore + 1)) {
                int index = Integer.parseInt(tag.substring(underscore + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        }
        if (!isBound && view.getId() > 0 && viewsWithIds != null) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int minInclude = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (indexInIncludes >= 0 && includes.layouts[indexInIncludes] != null && child.getTag() instanceof String) {
                    String childTag = (String) child.getTag();
                    int slash = childTag.indexOf('/');
                    if (childTag.startsWith("layout") && childTag.endsWith("_0") && slash > 0) {
                        String name = childTag.substring(slash + 1, childTag.length() - 2);
                        int includeIndex = findIncludeIndex(includes.layouts[indexInIncludes], name, minInclude);
                        if (includeIndex >= 0) {
                            minInclude = includeIndex + 1;
                            bindings[includes.indexes[indexInIncludes][includeIndex]] =
                                    DataBindingUtil.bind(child, includes.layoutIds[indexInIncludes][includeIndex]);
                            continue;
                        }
                    }
                }
                mapBindings(child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int findIncludeIndex(String[] layouts, String name, int minInclude) {
        for (int i = minInclude; i < layouts.length; i++) {
            if (layouts[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isNumeric(String s, int start) {
        if (start >= s.length()) {
            return false;
        }
        for (int i = start; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** For each bound parent slot: the names, slots and layout ids of the layouts it includes. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
