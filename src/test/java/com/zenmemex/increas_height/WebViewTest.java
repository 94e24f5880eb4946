/*
 * Checks that Const.watchYoutubeVideo starts Activity_WebView, and that the page loads the
 * exercise's video URL only while a network is connected. open sets the active network on the
 * connectivity shadow before building the activity, so that state is in place when the activity
 * starts.
 */
package com.zenmemex.increas_height;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import com.zenmemex.increas_height.activity.Activity_WebView;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_var;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The video page opened by Const.watchYoutubeVideo. */
public class WebViewTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The first exercise of Under18 day 1, built from the bundled list for each test instance.
     */
    private final cls_var exercise = Const.getJsonConvertToList(app, 1, Const.type_step.Under18).get(0);

    private WebView open(NetworkInfo network) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        Const.watchYoutubeVideo(app, exercise);
        // watchYoutubeVideo is given the application context, so the started intent is read from
        // the application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_WebView.class.getName(), intent.getComponent().getClassName());
        WebView web = Robolectric.buildActivity(Activity_WebView.class, intent).setup().get().findViewById(R.id.webView);
        idle(500);
        return web;
    }

    /** With a connected network the exercise's video URL is loaded. */
    @Test
    public void loadsVideoUrlWhenOnline() {
        WebView web = open(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The URL loaded must be exactly the exercise's url_video field.
        assertEquals(exercise.url_video, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    /** With no network nothing is loaded and the WebView is hidden. */
    @Test
    public void hidesWebViewWhenOffline() {
        // A null active network counts as offline.
        WebView web = open(null);
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, web.getVisibility());
    }
}
