/*
 * Drives the agent app's home screen. Each resume reloads several feeds: guides, banners, daily
 * news, promotions, today's customer figures and plate prefixes. The banner pager and the news
 * ticker each run as a self-reposting Runnable. onResume restarts both loops and onPause removes
 * them. A plate number typed on the custom keyboard is looked up through carInfoCall. A picked or
 * captured photo is cropped, compressed, Base64-encoded and sent through ocrCall. Both paths end
 * in CompleteCustomerInfoActivity. cameraFile and cropUri carry state across activity results and
 * are saved in the instance state.
 */
package com.dorrevia.agent.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soundcloud.android.crop.Crop;
import com.dorrevia.agent.R;
import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.common.WebUrls;
import com.dorrevia.agent.common.WheelStyles;
import com.dorrevia.agent.databinding.HomeFragmentBinding;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.model.customer.to.TodayCustomerTo;
import com.dorrevia.agent.model.dict.to.CarNumberPrefixTo;
import com.dorrevia.agent.model.dict.to.CityTo;
import com.dorrevia.agent.model.home.to.NewsTo;
import com.dorrevia.agent.model.home.to.OcrRequest;
import com.dorrevia.agent.model.workbench.to.CarInfoTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.InsurancePlanPresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.FileUtils;
import com.dorrevia.agent.util.PageTransformers;
import com.dorrevia.agent.util.PlateNumberKeyboard;
import com.dorrevia.agent.util.ValidationUtils;
import com.dorrevia.agent.view.TitleProvider;
import com.dorrevia.agent.view.activity.ActivityBase;
import com.dorrevia.agent.view.activity.CompleteCustomerInfoActivity;
import com.dorrevia.agent.view.activity.CustomerInfoDialog;
import com.dorrevia.agent.view.activity.CustomerListNoFilterActivity;
import com.dorrevia.agent.view.activity.FastHistoryQuotesActivity;
import com.dorrevia.agent.view.activity.ScanQrcodeActivity;
import com.dorrevia.agent.view.activity.SelectCityActivity;
import com.dorrevia.agent.view.activity.WebViewActivity;
import com.dorrevia.agent.view.adapter.CarNumberPrefixWheelAdapter;
import com.dorrevia.agent.view.adapter.RecyclingPagerAdapter;
import com.dorrevia.agent.view.adapter.StringWheelAdapter;
import com.dorrevia.agent.view.widget.AlertMessageWithNoActionDialog;
import com.dorrevia.agent.view.widget.AlertMessageWithTwoActionDialog;
import com.dorrevia.agent.view.widget.MultiOperationMenu;
import com.dorrevia.agent.view.widget.PageIndicatorView;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.core.util.DensityUtils;
import com.dorrevia.core.util.Logger;
import com.wx.wheelview.widget.WheelView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Implements the pager's page-change callback only to keep the banner dot indicator in step with
 * the endlessly paging banner.
 */
public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Last customer handed out by obtainCustomerCall; the info dialog's plan action reads its id,
     * so it must be set before that dialog is shown.
     */
    private CustomerTo customer;
    /**
     * Non-cancelable "resolving" spinner covering the whole OCR pipeline, from crop result until
     * an ocrCall callback or the preparation error handler dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Destination Uri of the current crop; saved in onSaveInstanceState so the crop result can
     * still be found if the fragment is recreated while the cropper is in front.
     */
    private Uri cropUri;
    private File cropFile;
    /**
     * Source image for cropping: either the camera's output file or a temp copy of a gallery pick.
     * It is saved as a path string across recreation.
     */
    private File cameraFile;


    @Override
    public String getSubtitle() {
        // Casts the host activity, so any activity hosting this fragment must implement
        // TitleProvider or this throws ClassCastException.
        return ((TitleProvider) getActivity()).getFragmentTitle(this);
    }


    /**
     * Shares the suffix field with onCarNumberChanged. setText fires the listener again, but the
     * second pass finds no lowercase and stops, so it cannot loop; for example "ab12" becomes
     * "AB12". The ENGLISH locale avoids locale-specific case rules such as the Turkish dotted i.
     */
    @OnTextChanged(R.id.edit_home_car_number_suffix)
    public void changeToUpperCase(CharSequence text, int start, int before, int count) {
        if (ValidationUtils.containsLowercase(text.toString())) {
            editCarNumberSuffix.setText(text.toString().toUpperCase(Locale.ENGLISH));
            // Moves the cursor to the end, because setText would otherwise leave it at the start.
            editCarNumberSuffix.setSelection(text.length());
        }
    }

    /**
     * Handing out a customer requires a selected city. Without one the user gets a toast and the
     * city picker; otherwise the city id is sent as a string.
     */
    @OnClick(R.id.tv_home_obtain_customer)
    public void obtainCustomer(View view) {
        CityTo city = UserSession.getInstance().getCity();
        if (city == null) {
            showToast(R.string.unselected_city);
            openActivity(SelectCityActivity.class);
        } else {
            obtainCustomerCall.execute(
                    ApiServices.getInstance().getHomeService().obtainCustomer(String.valueOf(city.getId()))
            );
        }
    }

    @OnClick(R.id.tv_home_ocr)
    public void ocr(View view) {
        showImageSourceMenu();
    }

    /**
     * Any cancel returns before the switch, so the handlers below only see RESULT_OK-style
     * results. The request codes are the ones passed to startActivityForResult in
     * showImageSourceMenu, plus the cropper's own code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // Gallery pick: the content Uri is copied into a temp file so that cropPhoto can build
            // a file Uri from cameraFile the same way as for a camera shot.
            case 123:
                Uri uri = data.getData();
                cameraFile = FileUtils.copyUriToTempFile(getContext(), uri);
                cropPhoto();
                break;
            // Camera shot: the intent's data is not read, because the camera wrote straight into
            // cameraFile through EXTRA_OUTPUT.
            case 234:
                cropPhoto();
                break;
            // Crop result: the dialog shown here is non-cancelable and is dismissed in the ocrCall
            // callbacks, or in the error handler below when preparing the image fails.
            case Crop.REQUEST_CROP:
                progressDialog.show();
                prepareOcrImage(cropUri)
                        .subscribe(new rx.functions.Action1<File>() {
                            @Override
                            public void call(File file) {
                                recognizeFile(file);
                            }
                        }, new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                progressDialog.dismiss();
                            }
                        });
                break;
        }
    }

    /**
     * Copies the cropped image to a temp file, then recompresses it as JPEG at quality 75 into the
     * public Pictures directory. Both steps and the subscriber run on the io scheduler, so
     * recognizeFile is called off the main thread.
     */
    private rx.Observable<File> prepareOcrImage(Uri cropUri) {
        return rx.Observable.just(cropUri)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new rx.functions.Func1<Uri, File>() {
                    @Override
                    public File call(Uri uri) {

                        return FileUtils.copyUriToTempFile(getContext(), uri);
                    }
                })
                .map(new rx.functions.Func1<File, File>() {
                    @Override
                    public File call(File file) {
                        // Sizes are logged before and after compression to show how much the
                        // quality-75 JPEG pass saves.
                        Logger.debug("originalAvatarFileSize:" + file.length());
                        File compressedFile = null;
                        try {
                            compressedFile = new id.zelory.compressor.Compressor(getContext())
                                    .setQuality(75)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                    .compressToFile(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Wrapping the IOException lets it reach the subscriber's error
                            // action, which dismisses the progress dialog instead of leaving it
                            // up.
                            throw rx.exceptions.Exceptions.propagate(e);
                        }
                        Logger.debug("compressedAvatarFileSize:" + compressedFile.length());
                        return compressedFile;
                    }
                });
    }

    /**
     * Both this handler and the plate keyboard's listener toggle the same quick-quote button, so
     * whichever fires last decides its state.
     */
    @OnTextChanged(R.id.edit_home_car_number_suffix)
    public void onCarNumberChanged(CharSequence text, int start, int before, int count) {
        setQueryEnabled(ValidationUtils.isCarNumberSuffix(text));
    }

    /**
     * The button is disabled first so repeated taps cannot send duplicate lookups. Every
     * carInfoCall outcome (data, server failure, throwable) enables it again. The number comes
     * from the keyboard cells, not the suffix field.
     */
    @OnClick(R.id.tv_home_fast_quote)
    public void query(View view) {
        setQueryEnabled(false);
        String carNumber = keyboardHelper.getNumber();
        carInfoCall.execute(
                ApiServices.getInstance().getHomeService().getCarInfo(carNumber)
        );
    }

    /*选择车牌号前缀*/
    @OnClick(R.id.tv_home_car_number_prefix)
    public void showCarNumberMenu(View view) {
        // The dialog is built only once showCarNumberPicker has run after prefixes load; until
        // then a tap does nothing.
        if (carNumberDialog != null) {
            carNumberDialog.show();
        }
    }

    /*选择城市*/
    @OnClick(R.id.tv_home_cities)
    public void showCities(View view) {
        openActivity(SelectCityActivity.class);
    }

    @OnClick(R.id.tv_home_history_fast_quotes)
    public void showFastHistoryQuotes(View view) {
        openActivity(FastHistoryQuotesActivity.class);
    }

    @OnClick(R.id.img_home_add)
    public void showMoreMenu(View view) {
        // Toggles the popup. When it opens, its left edge goes to the add icon's screen x, minus
        // half the icon's width, minus the width the popup reports, level with the icon's top.
        if (moreMenuWindow.isShowing()) {
            moreMenuWindow.dismiss();
        } else {
            int[] location = new int[2];
            imgAdd.getLocationOnScreen(location);
            moreMenuWindow.showAtLocation(getView(), Gravity.NO_GRAVITY,
                    location[0] - imgAdd.getWidth() / 2 - moreMenuWindow.getWidth(), location[1]);
        }
    }

    @OnClick({R.id.tv_home_news, R.id.tv_home_news_backup})
    public void showNews(View view) {
        // Guards the states before news loads: dailyNews is null and newsIndex starts at -1. Both
        // ticker views route here because either one may be the visible one.
        if (dailyNews != null && newsIndex >= 0 && newsIndex < dailyNews.size()) {
            openNews(dailyNews.get(newsIndex));
        }
    }

    /**
     * promotion1 and promotion2 are set only when the server returns exactly two promotions, so
     * taps before that do nothing.
     */
    @OnClick(R.id.img_home_invitation)
    public void showPromotion1(View view) {
        if (promotion1 != null) {
            Intent intent = new Intent();
            intent.putExtra("title", promotion1.getTitle());
            intent.putExtra("url", promotion1.getUrl());
            openActivityWithIntent(intent, WebViewActivity.class);
        }
    }

    @OnClick(R.id.img_home_team)
    public void showPromotion2(View view) {
        if (promotion2 != null) {
            Intent intent = new Intent();
            intent.putExtra("title", promotion2.getTitle());
            intent.putExtra("url", promotion2.getUrl());
            openActivityWithIntent(intent, WebViewActivity.class);
        }
    }

    @BindView(R.id.rv_home_assistant)
    HorizontalScrollView rvAssistant;
    /**
     * Container rebuilt by populateAssistant with one inflated item per guide.
     */
    @BindView(R.id.layout_home_assistant)
    LinearLayout layoutAssistant;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Converts the virtual pager position to a real banner index; with 3 banners, position 7 gives
     * 7 % 3 = 1.
     */
    @Override
    public void onPageSelected(int position) {
        int index = bannerAdapter.toPageIndex(position);
        indicatorGallery.setCurrentPage(index);
    }

    /**
     * Binds one of the seven plate cells to its position, so tapping a cell moves keyboard focus
     * and selection to that index.
     */
    private class PrefixKeyClickListener implements View.OnClickListener {
        private int index;

        public PrefixKeyClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            HomeFragment.this.keyboardHelper.focusCell(index);
            HomeFragment.this.keyboardHelper.selectCell(index);
        }
    }

    private class BannerPagerAdapter extends RecyclingPagerAdapter {

        // Practically endless paging; positions wrap around the banner list.
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        /**
         * Maps a pager position onto the banner list by modulo, for example position 10 with 4
         * banners gives 2. It returns -1 when no banners exist. bannerViews is rebuilt with one
         * view per banner, so its size matches banners.
         */
        private int toPageIndex(int position) {
            int pageCount = HomeFragment.this.bannerViews.size();
            if (pageCount != 0) {
                int index = position % pageCount;
                return index;
            } else {
                return -1;
            }
        }

        /**
         * Reuses convertView when given. Otherwise it makes a center-cropped image with 6dp
         * rounded corners, matching the views galleryCall builds.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            View result = convertView;
            if (convertView == null) {
                RoundedImageView imageView = new RoundedImageView(getContext());
                result = imageView;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setCornerRadius(DensityUtils.dpToPx(6f, getContext()));
            }
            RoundedImageView imageView = (RoundedImageView) result;
            int index = toPageIndex(position);
            if (index != -1) {
                // index is already in range, so applying toPageIndex again returns the same value.
                final NewsTo news = banners.get(toPageIndex(index));
                // Each page gets a fresh click listener bound to its own banner, since recycled
                // views may have shown another item before.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNews(news);
                    }
                });
                String path = news.getCover();
                ImageLoader.getInstance().displayImage(path, imageView);
            }


            return result;
        }
    }

    /**
     * Alternates two TextViews. The exit animation's end hides the outgoing view (GONE), and the
     * next run uses visibility to decide which view is current and which is next.
     */
    class NewsTicker implements Runnable {

        @Override
        public void run() {
            // An empty list keeps the loop alive, retrying every 4 seconds without touching the
            // views.
            if (dailyNews.size() == 0) {
                tvNews.postDelayed(this, 4000);
                return;
            }
            currentNewsView = tvNews.getVisibility() == View.VISIBLE ? tvNews : tvNewsBackup;
            nextNewsView = tvNews.getVisibility() == View.GONE ? tvNews : tvNewsBackup;
            currentNewsView.setVisibility(View.VISIBLE);
            nextNewsView.setVisibility(View.VISIBLE);
            // Advances and wraps the index; with 3 items, index 2 becomes 3 % 3 = 0.
            newsIndex++;
            newsIndex = newsIndex % dailyNews.size();
            nextNewsView.setText(dailyNews.get(newsIndex).getTitle());
            currentNewsView.startAnimation(exitAnimation);
            nextNewsView.startAnimation(enterAnimation);
            // Reschedules itself every 4 seconds, so only one post may be pending: dailyNewsCall
            // creates it once, onPause removes it and onResume posts it again.
            tvNews.postDelayed(this, 4000);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores cameraFile and cropUri before any pending activity result is delivered to a
        // recreated fragment. ButterKnife must bind before initViews, which uses the bound views.
        if (savedInstanceState != null) {
            if (savedInstanceState.getString("cameraFile") != null) {
                cameraFile = new File(savedInstanceState.getString("cameraFile"));
            }
            cropUri = savedInstanceState.getParcelable("cropUri");
        }
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        ButterKnife.bind(this, binding.getRoot());
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
        // cropUri is stored even when null, so getParcelable in onCreateView simply returns null
        // in that case.
        outState.putParcelable("cropUri", cropUri);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHomeData();
        showCity();
        if (newsRunnable != null) {
            tvNews.removeCallbacks(newsRunnable);
            tvNews.postDelayed(newsRunnable, 4000);
        }
        if (banners != null) {
            pagerBanner.removeCallbacks(bannerScroller);
            pagerBanner.postDelayed(bannerScroller, 3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both self-reposting loops so they don't keep running while the fragment is not
        // resumed.
        tvNews.removeCallbacks(newsRunnable);
        pagerBanner.removeCallbacks(bannerScroller);
    }

    private void setQueryEnabled(boolean enabled) {
        tvFastQuote.setEnabled(enabled);
    }

    /**
     * Fires five independent requests whose callbacks update separate parts of the screen in any
     * order. The prefix load's callback rebuilds the plate-prefix dialog, so it is recreated on
     * every resume.
     */
    private void loadHomeData() {
        guidesCall.execute(ApiServices.getInstance().getHomeService().getGuides());
        galleryCall.execute(ApiServices.getInstance().getHomeService().getGallery());
        dailyNewsCall.execute(ApiServices.getInstance().getHomeService().getDailyNews());
        promotionsCall.execute(ApiServices.getInstance().getHomeService().getPromotions());
        todayCustomerCall.execute(ApiServices.getInstance().getCustomerService().getTodayCustomer());
        DorreviaApp.getInstance().loadCarNumberPrefixes(new Runnable() {
            @Override
            public void run() {
                showCarNumberPicker();
            }
        });
    }


    /**
     * Moves one page forward with smooth scrolling every 3 seconds. Because getCount is
     * Integer.MAX_VALUE, the position keeps growing and toPageIndex wraps it onto the banners.
     */
    class BannerAutoScroller implements Runnable {

        @Override
        public void run() {
            pagerBanner.setCurrentItem(pagerBanner.getCurrentItem() + 1, true);
            pagerBanner.postDelayed(this, 3000);
        }
    }


    /**
     * Clears and rebuilds the row from guides. Each item carries its NewsTo as the view tag, and
     * the click listener reads it back from the tag.
     */
    private void populateAssistant() {
        layoutAssistant.removeAllViews();
        for (int i = 0; i < guides.size(); i++) {
            NewsTo guide = guides.get(i);
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_home_assistant, null);
            item.setTag(guide);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsTo n = (NewsTo) v.getTag();
                    openNews(n);

                }
            });
            ImageView icon = (ImageView) item.findViewById(R.id.img_home_assistant_icon);
            TextView title = (TextView) item.findViewById(R.id.tv_home_assistant_title);
            ImageLoader.getInstance().displayImage(guide.getCover(), icon);
            title.setText(guide.getTitle());
            layoutAssistant.addView(item);
        }

    }

    /**
     * When a news item has no url, the page address is WebUrls.classMsgUrl followed by the item's
     * id; an id of 42 gives classMsgUrl + "42".
     */
    private void openNews(NewsTo news) {
        Intent intent = new Intent();
        intent.putExtra("title", news.getTitle());
        intent.putExtra("url",
                TextUtils.isEmpty(news.getUrl()) ? WebUrls.classMsgUrl + news.getId() : news.getUrl());
        openActivityWithIntent(intent, WebViewActivity.class);
    }


    /**
     * First and second promotion, filled only when the promotions response holds exactly two
     * items.
     */
    private NewsTo promotion1;
    private NewsTo promotion2;


    /**
     * Called on each resume, so a city chosen in SelectCityActivity shows up when the user comes
     * back.
     */
    private void showCity() {
        if (UserSession.getInstance().getCity() != null) {
            tvCities.setText(UserSession.getInstance().getCity().getName());
        }
    }

    private HomeFragmentBinding binding;
    /**
     * Owns the seven plate cells and the custom KeyboardView; getNumber gives the plate used by
     * query and carInfoCall.
     */
    private PlateNumberKeyboard keyboardHelper;
    @BindView(R.id.edit_home_car_number_suffix)
    EditText editCarNumberSuffix;

    @BindView(R.id.tv_home_cities)
    TextView tvCities;
    @BindView(R.id.tv_home_car_number_prefix)
    TextView tvCarNumberPrefix;
    @BindView(R.id.tv_home_fast_quote)
    TextView tvFastQuote;



    /*****
     ocr
     ******/

    private void showImageSourceMenu() {
        final MultiOperationMenu menu = new MultiOperationMenu(getContext(), R.style.MaterialDialogSheet);
        menu.setCancelable(true);
        menu.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        menu.getWindow().setGravity(Gravity.BOTTOM);

        menu.addOperation(getString(R.string.gallery), new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 123);
                menu.dismiss();
            }
        });

        menu.addOperation(getString(R.string.capture_photo), new Runnable() {
            @Override
            public void run() {
                ((ActivityBase) getActivity()).runWithCameraPermission(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraFile = new File(FileUtils.getPhotoFilePath());
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                        // return-data is set to false alongside EXTRA_OUTPUT, so the image is
                        // expected in cameraFile rather than in the result intent.
                        intent.putExtra("return-data", false);
                        HomeFragment.this.startActivityForResult(intent, 234);
                        menu.dismiss();
                    }
                }, getString(R.string.permission_open_camera));
            }
        });
        menu.show();
    }

    /**
     * Runs under storage permission and needs cameraFile to be set. Each crop gets a new
     * destination file and cropUri. The cropper reports back to this fragment with
     * Crop.REQUEST_CROP.
     */
    private void cropPhoto() {
        ((ActivityBase) getActivity()).runWithStoragePermission(new Runnable() {
            @Override
            public void run() {
                Uri source = Uri.fromFile(cameraFile);
                cropFile = new File(FileUtils.getPhotoFilePath());
                cropUri = Uri.fromFile(cropFile);
                Crop.of(source, cropUri).start(getContext(), HomeFragment.this);
            }
        }, getString(R.string.permission_read_picture));
    }


    /**** car number prefix**/

    private WheelView levelOneWheel;

    /**
     * The first wheel lists provinces and the second lists the letters of the selected province;
     * both are created in showCarNumberPicker.
     */
    private WheelView levelTwoWheel;
    private Dialog carNumberDialog;

// bind view

    @BindView(R.id.img_home_add)
    ImageView imgAdd;
    /**
     * Wheel positions read by confirmCarNumberPrefix. They start at -1 and are updated only by the
     * wheels' item-selected listeners.
     */
    private int levelOneIndex = -1;
    private int levelTwoIndex = -1;

    /*****
     banner
     *****/

    @BindView(R.id.pager_home_banner)
    ViewPager pagerBanner;
    @BindView(R.id.rv_home_gallery_indicator)
    PageIndicatorView indicatorGallery;
    /**
     * Single adapter instance, set on the pager again after each gallery response.
     */
    private BannerPagerAdapter bannerAdapter;
    /**
     * One image view per banner; its size is what toPageIndex divides by.
     */
    private List<ImageView> bannerViews = new ArrayList<>();
    /**
     * Stays null until the first gallery response; onResume checks it to decide whether to restart
     * the auto scroller.
     */
    private List<NewsTo> banners;

    /** news **/
    @BindView(R.id.tv_home_news)
    TextView tvNews;
    @BindView(R.id.tv_home_news_backup)
    TextView tvNewsBackup;
    /**
     * -1 means no title has been shown; dailyNewsCall resets it to 0 on each load.
     */
    private int newsIndex = -1;
    /**
     * Current and next view swap roles on every tick, based on which of the two is GONE.
     */
    private TextView currentNewsView;
    private TextView nextNewsView;
    private Animation exitAnimation;
    private Animation enterAnimation;

    /**
     * Created once and reused, so removeCallbacks in onPause and onResume matches the same
     * instance that was posted.
     */
    private Runnable bannerScroller = new BannerAutoScroller();

    /**
     * Created lazily by the first non-empty daily-news response; it stays null, and onResume skips
     * it, until then.
     */
    private Runnable newsRunnable;

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Keeps three pages on each side alive so the zoom-out transformer has neighbours to draw
        // while swiping.
        pagerBanner.setPageTransformer(false,
                new PageTransformers.ZoomOutPageTransformer());
        pagerBanner.setOffscreenPageLimit(3);
        bannerAdapter = new BannerPagerAdapter();
        pagerBanner.addOnPageChangeListener(this);
        indicatorGallery.setUseBitmapOrDrawable(false);
        indicatorGallery.setSelectedIcon(getResources().getDrawable(R.drawable.bg_solid_white_circle));
        indicatorGallery.setUnselectedIcon(getResources().getDrawable(R.drawable.bg_stroke_white_circle));


        /** news ticker **/

        exitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_top);
        enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.news_enter);
        // Hiding the outgoing view when its exit animation ends is what NewsTicker relies on to
        // tell the two views apart next time.
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                currentNewsView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        customerInfoDialog = new CustomerInfoDialog(getContext());
        // The plan action loads last year's plan for the handed-out customer; the save action
        // opens the customer list with type 0.
        customerInfoDialog.setListener(new CustomerInfoDialog.ActionListener() {
            @Override
            public void onPlan() {
                customerInfoDialog.dismiss();
                presenter.loadPrevYearPlan(customer.getId());
            }

            @Override
            public void onSave() {
                customerInfoDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                openActivityWithIntent(intent, CustomerListNoFilterActivity.class);
            }
        });
        // The layout is set here and again after each show in obtainCustomerCall, so the dialog
        // fills the screen width.
        customerInfoDialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        customerInfoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        /*** ocr **/
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.resolving));
        progressDialog.setCancelable(false);

        /** more menu**/
        View moreMenuView = LayoutInflater.from(getContext()).inflate(R.layout.layout_mine_more_menu, null);
        View menuScan = moreMenuView.findViewById(R.id.layout_mine_more_menu_scan);
        View menuHelp = moreMenuView.findViewById(R.id.layout_mine_more_menu_help);
        // Scanning closes the popup first and opens the QR scanner only after camera permission is
        // granted.
        menuScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenuWindow.dismiss();
                ((ActivityBase) getActivity()).runWithCameraPermission(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(ScanQrcodeActivity.class);
                    }
                }, getString(R.string.permission_open_camera));
            }
        });

        menuHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Outside touch plus a transparent background drawable let a tap outside close the popup.
        moreMenuWindow = new PopupWindow(moreMenuView, WRAP_CONTENT, WRAP_CONTENT);
        moreMenuWindow.setOutsideTouchable(true);
        moreMenuWindow.setAnimationStyle(R.style.ScaleInOutFromRightTopAnim);
        moreMenuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        EditText prefix1 = binding.carNumber1;
        EditText prefix2 = binding.carNumber2;
        EditText prefix3 = binding.carNumber3;
        EditText prefix4 = binding.carNumber4;
        EditText prefix5 = binding.carNumber5;
        EditText prefix6 = binding.carNumber6;
        EditText prefix7 = binding.carNumber7;
        // Indexes 0 to 6 follow the same order as the array passed to bind, so each tap focuses
        // the matching cell.
        prefix1.setOnClickListener(new PrefixKeyClickListener(0));
        prefix2.setOnClickListener(new PrefixKeyClickListener(1));
        prefix3.setOnClickListener(new PrefixKeyClickListener(2));
        prefix4.setOnClickListener(new PrefixKeyClickListener(3));
        prefix5.setOnClickListener(new PrefixKeyClickListener(4));
        prefix6.setOnClickListener(new PrefixKeyClickListener(5));
        prefix7.setOnClickListener(new PrefixKeyClickListener(6));
        keyboardHelper = new PlateNumberKeyboard(getContext());
        KeyboardView keyboard = binding.keyboard;
        keyboardHelper.bind(keyboard,
                new EditText[]{prefix1, prefix2, prefix3, prefix4, prefix5, prefix6, prefix7});
        // Any edit disables the quick-quote button, and a completed plate enables it again. This
        // works together with the suffix field's own validity check.
        keyboardHelper.setListener(new PlateNumberKeyboard.Listener() {
            @Override
            public void onChanged() {
                setQueryEnabled(false);
            }

            @Override
            public void onCompleted(String number) {
                setQueryEnabled(true);
            }
        });
        keyboardHelper.fillFromKey(0, 21);
    }


    /**
     * Inflates a three-wheel layout but hides the third wheel. By default it selects the first
     * province and its first letter, and it writes that pair into the prefix label. A null or
     * empty prefix list leaves the wheels empty and the label unchanged.
     */
    private void showCarNumberPicker() {
        View carNumberMenu = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_menu_level3, null);
        WheelView level1Wheel = (WheelView) carNumberMenu.findViewById(R.id.v_menu_level3_level1);
        level1Wheel.setStyle(WheelStyles.createNormalStyle());
        levelOneWheel = level1Wheel;
        level1Wheel.setWheelAdapter(new CarNumberPrefixWheelAdapter());
        level1Wheel.setLoop(false);

        WheelView level2Wheel = (WheelView) carNumberMenu.findViewById(R.id.v_menu_level3_level2);
        level2Wheel.setStyle(WheelStyles.createNormalStyle());
        levelTwoWheel = level2Wheel;
        level2Wheel.setWheelAdapter(new StringWheelAdapter());
        level2Wheel.setLoop(false);

        if (UserSession.getInstance().getCarNumberPrefixes() != null
                && UserSession.getInstance().getCarNumberPrefixes().size() > 0) {
            level1Wheel.setWheelData(UserSession.getInstance().getCarNumberPrefixes());
            level1Wheel.setSelection(0);
            CarNumberPrefixTo defaultPrefix = UserSession.getInstance()
                    .getCarNumberPrefixes().get(0);
            level2Wheel.setWheelData(defaultPrefix.getLetters());
            level2Wheel.setSelection(0);
            tvCarNumberPrefix.setText(defaultPrefix.getProvinceShortName() +
                    defaultPrefix.getLetters().get(0));
        }

        WheelView level3Wheel = (WheelView) carNumberMenu.findViewById(R.id.v_menu_level3_level3);
        level3Wheel.setStyle(WheelStyles.createNormalStyle());
        level3Wheel.setVisibility(View.GONE);
        // Picking a province replaces the letter wheel's data with that province's letters and
        // records the province position.
        level1Wheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<CarNumberPrefixTo>() {
            @Override
            public void onItemSelected(int position, CarNumberPrefixTo data) {
                levelOneIndex = position;
                CarNumberPrefixTo prefix = UserSession.getInstance()
                        .getCarNumberPrefixes().get(position);
                levelTwoWheel.setWheelData(prefix.getLetters());
            }
        });

        // Only the letter position is recorded; the label changes only when OK confirms.
        level2Wheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String data) {
                levelTwoIndex = position;
            }
        });

        View cancel = carNumberMenu.findViewById(R.id.tv_menu_level3_cancel);
        View ok = carNumberMenu.findViewById(R.id.tv_menu_level3_ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carNumberDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCarNumberPrefix();
            }
        });

        carNumberDialog = new Dialog(getContext(), R.style.MaterialDialogSheet);
        carNumberDialog.setContentView(carNumberMenu);
        carNumberDialog.setCancelable(true);
        carNumberDialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        carNumberDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Combines the recorded province short name and letter into the prefix label, for example a
     * short name plus "A", then closes the dialog.
     */
    private void confirmCarNumberPrefix() {
        CarNumberPrefixTo prefixTo = UserSession.getInstance().getCarNumberPrefixes().get(levelOneIndex);
        String provinceShortName = prefixTo.getProvinceShortName();
        String letter = prefixTo.getLetters().get(levelTwoIndex);
        tvCarNumberPrefix.setText(provinceShortName + letter);
        carNumberDialog.dismiss();
    }


    @BindView(R.id.tv_home_obtain_count)
    TextView tvObtainCount;
    @BindView(R.id.tv_home_obtain_percent)
    TextView tvObtainPercent;
    @BindView(R.id.progress_home_obtain_percent)
    ProgressBar progressObtainCustomer;
    @BindView(R.id.tv_home_obtain_customer)
    TextView tvObtainCustomer;

    private CustomerInfoDialog customerInfoDialog;

    /**
     * Hands today's customer figures straight to the data binding, which fills the layout.
     */
    private BasePresenter<DataResponseTo<TodayCustomerTo>,?extends Navigable> todayCustomerCall =
            PresenterFactory.create(this, new rx.functions.Action1<DataResponseTo<TodayCustomerTo>>() {
        @Override
        public void call(DataResponseTo<TodayCustomerTo> todayToDataResponseTo) {
            TodayCustomerTo customerTo = todayToDataResponseTo.getData();
            binding.setTodayCustomer(customerTo);
        }
    });


    /**
     * Stores the guide list and rebuilds the assistant row on every load.
     */
    private BasePresenter<DataResponseTo<List<NewsTo>>,?extends Navigable> guidesCall =
            PresenterFactory.create(this, new rx.functions.Action1<DataResponseTo<List<NewsTo>>>() {
        @Override
        public void call(DataResponseTo<List<NewsTo>> arg) {
            guides = arg.getData();
            populateAssistant();
        }
    });

    private List<NewsTo> guides;

    private BasePresenter<DataResponseTo<List<NewsTo>>, ?extends Navigable> dailyNewsCall =
            PresenterFactory.create(this, new rx.functions.Action1<DataResponseTo<List<NewsTo>>>() {
        @Override
        public void call(DataResponseTo<List<NewsTo>> arg) {
            // Runs on every resume. The title restarts at the first item, but the ticker is created
            // and posted here only the first time; after that onResume posts it again. An empty
            // list leaves the ticker unstarted.
            dailyNews = arg.getData();
            if (dailyNews.size() > 0) {
                newsIndex = 0;
                tvNews.setText(dailyNews.get(newsIndex).getTitle());
                if (newsRunnable == null) {
                    newsRunnable = new NewsTicker();
                    tvNews.postDelayed(newsRunnable, 4000);
                }
            }
        }
    });
    private List<NewsTo> dailyNews;


    /**
     * Rebuilds bannerViews with one view per banner so toPageIndex divides by the right count. It
     * resets the adapter and the indicator to page 0 of banners.size(), then restarts the 3-second
     * scroller.
     */
    private BasePresenter<DataResponseTo<List<NewsTo>>, ?extends Navigable> galleryCall =
            PresenterFactory.create(this, new rx.functions.Action1<DataResponseTo<List<NewsTo>>>() {
        @Override
        public void call(DataResponseTo<List<NewsTo>> response) {
            banners = response.getData();
            bannerViews.clear();
            for (NewsTo news : banners) {
                Logger.debug("banner:" + news.getCover());
                RoundedImageView imageView = new RoundedImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setCornerRadius(DensityUtils.dpToPx(6f, getContext()));
                bannerViews.add(imageView);
            }

            pagerBanner.setAdapter(bannerAdapter);
            bannerAdapter.notifyDataSetChanged();
            indicatorGallery.setTotalPage(banners.size());
            indicatorGallery.setCurrentPage(0);
            pagerBanner.removeCallbacks(bannerScroller);
            pagerBanner.postDelayed(bannerScroller, 3000);
        }
    });


    /**
     * The data callback opens the customer form with the car info and plate. A server-side failure
     * still opens the form, but with the plate only. A throwable just enables the button again.
     * The plate is read again from the keyboard when the response arrives.
     */
    private BasePresenter<DataResponseTo<CarInfoTo>, ?extends Navigable> carInfoCall =
            PresenterFactory.create(this, new rx.functions.Action1<DataResponseTo<CarInfoTo>>() {
        @Override
        public void call(DataResponseTo<CarInfoTo> response) {
            String carNumber = keyboardHelper.getNumber();

            CarInfoTo carInfo = response.getData();
            Intent intent = new Intent();
            intent.putExtra("carInfo", carInfo);
            intent.putExtra("carNumber", carNumber);
            openActivityWithIntent(intent, CompleteCustomerInfoActivity.class);
            setQueryEnabled(true);
        }
    }, new rx.functions.Action1<BaseResponseTo>() {
        @Override
        public void call(BaseResponseTo baseResponseTo) {
            String carNumber = keyboardHelper.getNumber();
            Intent intent = new Intent();
            intent.putExtra("carNumber", carNumber);
            openActivityWithIntent(intent, CompleteCustomerInfoActivity.class);
            setQueryEnabled(true);
        }
    }, new rx.functions.Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            setQueryEnabled(true);
        }
    });

    /**
     * Every outcome first dismisses the OCR spinner. On success the plate comes from the
     * recognised license_no. Its server-message and network-error flags are set to false, and its
     * failure and error callbacks show their own dialogs.
     */
    private BasePresenter<DataResponseTo<CarInfoTo>,?extends Navigable> ocrCall =
            PresenterFactory.create(this, new rx.functions.Action1<DataResponseTo<CarInfoTo>>() {
        @Override
        public void call(DataResponseTo<CarInfoTo> response) {
            progressDialog.dismiss();

            CarInfoTo carInfo = response.getData();
            Intent intent = new Intent();
            intent.putExtra("carInfo", carInfo);
            intent.putExtra("carNumber", carInfo.getLicense_no());
            openActivityWithIntent(intent, CompleteCustomerInfoActivity.class);
        }
    }, new rx.functions.Action1<BaseResponseTo>() {
        @Override
        public void call(BaseResponseTo response) {
            progressDialog.dismiss();
            AlertMessageWithNoActionDialog dialog = new AlertMessageWithNoActionDialog(getContext());
            dialog.setContent(getString(R.string.resolve_failed));
            // After the "resolve failed" notice closes, the form still opens, with a plate built
            // from the prefix label followed by the suffix field's text.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    CharSequence prefix = tvCarNumberPrefix.getText();
                    CharSequence suffix = editCarNumberSuffix.getText();
                    String carNumber = prefix.toString() + suffix.toString();
                    Intent intent = new Intent();
                    intent.putExtra("carNumber", carNumber);
                    openActivityWithIntent(intent, CompleteCustomerInfoActivity.class);
                }
            });
            dialog.show();
        }
    }, new rx.functions.Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            progressDialog.dismiss();
            AlertMessageWithNoActionDialog dialog = new AlertMessageWithNoActionDialog(getContext());
            dialog.setContent(getString(R.string.network_error));
            dialog.show();
        }
    })
            .setShowServerMessage(false)
            .setShowNetworkError(false);

    /**
     * On success the returned customer is stored and shown in the info dialog. Failures are
     * handled only for code 400. Error code 4001 gets a two-action prompt leading to the customer
     * list (type 0); any other 400 shows the server message. Other codes show nothing from this
     * callback.
     */
    private BasePresenter<DataResponseTo<CustomerTo>, ?extends Navigable> obtainCustomerCall =
            PresenterFactory.create(this, new rx.functions.Action1<DataResponseTo<CustomerTo>>() {
        @Override
        public void call(DataResponseTo<CustomerTo> response) {
            customer = response.getData();
            customerInfoDialog.setCustomer(customer);
            customerInfoDialog.show();
            // The width is applied after show, as well as in initViews, to keep the dialog
            // full-width each time it appears.
            customerInfoDialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        }
    }, new rx.functions.Action1<BaseResponseTo>() {
        @Override
        public void call(BaseResponseTo response) {
            if (response.getCode() == 400) {
                if (response.getError_code() == 4001) {
                    AlertMessageWithTwoActionDialog dialog = new AlertMessageWithTwoActionDialog(getContext());
                    dialog.setTitleText(getString(R.string.prompt));
                    dialog.setContent(response.getMsg());
                    dialog.setSecondaryAction(getString(R.string.close), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.setPrimaryAction(getString(R.string.goto_handle), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("type", 0);
                            openActivityWithIntent(intent, CustomerListNoFilterActivity.class);
                        }
                    });
                    dialog.show();
                } else {
                    AlertMessageWithNoActionDialog dialog= new AlertMessageWithNoActionDialog(getContext());
                    dialog.setContent(response.getMsg());
                    dialog.show();
                }
            }
        }
    }).setShowServerMessage(false);


    /**
     * Used by the customer dialog's plan action to load the previous year's plan.
     */
    private InsurancePlanPresenter presenter = new InsurancePlanPresenter(this);

    private PopupWindow moreMenuWindow;

    @BindView(R.id.img_home_invitation)
    RoundedImageView imgPromotion1;

    @BindView(R.id.img_home_team)
    RoundedImageView imgPromotion2;


    /**
     * Fills both promotion slots only when exactly two items arrive; any other count leaves the
     * previous promotions and images in place.
     */
    private BasePresenter<DataResponseTo<List<NewsTo>>,?extends Navigable> promotionsCall =
            PresenterFactory.create(this, new rx.functions.Action1<DataResponseTo<List<NewsTo>>>() {
        @Override
        public void call(DataResponseTo<List<NewsTo>> arg) {
            List<NewsTo> promotions = arg.getData();
            if (promotions != null && promotions.size() == 2) {
                promotion1 = promotions.get(0);
                promotion2 = promotions.get(1);
                ImageLoader.getInstance().displayImage(promotion1.getCover(), imgPromotion1);
                ImageLoader.getInstance().displayImage(promotion2.getCover(), imgPromotion2);
            }
        }
    });

    /**
     * Reads the compressed file into a Base64 string sized by its length, wraps it in an
     * OcrRequest and starts ocrCall. A missing file is only printed to the log.
     */
    private void recognizeFile(File file) {
        try {
            Logger.info("file " + file.getName() + " size:" + file.length());
            InputStream in = new FileInputStream(file);
            String value = FileUtils.encodeStreamToBase64(in, file.length());
            OcrRequest request = new OcrRequest();
            request.setValue(value);
            ocrCall.execute(ApiServices.getInstance().getHomeService().ocr(request));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

}
