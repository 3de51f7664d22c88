/*
 * Loads a URL into a WebView with JavaScript and DOM storage on and two Java objects exposed to
 * the page as "android" and "wechatPay". startLogin and updateBackground are public and post their
 * work with runOnUiThread, so they can be called off the UI thread. A successful login reloads the
 * same URL, and back walks the page history before leaving.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.activity.NewMainActivity;
import com.pelnetro.linksyctc.module.login.view.LoginActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.web.bridge.WebViewJsBridge;
import com.pelnetro.linksyctc.mvp.ui.activity.web.bridge.WechatPayJsBridge;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.widget.CommonTitleBar;

/**
 * Shows a web page ("html_string") with the app's JS bridges. Opened from the splash screen
 * ("isFromSplash"), back leads on to the main screen.
 */
public class WebViewPromotionActivity extends BaseMvpActivity {
    /**
     * Request code for the login screen; only its OK result triggers the reload.
     */
    private static final int REQUEST_LOGIN = 110;
    private WebView webView;
    private String url;

    public static void start(Context context, String url) {
        start(context, null, url);
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewPromotionActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("html_string", url);
        // Both start helpers set isFromSplash to false, so back from a screen opened through them
        // never opens the main screen.
        intent.putExtra("isFromSplash", false);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_promotion;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initPage() {
        String title = getIntent().getStringExtra("title");
        // Without a title, the bar keeps its default text.
        if (StringUtils.isNotEmpty(title)) {
            ((CommonTitleBar) findViewById(R.id.title_bar)).setTitleText(title);
        }
        url = getIntent().getStringExtra("html_string");
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new WebViewJsBridge(this), "android");
        webView.addJavascriptInterface(new WechatPayJsBridge(this), "wechatPay");
        // A null URL leaves the view blank. The URL is trimmed here and on reload, so spaces
        // around it are dropped.
        if (url != null) {
            webView.loadUrl(url.trim());
        }
    }

    /**
     * Opens the login screen; the page reloads when the login succeeds.
     */
    public void startLogin(boolean finishPage) {
        runOnUiThread(() -> {
            LoginActivity.start(this, REQUEST_LOGIN);
            // With finishPage true, this screen closes right after login opens, so no reload in
            // onActivityResult follows.
            if (finishPage) {
                finish();
            }
        });
    }

    public void updateBackground(float alpha, String color) {
        runOnUiThread(() -> {
            // color must be a string Color.parseColor accepts, such as "#RRGGBB", or it throws
            // IllegalArgumentException. alpha fades the whole view, from 0 (transparent) to 1
            // (opaque).
            webView.setBackgroundColor(Color.parseColor(color));
            webView.setAlpha(alpha);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK && url != null) {
            webView.loadUrl(url.trim());
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        // Only once there is no page history left: a screen started from the splash opens the main
        // screen before closing itself.
        if (getIntent().getBooleanExtra("isFromSplash", false)) {
            openActivity(NewMainActivity.class);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super, so the WebView's resources are released along with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
