package services;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
  private static Retrofit retrofit = null;
    private static final int TIMEOUT=25;
    /**
     * Returns one shared Retrofit instance. baseUrl is used only on the first call; later calls
     * get the same instance even when passed a different URL.
     */
    public static Retrofit getClient(String baseUrl)
    {
        if(retrofit==null)
        {
            // Connect, write and read each time out separately after 25 seconds.
            OkHttpClient okHttpClient=new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT,TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT,TimeUnit.SECONDS).build();
            retrofit=new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create()).build();

        }

        return retrofit;
    }
}
