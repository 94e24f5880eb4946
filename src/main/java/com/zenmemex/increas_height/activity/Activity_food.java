/*
 * Lists food entries in a one-column RecyclerView and opens a dialog for the tapped entry. The
 * list comes from Const.getJsonConvertToList_food and is shown through cls_adapter_food. An item
 * touch listener uses a GestureDetector to tell taps from scrolls, then fills one reused
 * cls_dialog_food with the entry at the tapped position. Leaving goes through back(), which calls
 * App.ADGoolge for an interstitial when App.loads_ads_mInterstitialAd returns true and otherwise
 * finishes.
 */
package com.zenmemex.increas_height.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.adapter.cls_adapter_food;
import com.zenmemex.increas_height.custom_dialog.cls_dialog_food;
import com.zenmemex.increas_height.database.database;
import com.zenmemex.increas_height.modle.App;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_var;

import java.util.ArrayList;

/**
 * Food list loaded from the bundled database. Tapping an item opens a dialog with its name,
 * description and image.
 */
public class Activity_food extends AppCompatActivity implements View.OnClickListener {
    private ImageView img_top;
    private LinearLayout linTopTitle;
    private AppBarLayout appBarLayout;
    private cls_adapter_food adapter;
    private RecyclerView recycleview;
    private GridLayoutManager manager;
    private ArrayList<cls_var> arrayList;
    /**
     * Created on the first tap and reused after that; a tap while it is showing is ignored.
     */
    private cls_dialog_food dialog;
    private database db;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail);

        cast();

        // onCreate already runs on the UI thread, so this block executes at once, after cast() has
        // set up recycleview.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                arrayList = Const.getJsonConvertToList_food(getApplicationContext());
                // One converted size is used for both the width and the height passed to the
                // adapter.
                int dpSize = Const.ConvertPixleToDp(getApplicationContext(), 380);
                adapter = new cls_adapter_food(Activity_food.this, arrayList);
                adapter.setSize(dpSize, dpSize);
                recycleview.setAdapter(adapter);
            }
        });


        // fade the header while the app bar collapses
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, int i) {

                // Example: getY -150 over a scroll range of 300 gives v = -0.5, and both alphas
                // become 0.5.
                float v = appBarLayout.getY() / appBarLayout.getTotalScrollRange();
                linTopTitle.setAlpha(1 - v * -1);
                img_top.setAlpha(1 - v * -1);
            }
        });


        // onSingleTapUp returns true, so onTouchEvent below reports true only for the up event of
        // a tap; moves and flings return false and open nothing.
        final GestureDetector gestureDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        recycleview.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && gestureDetector.onTouchEvent(e)
                        ) {


                    if (dialog == null)
                        dialog = new cls_dialog_food(Activity_food.this);
                    if (dialog.isShowing())
                        return false;
                    // The same layout position indexes both arrayList and Const.getImage, so
                    // images must be kept in the list's order.
                    int position = recyclerView.getChildLayoutPosition(child);

                    dialog.show();

                    // Reloads when the list is still the empty one created in cast().
                    if (arrayList == null || arrayList.size() == 0)
                        arrayList = Const.getJsonConvertToList_food(getApplicationContext());

                    cls_var var = arrayList.get(position);
                    dialog.setdata(var.name_food, var.description, Const.getImage(position));

                }



                // Always false, so the RecyclerView keeps handling every touch and scrolling is
                // never taken over.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

    }

    private void cast() {

        recycleview = findViewById(R.id.my_recycler_view);
        // A span count of 1 gives a single column.
        manager = new GridLayoutManager(this, 1);
        recycleview.setLayoutManager(manager);
        linTopTitle = findViewById(R.id.linTopTitle);
        appBarLayout = findViewById(R.id.appbarmenu);

        img_top = findViewById(R.id.img_topMenu);

        ImageView img_back_toolbar = findViewById(R.id.img_back_toolbar);
        img_back_toolbar.setOnClickListener(this);

        TextView txt_title_toolbar = findViewById(R.id.txt_title_toolbar);
        txt_title_toolbar.setText("Best Food...");


        // Starts empty so the tap handler can test its size before the load fills it.
        arrayList = new ArrayList<>();

        App.ADGoolge(Activity_food.this, "", App.typeAdGoogle.smartBanner);


    }





    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity; back() then runs its ad check.
        super.onBackPressed();
        back();
    }

    private void back() {
        if (App.loads_ads_mInterstitialAd(this))
            App.ADGoolge(Activity_food.this, null, App.typeAdGoogle.Interstitial);
        else
            finish();
    }

    @Override
    public void onClick(View v) {
        // The toolbar back icon goes through back() without the super call that the system back
        // key makes.
        if (v.getId() == R.id.img_back_toolbar)
            back();

    }

}
