package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stands in for androidx.databinding.DataBinderMapper (databinding-runtime), which no registry here
 * serves. b and c are getDataBinder(component, View, int) and getDataBinder(component, View[], int)
 * under their minified names, without the unused component.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding b(View view, int layoutId);

    public abstract ViewDataBinding c(View[] views, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
