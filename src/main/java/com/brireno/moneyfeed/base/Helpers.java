/*
 * Hands interactors new helper objects. ApiHelper builds Retrofit services against the base URL
 * from the application config, with Gson for JSON, and JsonHelper turns objects into JSON with the
 * same shared Gson. Each request reads the current token from AppState at the time it is sent, so
 * a login or logout takes effect on the next request without building the service again.
 */
package com.brireno.moneyfeed.base;

import android.text.TextUtils;

import com.brireno.moneyfeed.MyApplication;
import com.brireno.moneyfeed.module.share.IAppState;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API and JSON helpers that the interactors use.
 */
public class Helpers {

    /**
     * One Gson serves both the converter and JsonHelper, so request bodies and toJson produce the
     * same JSON.
     */
    private static final Gson GSON = new Gson();

    public static ApiHelper apiHelper() {
        return new ApiHelper();
    }

    public static JsonHelper jsonHelper() {
        return new JsonHelper();
    }

    public static class ApiHelper {

        /**
         * A service on the configured base URL; each request carries the "token" header while
         * AppState has a token.
         */
        public <S> S createApiService(Class<S> service) {
            // Each call builds its own OkHttpClient carrying the token interceptor.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Read for every request, not once when the service is built.
                    String token = IAppState.Factory.build().getToken();
                    // With a null or empty token the request goes out without the header.
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                }
            }).build();
            // Retrofit needs a base URL that ends in "/"; base B becomes B + "/", and relative
            // endpoint paths are resolved against it.
            return new Retrofit.Builder()
                    .baseUrl(MyApplication.getInstance().getConfig().configApiUrl() + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .build()
                    .create(service);
        }
    }

    public static class JsonHelper {

        public String toJson(Object data) {
            return GSON.toJson(data);
        }
    }
}
