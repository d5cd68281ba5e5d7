/*
 * Binds the home screen layout to one TodayCustomerTo value and keeps most other views as public
 * fields the binding never writes to. The constructor resolves the layout's views into fields and
 * calls invalidateAll. setTodayCustomer stores the value, marks it dirty and asks for a rebind.
 * executeBindings then takes and clears the dirty bits under the object lock and writes three
 * things from the customer's today counts: a got/max text, a percentage text and a progress bar
 * value. The long dirtyFlags is the only state shared between the setters and the binding pass,
 * and both touch it inside synchronized blocks.
 */
package com.dorrevia.agent.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.inputmethodservice.KeyboardView;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorrevia.agent.BR;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.TodayCustomerTo;
import com.dorrevia.agent.util.NumberUtils;
import com.dorrevia.agent.view.widget.PageIndicatorView;

public class HomeFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view IDs to slots in the array that mapBindings returns. Slots 0–3 are absent
     * because those views are found through binding tags instead. The 30 passed to mapBindings
     * must stay above the highest slot, 29, or a lookup would fall outside the array.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText carNumberSuffix;
    public final EditText carNumber1;
    public final EditText carNumber2;
    public final EditText carNumber3;
    public final EditText carNumber4;
    public final EditText carNumber5;
    public final EditText carNumber6;
    public final EditText carNumber7;
    public final ImageView addButton;
    public final RoundedImageView invitationImage;
    public final RoundedImageView teamImage;
    public final KeyboardView keyboard;
    public final LinearLayout assistantLayout;
    private final FrameLayout rootLayout;
    public final ViewPager bannerPager;
    public final ProgressBar progressBar;
    public final LinearLayout customerInfoLayout;
    public final HorizontalScrollView assistantScroll;
    public final PageIndicatorView galleryIndicator;
    public final TextView allToolsText;
    public final TextView carNumberPrefix;
    public final TextView citiesText;
    public final TextView fastQuoteText;
    public final TextView historyFastQuotesText;
    public final TextView newsText;
    public final TextView newsBackupText;
    private final TextView todayProgressText;
    public final TextView obtainCustomerText;
    private final TextView percentText;
    public final TextView ocrText;
    // 2: today customer, 4: invalidate all, 8/0x20: no customer, 0x10/0x40: customer present
    private long dirtyFlags;
    private TodayCustomerTo todayCustomer;

    static {
        sViewsWithIds = new SparseIntArray();
        HomeFragmentBinding.sViewsWithIds.put(R.id.img_home_add, 4);
        HomeFragmentBinding.sViewsWithIds.put(R.id.pager_home_banner, 5);
        HomeFragmentBinding.sViewsWithIds.put(R.id.rv_home_gallery_indicator, 6);
        HomeFragmentBinding.sViewsWithIds.put(R.id.tv_home_news, 7);
        HomeFragmentBinding.sViewsWithIds.put(R.id.tv_home_news_backup, 8);
        HomeFragmentBinding.sViewsWithIds.put(R.id.tv_home_all_tools, 9);
        HomeFragmentBinding.sViewsWithIds.put(R.id.rv_home_assistant, 10);
        HomeFragmentBinding.sViewsWithIds.put(R.id.layout_home_assistant, 11);
        HomeFragmentBinding.sViewsWithIds.put(R.id.edit_home_carnumber_1, 12);
        HomeFragmentBinding.sViewsWithIds.put(R.id.edit_home_carnumber_2, 13);
        HomeFragmentBinding.sViewsWithIds.put(R.id.edit_home_carnumber_3, 14);
        HomeFragmentBinding.sViewsWithIds.put(R.id.edit_home_carnumber_4, 15);
        HomeFragmentBinding.sViewsWithIds.put(R.id.edit_home_carnumber_5, 16);
        HomeFragmentBinding.sViewsWithIds.put(R.id.edit_home_carnumber_6, 17);
        HomeFragmentBinding.sViewsWithIds.put(R.id.edit_home_carnumber_7, 18);
        HomeFragmentBinding.sViewsWithIds.put(R.id.tv_home_car_number_prefix, 19);
        HomeFragmentBinding.sViewsWithIds.put(R.id.edit_home_car_number_suffix, 20);
        HomeFragmentBinding.sViewsWithIds.put(R.id.tv_home_fast_quote, 21);
        HomeFragmentBinding.sViewsWithIds.put(R.id.tv_home_ocr, 22);
        HomeFragmentBinding.sViewsWithIds.put(R.id.tv_home_history_fast_quotes, 23);
        HomeFragmentBinding.sViewsWithIds.put(R.id.rl_customer_info_obtain_top, 24);
        HomeFragmentBinding.sViewsWithIds.put(R.id.tv_home_cities, 25);
        HomeFragmentBinding.sViewsWithIds.put(R.id.tv_home_obtain_customer, 26);
        HomeFragmentBinding.sViewsWithIds.put(R.id.img_home_invitation, 27);
        HomeFragmentBinding.sViewsWithIds.put(R.id.img_home_team, 28);
        HomeFragmentBinding.sViewsWithIds.put(R.id.keyboard_home, 29);
    }

    public HomeFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Minus one sets every bit, but invalidateAll at the end of the constructor replaces it
        // with 4 before any binding pass can read it.
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(component, root, 30, HomeFragmentBinding.sIncludes, HomeFragmentBinding.sViewsWithIds);
        this.carNumberSuffix = (EditText) bindings[20];
        this.carNumber1 = (EditText) bindings[12];
        this.carNumber2 = (EditText) bindings[13];
        this.carNumber3 = (EditText) bindings[14];
        this.carNumber4 = (EditText) bindings[15];
        this.carNumber5 = (EditText) bindings[16];
        this.carNumber6 = (EditText) bindings[17];
        this.carNumber7 = (EditText) bindings[18];
        this.addButton = (ImageView) bindings[4];
        this.invitationImage = (RoundedImageView) bindings[27];
        this.teamImage = (RoundedImageView) bindings[28];
        this.keyboard = (KeyboardView) bindings[29];
        this.assistantLayout = (LinearLayout) bindings[11];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root, the progress bar and the two text views in slots 0–3 are found by their
        // binding tags, and each tag is nulled once that view has been resolved.
        this.rootLayout.setTag(null);
        this.bannerPager = (ViewPager) bindings[5];
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.customerInfoLayout = (LinearLayout) bindings[24];
        this.assistantScroll = (HorizontalScrollView) bindings[10];
        this.galleryIndicator = (PageIndicatorView) bindings[6];
        this.allToolsText = (TextView) bindings[9];
        this.carNumberPrefix = (TextView) bindings[19];
        this.citiesText = (TextView) bindings[25];
        this.fastQuoteText = (TextView) bindings[21];
        this.historyFastQuotesText = (TextView) bindings[23];
        this.newsText = (TextView) bindings[7];
        this.newsBackupText = (TextView) bindings[8];
        this.todayProgressText = (TextView) bindings[3];
        this.todayProgressText.setTag(null);
        this.obtainCustomerText = (TextView) bindings[26];
        this.percentText = (TextView) bindings[2];
        this.percentText.setTag(null);
        this.ocrText = (TextView) bindings[22];
        setRootTag(root);
        // Sets bit 4 so the first executeBindings fills the bar and both texts even if
        // setTodayCustomer is never called.
        invalidateAll();
    }

    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (HomeFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    public static HomeFragmentBinding bind(View view, DataBindingComponent component) {
        // Only a view whose tag equals this exact string is accepted. Any other tag, including
        // null, ends in a RuntimeException that names the tag.
        if ("layout/fragment_home_0".equals(view.getTag())) {
            return new HomeFragmentBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Any value, including null, is accepted, and a null clears the percentage text and zeroes the
     * bar on the next pass. Bit 2 is set under the lock so it can't be lost between
     * executeBindings reading the flags and resetting them.
     */
    public void setTodayCustomer(TodayCustomerTo todayCustomer) {
        this.todayCustomer = todayCustomer;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.todayCustomer);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one synchronized block means a setter that runs during
        // the pass leaves its bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int todayGot = 0;
        final TodayCustomerTo todayCustomer = this.todayCustomer;
        int todayMax = 0;
        String todayProgress = null;
        boolean hasTodayCustomer;
        // This runs when bit 2 or bit 4 is set. A null customer keeps both counts at 0, so the
        // got/max text still shows zeros rather than being cleared.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            if (todayCustomer != null) {
                todayGot = todayCustomer.getToday_got();
                todayMax = todayCustomer.getToday_max();
            }
            hasTodayCustomer = todayCustomer != null;
            if ((dirtyFlags & 0x6L) != 0x0L) {
                // The extra bits only steer the branches below: 0x10/0x40 for a present customer,
                // 0x8/0x20 for none. They live in the local copy and are never written back to the
                // field.
                if (hasTodayCustomer) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                }
            }
            todayProgress = this.todayProgressText.getResources().getString(R.string.number_number, new Object[] { Integer.valueOf(todayGot), Integer.valueOf(todayMax) });
        }
        else {
            hasTodayCustomer = false;
            todayMax = 0;
            todayGot = 0;
        }
        int progress;
        String percent;
        if ((dirtyFlags & 0x50L) != 0x0L) {
            // For example, 3 of 12 gives 3/12*100 = 25.0f, which goes to NumberUtils.roundToInt
            // with 0 as its second argument. The percent string is then built from that integer
            // with number_percent.
            progress = NumberUtils.roundToInt((float) todayGot / todayMax * 100.0f, 0);
            percent = (dirtyFlags & 0x40L) != 0x0L ? this.percentText.getResources().getString(R.string.number_percent, new Object[] { Integer.valueOf(progress) }) : null;
        }
        else {
            progress = 0;
            percent = null;
        }
        // With no customer, the bar is forced to 0 and the percent to the empty string, so the
        // percentage view is emptied rather than keeping an earlier customer's value.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            if (!hasTodayCustomer) {
                progress = 0;
            }
            if (!hasTodayCustomer) {
                percent = "";
            }
        }
        else {
            percent = null;
            progress = 0;
        }
        // Views are touched only when bit 2 or bit 4 was set, so a pass with neither bit writes
        // nothing.
        if ((0x6L & dirtyFlags) != 0x0L) {
            this.progressBar.setProgress(progress);
            TextViewBindingAdapter.setText(this.todayProgressText, todayProgress);
            TextViewBindingAdapter.setText(this.percentText, percent);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.todayCustomer is handled, and any other id returns false. A value of the wrong
        // type makes the cast throw ClassCastException.
        switch (variableId) {
            case BR.todayCustomer:
                setTodayCustomer((TodayCustomerTo) variable);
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
            // Any bit counts, including the derived bits, although those are never stored in the
            // field.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces any pending bits instead of adding to them. That loses nothing,
            // because every view update checks mask 0x6, which includes bit 4.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }
}
