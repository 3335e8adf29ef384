package services;

import utils.SharedPrefsUtils;

public class Api {

    /**
     * The ApiService of the shared Retrofit client for the app server.
     */
    public static ApiService getAPIService() {
        return ApiClient.getClient(SharedPrefsUtils.BASEURL).create(ApiService.class);
    }
}
