/*
 * Binds the food list to RecyclerView rows, each showing the food's name and a drawable chosen by
 * its position through Const.getImage. setSize must supply the width before rows are created,
 * since onCreateViewHolder sizes every image from it and later calls don't resize existing rows.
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
 * Rows of the food list: image and name. Taps are handled by the screen.
 */
public class cls_adapter_food extends RecyclerView.Adapter<cls_adapter_food.Holder> {

    private Activity activity;
    private ArrayList<cls_var> arr;
    private int width;

    public cls_adapter_food(Activity activity, ArrayList<cls_var> arr) {
        this.activity = activity;
        this.arr = arr;
    }

    /**
     * The row image is a square of a third of the width.
     */
    public void setSize(int h, int w) {
        // Only w is stored; for example, a width of 1080 makes each image 360 by 360.
        this.width = w;
    }

    @Override
    public int getItemCount() {
        return arr == null ? 0 : arr.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_food, parent, false);
        Holder holder = new Holder(view);
        holder.img_item_food.getLayoutParams().width = width / 3;
        holder.img_item_food.getLayoutParams().height = width / 3;
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Const.getImage holds six pictures, so row positions are expected to stay within 0 to 5.
        holder.txt_item_name_food.setText(arr.get(position).name_food);
        // The image follows the list position, as in Activity_food's dialog.
        holder.img_item_food.setImageResource(Const.getImage(position));
    }

    class Holder extends RecyclerView.ViewHolder {
        private ImageView img_item_food;
        private TextView txt_item_name_food;

        Holder(View v) {
            super(v);
            img_item_food = v.findViewById(R.id.img_item_food);
            txt_item_name_food = v.findViewById(R.id.txt_item_name_food);
            // The title font depends on Const.RightApp at the moment the holder is built.
            txt_item_name_food.setTypeface(Const.getTypeFaceTitle(activity));
        }
    }
}
