/*
 * Sets up process-wide services when the app starts, and hands the app object to the rest of the
 * code through the static getInstance. onCreate registers the messaging SDK, reads the screen size
 * and the "user" preferences, installs a default TLS socket factory, restores a saved token,
 * registers push in the main process, reads config.json into WebUrls and Config, configures
 * ImageLoader, asks the server for its date and starts copying the bundled database. The load
 * methods fetch dictionary and user data into UserSession through presenters bound to a view that
 * belongs to no screen. saveToken, saveCity and restoreCity move UserSession values to and from
 * the same preferences as JSON.
 */
package com.dorrevia.agent;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.Config;
import com.dorrevia.agent.common.TlsSocketFactory;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.common.WebUrls;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.dict.to.CarNumberPrefixTo;
import com.dorrevia.agent.model.dict.to.CityTo;
import com.dorrevia.agent.model.dict.to.CompanyTo;
import com.dorrevia.agent.model.dict.to.DaoMaster;
import com.dorrevia.agent.model.dict.to.DaoSession;
import com.dorrevia.agent.model.dict.to.DateTo;
import com.dorrevia.agent.model.dict.to.DictTo;
import com.dorrevia.agent.model.dict.to.NameValueTo;
import com.dorrevia.agent.model.dict.to.ProvinceTo;
import com.dorrevia.agent.model.image.AuthImageDownloader;
import com.dorrevia.agent.model.user.to.TokenTo;
import com.dorrevia.agent.model.user.to.UserTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.DateUtils;
import com.dorrevia.agent.util.RxUtils;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.core.util.FileUtils;
import com.dorrevia.core.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class DorreviaApp extends Application {
    /**
     * Passed to every presenter built in this class, since these requests run with no activity or
     * fragment to report to.
     */
    private Navigable noOpView;
    /**
     * Mirrors the "isFirstTimeLaunch" preference; true when that key has never been written.
     */
    private boolean firstLaunch;
    private Handler handler;

    /**
     * These four are assigned only in the action at the end of setupDatabase, so they stay null
     * until the database copy step has finished.
     */
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private DatabaseOpenHelper dbHelper;
    private org.greenrobot.greendao.database.Database db;
    private IWXAPI wxApi;

    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static DorreviaApp instance;
    private SharedPreferences preferences;

    public static DorreviaApp getInstance() {
        return instance;
    }

    /**
     * SSLContext.init with null key managers, trust managers and random source uses the platform
     * defaults. The wrapped factory becomes the default for every HttpsURLConnection opened
     * afterwards. If either exception is thrown, the stack trace is printed and the default
     * factory is left as it was.
     */
    private void setupSsl() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(new TlsSocketFactory(sc.getSocketFactory()));
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (KeyManagementException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * commit writes synchronously, so the preference is on disk when this returns, and
     * isFirstTimeLaunch reflects the new value at once.
     */
    public void setFirstTimeLaunch(boolean isFirstTime) {
        firstLaunch = isFirstTime;
        preferences.edit().putBoolean("isFirstTimeLaunch", firstLaunch).commit();
    }

    /**
     * The copy runs on an io thread inside map, which returns null because only completion
     * matters. The session is built in the action handed to RxUtils.completionSubscriber, so
     * getDaoSession returns null until that action has run. A copy that throws IOException is only
     * logged, and the open still follows.
     */
    private void setupDatabase() {
        // copy the bundled database in the background, then open it
        rx.Observable.just("agent.db")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new rx.functions.Func1<String, Object>() {
                    @Override
                    public Object call(String name) {
                        try {
                            FileUtils.copyDbFromAssets(DorreviaApp.getInstance(), name);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .subscribe(RxUtils.completionSubscriber(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // Both the copy step and the open helper use the file name "agent.db", so
                        // the helper opens the copied file.
                        dbHelper = new DaoMaster.DevOpenHelper(DorreviaApp.getInstance(), "agent.db");
                        db = dbHelper.getReadableDb();
                        daoMaster = new DaoMaster(db);
                        daoSession = daoMaster.newSession();
                    }
                }));

    }

    /**
     * Sends the current time as a 14-digit yyyyMMddHHmmss string and stores the returned date in
     * WebUrls.cdnPath, then calls initUrls so the URLs are built from it. An error is only logged,
     * which leaves cdnPath unchanged.
     */
    private void syncDate() {
        ApiServices.getInstance()
                .getDictService()
                .getDate(DateUtils.formatNow("yyyyMMddHHmmss"))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<DateTo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(DateTo dateTo) {
                        WebUrls.cdnPath = dateTo.getDate();
                        WebUrls.initUrls();
                    }
                });
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Read once in onCreate and never updated, so they keep the display size the app was started
     * with.
     */
    private static int screenWidth, screenHeight;

    /**
     * Onto onCreate, which runs in each process of the app; this is true only when a
     * running-process entry has both this pid and the package name as its process name. If no
     * entry matches, it returns false.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Done first, before any other class in this method is loaded.
        android.support.multidex.MultiDex.install(this);

        Logger.log("11111111111111");

        // The API object returned by getWxApi; it is registered with the same app id that it was
        // created with.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Set here, before setupDatabase and the load methods, because those reach the app through
        // getInstance.
        instance = this;
        // The Handler is bound to the main thread that runs onCreate, so refreshTask and its
        // retries run there. It has to exist before the post below.
        handler = new Handler();
        noOpView = new PresenterFactory.NoOpView();

        DisplayMetrics displaysMetrics = getResources().getDisplayMetrics();
        screenWidth = displaysMetrics.widthPixels;
        screenHeight = displaysMetrics.heightPixels;

        // Same preferences file that saveToken, saveCity and restoreCity use.
        preferences = getSharedPreferences("user", MODE_PRIVATE);
        firstLaunch = preferences.getBoolean("isFirstTimeLaunch", true);

        setupSsl();

        Logger.log("222222222222222");

        // Restores the token written by saveToken, and refreshes it once the app has started. When
        // no token was saved, nothing is restored or refreshed.
        String json = preferences.getString("token", null);
        if (json != null) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            TokenTo token = gson.fromJson(json, TokenTo.class);
            UserSession.getInstance().setToken(token, false);
            handler.post(refreshTask);
        }

        Logger.log("33333333333333333");

        // Push registration happens only in the main process, so other processes of the app do not
        // register again.
        if (isMainProcess()) {
            com.xiaomi.mipush.sdk.MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }

        Logger.log("44444444444444444");

        // The reader is closed in finally even when parsing throws. An IOException while opening
        // or reading the asset is printed, and WebUrls.baseUrl and Config.uploadZone then keep
        // their previous values.
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            InputStream is = getAssets().open("config.json");
            Logger.log("is=" + is);
            InputStreamReader reader = new InputStreamReader(is);
            Config config;
            try {
                config = gson.fromJson(reader, Config.class);
            } finally {
                reader.close();
            }
            Logger.log("config=" + config);
            Logger.log("apiVersion=" + config.getApi_version());
            // The parts are joined with no separator added between them, so a host "H" and an
            // api_version "v2" give "Hv2/". The host must therefore end with its own slash.
            String baseUrl = config.getHost() + config.getApi_version() + "/";
            Logger.log("endPoint=" + baseUrl);
            WebUrls.baseUrl = baseUrl;
            Config.uploadZone = config.getUploadZone();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Logger.log("5555555555555555555");

        // The disk cache holds up to 50 MB (52,428,800 bytes) in up to 100 files. Memory use is
        // capped by a 2 MB (2,097,152 bytes) LRU cache that keeps a single decoded size per image.
        // Images are downloaded through AuthImageDownloader.
        ImageLoaderConfiguration imageConfig = new ImageLoaderConfiguration.Builder(this)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .writeDebugLogs()
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .imageDownloader(new AuthImageDownloader(this))
                .build();

        Logger.log("66666666666666666666");

        ImageLoader.getInstance().init(imageConfig);

        Logger.log("77777777777777777777");

        // Runs after baseUrl has been assigned from config.json above.
        syncDate();

        Logger.log("88888888888888888888");

        setupDatabase();
    }

    /**
     * The callback is passed only as the success action: it runs after the list is stored in
     * UserSession, and a null callback is skipped. The load methods below follow the same pattern,
     * each with a different service call and UserSession setter.
     */
    public void loadDicts(final Runnable callback) {
        PresenterFactory.create(noOpView, new rx.functions.Action1<DataResponseTo<List<DictTo>>>() {
            @Override
            public void call(DataResponseTo<List<DictTo>> to) {
                UserSession.getInstance().setDictList(to.getData());
                if (callback != null) {
                    callback.run();
                }
            }
        }).execute(ApiServices.getInstance().getDictService().getEndCodes());
    }

    public void loadUserInfo(final Runnable callback) {
        PresenterFactory.create(noOpView, new rx.functions.Action1<DataResponseTo<UserTo>>() {
            @Override
            public void call(DataResponseTo<UserTo> to) {
                UserSession.getInstance().setUser(to.getData());
                if (callback != null) {
                    callback.run();
                }
            }
        }).execute(ApiServices.getInstance().getMineService().getUserInfo());
    }

    /**
     * Wait before a refresh is retried: 30000 ms, or 30 seconds.
     */
    private static final long REFRESH_RETRY_DELAY = 30000;

    /**
     * One shared Runnable, so each post, first or retry, schedules the same refreshToken call on
     * the handler.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshToken();
        }
    };

    /**
     * A failure response or an error starts this method again after REFRESH_RETRY_DELAY, so
     * requests repeat until one succeeds. Nothing is sent when no token is stored, which also ends
     * the repeats.
     */
    private void refreshToken() {
        // on failure or error the refresh is started again, after a pause
        BasePresenter presenter = PresenterFactory.create(noOpView, new rx.functions.Action1<DataResponseTo<TokenTo>>() {
            @Override
            public void call(DataResponseTo<TokenTo> to) {
                UserSession.getInstance().setToken(to.getData());
                onTokenRefreshed();
            }
        }, new rx.functions.Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo to) {
                handler.postDelayed(refreshTask, REFRESH_RETRY_DELAY);
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handler.postDelayed(refreshTask, REFRESH_RETRY_DELAY);
            }
        });
        // Checked after the presenter is built, so a session with no token makes no request and
        // schedules no retry.
        TokenTo token = UserSession.getInstance().getToken();
        if (token != null) {
            presenter.execute(ApiServices.getInstance().getLoginService().refreshToken());
        }
    }

    /**
     * Empty hook called on the main thread after each successful refresh, once the new token is
     * already set in UserSession.
     */
    public void onTokenRefreshed() {
    }

    /**
     * Stores the result with setCities.
     */
    public void loadCities(final Runnable callback) {
        PresenterFactory.create(noOpView, new rx.functions.Action1<DataResponseTo<List<CityTo>>>() {
            @Override
            public void call(DataResponseTo<List<CityTo>> to) {
                UserSession.getInstance().setCities(to.getData());
                if (callback != null) {
                    callback.run();
                }
            }
        }).execute(ApiServices.getInstance().getDictService().getCities());
    }

    /**
     * Stores the result with setCarNumberPrefixes.
     */
    public void loadCarNumberPrefixes(final Runnable callback) {
        PresenterFactory.create(noOpView, new rx.functions.Action1<DataResponseTo<List<CarNumberPrefixTo>>>() {
            @Override
            public void call(DataResponseTo<List<CarNumberPrefixTo>> to) {
                UserSession.getInstance().setCarNumberPrefixes(to.getData());
                if (callback != null) {
                    callback.run();
                }
            }
        }).execute(ApiServices.getInstance().getDictService().getCarNumberPrefixes());
    }

    /**
     * Stores the result with setAges.
     */
    public void loadAgeList(final Runnable callback) {
        PresenterFactory.create(noOpView, new rx.functions.Action1<DataResponseTo<List<NameValueTo>>>() {
            @Override
            public void call(DataResponseTo<List<NameValueTo>> to) {
                UserSession.getInstance().setAges(to.getData());
                if (callback != null) {
                    callback.run();
                }
            }
        }).execute(ApiServices.getInstance().getDictService().getAgeList());
    }

    /**
     * Stores the result with setExpireMonths.
     */
    public void loadExpireDates(final Runnable callback) {
        PresenterFactory.create(noOpView, new rx.functions.Action1<DataResponseTo<List<String>>>() {
            @Override
            public void call(DataResponseTo<List<String>> to) {
                UserSession.getInstance().setExpireMonths(to.getData());
                if (callback != null) {
                    callback.run();
                }
            }
        }).execute(ApiServices.getInstance().getDictService().getExpireDate());
    }

    /**
     * Stores the result with setCompanies.
     */
    public void loadCompanies(final Runnable callback) {
        PresenterFactory.create(noOpView, new rx.functions.Action1<DataResponseTo<List<CompanyTo>>>() {
            @Override
            public void call(DataResponseTo<List<CompanyTo>> to) {
                UserSession.getInstance().setCompanies(to.getData());
                if (callback != null) {
                    callback.run();
                }
            }
        }).execute(ApiServices.getInstance().getDictService().getCompanies());
    }

    /**
     * Stores the result with setProvinces.
     */
    public void loadRegions(final Runnable callback) {
        PresenterFactory.create(noOpView, new rx.functions.Action1<DataResponseTo<List<ProvinceTo>>>() {
            @Override
            public void call(DataResponseTo<List<ProvinceTo>> to) {
                UserSession.getInstance().setProvinces(to.getData());
                if (callback != null) {
                    callback.run();
                }
            }
        }).execute(ApiServices.getInstance().getDictService().getRegions());
    }


    /**
     * Writes the token as JSON under "token", which onCreate reads on the next start.
     */
    public void saveToken() {
        TokenTo token = UserSession.getInstance().getToken();
        if (token != null) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(token);
            preferences.edit().putString("token", json).commit();
        } else {
            // On SharedPreferences, putString with null removes the key, so the next onCreate
            // finds no token and does not refresh.
            preferences.edit().putString("token", null).commit();
        }
    }

    /**
     * The key is "CITY_" plus cacheKey, so cacheKey "home" uses "CITY_home". A null city removes
     * that key.
     */
    public void saveCity(String cacheKey) {
        CityTo city = UserSession.getInstance().getCity();
        if(city!=null){
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(city);
            preferences.edit().putString("CITY_" + cacheKey, json).commit();
        }else{
            preferences.edit().putString("CITY_" + cacheKey, null).commit();
        }
    }

    /**
     * When nothing is stored under the key, the current city in UserSession is left unchanged.
     */
    public void restoreCity(String cacheKey){
        String json = preferences.getString("CITY_" + cacheKey, null);
        if (json != null) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            CityTo city = gson.fromJson(json, CityTo.class);
            UserSession.getInstance().setCity(city);
        }
    }

    public boolean isFirstTimeLaunch() {
        return firstLaunch;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }
}
