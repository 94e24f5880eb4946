package com.zenmemex.increas_height.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.modle.App;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;
import com.zenmemex.increas_height.modle.cls_var;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Plays the exercises of one day step by step. Each finished step is saved, so leaving early and
 * coming back resumes at the saved step; after the last step the end screen opens.
 */
public class Activity_Play_Motion extends AppCompatActivity implements View.OnClickListener {

    private cls_Prefs pr;
    private ArrayList<cls_var> arr;
    private int step = 0, day = 1, size;
    private String type;
    private long startTime;

    private TextView txt_title_toolbar, txt_step, txt_name_action, txt_count, txt_next;
    private ImageView img_motion;

    private Handler timerHandler;
    private Runnable timerRunnable;
    private int pic_num = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        if (pr == null) pr = new cls_Prefs(newBase);
        super.attachBaseContext(Const.attachLanguage(newBase, pr));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_motion);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            arr = (ArrayList<cls_var>) extras.getSerializable("arr");
            step = extras.getInt("step");
            day = extras.getInt("day");
            type = extras.getString("type");
        }

        if (arr == null || arr.size() == 0) {
            finish();
            return;
        }

        // A step saved by an earlier, unfinished run wins over the start step.
        int saved = pr.Get_Steps(day, type);
        if (saved > step)
            step = saved;
        if (step >= arr.size())
            step = 0;

        startTime = System.currentTimeMillis();
        timerHandler = new Handler();

        cast();
        showStep();
    }

    private void cast() {
        findViewById(R.id.img_back_toolbar).setOnClickListener(this);
        txt_title_toolbar = findViewById(R.id.txt_title_toolbar);
        txt_step = findViewById(R.id.txt_step);
        txt_name_action = findViewById(R.id.txt_name_action);
        txt_count = findViewById(R.id.txt_count);
        txt_next = findViewById(R.id.txt_next);
        img_motion = findViewById(R.id.img_motion);

        txt_next.setOnClickListener(this);

        // The frame is a square of two thirds of the screen width.
        size = Const.getSizeScreen(this) * 2 / 3;
        img_motion.getLayoutParams().width = size;
        img_motion.getLayoutParams().height = size;

        txt_title_toolbar.setText(Const.getTypeFaceContent_Title(this, type, day));
        Const.getTypeFaceTitle_toolbar(this, txt_title_toolbar);
        txt_name_action.setTypeface(Const.getTypeFaceTitle(this));
        txt_next.setTypeface(Const.getTypeFaceTitle(this));

        App.ADGoolge(this, "", App.typeAdGoogle.banner);
    }

    /**
     * Shows the current step's texts and restarts its frame loop.
     */
    private void showStep() {
        cls_var item = arr.get(step);
        txt_step.setText(getString(R.string.scr_play_step, step + 1, arr.size()));
        txt_name_action.setText(item.name_action);
        txt_count.setText("x" + item.count);
        txt_next.setText(step == arr.size() - 1 ? R.string.scr_play_done : R.string.scr_play_next);
        Re_playAnimation();
    }

    /**
     * Restarts the current exercise's frames from the first one. App calls it after an
     * interstitial tagged "reaction" closes.
     */
    public void Re_playAnimation() {
        if (timerHandler == null || arr == null)
            return;
        Stop_Handler();
        pic_num = 0;
        final cls_var item = arr.get(step);

        timerRunnable = new Runnable() {
            @Override
            public void run() {
                if (item.path.size() > 0) {
                    String path = item.path.get(pic_num % item.path.size());
                    img_motion.setImageBitmap(Const.GetBitmap(Activity_Play_Motion.this, path, size, size));
                    pic_num++;
                }
                // Frames change every 250 ms for the quick motions, else every 1400 ms.
                timerHandler.postDelayed(this, Const.SecondMotion(item.id) ? 250 : 1400);
            }
        };
        timerHandler.post(timerRunnable);
    }

    private void Stop_Handler() {
        if (timerHandler != null)
            timerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Saves the finished step and its share of the day, then shows the next step or ends.
     */
    private void nextStep() {
        int next = step + 1;
        pr.Set_Steps(day, type, next);
        // e.g. 3 of 4 steps done gives 75; the last step gives 100.
        pr.Set_ProgressAll(day, type, next * 100 / arr.size());

        if (next >= arr.size()) {
            end();
        } else {
            step = next;
            showStep();
        }
    }

    private void end() {
        Stop_Handler();
        long timeMiliSec = System.currentTimeMillis() - startTime;
        String timeAll = String.format(Locale.US, "%02d:%02d", timeMiliSec / 60000, (timeMiliSec / 1000) % 60);

        Intent i = new Intent(this, Activity_end_exercise.class);
        i.putExtra("timeAll", timeAll);
        i.putExtra("Day", day);
        i.putExtra("AllMotion", arr.size());
        i.putExtra("timeMiliSec", timeMiliSec);
        i.putExtra("type", type);
        startActivity(i);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_next:
                nextStep();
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
        back();
    }

    /**
     * Leaves early: the saved step stays, and the days list reloads its progress on resume.
     */
    private void back() {
        Stop_Handler();
        Const.coming_fromPlayMotion0 = true;
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Re_playAnimation();
    }

    @Override
    protected void onPause() {
        Stop_Handler();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Stop_Handler();
        super.onDestroy();
    }
}
