/*
 * Declares the Retrofit endpoints, each returning an RxJava Observable of the shared BaseResponse
 * wrapper, together with a map of parameters shared by every request. Paths are relative to
 * RetrofitHelper's base URL, except in getVersion, whose @Url argument is a full address.
 */
package com.dravevel.android.emergency.http;

import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.dravevel.android.emergency.login.entity.LoginEntity;
import com.dravevel.android.emergency.login.entity.RegionEntity;
import com.dravevel.android.emergency.version.entity.VersionEntity;
import com.example.tomasyb.baselib.net.entity.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app server's calls. RetrofitHelper adds REQUESTMAP's entries to every request.
 */
public interface HttpApiService {

    /**
     * 公共请求参数, such as the signed-in account's "appKey".
     */
    Map<String, String> REQUESTMAP = new ConcurrentHashMap<>();

    /**
     * Sent as a form body, so the account and password travel in the POST body; any REQUESTMAP
     * entries are still appended to the URL.
     */
    @FormUrlEncoded
    @POST("app/login")
    Observable<BaseResponse<LoginEntity>> login(@Field("account") String account, @Field("password") String password);

    @GET("app/region")
    Observable<BaseResponse<RegionEntity>> getRegion();

    @GET("app/resourceCount")
    Observable<BaseResponse<ResourceCountEntity>> getResourceCount(@Query("region") String region);

    /**
     * The latest version of app appId, from the version service at url.
     */
    @GET
    Observable<BaseResponse<VersionEntity>> getVersion(@Url String url, @Query("appId") String appId);
}
