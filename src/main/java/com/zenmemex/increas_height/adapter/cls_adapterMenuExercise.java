/*
 * Binds one day's exercise list to RecyclerView rows. The screen passes the list and calls setSize
 * with the width before any rows are made. onCreateViewHolder sizes each row's image from that
 * width, and onBindViewHolder fills in the name, the count prefixed with x and a bitmap decoded
 * from the exercise's first frame. getItem lets the screen look up the tapped exercise.
 */
package com.zenmemex.increas_height.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_var;

import java.util.ArrayList;

/**
 * Rows of one day's exercises: first frame, name and repetitions. Taps are handled by the screen.
 */
public class cls_adapterMenuExercise extends RecyclerView.Adapter<cls_adapterMenuExercise.Holder> {

    private Activity activity;
    private ArrayList<cls_var> arr;
    private int width;

    public cls_adapterMenuExercise(Activity activity, ArrayList<cls_var> arr) {
        this.activity = activity;
        this.arr = arr;
    }

    /**
     * The row image is a square of a quarter of the width, e.g. 1080 gives 270.
     */
    public void setSize(int h, int w) {
        // Only the width is kept; h is not used. Call this before the first row is created,
        // because width starts at 0 and each row keeps the size it got at creation.
        this.width = w;
    }

    public cls_var getItem(int position) {
        return arr.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return arr == null ? 0 : arr.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_menu_exercise, parent, false);
        Holder holder = new Holder(view);
        holder.img_item_exercise.getLayoutParams().width = width / 4;
        holder.img_item_exercise.getLayoutParams().height = width / 4;
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        cls_var item = arr.get(position);
        holder.txt_item_name_action.setText(item.name_action);
        holder.txt_item_count.setText("x" + item.count);
        // Decoding asks for the same quarter-width square the image view was given, so large
        // frames are sampled down.
        if (item.path.size() > 0)
            holder.img_item_exercise.setImageBitmap(Const.GetBitmap(activity, item.path.get(0), width / 4, width / 4));
    }

    class Holder extends RecyclerView.ViewHolder {
        private ImageView img_item_exercise;
        private TextView txt_item_name_action, txt_item_count;

        Holder(View v) {
            super(v);
            img_item_exercise = v.findViewById(R.id.img_item_exercise);
            txt_item_name_action = v.findViewById(R.id.txt_item_name_action);
            txt_item_count = v.findViewById(R.id.txt_item_count);
            txt_item_name_action.setTypeface(Const.getTypeFaceTitle(activity));
        }
    }
}
