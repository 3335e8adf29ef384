/*
 * Declares the three HTTP calls Retrofit builds against the base URL from ApiClient. The
 * form-encoded POSTs send their @Field values as the request body, and each Call runs only when
 * executed or enqueued.
 */
package services;

import model.MatchInfoModel;
import model.MoreteamModel;
import model.UserDetail;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface  ApiService {

    @FormUrlEncoded
    @POST("api/addloginUser")
    Call<UserDetail>  addUser(
            @Field("deviceId")String deviceId,
            @Field("fcmToken")String fcmToken
    );

    @GET("api/getmatchInfo")
    Call<MatchInfoModel> getMatchinfo();


    @FormUrlEncoded
    @POST("api/getMoreteam")
    Call<MoreteamModel> getMoreTeam(
            @Field("matchId") String matchId
    );



}
