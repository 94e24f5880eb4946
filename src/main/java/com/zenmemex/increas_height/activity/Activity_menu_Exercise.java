/*
 * Shows the exercise list for one day and type, opens an animated tutorial dialog for a tapped
 * row, and hands the list to Activity_Play_Motion when the user starts. onCreate reads the "day"
 * and "type" extras and wires the views through cast. onResume loads the list through AsynkTask,
 * which builds the adapter off the main thread and attaches it afterwards. A tap on a row fills
 * the reused cls_dialog_tutorial and starts a Handler loop that cycles the item's images until the
 * dialog closes. The fields arr, adapter and dialog are shared by the task, the touch listener and
 * that loop.
 */
package com.zenmemex.increas_height.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.adapter.cls_adapterMenuExercise;
import com.zenmemex.increas_height.custom_dialog.cls_dialog_tutorial;
import com.zenmemex.increas_height.modle.App;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;
import com.zenmemex.increas_height.modle.cls_registerBroadCast;
import com.zenmemex.increas_height.modle.cls_var;
import com.github.florent37.shapeofview.shapes.DiagonalView;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@SuppressLint("NewApi")
public class Activity_menu_Exercise extends AppCompatActivity implements View.OnClickListener
{

    private LinearLayout lin_loads, linTopTitle;
    private AppBarLayout appBarLayout;
    private TextView txt_title_toolbar, txt_startExercis;
    private cls_adapterMenuExercise adapter = null;
    private RecyclerView rec;
    private String type;
    private cls_Prefs pr;
    private cls_registerBroadCast clsReciver;
    /**
     * dayNumber stays 1 only when the intent has no extras; if extras exist but lack "day", getInt
     * gives 0.
     */
    private int width, height, dayNumber = 1;
    private cls_dialog_tutorial dialog;
    /**
     * The handler and runnable drive the dialog's image loop, and Stop_Handler_Dialog clears them.
     */
    private Handler timerHandlerHolder;
    private Runnable timerRunnableHolder;
    /**
     * pic_num2 is the current frame index into the tapped item's path list, and all_pathSize2 is
     * that list's length.
     */
    private int pic_num2 = 0, all_pathSize2 = 0;
    /**
     * A null arr means the list has not been loaded, which onResume and onClick use to decide
     * whether to load it.
     */
    private   ArrayList<cls_var> arr;
    /**
     * Set to a third of the screen size by AsynkTask and used as both bounds of each decoded
     * dialog frame.
     */
    private   int BigDialog_height;
    private   DiagonalView DiagonalViewShape;
    private ImageView img_top;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The font defaults are set before super.attachBaseContext so the Calligraphy wrapper
        // below uses them.
        if (Const.RightApp){
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/OpenSans-Light.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());

        }
        // attachBaseContext runs before onCreate, so the preference reader is created here to
        // supply the saved language.
        if (pr==null)pr=new cls_Prefs(newBase);

        Const.setLocale( newBase,pr.Get_Lan() );
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }

    /**
     * A null or empty list closes the screen instead of opening the player.
     */
    public void GoToExercise() {

        Intent i = new Intent(getApplicationContext(), Activity_Play_Motion.class);

        if (arr == null || arr.size() == 0) {
            finish();
            return;
        }

        // Step 0 makes the player begin at the first exercise of the list.
        i.putExtra("step", 0);
        i.putExtra("arr", arr);
        i.putExtra("day", dayNumber);
        i.putExtra("type", type);
        startActivity(i);
        finish();
    }

    private void cast() {

        App.loads_ads_mInterstitialAd(this);
        linTopTitle = findViewById(R.id.linTopTitle);

        lin_loads = findViewById(R.id.lin_loads);
        ImageView img_back_toolbar = findViewById(R.id.img_back_toolbar);

        DiagonalViewShape = findViewById(R.id.DiagonalViewShape);

        img_back_toolbar.setOnClickListener(this);
        txt_startExercis = findViewById(R.id.txt_startExercis);
        txt_startExercis.setOnClickListener(this);
        // The button shows a placeholder first, then after 1200 ms its real label and a flash
        // animation.
        txt_startExercis.setText("...");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Activity_menu_Exercise.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        txt_startExercis.setText(getString(R.string.btn_GoText));
                        YoYo.with(Techniques.Flash).playOn(txt_startExercis);
                    }
                });
            }
        }, 1200);

        rec = findViewById(R.id.my_recycler_view);
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        rec.setLayoutManager(manager);

        img_top = findViewById(R.id.img_topMenu);
        appBarLayout = findViewById(R.id.appbarmenu);
        txt_title_toolbar = findViewById(R.id.txt_title_toolbar);
        Typeface typeFaceTitle = Const.getTypeFaceTitle(this);
        txt_title_toolbar.setTypeface(typeFaceTitle);
        txt_startExercis.setTypeface(typeFaceTitle);
        // width is set equal to height, so the adapter gets a square size based on the screen
        // measure.
        height = Const.getSizeScreen(this);
        width = height;
        txt_title_toolbar.setText(Const.getTypeFaceContent_Title(this, type, dayNumber));
        Const.getTypeFaceTitle_toolbar(this, txt_title_toolbar);
        txt_startExercis.setTypeface(Const.getTypeFaceTitle(this));

    }


    @Override
    protected void onResume() {

        // The list is loaded only on the first resume. If Const.typeSteps is unset, it is first
        // derived from the type extra.
        if (arr == null){
            if (Const.typeSteps == null || Const.typeSteps.equals("")){
                Const.typeSteps = Const.type_step.valueOf(type);
            }
            refreshList();
        }
        // This restarts the dialog animation if the dialog is still open when the screen returns.
        playAnim();
        super.onResume();
    }

    /**
     * Static, so the last tapped row survives a new instance of this screen and playAnim can
     * restart its animation.
     */
    private static int posCach = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_list);

        // onCreate already runs on the main thread, so this block runs at once, after
        // setContentView.
        runOnUiThread(new Runnable() {
            @SuppressLint({"ClickableViewAccessibility", "NewApi"})
            @Override
            public void run() {

                Bundle extras = getIntent().getExtras();
                if (extras != null)
                {
                    dayNumber = extras.getInt("day");
                    type = extras.getString("type");
                }

                cast();

                appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                        // getY goes from 0 to minus the scroll range as the bar collapses, so t
                        // goes from 0 to -1. Example: range 400 and Y -100 give t -0.25, header
                        // alpha 0.75 and title alpha 0.25. The header fades out while the toolbar
                        // title fades in.
                        float t = (appBarLayout.getY()) / appBarLayout.getTotalScrollRange();
                        linTopTitle.setAlpha(1.0f - (t * -1));
                        img_top.setAlpha(1.0f - (t * -1));
                        DiagonalViewShape.setAlpha(1.0f - (t * -1));
                        txt_title_toolbar.setAlpha((-1.0f - t) + 1.0f);

                    }
                });
                // onTouchEvent of this detector returns true only on a completed single tap, so
                // drags and flings do not open the dialog.
                final GestureDetector gestureDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }
                });

                rec.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                        View child = rv.findChildViewUnder(e.getX(), e.getY());
                        if (child != null && gestureDetector.onTouchEvent(e)) {

                            final int position = rv.getChildLayoutPosition(child);

                            // One dialog is created lazily and reused for every tap.
                            if (dialog == null) {
                                dialog = new cls_dialog_tutorial(Activity_menu_Exercise.this);
                            }
                            // A tap while the dialog is already showing does not restart the loop
                            // or change the remembered row.
                            if (!dialog.isShowing()) {
                                dialog.show();
                                Log.d("kkkkk", "Click-------" + position);

                                handlerDialog(position);
                                posCach = position;
                            }

                            // The listener is set again on each tap, and dismissing the dialog
                            // stops the image loop.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    Stop_Handler_Dialog();
                                }
                            });

                        }

                        // Returning false leaves scrolling and the row's own touch handling to the
                        // RecyclerView.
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
        });
    }


    public void refreshList() {
        // height may still be 0 here if cast has not run, so it is measured again.
        if (height <= 0) {
            height = Const.getSizeScreen(this);
            width = height;
        }
        new AsynkTask(height,width, null).execute();

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.txt_startExercis:
                try {
                    // If the background task has not filled arr yet, the list is loaded on the
                    // main thread here.
                    if (arr == null){
                        arr = Const.getJsonConvertToList(getApplicationContext(), dayNumber, Const.typeSteps);
                    }
                    // A list that still cannot be loaded shows a toast and closes the screen.
                    if (arr == null) {
                        Toast.makeText(this, "Null Array", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    }
                    Intent i = new Intent(getApplicationContext(), Activity_Play_Motion.class);

                    i.putExtra("arr", arr);
                    i.putExtra("step", 0);
                    i.putExtra("day", dayNumber);
                    i.putExtra("type", type);
                    startActivity(i);
                    finish();

                } catch (Exception e) {
                    // Any exception while building the intent closes the screen.
                    back();
                }

                break;
            case R.id.img_back_toolbar:
                back();
                break;
            default:
                break;

        }

    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
        back();
    }

    private void back() {
        finish();
    }

    /**
     * onPreExecute shows the loading overlay, doInBackground builds arr and the adapter, and
     * onPostExecute attaches the adapter and hides the overlay. The constructor also sets the
     * outer BigDialog_height, so 1920 gives 640.
     */
    @SuppressLint("StaticFieldLeak")
    class AsynkTask extends AsyncTask<Void, Void, Void> {

        private int height, width;

        AsynkTask(int h, int w, ArrayList<cls_var> array) {

            this.height = h;
            this.width = w;

            BigDialog_height = h / 3;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            lin_loads.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // This writes the activity's shared arr from the worker thread, before onPostExecute
            // reads it.
            arr = Const.getJsonConvertToList(getApplicationContext(), dayNumber, Const.typeSteps);

            adapter = new cls_adapterMenuExercise(Activity_menu_Exercise.this, arr);
             adapter.setSize(height,width);


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            rec.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // Up to 20 off-screen row views are kept, so scrolling back does not rebind them.
            rec.setItemViewCacheSize(20);
            rec.setDrawingCacheEnabled(true);
            rec.setAdapter(adapter);
            lin_loads.setVisibility(View.GONE);

            if (arr != null) Log.d("kkkk_EmptyArray", arr.size() + "");
            else Log.d("kkkk_EmptyArr", "null");

            // The banner ad is requested only after the list is shown.
            App.ADGoolge(Activity_menu_Exercise.this,"", App.typeAdGoogle.banner);
           }

    }

////////////////////////////////////////// play motion

    private void handlerDialog(final int position) {

        // The frame counters are reset for each opening so a new item starts from its first frame
        // cycle.
        pic_num2 = 0;
        all_pathSize2 = 0;

        // position is a layout position from the touch listener, used here as an index into the
        // adapter.
        final cls_var item = adapter.getItem(position);
        dialog.cls_var = item;
        dialog.txt_dialog_title.setText(item.name_action);
        dialog.txt_dialog_content.setText(item.info);
        all_pathSize2 = item.path.size();
        // A new handler per opening; Stop_Handler_Dialog clears only the latest one, so the
        // previous loop is stopped before it is replaced.
        Stop_Handler_Dialog();
        timerHandlerHolder = new Handler();

        timerRunnableHolder = new Runnable() {
            @Override
            public void run() {

                try {

                    // Items for which Const.SecondMotion returns true switch frames every 250 ms,
                    // and the others every 1400 ms.
                    if (Const.SecondMotion(item.id)) {
                        // The next run is queued before the frame is drawn, so an exception in the
                        // drawing below does not end the loop. With an empty path list the modulo
                        // throws, is caught, and the loop keeps running.
                        timerHandlerHolder.postDelayed(this, 250);
                        pic_num2++;
                        // With 3 frames the counter goes 1, 2, 0, 1, so the first run shows frame
                        // 1 and frame 0 shows after the wrap.
                        if (pic_num2 == all_pathSize2) {
                            pic_num2 = 0;
                        }

                    } else {
                        timerHandlerHolder.postDelayed(this, 1400);
                        pic_num2++;
                        if (pic_num2 == all_pathSize2) {
                            pic_num2 = 0;
                        }
                    }

                    String path = item.path.get(pic_num2 % all_pathSize2);
                    if (path != null) {
                        Bitmap bitmap = Const.GetBitmap(Activity_menu_Exercise.this, path, BigDialog_height, BigDialog_height);
                        dialog.img_TutorDialog.setImageBitmap(bitmap);
                    }


                } catch (Exception ex) {

                }


                // The run already queued above is removed here once the dialog is closed, ending
                // the loop.
                if (!dialog.isShowing()) {
                    Stop_Handler_Dialog();
                    Log.d("kkkkk", "if (!dialog.isShowing())");
                }

                Log.d("kkkkk", "play Holder");
            }
        };
        // The first frame is shown right away instead of after a delay.
        timerHandlerHolder.postDelayed(timerRunnableHolder, 0);
    }

    public void Stop_Handler_Dialog() {

        // Clears every pending callback on the latest handler only.
        if (timerHandlerHolder != null)
            timerHandlerHolder.removeCallbacksAndMessages(null);
    }
    /**
     * The loop restarts at posCach only while the dialog is showing and Const.playAnimeDialogMenu
     * is set.
     */
    public void playAnim() {
        try {
            if (dialog != null && dialog.isShowing()) {
                if (Const.playAnimeDialogMenu) {
                    handlerDialog(posCach);
                }
            }
        } catch (Exception e) {
        }
    }

    ////////////////////////////////////////// play motion

    @Override
    protected void onStop() {
        // The receiver is unregistered only if one was stored, and the field is nulled so a later
        // onStop skips it.
        if (clsReciver != null && clsReciver.mNetworkReceiver != null) {
            unregisterReceiver(clsReciver.mNetworkReceiver);
            clsReciver = null;
        }
        super.onStop();
    }

}
