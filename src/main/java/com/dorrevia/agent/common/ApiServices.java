/*
 * Builds the app's Retrofit API clients against WebUrls.baseUrl and hands out one lazily created
 * instance per service interface through a process-wide singleton. The private constructor sets up
 * the OkHttp clients once. Every getter then goes through createRetrofit(), which pairs the main
 * client with an RxJava call adapter and a Gson converter whose String adapter turns JSON nulls
 * into empty strings. Getters use double-checked locking on the instance, so each volatile service
 * field is written at most once and later reads skip the lock. WebUrls.baseUrl must be set before
 * the first getter or createRetrofit call, because each Retrofit takes the value it has at that
 * moment.
 */
package com.dorrevia.agent.common;

import okhttp3.TlsVersion;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.dorrevia.agent.model.customer.service.CustomerService;
import com.dorrevia.agent.model.dict.service.DictService;
import com.dorrevia.agent.model.home.service.HomeService;
import com.dorrevia.agent.model.message.service.MessageService;
import com.dorrevia.agent.model.order.service.OrderService;
import com.dorrevia.agent.model.qiniu.service.TokenService;
import com.dorrevia.agent.model.quote.service.QuoteService;
import com.dorrevia.agent.model.team.service.TeamService;
import com.dorrevia.agent.model.user.service.LoginService;
import com.dorrevia.agent.model.user.service.MineService;
import com.dorrevia.agent.model.workbench.service.WorkbenchService;
import com.dorrevia.core.util.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServices {

    /**
     * Each service field starts null and is filled by its getter on first use; volatile makes that
     * write visible to threads that read the field outside the synchronized block.
     */
    private volatile LoginService loginService;
    private volatile CustomerService customerService;
    private volatile DictService dictService;
    private volatile WorkbenchService workbenchService;
    private volatile OrderService orderService;
    private volatile TokenService tokenService;
    private volatile MessageService messageService;
    private volatile MineService mineService;
    private volatile HomeService homeService;
    private volatile TeamService teamService;
    private volatile QuoteService quoteService;

    private OkHttpClient httpClient;
    private OkHttpClient shortTimeoutClient;

    /**
     * INSTANCE is created when this nested class is first loaded, which happens on the first
     * getInstance() call, and JVM class initialization makes that creation happen once without
     * explicit locking.
     */
    private static class SingletonHolder {
        private static final ApiServices INSTANCE = new ApiServices();
    }

    public static final ApiServices getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ApiServices() {
        new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_1,TlsVersion.TLS_1_2)
                .cipherSuites(
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384,
                        CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256, CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA256,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA,CipherSuite.TLS_RSA_WITH_3DES_EDE_CBC_SHA
                ).build();

        // Main client behind every cached service. AuthLogInterceptor is added before the 202
        // retry interceptor, so it runs outermost: it adds the Authorization header and logs once
        // per call. The retries run underneath it and reuse the already authorized request, and
        // only the final non-202 response reaches the logging code.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(AuthLogInterceptor.create())
                .addInterceptor(RetryInterceptors.retryOnAccepted())
                .connectTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .build();
        // Same auth and logging interceptor as httpClient, but with a 10-second connect timeout
        // instead of 60 and no 202 retry interceptor.
        shortTimeoutClient = new OkHttpClient.Builder()
                .addInterceptor(AuthLogInterceptor.create())
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Builds a Retrofit like createRetrofit(), but on the caller's OkHttp client, so calls get
     * only the interceptors and timeouts that client carries; the result is not cached.
     */
    public Retrofit createRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(WebUrls.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapter(String.class, new StringNullAdapter()).create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
    }

    /**
     * Caller-supplied converter factories are registered in argument order ahead of the Gson
     * factory. Retrofit asks factories in registration order and takes the first that handles a
     * type, so Gson serves as the fallback for anything the given factories decline. With no
     * arguments, this matches createRetrofit() apart from its debug log.
     */
    public Retrofit createRetrofit(Converter.Factory... converterFactories) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(WebUrls.baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient);
        for (Converter.Factory converterFactory : converterFactories) {
            builder.addConverterFactory(converterFactory);
        }
        builder.addConverterFactory(GsonConverterFactory.create(
                new GsonBuilder().registerTypeAdapter(String.class, new StringNullAdapter()).create()));

        return builder.build();
    }

    /**
     * Returns a fresh, uncached CustomerService bound to the given client, separate from the
     * shared instance that getCustomerService() keeps on httpClient.
     */
    public CustomerService createCustomerService(OkHttpClient client) {
        return createRetrofit(client).create(CustomerService.class);
    }

    /**
     * Base for every cached getter; it logs the endpoint each time it builds a Retrofit, which the
     * getters do once per service.
     */
    public Retrofit createRetrofit() {
        Logger.debug("endPoint:" + WebUrls.baseUrl);
        return new Retrofit.Builder()
                .baseUrl(WebUrls.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapter(String.class, new StringNullAdapter()).create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();
    }

    /**
     * Registered for String in all three createRetrofit variants. Reading a JSON null as a String
     * yields "", and a null value passed to write is written as "".
     */
    public static class StringNullAdapter extends TypeAdapter<String> {
        public StringNullAdapter() {
        }


        public void writeString(JsonWriter out, String value) throws IOException {
            out.value(value == null ? "" : value);
        }

        public String readString(JsonReader in) throws IOException {
            String result;
            // A JSON null token must still be consumed with nextNull() even though its value is
            // replaced, or the reader would stay on that token and the next read would fail.
            // Numbers also pass through nextString, so 42 reads as "42".
            if (in.peek() == JsonToken.NULL) {
                result = "";
                in.nextNull();
            } else {
                result = in.nextString();
            }

            return result;
        }

        /**
         * write and read only delegate to writeString and readString.
         */
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            this.writeString(out, value);
        }

        @Override
        public String read(JsonReader in) throws IOException {

            return this.readString(in);
        }
    }


    /**
     * Double-checked lazy creation, repeated by every getter below. The unlocked null check avoids
     * locking after the first call, and the second check inside synchronized(this) stops two
     * threads that both saw null from building two Retrofit instances.
     */
    public LoginService getLoginService() {
        if (loginService == null) {
            synchronized (this) {
                if (loginService == null) {
                    loginService = createRetrofit().create(LoginService.class);
                }
            }
        }
        return loginService;
    }

    public CustomerService getCustomerService() {
        if (customerService == null) {
            synchronized (this) {
                if (customerService == null) {
                    customerService = createRetrofit().create(CustomerService.class);
                }
            }
        }
        return customerService;
    }

    public DictService getDictService() {
        if (dictService == null) {
            synchronized (this) {
                if (dictService == null) {
                    dictService = createRetrofit().create(DictService.class);
                }
            }
        }
        return dictService;
    }

    public WorkbenchService getWorkbenchService() {
        if (workbenchService == null) {
            synchronized (this) {
                if (workbenchService == null) {
                    workbenchService = createRetrofit().create(WorkbenchService.class);
                }
            }
        }
        return workbenchService;
    }

    public OrderService getOrderService() {
        if (orderService == null) {
            synchronized (this) {
                if (orderService == null) {
                    orderService = createRetrofit().create(OrderService.class);
                }
            }
        }
        return orderService;
    }

    public TokenService getTokenService() {
        if (tokenService == null) {
            synchronized (this) {
                if (tokenService == null) {
                    tokenService = createRetrofit().create(TokenService.class);
                }
            }
        }
        return tokenService;
    }

    public MessageService getMessageService() {
        if (messageService == null) {
            synchronized (this) {
                if (messageService == null) {
                    messageService = createRetrofit().create(MessageService.class);
                }
            }
        }
        return messageService;
    }

    public MineService getMineService() {
        if (mineService == null) {
            synchronized (this) {
                if (mineService == null) {
                    mineService = createRetrofit().create(MineService.class);
                }
            }
        }
        return mineService;
    }

    public HomeService getHomeService() {
        if (homeService == null) {
            synchronized (this) {
                if (homeService == null) {
                    homeService = createRetrofit().create(HomeService.class);
                }
            }
        }
        return homeService;
    }

    public TeamService getTeamService() {
        if (teamService == null) {
            synchronized (this) {
                if (teamService == null) {
                    teamService = createRetrofit().create(TeamService.class);
                }
            }
        }
        return teamService;
    }

    public QuoteService getQuoteService() {
        if (quoteService == null) {
            synchronized (this) {
                if (quoteService == null) {
                    quoteService = createRetrofit().create(QuoteService.class);
                }
            }
        }
        return quoteService;
    }
}
