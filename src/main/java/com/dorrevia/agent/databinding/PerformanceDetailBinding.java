/*
 * Binds the performance detail layout to two variables, a PerformanceTo and a subtitle string.
 * Each variable has a setter that stores the value, sets its own dirty bit under the object lock
 * and requests a rebind. executeBindings reads and clears the bits, builds the amount, percentage,
 * month-rank and rank-change texts from the PerformanceTo, and writes the subtitle on a separate
 * path. A subtitle change leaves the performance texts alone and a performance change leaves the
 * subtitle alone, while the invalidate-all bit refreshes both. The back button is the only view
 * exposed without a bound value.
 */
package com.dorrevia.agent.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrevia.agent.BR;
import com.dorrevia.agent.R;

import com.dorrevia.agent.model.user.to.PerformanceTo;

public class PerformanceDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only btn_back is looked up by ID, at slot 10. Slots 0–9 are found by binding tags, which the
     * constructor nulls after mapping, and 11 is the slot count passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    // 1: performance, 2: subtitle, 4: invalidate all, 8: rank went down, 16: rank rose or stayed
    private long dirtyFlags;
    public final ImageView btnBack;
    private final FrameLayout rootLayout;
    private PerformanceTo performance;
    public final TextView changeCount;
    private final TextView todayInsurance;
    private final TextView todayDefeatPercent;
    private final TextView weekInsurance;
    private final TextView weekDefeatPercent;
    private final TextView monthInsurance;
    private final TextView monthDefeatPercent;
    private final TextView monthRank;
    public final TextView subtitleText;
    private String subtitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 10);
    }

    public PerformanceDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Minus one is overwritten with 4 by invalidateAll at the end of the constructor, so the
        // first pass runs both the performance path and the subtitle path.
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(component, root, 11, sIncludes, sViewsWithIds);
        this.btnBack = (ImageView) bindings[10];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.todayInsurance = (TextView) bindings[2];
        this.todayInsurance.setTag(null);
        this.todayDefeatPercent = (TextView) bindings[3];
        this.todayDefeatPercent.setTag(null);
        this.weekInsurance = (TextView) bindings[4];
        this.weekInsurance.setTag(null);
        this.weekDefeatPercent = (TextView) bindings[5];
        this.weekDefeatPercent.setTag(null);
        this.monthInsurance = (TextView) bindings[6];
        this.monthInsurance.setTag(null);
        this.monthDefeatPercent = (TextView) bindings[7];
        this.monthDefeatPercent.setTag(null);
        this.monthRank = (TextView) bindings[8];
        this.monthRank.setTag(null);
        this.subtitleText = (TextView) bindings[1];
        this.subtitleText.setTag(null);
        this.changeCount = (TextView) bindings[9];
        this.changeCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PerformanceDetailBinding bind(View view, DataBindingComponent component) {
        // Only a view tagged with this exact string is accepted. Any other tag, including null,
        // ends in a RuntimeException.
        if ("layout/activity_performance_detail_0".equals(view.getTag())) {
            return new PerformanceDetailBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * A null is accepted, and the next pass then formats every performance text from zeros instead
     * of clearing it.
     */
    public void setPerformance(PerformanceTo performance) {
        this.performance = performance;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.performance);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Taking and zeroing the flags together means a setter that runs during this pass keeps
        // its bit for the following pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        float monthRate = 0.0F;
        PerformanceTo performance = this.performance;
        String subtitle = this.subtitle;
        float monthAmount = 0.0F;
        boolean changeNotNegative;
        String weekInsuranceText;
        String weekDefeatPercentText;
        String monthInsuranceText;
        String todayInsuranceText;
        int change;
        String monthDefeatPercentText;
        String todayDefeatPercentText;
        String monthRankText;
        // Mask 5 is bit 1 (performance) or bit 4 (invalidate all). Each missing level falls back
        // to zeros for its numbers: no performance, no ranking, or no item for a period.
        if ((5L & flags) != 0L) {
            PerformanceTo.PerformanceItem week;
            PerformanceTo.PerformanceItem month;
            PerformanceTo.PerformanceItem today;
            PerformanceTo.Rate ranking;
            if (performance != null) {
                ranking = performance.getRanking();
                week = performance.getWeek();
                today = performance.getToday();
                month = performance.getMonth();
            } else {
                month = null;
                today = null;
                week = null;
                ranking = null;
            }
            int rank;
            if (ranking != null) {
                rank = ranking.getRank();
                change = ranking.getChange();
            } else {
                change = 0;
                rank = 0;
            }
            float weekRate;
            float weekAmount;
            if (week != null) {
                weekAmount = week.getAmount();
                weekRate = week.getRate();
            } else {
                weekRate = 0.0F;
                weekAmount = 0.0F;
            }
            float todayAmount;
            float todayRate;
            if (today != null) {
                todayAmount = today.getAmount();
                todayRate = today.getRate();
            } else {
                todayRate = 0.0F;
                todayAmount = 0.0F;
            }
            if (month != null) {
                monthRate = month.getRate();
                monthAmount = month.getAmount();
            }
            monthRankText = this.monthRank.getResources().getString(R.string.cur_month_number_rate_simple, new Object[]{Integer.valueOf(rank)});
            // A change of zero counts as not negative, so it is shown with the rise wording.
            changeNotNegative = change >= 0;
            weekInsuranceText = this.weekInsurance.getResources().getString(R.string.cur_week_insurance_cost, new Object[]{Float.valueOf(weekAmount)});
            todayInsuranceText = this.todayInsurance.getResources().getString(R.string.today_insurance_cost, new Object[]{Float.valueOf(todayAmount)});
            monthInsuranceText = this.monthInsurance.getResources().getString(R.string.cur_month_insurance_cost, new Object[]{Float.valueOf(monthAmount)});
            // For example, a change of -3 sets bit 8, and the down_count text is built with
            // Math.abs(-3) = 3. A change of 0 or 4 sets bit 16 and uses rise_count.
            if ((5L & flags) != 0L) {
                if (changeNotNegative) {
                    flags |= 16L;
                } else {
                    flags |= 8L;
                }
            }
            // Each rate is multiplied by 100 and the int cast truncates toward zero, so a rate of
            // 0.756 gives about 75.6 and is shown as 75.
            weekDefeatPercentText = this.weekDefeatPercent.getResources().getString(R.string.defeat_percent, new Object[]{Integer.valueOf((int) (100.0F * weekRate))});
            todayDefeatPercentText = this.todayDefeatPercent.getResources().getString(R.string.defeat_percent, new Object[]{Integer.valueOf((int) (todayRate * 100.0F))});
            monthDefeatPercentText = this.monthDefeatPercent.getResources().getString(R.string.defeat_percent, new Object[]{Integer.valueOf((int) (monthRate * 100.0F))});
        } else {
            monthDefeatPercentText = null;
            change = 0;
            changeNotNegative = false;
            weekInsuranceText = null;
            todayDefeatPercentText = null;
            weekDefeatPercentText = null;
            monthInsuranceText = null;
            monthRankText = null;
            todayInsuranceText = null;
        }
        String downCountText;
        String riseCountText;
        // The direction bit set above decides which of the two strings gets formatted, and the
        // other stays null.
        if ((24L & flags) != 0L) {
            int changeAbs = Math.abs(change);
            downCountText = (8L & flags) != 0L ? this.changeCount.getResources().getString(R.string.down_count, new Object[]{Integer.valueOf(changeAbs)}) : null;
            riseCountText = (16L & flags) != 0L ? this.changeCount.getResources().getString(R.string.rise_count, new Object[]{Integer.valueOf(changeAbs)}) : null;
        } else {
            riseCountText = null;
            downCountText = null;
        }
        String changeCountText;
        if ((5L & flags) != 0L) {
            // The same sign test picks the finished string, so changeCount always shows the one
            // that was actually formatted.
            changeCountText = changeNotNegative ? riseCountText : downCountText;
        } else {
            changeCountText = null;
        }
        if ((5L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.todayInsurance, todayInsuranceText);
            TextViewBindingAdapter.setText(this.todayDefeatPercent, todayDefeatPercentText);
            TextViewBindingAdapter.setText(this.weekInsurance, weekInsuranceText);
            TextViewBindingAdapter.setText(this.weekDefeatPercent, weekDefeatPercentText);
            TextViewBindingAdapter.setText(this.monthInsurance, monthInsuranceText);
            TextViewBindingAdapter.setText(this.monthDefeatPercent, monthDefeatPercentText);
            TextViewBindingAdapter.setText(this.monthRank, monthRankText);
            TextViewBindingAdapter.setText(this.changeCount, changeCountText);
        }
        // Mask 6 is bit 2 (subtitle) or bit 4, so a performance-only change never rewrites the
        // subtitle.
        if ((6L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Handles BR.performance and BR.subtitle and returns false for any other id. A value of
        // the wrong type makes the cast throw ClassCastException.
        switch (variableId) {
            case BR.performance:
                setPerformance((PerformanceTo) variable);
                return true;
            case BR.subtitle:
                setSubtitle((String) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 drops pending bits 1 and 2. That loses nothing, because masks 5 and 6
            // both include bit 4.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Sets only bit 2, so the next pass updates the subtitle view and skips all the performance
     * formatting.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    /**
     * Returns the last value passed to setSubtitle, which is null until that setter is called.
     */
    public String getSubtitle() {
        return this.subtitle;
    }
}
