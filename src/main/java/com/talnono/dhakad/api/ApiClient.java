/*
 * Builds the Retrofit instance that ApiService calls go through. Each getClient call records the
 * application context and builds an OkHttpClient. Its first interceptor adds a JSON Accept header
 * and a bearer Authorization header, then a BASIC logging interceptor runs, with 60-second connect
 * and read timeouts. The Retrofit is created once and kept in a static field. The client and base
 * URL of the first successful call therefore stay in force, and the clients built on later calls
 * go unused.
 */
package com.talnono.dhakad.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talnono.dhakad.storage.LoginPrefs;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Stays null until the builder succeeds, so getClient returns null if the stored base URL is
     * rejected.
     */
    private static Retrofit retrofit = null;

    /**
     * The application context of the latest caller; the header interceptor reads the token
     * through it, so the client built once never holds on to an activity.
     */
    private static Context appContext;

    public static Retrofit getClient(Context context) {
        appContext = context.getApplicationContext();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        //set your desired log level
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        //Added header to all requests
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // The token is read from LoginPrefs on every request, not when the client is
                // built, so the cached client sends a token stored after it was created.
                Request request = chain.request().newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Authorization", "Bearer " + LoginPrefs.getToken(appContext))
                        .build();
                return chain.proceed(request);
            }
        });

        //add logging as last interceptor
        httpClient.addInterceptor(interceptor);

        httpClient.connectTimeout( 60, TimeUnit.SECONDS );
        httpClient.readTimeout( 60, TimeUnit.SECONDS );


        OkHttpClient client = httpClient.build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Retrofit.Builder.baseUrl throws IllegalArgumentException for a URL it cannot parse; the
        // error is only printed, and the still-null field is returned.
        try {
            // Because of this guard, a base_url changed in the login preferences after the first
            // success is ignored while the static field holds its instance.
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(LoginPrefs.getLoginPreferences(context).getString("base_url", "https://www.community.example/matrimony/public/api/"))
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return retrofit;
    }
}
