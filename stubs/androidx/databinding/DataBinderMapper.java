package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stands in for androidx.databinding.DataBinderMapper (databinding-runtime), which no registry here
 * serves. The two getDataBinder methods leave out the library's binding component, which the app
 * never sets.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(View[] views, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
