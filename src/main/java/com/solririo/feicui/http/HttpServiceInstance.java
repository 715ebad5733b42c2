/*
 * Builds the app's single HTTP service and unwraps its replies. On its first call, getInstance
 * creates one OkHttp client with 60-second timeouts and one Retrofit service that decodes bodies
 * with fastjson and returns RxJava 2 observables; later calls return that same service. Requests
 * composed with ErrorTransformer pass on only the data of a successful envelope, and every other
 * answer becomes a ResponeThrowable carrying the server's code and msg.
 */
package com.solririo.feicui.http;

import com.alibaba.fastjson.JSON;
import com.solririo.feicui.base.BaseResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpServiceInstance {

    /** The backend's base URL: the setting feicui.base.url, else the host the app names. */
    public static final String BASE_URL = System.getProperty("feicui.base.url", "http://api.shop.example:8080/");

    private static HttpService httpService;

    /**
     * Synchronized so two threads making the first call at once can't build two services.
     */
    public static synchronized HttpService getInstance() {
        if (httpService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            httpService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(new FastJsonConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HttpService.class);
        }
        return httpService;
    }

    /** Parses each answer with fastjson into the service method's declared type. */
    private static class FastJsonConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // The whole body is read into a string before parsing, and it is closed in finally
            // even when parsing throws.
            return body -> {
                try {
                    return JSON.parseObject(body.string(), type);
                } finally {
                    body.close();
                }
            };
        }
    }

    /**
     * Unwraps the envelope: code 200 hands data on; any other code, and a 200 without data,
     * becomes a ResponeThrowable with the server's code and msg.
     */
    public static class ErrorTransformer<T> implements ObservableTransformer {
        @Override
        public ObservableSource apply(Observable upstream) {
            return ((Observable<BaseResponse<T>>) upstream).flatMap(response -> {
                // The null check matters: Observable.just refuses a null item, so a 200 without
                // data would otherwise fail with a NullPointerException instead of reaching the
                // caller with the server's msg.
                if (response.getCode() == 200 && response.getData() != null) {
                    return Observable.just(response.getData());
                }
                return Observable.error(new ExceptionHandler.ResponeThrowable(null, response.getCode(), response.getMsg()));
            });
        }
    }
}
