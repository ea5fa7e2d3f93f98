/*
 * Supplies the app's network objects for injection: an AnalyticsManager, the Firebase Firestore
 * and Functions instances wrapped in a FirestoreService, a Gson with a Radio adapter, and two
 * Retrofit clients that differ only in response caching. Both Retrofit bindings come from
 * getRetrofit, share that Gson and the constructor's cache directory, and are told apart by the
 * names "UnCached" and "Cached". GmcService is created from the uncached client and
 * CachedGmcService from the cached one, so the interface a caller injects decides whether
 * responses may be served from disk for up to 60 seconds. Every provider here is singleton-scoped.
 */
package com.symetro.activity.di;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symetro.activity.AnalyticsManager;
import com.symetro.activity.BuildConfig;
import com.symetro.activity.model.radio.Radio;
import com.symetro.activity.network.CachedGmcService;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.FirestoreServiceImpl;
import com.symetro.activity.network.GmcService;
import com.symetro.activity.network.RadioResponseTypeAdapter;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    /**
     * Directory for the OkHttp disk cache, set once at construction and reused on every
     * getRetrofit call.
     */
    private final File cacheFile;

    public NetworkModule(File cacheFile) {
        this.cacheFile = cacheFile;
    }

    @Provides
    @Singleton
    AnalyticsManager provideGmcAnalysticsManager() {
        return new AnalyticsManager();
    }


    @Provides
    @Singleton
    FirebaseFirestore provideFiresbaseFirestore() {
        return FirebaseFirestore.getInstance();
    }

    @Provides
    @Singleton
    FirebaseFunctions provideFirebaseFunctions() {
        return FirebaseFunctions.getInstance();
    }

    @Provides
    @Singleton
    FirestoreService provideFirestoreService(FirebaseFirestore store,
                                             FirebaseFunctions firebaseFunctions) {
        return new FirestoreServiceImpl(store, firebaseFunctions);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Radio.class, new RadioResponseTypeAdapter())
                .create();
    }

    @Provides
    @Named("UnCached")
    @Singleton
    Retrofit provideRetrofit(Gson gson) {
        return getRetrofit(gson, false);
    }

    @Provides
    @Named("Cached")
    @Singleton
    Retrofit provideCachedRetrofit(Gson gson) {
        return getRetrofit(gson, true);
    }

    @Provides
    @Singleton
    GmcService provideGmcService(@Named("UnCached") Retrofit retrofit) {
        return retrofit.create(GmcService.class);
    }

    @Provides
    @Singleton
    CachedGmcService provideCachedGmcService(@Named("Cached") Retrofit retrofit) {
        return retrofit.create(CachedGmcService.class);
    }

    private Retrofit getRetrofit(Gson gson, boolean shouldUseCache) {

        Cache cache = null;
        try {
            // 5 * 1024 * 1024 = 5,242,880 bytes. If construction throws, the stack trace is
            // printed and cache stays null.
            cache = new Cache(cacheFile, 5 * 1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Keeps no idle connections: the pool allows zero idle ones with a 1 ns keep-alive, so a
        // connection is not kept for reuse once its call ends. Reads may wait 30 * 1000 = 30,000
        // ms, and only HTTP/1.1 is offered.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .readTimeout(30L * 1000, TimeUnit.MILLISECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .connectionPool(new ConnectionPool(0, 1, TimeUnit.NANOSECONDS));

        // With -Dlocal.api.url (e.g. http://127.0.0.1:8089) every request, absolute URLs
        // included, goes to that scheme, host and port with its path unchanged.
        String localApiUrl = System.getProperty("local.api.url");
        if (localApiUrl != null) {
            // Parsed once per client build, so a malformed value makes HttpUrl.get throw
            // IllegalArgumentException here.
            HttpUrl local = HttpUrl.get(localApiUrl);
            httpClient.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder()
                            .scheme(local.scheme()).host(local.host()).port(local.port()).build())
                    .build()));
        }

        if (shouldUseCache) {
            // Response Caching: the server's response is marked before the cache stores it.
            httpClient.addNetworkInterceptor(chain -> {
                Request originalRequest = chain.request();
                int maxAge = 60;    // Cache for 60 seconds.

                // As a network interceptor it sees only responses fetched from the server, and its
                // rewrite is what the cache stores: a GET response fetched at 0 s is served from
                // disk until 60 s, and after that the next identical request goes to the network.
                Response originalResponse = chain.proceed(originalRequest);
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", String.format(Locale.US, "max-age=%d", maxAge))
                        .build();
            });

            // Only the cached client gets the disk cache; the uncached one is built without it.
            httpClient.cache(cache);
        }

        OkHttpClient client = httpClient.build();

        // The RxJava2 adapter lets service methods return Rx types, and the Gson converter uses
        // the Radio-aware instance.
        return new Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_API_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
