/*
 * Rewrites every outgoing OkHttp request so its URL carries two extra query parameters, the stored
 * user token and a signature over the current timestamp, then hands the rebuilt request on down
 * the chain. Method and body are copied unchanged.
 */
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

public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // A fresh signature is derived from the current timestamp per request, kept local so
        // concurrent requests do not share it. Newlines are removed before it is encoded into the
        // URL.
        String signature = SignUtil.encrypt("YOUR_SIGN_KEY", TimeUtil.getTimestamp() + "");
        if (!StringUtils.isEmpty(signature)) {
            signature = signature.replace("\n", "");
        }

        //原始的request
        Request originalRequest = chain.request();

        HttpUrl originalUrl = chain.request().url();
        HttpUrl.Builder urlBuilder = originalUrl.newBuilder();

        //添加token
        if (!StringUtils.isEmpty(UserUtils.getToken(GlobalApplication.getInstance().getContext()))) {
            urlBuilder.addQueryParameter("token", UserUtils.getToken(GlobalApplication.getInstance().getContext()));
        } else {
            // With no saved token the parameter is still added, empty, so every request carries a
            // token key.
            urlBuilder.addQueryParameter("token", "");
        }
        // The parameter named timestamp carries the URL-encoded signature, not the raw time.
        urlBuilder.addQueryParameter("timestamp", SignUtil.encode(signature)).build();

        // The new query is applied by building a new Request, because OkHttp requests are
        // immutable.
        Request newRequest = originalRequest.newBuilder().
                method(originalRequest.method(), originalRequest.body())
                .url(urlBuilder.build()).build();

        return chain.proceed(newRequest);
    }
}
