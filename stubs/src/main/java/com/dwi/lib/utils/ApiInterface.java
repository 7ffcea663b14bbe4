package com.dwi.lib.utils;

import com.dwi.lib.models.AppCount;
import com.dwi.lib.models.ApplicationList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Stand-in for the cross-promotion client's service interface (paths of the server stand-in). */
public interface ApiInterface {
    @FormUrlEncoded
    @POST("app/count")
    Call<AppCount> postApplicationCount(@Field("app_name") String appName, @Field("app_icon") String appIcon,
                                        @Field("package_name") String packageName, @Field("account") String account);

    @GET("app/list")
    Call<ApplicationList> getAppListByCatId(@Query("cat_id") String catId, @Query("account") String account);
}
