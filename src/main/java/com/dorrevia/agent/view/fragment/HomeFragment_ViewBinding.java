/*
 * Binds the home screen's views into HomeFragment's fields and routes their clicks and the
 * car-number text edits to its handler methods. The constructor looks up each view by id in source
 * and casts it to the field's type. For views with a handler, it keeps the view in a private field
 * and attaches a listener that calls the target. unbind reverses this once: it drops the target,
 * detaches every listener the constructor attached and clears the kept views. A second unbind
 * throws.
 */
package com.dorrevia.agent.view.fragment;

import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorrevia.agent.R;
import com.dorrevia.agent.view.widget.PageIndicatorView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null and uses that null to detect
   * a repeated call.
   */
  private HomeFragment target;

  /**
   * Views kept only so unbind can detach the listeners set on them; unbind clears these but leaves
   * the fragment's own view fields assigned.
   */
  private View viewHistoryFastQuotes;

  private View viewCarNumberPrefix;

  private View viewCarNumberSuffix;

  private View viewFastQuote;

  private View viewOcr;

  private View viewObtainCustomer;

  private View viewNews;

  private View viewNewsBackup;

  private View viewPromotion1;

  private View viewCities;

  private View viewPromotion2;

  private View viewAdd;

  /**
   * Kept so unbind can remove exactly this watcher instance from the suffix field, since removal
   * needs the same object that was added.
   */
  private TextWatcher carNumberSuffixTextWatcher;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from source or the view has another type, so layout and field types must agree.
    target.rvAssistant = Utils.findRequiredViewAsType(source, R.id.rv_home_assistant, "field 'rvAssistant'", HorizontalScrollView.class);
    // One lookup serves both the field and the click handler: the view is fetched once, cast for
    // tvCarNumberPrefix, then kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_home_car_number_prefix, "field 'tvCarNumberPrefix' and method 'showCarNumberMenu'");
    target.tvCarNumberPrefix = Utils.castView(view, R.id.tv_home_car_number_prefix, "field 'tvCarNumberPrefix'", TextView.class);
    viewCarNumberPrefix = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous one has been
    // handled, so a quick double tap calls showCarNumberMenu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCarNumberMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_home_car_number_suffix, "field 'editCarNumberSuffix', method 'changeToUpperCase', and method 'onCarNumberChanged'");
    target.editCarNumberSuffix = Utils.castView(view, R.id.edit_home_car_number_suffix, "field 'editCarNumberSuffix'", EditText.class);
    viewCarNumberSuffix = view;
    // Only onTextChanged forwards anything to the fragment; the before and after callbacks are
    // left empty.
    carNumberSuffixTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both handlers get identical arguments on every edit, always in this order:
        // changeToUpperCase first, then onCarNumberChanged.
        target.changeToUpperCase(s, start, before, count);
        target.onCarNumberChanged(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(carNumberSuffixTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_home_fast_quote, "field 'tvFastQuote' and method 'query'");
    target.tvFastQuote = Utils.castView(view, R.id.tv_home_fast_quote, "field 'tvFastQuote'", TextView.class);
    viewFastQuote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.query(v);
      }
    });
    target.pagerBanner = Utils.findRequiredViewAsType(source, R.id.pager_home_banner, "field 'pagerBanner'", ViewPager.class);
    target.progressObtainCustomer = Utils.findRequiredViewAsType(source, R.id.progress_home_obtain_percent, "field 'progressObtainCustomer'", ProgressBar.class);
    target.tvObtainPercent = Utils.findRequiredViewAsType(source, R.id.tv_home_obtain_percent, "field 'tvObtainPercent'", TextView.class);
    target.tvObtainCount = Utils.findRequiredViewAsType(source, R.id.tv_home_obtain_count, "field 'tvObtainCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_obtain_customer, "field 'tvObtainCustomer' and method 'obtainCustomer'");
    target.tvObtainCustomer = Utils.castView(view, R.id.tv_home_obtain_customer, "field 'tvObtainCustomer'", TextView.class);
    viewObtainCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.obtainCustomer(v);
      }
    });
    target.indicatorGallery = Utils.findRequiredViewAsType(source, R.id.rv_home_gallery_indicator, "field 'indicatorGallery'", PageIndicatorView.class);
    // tvNews and tvNewsBackup both route to showNews, which receives the tapped view and can tell
    // the two apart by it.
    view = Utils.findRequiredView(source, R.id.tv_home_news, "field 'tvNews' and method 'showNews'");
    target.tvNews = Utils.castView(view, R.id.tv_home_news, "field 'tvNews'", TextView.class);
    viewNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNews(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_news_backup, "field 'tvNewsBackup' and method 'showNews'");
    target.tvNewsBackup = Utils.castView(view, R.id.tv_home_news_backup, "field 'tvNewsBackup'", TextView.class);
    viewNewsBackup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNews(v);
      }
    });
    target.layoutAssistant = Utils.findRequiredViewAsType(source, R.id.layout_home_assistant, "field 'layoutAssistant'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_cities, "field 'tvCities' and method 'showCities'");
    target.tvCities = Utils.castView(view, R.id.tv_home_cities, "field 'tvCities'", TextView.class);
    viewCities = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCities(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_invitation, "field 'imgPromotion1' and method 'showPromotion1'");
    target.imgPromotion1 = Utils.castView(view, R.id.img_home_invitation, "field 'imgPromotion1'", RoundedImageView.class);
    viewPromotion1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPromotion1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_team, "field 'imgPromotion2' and method 'showPromotion2'");
    target.imgPromotion2 = Utils.castView(view, R.id.img_home_team, "field 'imgPromotion2'", RoundedImageView.class);
    viewPromotion2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPromotion2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_add, "field 'imgAdd' and method 'showMoreMenu'");
    target.imgAdd = Utils.castView(view, R.id.img_home_add, "field 'imgAdd'", ImageView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMoreMenu(v);
      }
    });
    // These two views bind only a click handler and fill no fragment field, so the lookup goes
    // straight into the field unbind uses.
    viewHistoryFastQuotes = Utils.findRequiredView(source, R.id.tv_home_history_fast_quotes, "method 'showFastHistoryQuotes'");
    viewHistoryFastQuotes.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFastHistoryQuotes(v);
      }
    });
    viewOcr = Utils.findRequiredView(source, R.id.tv_home_ocr, "method 'ocr'");
    viewOcr.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ocr(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Rejects a second unbind, since target is null only after an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ((TextView) viewCarNumberSuffix).removeTextChangedListener(carNumberSuffixTextWatcher);
    carNumberSuffixTextWatcher = null;
    viewCarNumberSuffix = null;

    // Clearing each listener stops the view from calling into the fragment after unbind, even if
    // the view itself lives on.
    viewCarNumberPrefix.setOnClickListener(null);
    viewCarNumberPrefix = null;
    viewFastQuote.setOnClickListener(null);
    viewFastQuote = null;
    viewObtainCustomer.setOnClickListener(null);
    viewObtainCustomer = null;
    viewNews.setOnClickListener(null);
    viewNews = null;
    viewNewsBackup.setOnClickListener(null);
    viewNewsBackup = null;
    viewCities.setOnClickListener(null);
    viewCities = null;
    viewPromotion1.setOnClickListener(null);
    viewPromotion1 = null;
    viewPromotion2.setOnClickListener(null);
    viewPromotion2 = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;

    viewHistoryFastQuotes.setOnClickListener(null);
    viewHistoryFastQuotes = null;
    viewOcr.setOnClickListener(null);
    viewOcr = null;
  }
}
