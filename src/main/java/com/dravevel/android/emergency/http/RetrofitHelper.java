/*
 * Builds one HttpApiService proxy on first use and shares it. An OkHttp client whose interceptor
 * rewrites each URL is wrapped in Retrofit with Gson parsing and RxJava2 Observables.
 */
package com.dravevel.android.emergency.http;

import com.dravevel.android.emergency.ProjectConfig;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.Map;

/**
 * One Retrofit on the app server. The system property "base.url" points it elsewhere than
 * ProjectConfig.BASE_URL.
 */
public class RetrofitHelper {

    /**
     * Set once under the class lock and reused afterwards, so changing base.url after the first
     * call has no effect.
     */
    private static HttpApiService apiService;

    public static synchronized HttpApiService getApiService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    HttpUrl.Builder url = chain.request().url().newBuilder();
                    // The map is read on every request rather than when the client is built. An
                    // appKey put in after login therefore reaches requests from this same client.
                    // addQueryParameter appends, so a name already in the URL appears twice.
                    for (Map.Entry<String, String> entry : HttpApiService.REQUESTMAP.entrySet()) {
                        url.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                    return chain.proceed(chain.request().newBuilder().url(url.build()).build());
                }
            }).build();
            apiService = new Retrofit.Builder()
                    .baseUrl(System.getProperty("base.url", ProjectConfig.BASE_URL))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HttpApiService.class);
        }
        return apiService;
    }
}
