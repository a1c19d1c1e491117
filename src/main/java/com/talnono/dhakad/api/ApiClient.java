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

    private static Retrofit retrofit = null;

    public static Retrofit getClient(Context context) {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        //set your desired log level
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        //Added header to all requests
        httpClient.a(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request requestBody = chain.request().newBuilder()
                        .b("Accept", "application/json")
                        .b("Authorization", "Bearer " + LoginPrefs.getToken(context))
                        .build();
                return chain.proceed(requestBody);
            }
        });

        //add logging as last interceptor
        httpClient.a(interceptor);

        httpClient.a( 60, TimeUnit.SECONDS );
        httpClient.b( 60, TimeUnit.SECONDS );


        OkHttpClient client = httpClient.build();

        Gson gson = new GsonBuilder()
                .a()
                .create();

        try {
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl("http://www.community.example/matrimony/public/api/")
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
