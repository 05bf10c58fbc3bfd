package com.quadador.fearfighter.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one Retrofit-backed APIService, so every request shares the same OkHttp client, connection
 * pool and timeouts.
 */
public class MagellanService {

    private static MagellanService instance = null;
    private APIService mApiService;

    private MagellanService() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Only request lines and status codes are logged, so credentials and tokens stay out of the log
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        // The "server.url" system property points the app at another server, such as the
        // replacement in stubs/ on this machine.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("server.url", "https://api.example/cobalt/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .client(client)
                .build();

        mApiService = retrofit.create(APIService.class);
    }

    public static MagellanService getInstance() {
        // Built on first use and reused afterwards.
        if (instance == null) {
            instance = new MagellanService();
        }
        return instance;
    }

    public APIService getAPIService() {
        return mApiService;
    }

}
