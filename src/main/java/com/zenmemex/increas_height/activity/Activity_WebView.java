/*
 * Shows, in a WebView with JavaScript enabled, the page whose address arrives in the url_youtube
 * extra, but only when a network is active or connecting. Language and font are set up in
 * attachBaseContext the same way as on the main screen. Browser_home hides the progress bar and
 * copies the page title to the activity when loading ends. MyChrome lays full-screen video over
 * the whole window and restores the previous system UI flags and orientation when it closes.
 */
package com.zenmemex.increas_height.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_WebView  extends AppCompatActivity {
    /**
     * Runs before onCreate: pr is created here, and the stored language is applied before the
     * Calligraphy wrapper is attached.
     */
    protected void attachBaseContext(Context context) {
        if (Const.RightApp) {
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/OpenSans-Light.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        }
        if (pr == null)
            pr = new cls_Prefs(context);
        Const.ChangeLang(context, pr.Get_Lan());
        super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
    }
    private cls_Prefs pr;
    private WebView mWebView;
    private ProgressBar progressBar;

    private String url;
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout. webview);

        Bundle data = getIntent().getExtras();
        if (data != null) {
           // url is set only when the intent carries extras.
           url= data.getString("url_youtube"
            );
            Log.d("kkkkkk", url);
        }

        progressBar = findViewById(R.id.progressbar);
        mWebView = findViewById(R.id.webView);

        progressBar.setVisibility(View.VISIBLE);
        mWebView.setWebViewClient(new Browser_home());
        mWebView.setWebChromeClient(new MyChrome());

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);



        loadWebsite();
    }

    private void loadWebsite() {
        ConnectivityManager conMgr = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // With no network active or connecting, the WebView is hidden and nothing loads.
        // onPageFinished then never runs, so the progress bar shown in onCreate stays visible.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            mWebView.loadUrl(url);
        } else {
            mWebView.setVisibility(View.GONE);
            Log.d("kkkkkE", "netInfo");
        }

    }


    class Browser_home extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);

        }


        @Override
        public void onPageFinished(WebView view, String url) {

            // Runs when a page has finished loading, so the progress bar disappears only once the
            // first page is done. The activity title comes from the loaded document.
            setTitle(view.getTitle());
            progressBar.setVisibility(View.GONE);

            super.onPageFinished(view, url);

        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the static Const.playAnimeDialogMenu
        // flag is then set to true after the close is scheduled.
        super.onBackPressed();
        finish();
        Const.playAnimeDialogMenu=true;
    }

    /**
     * Handles HTML5 full-screen video by adding the player's view directly to the window's decor
     * view, which is cast to FrameLayout. A non-null mCustomView means full screen is showing. The
     * system UI flags and orientation saved on show are restored on hide.
     */
    private class MyChrome extends WebChromeClient {

        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        MyChrome() {
        }


        /**
         * Returns null until a full-screen view is showing, and then a bitmap decoded from a
         * drawable resource.
         */
        public Bitmap getDefaultVideoPoster() {
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.abc_switch_thumb_material);
        }

        /**
         * Undoes onShowCustomView step by step: it removes the view, restores the saved system UI
         * flags and orientation, then tells the WebView the view is hidden and drops the callback.
         */
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while one is already up closes the current view instead of
            // showing the new one.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = view;
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = callback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Immersive full screen. The previous value is saved above and restored in
            // onHideCustomView.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }


    }
}
