/*
 * Builds the app's Retrofit clients: a lazily created shared instance for the configured web URL,
 * and a fresh one for any base URL through newRetrofit. Each client wraps an OkHttp client with
 * long connect and read timeouts, CommonInterceptor and then LoggingInterceptor, plus Gson
 * conversion and RxJava2 call adapters. LoggingInterceptor logs each request and its timing, and
 * turns an HTTP 401 into a 200 response whose JSON body carries statusCode 600.
 */
package com.pelnetro.linksyctc.module.http;

import com.pelnetro.linksyctc.global.AppConfig;
import com.pelnetro.linksyctc.global.GlobalApplication;
import com.pelnetro.linksyctc.utils.LogUtils;
import com.pelnetro.linksyctc.utils.SignUtil;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.TimeUtil;
import com.pelnetro.linksyctc.utils.UserUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpNewHelper {
    /**
     * 默认超时时间
     */
    private static final int DEFAULT_TIMEOUT = 600;

    /**
     * Built once in the constructor against AppConfig.webUrl and handed out by getRetrofit.
     */
    private Retrofit retrofit;

    private HttpNewHelper() {
        retrofit = newRetrofit(AppConfig.webUrl);
    }

    //创建单例
    private static class SingletonHolder {
        /**
         * The holder class is initialized only on first access, so the helper and its Retrofit are
         * created on the first getRetrofit call and reused afterwards.
         */
        private static final HttpNewHelper INSTANCE = new HttpNewHelper();
    }

    //获取单例
    public static Retrofit getRetrofit() {
        return SingletonHolder.INSTANCE.retrofit;
    }

    public static Retrofit newRetrofit(String apiUrl) {


        //公共参数
        String appAccount = "zlpt";

        // The signature covers the fixed account string and this timestamp, which is taken once,
        // when the client is built.
        long timeStamp = TimeUtil.getTimestamp();

        String sign = SignUtil.sign(appAccount, "" + timeStamp);

        if (!StringUtils.isEmpty(sign)) {
            // Strips carriage returns and newlines from the signature; the empty check leaves a
            // null or empty result untouched.
            sign = sign.replaceAll("\r|\n", "");
        }

        Map<String, String> params = new HashMap<>();
        String token = UserUtils.getToken(GlobalApplication.getInstance().getContext());
        params.put("token", token);
        params.put("timestamp", SignUtil.sign(sign));


        // 600 seconds (ten minutes) applies to both connect and read. Application interceptors run
        // in the order added, so the logger sees the request after CommonInterceptor has handled
        // it.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        //配置OkHttpClient
        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //添加公共参数拦截器
                .addInterceptor(new CommonInterceptor())
                .addInterceptor(new LoggingInterceptor())
        ;

        // Gson maps bodies to and from entities, and the RxJava2 adapter lets API methods return
        // Observables, which LoginModel then composes with RxSchedulers.
        return new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(apiUrl)
                .build();
    }


    /**
     * 自定义Log拦截器
     */
    public static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            LogUtils.i("====================================================================");
            LogUtils.d(request.toString());

            // Only the time around proceed is measured; dividing nanoseconds by 1e6 gives
            // milliseconds, so 12,345,678 ns logs as "12.3ms".
            long startNanos = System.nanoTime();
            Response response = chain.proceed(chain.request());
            long endNanos = System.nanoTime();

            LogUtils.v(String.format(Locale.getDefault(), "Received response in %.1fms", (endNanos - startNanos) / 1e6d));

            MediaType contentType = response.body().contentType();
            // string() reads and consumes the body, so the response has to be rebuilt with a new
            // body made from this string before it is returned.
            String bodyString = response.body().string();
            Response.Builder builder = response.newBuilder();
            // A 401 becomes a 200 so the Gson and Rx layers parse it as a normal body; callers
            // then see statusCode 600 instead of an HTTP error.
            if (response.code() == 401) {//Token 过期
                LogUtils.d("change");
                builder.code(200);
                bodyString = "{\"statusCode\": 600,\"data\": {},\"statusMsg\": \"Token过期\"}";
            }
            LogUtils.i("====================================================================");
            // The rebuilt body keeps the original content type.
            return builder.body(ResponseBody.create(contentType, bodyString)).build();
        }
    }
}
