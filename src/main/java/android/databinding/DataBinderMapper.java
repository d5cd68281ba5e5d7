package android.databinding;

import android.view.View;

import com.dorrevia.agent.R;
import com.dorrevia.agent.databinding.HomeFragmentBinding;
import com.dorrevia.agent.databinding.PerformanceDetailBinding;

/**
 * Maps the app's two data-bound layouts to their binding classes, for DataBindingUtil.
 */
class DataBinderMapper {
    // the app's minSdkVersion; 14 or above makes the bindings keep themselves in a view tag id
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.fragment_home) {
            return HomeFragmentBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_performance_detail) {
            return PerformanceDetailBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Neither layout has a merge root, so a group of root views is never bound.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if ("layout/fragment_home_0".equals(tag)) {
            return R.layout.fragment_home;
        }
        if ("layout/activity_performance_detail_0".equals(tag)) {
            return R.layout.activity_performance_detail;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
                "_all",
                "todayCustomer",
                "performance",
                null,
                "subtitle"};
    }
}
