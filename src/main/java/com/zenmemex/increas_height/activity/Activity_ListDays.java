/*
 * Shows the 30-day progress list for the plan in Const.typeSteps (under or over 18) in a
 * one-column RecyclerView below a collapsing app bar. onCreate binds the views in cast, then adds
 * an app bar offset listener that fades the header and shrinks or restores the txt_fab badge.
 * initRecyclerView then sets up the adapter and loads the list with Const.get_ListProgress on a
 * background task. onResume reloads the list once when Const.coming_fromPlayMotion0 is set, and
 * leaving through back() sets Const.Anim_shackF_One before finishing.
 */
package com.zenmemex.increas_height.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.adapter.cls_adapter_ListDays;
import com.zenmemex.increas_height.modle.App;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;
import com.zenmemex.increas_height.modle.cls_var_progress;
import com.github.florent37.shapeofview.shapes.DiagonalView;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_ListDays extends AppCompatActivity implements View.OnClickListener {

    private cls_Prefs pr = null;
    private RecyclerView recyclerView;
    private ImageView img_top, img_back_toolbar;
    private TextView txt_fab, txt_title_toolbar;
    private String gettypeSteps;
    private cls_adapter_ListDays adapter;
    private List<cls_var_progress> list;
    private DiagonalView DiagonalViewShape;
    private LinearLayout linTopTitle;
    private AppBarLayout appBarLayout;
    /**
     * Collapse percentage at or above which the badge is hidden; below it the badge comes back.
     */
    private static final int PERCENTAGE_TO_SHOW_IMAGE = 20;
    /**
     * Total scroll range of the app bar, read once on the first offset callback and reused
     * afterwards.
     */
    private int mMaxScrollSize;
    /**
     * Tracks the badge's state so each hide or show animation starts only once per crossing of the
     * threshold.
     */
    private boolean mIsImageHidden;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The default font depends on Const.RightApp and must be set before the context is
        // wrapped.
        if (Const.RightApp) {
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/iran_sans.ttf").setFontAttrId(R.attr.fontPath).build());
        } else {
            //calligraphy
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/countdown.ttf").setFontAttrId(R.attr.fontPath).build());
        }
        //get prefrences
        if (pr == null) pr = new cls_Prefs(newBase);
        Const.ChangeLang(newBase, pr.Get_Lan());
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_days);
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            gettypeSteps = extras.getString("gettypeSteps");
        }
        cast();

        //scroll listener
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar's y goes negative as it collapses, so 1 plus y/range fades the header
                // from 1 to 0. For example, y -100 with range 400 gives alpha 0.75.
                float perpercentage = appBarLayout.getY() / appBarLayout.getTotalScrollRange();
                linTopTitle.setAlpha(1 + perpercentage);
                img_top.setAlpha(1 + perpercentage);
                DiagonalViewShape.setAlpha(1 + perpercentage);


                if (mMaxScrollSize == 0)
                    mMaxScrollSize = appBarLayout.getTotalScrollRange();

                // With offset -100 and a range of 400 this is 25 percent, which is past 20, so the
                // badge shrinks to scale 0.
                int currentScrollPercentage = (Math.abs(verticalOffset)) * 100
                        / mMaxScrollSize;

                if (currentScrollPercentage >= PERCENTAGE_TO_SHOW_IMAGE) {
                    if (!mIsImageHidden) {
                        mIsImageHidden = true;
                        ViewCompat.animate(txt_fab).scaleY(0).scaleX(0).start();
                    }
                }

                if (currentScrollPercentage < PERCENTAGE_TO_SHOW_IMAGE) {
                    if (mIsImageHidden) {
                        mIsImageHidden = false;
                        // Visibility is set before scaling back up, so the badge shows again even
                        // if it was hidden elsewhere.
                        txt_fab.setVisibility(View.VISIBLE);
                        ViewCompat.animate(txt_fab).scaleY(1).scaleX(1).start();
                    }
                }

            }
        });
        initRecyclerView(savedInstanceState);
    }

    @SuppressLint("RestrictedApi")
    private void initRecyclerView(final Bundle savedInstanceState) {
        // onCreate already runs on the UI thread, so this block runs at once, before onCreate
        // returns.
        this.runOnUiThread(new Runnable() {
            @SuppressLint("StaticFieldLeak")
            public void run() {
                // Picks the header image for the current plan type.
                switch (Const.typeSteps) {
                    case Under18:
                        img_top.setImageResource(R.drawable.gril_tall);
                        break;

                    case Over18:
                        img_top.setImageResource(R.drawable.overrgirl);
                        break;
                }
                AsyncTask<Void, Void, Void> sd = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // The adapter is built and attached on the UI thread before the load
                        // starts, so the list is in place while data is still loading.
                        int w = Const.ConvertPixleToDp(getApplicationContext(), 380);
                        adapter = new cls_adapter_ListDays(Activity_ListDays.this, Const.typeSteps);
                        adapter.setSize(w, w);
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    protected Void doInBackground(Void... parm2) {

                        // Runs off the UI thread, so only the list field is set here and no view
                        // is touched.
                        list = Const.get_ListProgress(getApplicationContext(), Const.typeSteps);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        super.onPostExecute(result);
                        // Handed to the adapter and redrawn on the UI thread once the background
                        // load is done. get_ListProgress must return at least one entry. Only the
                        // first entry's list is shown.
                        adapter.setList_progress(list.get(0).getList());
                        adapter.notifyDataSetChanged();
                    }
                };
                sd.execute();
            }
        });
    }

    private void cast() {
        DiagonalViewShape = findViewById(R.id.DiagonalViewShape);
        linTopTitle = findViewById(R.id.linTopTitle);
        appBarLayout = findViewById(R.id.appbarmenu);
        img_top = findViewById(R.id.img_topMenu);


        txt_fab = findViewById(R.id.txt_fab);
        final Typeface face = Typeface.createFromAsset(this.getAssets(), "fonts/countdown" + ".ttf");
        txt_fab.setTypeface(face);

        recyclerView = findViewById(R.id.my_recycler_view);
        txt_title_toolbar = findViewById(R.id.txt_title_toolbar);
        img_back_toolbar = findViewById(R.id.img_back_toolbar);
        // The toolbar title is a fixed text, and the badge reads -18 for the Under18 plan and +18
        // otherwise.
        txt_title_toolbar.setText("30 Day");

        if (Const.typeSteps.equals(Const.type_step.Under18)) {
            txt_fab.setText("-18");
        } else {
            txt_fab.setText("+18");
        }


        final Typeface typeFace_countdown = Typeface.createFromAsset(this.getAssets(), "fonts/countdown" + ".ttf");
        txt_title_toolbar.setTypeface(typeFace_countdown);

        img_back_toolbar.setOnClickListener(this);


        // A one-column grid, so the days show as a single vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        App.ADGoolge(this, "", App.typeAdGoogle.smartBanner);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back_toolbar)
            back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back() like the toolbar button, so the flag is set before the
        // activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            back();
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // Static flag set before finishing, read elsewhere through Const.
        Const.Anim_shackF_One = true;
        finish();
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    protected void onResume() {
        super.onResume();

        // One-shot flag: it is cleared right away so the reload runs once per return.
        // refresh_fragmentOne is also set so the other screen knows to refresh.
        if (Const.coming_fromPlayMotion0) {
            Const.coming_fromPlayMotion0 = false;
            Const.refresh_fragmentOne = true;

            AsyncTask<Void, Void, Void> sd = new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... parm2) {

                    // Reloads the progress list in the background, the same way as in
                    // initRecyclerView.
                    list = Const.get_ListProgress(getApplicationContext(), Const.typeSteps);
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    adapter.setList_progress(list.get(0).getList());
                    adapter.notifyDataSetChanged();
                }
            };
            sd.execute();
            // Runs before the background load finishes, so it redraws the current data;
            // onPostExecute redraws again with the new list.
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

}
