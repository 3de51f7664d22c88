package com.pelnetro.linksyctc.module.http;

import com.pelnetro.linksyctc.global.GlobalApplication;
import com.pelnetro.linksyctc.utils.SignUtil;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.TimeUtil;
import com.pelnetro.linksyctc.utils.UserUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds token and timestamp query parameters to every request, keeping its method and body.
 */
public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // A fresh signature is derived from the current timestamp per request, kept local so
        // concurrent requests do not share it. Newlines are removed before it is encoded into the
        // URL.
        String encry = SignUtil.encrypt("YOUR_SIGN_KEY", TimeUtil.getTimestamp() + "");
        if (!StringUtils.isEmpty(encry)) {
            encry = encry.replace("\n", "");
        }

        //原始的request
        Request originalRequest = chain.request();

        HttpUrl reFaactory = chain.request().url();
        HttpUrl.Builder newBuilder = reFaactory.newBuilder();

        //添加token
        if (!StringUtils.isEmpty(UserUtils.getToken(GlobalApplication.getInstance().getContext()))) {
            // The token parameter is always added, empty when no token is stored, so the key is
            // present either way.
            newBuilder.addQueryParameter("token", UserUtils.getToken(GlobalApplication.getInstance().getContext()));
        } else {
            newBuilder.addQueryParameter("token", "");
        }
        // The timestamp parameter carries the encoded signature rather than the raw time.
        newBuilder.addQueryParameter("timestamp", SignUtil.encode(encry)).build();

        // Only the URL changes. Method, body and headers come from the original request.
        Request request_newb = originalRequest.newBuilder().
                method(originalRequest.method(), originalRequest.body())
                .url(newBuilder.build()).build();

        return chain.proceed(request_newb);
    }
}
