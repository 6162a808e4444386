/*
 * Builds the app's HTTP stack: a Gson parser, OkHttp clients with 60-second timeouts and a
 * request-rewriting interceptor, and one Retrofit instance per backend, with the base URL read
 * from string resources. Every piece arrives as an argument, so a caller must build in dependency
 * order: cookie and user agent, then interceptor, then client, then Retrofit. Both interceptors
 * stamp each request with the cookie and user agent. The API interceptor also adds key, country
 * and language query parameters unless the request opts out. A static block installs a
 * process-wide cookie handler as soon as the class loads.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.welmeren.common.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.utils.IntTypeAdapter;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class APIModule {
    //Sets the CookieHandler to allow cookies to persist between api calls.
    static {
        // With a null store the CookieManager keeps cookies in memory, and ACCEPT_ORIGINAL_SERVER
        // keeps only cookies whose domain matches the server that set them.
        CookieHandler.setDefault(
                new CookieManager(
                        null,
                        CookiePolicy.ACCEPT_ORIGINAL_SERVER
                )
        );
    }

    /**
     * Each message goes through log(); at Level.NONE the interceptor emits no lines unless a
     * caller raises the level on the returned instance.
     */
    HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            log(message);
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    private static void log(String message) {
        // Entries are tagged "HttpLoggingInterceptor", the class's simple name, at debug priority.
        Timber.tag(HttpLoggingInterceptor.class.getSimpleName()).d(message);
    }

    ChuckInterceptor provideChuckInterceptor(Context context) {
        return new ChuckInterceptor(context);
    }

    StethoInterceptor createStethoInterceptor() {
        return new StethoInterceptor();
    }

    /**
     * apiInterceptor is added before loggingInterceptor, so any logged request already carries the
     * query parameters and headers it adds.
     */
    OkHttpClient createOkHttpClient(HttpLoggingInterceptor loggingInterceptor,
                                    Interceptor apiInterceptor,
                                    StethoInterceptor stethoInterceptor,
                                    ChuckInterceptor chuckInterceptor) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // callTimeout bounds the whole call end to end, while the other three bound individual
        // connect, read and write operations; all four are 60 seconds.
        builder.readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .callTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        builder.addInterceptor(apiInterceptor);

        builder.addInterceptor(loggingInterceptor);

        builder.build();

        return builder.build();

    }

    /**
     * Configured the same way as createOkHttpClient: the same four 60-second timeouts and the same
     * interceptor order.
     */
    OkHttpClient createPlainOkHttpClient(HttpLoggingInterceptor loggingInterceptor,
                                    Interceptor apiInterceptor,
                                    StethoInterceptor stethoInterceptor,
                                    ChuckInterceptor chuckInterceptor) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .callTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        builder.addInterceptor(apiInterceptor);

        builder.addInterceptor(loggingInterceptor);


        return builder.build();

    }


    /**
     * Lenient mode accepts loosely formed JSON, and IntTypeAdapter is registered for both the
     * primitive and the boxed int. Dates parse as a four-digit year, month and day, then a literal
     * space, then 24-hour hours, minutes and seconds.
     */
    static Gson provideGson() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        gsonBuilder.registerTypeAdapter(int.class, new IntTypeAdapter());
        gsonBuilder.registerTypeAdapter(Integer.class, new IntTypeAdapter());
        gsonBuilder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss");
        return gsonBuilder.create();
    }

    /**
     * Both arguments are inserted verbatim; for clientType T and clientVersion V the result is
     * "customer_key=key; client_type=google/T; client_version=V".
     */
    String getCookie(String clientType,
                     String clientVersion) {
        return "customer_key=key; client_type=" + "google" + "/" + clientType + "; client_version=" + clientVersion;
    }

    /**
     * The returned interceptor rewrites the request and then proceeds. Query parameters are added
     * only when the "No-Params" header is absent. Cookie and User-Agent are added in every case.
     */
    Interceptor createApiInterceptor(SharedPrefDataSource sharedPrefDataSource,
                                     String cookie,
                                     Context context,
                                     String userAgent) {
        return chain -> {
            Request request = chain.request();
            HttpUrl.Builder urlBuilder = request.url().newBuilder();

            // Only the header's presence matters, not its value; the opt-out headers stay on the
            // outgoing request because newBuilder copies the existing headers.
            if (request.header("No-Params") == null) {

                String apiKey = context.getString(R.string.api_key);
                String countryCode = sharedPrefDataSource.getCountryCode();

                // The Debug-API header's value replaces the key and forces the country to "All": a
                // request carrying Debug-API: abc is sent with key=abc&cc=All.
                if (request.header("Debug-API") != null) {
                    apiKey = request.header("Debug-API");
                    countryCode = "All";
                }

                // addQueryParameter appends rather than replaces, so a URL that already has a key
                // parameter ends up with two.
                urlBuilder.addQueryParameter("key", apiKey);
                urlBuilder.addQueryParameter("cc", countryCode);
                urlBuilder.addQueryParameter("lang", Utils.currentLanguage());
            }

            Request.Builder builder = request.newBuilder();
            // addHeader appends too, so a request that already carries a Cookie or User-Agent
            // header is sent with both values.
            builder.addHeader("Cookie", cookie);
            builder.addHeader("User-Agent", userAgent);
            builder.url(urlBuilder.build());
            return chain.proceed(builder.build());
        };
    }

    Interceptor createHeaderInterceptor(SharedPrefDataSource sharedPrefDataSource,
                                        String cookie,
                                        Context context,
                                        String userAgent) {
        // This interceptor never changes the query. The URL is rebuilt unchanged, and the API key
        // travels as the x-api-key header instead of a parameter.
        return chain -> {
            Request request = chain.request();
            HttpUrl.Builder urlBuilder = request.url().newBuilder();


            Request.Builder builder = request.newBuilder();
            builder.addHeader("Cookie", cookie);
            builder.addHeader("x-api-key", context.getString(R.string.api_key));
            builder.addHeader("User-Agent", userAgent);
            // toLanguageTag gives a BCP 47 tag, for example "en-US" for Locale.US.
            builder.addHeader("accept-language", Locale.getDefault().toLanguageTag());
            // Set on every request, including requests that have no body.
            builder.addHeader("Content-Type", "application/json");
            builder.url(urlBuilder.build());
            return chain.proceed(builder.build());
        };
    }


    Retrofit createMetadataRetrofit(OkHttpClient okHttpClient,
                                    Gson gson,
                                    ResourceProvider resourceProvider) {
        // Retrofit requires the base URL to end in "/" and throws IllegalArgumentException
        // otherwise; the same holds for every base URL in this class.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(resourceProvider.getString(R.string.base_metadata_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    Retrofit createStreamRetrofit(OkHttpClient okHttpClient,
                                  Gson gson,
                                  ResourceProvider resourceProvider) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(resourceProvider.getString(R.string.base_stream_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    Retrofit createPurchaseRetrofit(OkHttpClient okHttpClient,
                                    Gson gson,
                                    ResourceProvider resourceProvider) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(resourceProvider.getString(R.string.base_purchase_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    Retrofit provideEntitlementRetrofit(OkHttpClient okHttpClient,
                                    Gson gson,
                                    ResourceProvider resourceProvider) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(resourceProvider.getString(R.string.base_entitlement_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    Retrofit provideAuthenticationRetrofit(OkHttpClient okHttpClient,
                                Gson gson,
                                ResourceProvider resourceProvider) {

        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(resourceProvider.getString(R.string.base_auth_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }

    /**
     * Two cases. For MM_AUTH_V3 the mmAuth client is used, and the client UUID plus "/" is
     * appended, so base B and UUID U give B + U + "/". Otherwise okHttpClient is used with the
     * bare base URL, because v3 stays empty.
     */
    Retrofit createMmAuthRetrofit(OkHttpClient okHttpClient,
                                  OkHttpClient mmAuth,
                                  Gson gson,
                                  ResourceProvider resourceProvider) {
        String v3 = "";
        // The login type is read when this method runs, so the Retrofit returned reflects the
        // configuration at that moment only.
        if(LoginConfiguration.LOGIN.getLoginType() == LoginType.MM_AUTH_V3){
        v3 = resourceProvider.getString(R.string.client_uuid_key)+"/";
        }
        if(LoginConfiguration.LOGIN.getLoginType() == LoginType.MM_AUTH_V3){
        return new Retrofit.Builder()
                .client(mmAuth)
                .baseUrl(resourceProvider.getString(R.string.mm_auth_base_api_url)+v3)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        }
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(resourceProvider.getString(R.string.mm_auth_base_api_url)+v3)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    Retrofit createMoovDigitalRetrofit(OkHttpClient okHttpClient,
                                       Gson gson,
                                       ResourceProvider resourceProvider) {

        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(resourceProvider.getString(R.string.moov_digital_base_api_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }


    /**
     * Returns a builder with no base URL; the caller must set baseUrl before build(), or Retrofit
     * throws IllegalStateException.
     */
    Retrofit.Builder provideHeartBeatRetrofitBuilder(OkHttpClient plainOkHttpClient,
                                                    Gson gson,
                                                    ResourceProvider resourceProvider) {
        return new Retrofit.Builder()
                .client(plainOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }


    /**
     * Joins three parts with single spaces: the http.agent system property, "traceGoogle" and the
     * app name. An unset property prints as "null". The cast means any Context other than
     * SSApplication throws ClassCastException.
     */
    String buildUserAgent(Context context) {
        return String.format("%s %s %s",
                System.getProperty("http.agent"),
                "traceGoogle",
                ((SSApplication) context).getAppName(context));
    }

}
