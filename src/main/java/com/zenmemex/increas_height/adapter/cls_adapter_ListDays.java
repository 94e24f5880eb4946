/*
 * Builds the list of 30 training days for one program type. Each cell shows a rest image, a tick
 * for a finished day, or a donut ring with that day's progress. Tapping a cell saves it as the
 * selected position in cls_Prefs and recolours the list. It then opens the rest screen, a restart
 * dialog or the exercise menu. setSize must run before any holder is created, because size()
 * divides the stored height and width when views are built; setList_progress is optional and only
 * affects later binds.
 */
package com.zenmemex.increas_height.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.activity.ActivityRest_day;
import com.zenmemex.increas_height.activity.Activity_menu_Exercise;
import com.zenmemex.increas_height.custom_dialog.CustomBaseDialog_restProgress;
import com.zenmemex.increas_height.modle.Const;
import com.zenmemex.increas_height.modle.cls_Prefs;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.List;

public class cls_adapter_ListDays extends RecyclerView.Adapter<cls_adapter_ListDays.Holder> {

    private Activity mContext;
    /**
     * Refers to whichever holder was created most recently; it is replaced on every
     * onCreateViewHolder call.
     */
    private Holder holder;
    private Const.type_step type_step;
    private Intent intent;
    private cls_Prefs pref;
    /**
     * selectPosition starts from the saved preference, and the cell at that position gets the
     * highlight colour.
     */
    private int indexWeek, selectPosition;
    /**
     * Stays null until setList_progress is called; afterwards it is indexed by adapter position
     * for every day drawn as a donut, so it needs an entry for each such position up to 29.
     */
    private List<Float> list_progress;
    private int height ,width;

    public cls_adapter_ListDays(Activity mContext,Const.type_step type_step) {
        this.mContext = mContext;
        pref = new cls_Prefs(this.mContext);
        this.selectPosition = pref.Get_postion_select();
        this.type_step =type_step;
    }

    /**
     * Copies the entries into a new list so later changes to the caller's list do not reach the
     * adapter; nothing is redrawn until the next bind.
     */
    public void setList_progress(List<Float> list_progress) {
        this.list_progress = new ArrayList<>();
        this.list_progress.addAll(list_progress);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 30 days whatever list_progress holds.
        return 30;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a recycled holder is only ever reused for the
        // same position.
        return position;
    }

    /**
     * Both values gain 20; for example space 480 and width 300 store 500 and 320, which size()
     * turns into a 100 by 64 donut and a row height of 165.
     */
    public void setSize(int space,int width) {
        this.height = space+20;
        this.width = width+20;
    }

    /**
     * Runs once per holder at creation, not on bind; if setSize was never called, both fields are
     * 0 and the donut and icon get size 0 while the row gets 40.
     */
    private void size(cls_adapter_ListDays.Holder holder){
        holder.donut_progress.getLayoutParams().height = (height/5);
        holder.donut_progress.getLayoutParams().width = (width/5);
        holder.img_cofee.getLayoutParams().height = (height/5);
        holder.img_cofee.getLayoutParams().width = (width/5);
        holder.lin_main_items.getLayoutParams().height = (height/4)+40;
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Const.RightApp chooses between the right-aligned and left-aligned item layouts.
        View view = Const.RightApp ? LayoutInflater.from(mContext).inflate(R.layout.item_days_main_right, parent, false) :
                LayoutInflater.from(mContext).inflate(R.layout.item_days_main_left, parent, false);
        holder = new Holder(view);
        size(holder);
        return holder;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(Holder holder, @SuppressLint("RecyclerView") final int position) {

        holder.MainCardView.setCardBackgroundColor(selectPosition == position?
                (ContextCompat.getColor(mContext,R.color.blueVeryslow)):(ContextCompat.getColor(mContext,R.color.white)));
        final int day = position + 1;
        holder.txt_NumberDays.setText(day+"");
        // Days 4, 8, … 28 take the rest branch; every other day shows progress.
        if (position == 0 ||day%4 != 0) {                            //yes is not coffee
            holder.img_cofee.setVisibility(View.INVISIBLE);
            holder.donut_progress.setVisibility(View.VISIBLE);
            // A stored progress of exactly 100 for this day and type replaces the donut with the
            // tick image.
            if ( pref.Get_ProgressAll(day,type_step.toString()) ==100) {
                holder.donut_progress.setVisibility(View.INVISIBLE);
                holder.img_cofee.setVisibility(View.VISIBLE);
                holder.img_cofee.setImageResource(R.drawable.pic_tik);
            }else {

                holder.donut_progress.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                holder.donut_progress.setShowText(true);
                holder.donut_progress.setUnfinishedStrokeColor(ContextCompat.getColor(mContext, R.color.blueslow));
                holder.donut_progress.setFinishedStrokeWidth(12);
                holder.donut_progress.setUnfinishedStrokeWidth(2);
                // When no list was set, the donut keeps whatever progress it already had; a null
                // entry is shown as 0.
                if (list_progress != null){
                    holder.donut_progress.setProgress(list_progress.get(position)!=null?list_progress.get(position):0);
                }
                holder.donut_progress.setMax(100);
            }
        }else { //coffee (rest) day
            holder.img_cofee.setVisibility(View.VISIBLE);
            holder.img_cofee.setImageResource(R.drawable.coffee);
            holder.donut_progress.setVisibility(View.INVISIBLE);
        }

        // Week labels appear at positions 0, 7, 14, 21 and 28; position % 6 + 1 gives 1, 2, 3, 4
        // and 5 for them, for example 21 % 6 = 3, giving week 4.
        if (position % 7 == 0) {         //is the top of week
            indexWeek = (position % 6) + 1;
            holder.txt_week.setVisibility(View.VISIBLE);
            holder.txt_week.setText(mContext.getString(R.string.Week_top) + indexWeek);

        }else
            holder.lin_week.setVisibility(View.GONE);


        // The click saves the selection first, then updates the field so the rebind highlights the
        // new cell, and only then navigates.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pref.Set_postion_select(position);
                selectPosition = position;
                notifyDataSetChanged();
                GoToRestOrSportDay(position);
            }
        });

    }

    private void GoToRestOrSportDay(final int position) {

        final int day = position+1;

        // Which days open the rest screen is decided by Const.rest, not by the day % 4 rule used
        // for the icon; the loop returns on the first match.
        for (int resInt : Const.rest) {                              // close day rest
            if (resInt == day) {
                intent = new Intent(mContext, ActivityRest_day.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                return;
            }
        }

        // A completed day opens a dialog; only a confirmed restart resets stored progress and
        // steps to 0, sets the flag and opens the menu, and any other answer opens nothing.
        if ( pref.Get_ProgressAll(day,type_step.toString()) ==100 ){
            new CustomBaseDialog_restProgress(mContext, new CustomBaseDialog_restProgress.res() {
                @Override
                public void result_yes(boolean restart) {
                    if (restart) {
                        pref.Set_ProgressAll(day,type_step.toString(), 0);
                        pref.Set_Steps(day,type_step.toString(), 0);
                        Const.coming_fromPlayMotion0 = true;
                        openmenuItems(day);
                    }
                } }).show();
        }else
            openmenuItems(day);


    }

    /**
     * The exercise menu receives the 1-based day number and the type name as extras.
     */
    private void openmenuItems(int day){
        intent = new Intent(mContext, Activity_menu_Exercise.class);
        intent.putExtra("day", day);
        intent.putExtra("type",type_step.toString());
        mContext.startActivity(intent);
    }

    /**
     * Its field initialisers load three typefaces from assets for each holder, which relies on
     * mContext being set before the first holder is built.
     */
    class Holder extends RecyclerView.ViewHolder {
        private Typeface countdownFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/countdown.ttf");
        private Typeface titr = Typeface.createFromAsset(mContext.getAssets(), "fonts/titr.ttf");
        private Typeface Akrobat_Bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/Akrobat-Bold.otf");

        private DonutProgress donut_progress = null;
        private ImageView img_cofee = null;
        private TextView txt_day_rowmain_title = null;
        private TextView txt_NumberDays = null;
        private TextView txt_week ;
        private LinearLayout lin_week ;
        private LinearLayout lin_main_items ;
        private CardView MainCardView;



        Holder(final View v) {
            super(v);
            donut_progress = v.findViewById(R.id.donut_progress);
            img_cofee = v.findViewById(R.id.cofee);
            txt_day_rowmain_title = v.findViewById(R.id.txt_day_rowmain_title);
            txt_NumberDays = v.findViewById(R.id.txt_NumberDays);
            lin_main_items = v.findViewById(R.id.lin_main_items);
            lin_week = v.findViewById(R.id.lin_week);
            txt_week = v.findViewById(R.id.txt_week);

            // With RightApp, titr is used for all three texts; otherwise countdownFont is used for
            // the title and day number, and Akrobat_Bold for the week label.
            Typeface t = Const.RightApp ? titr : countdownFont;
            if (Const.RightApp)
                txt_week.setTypeface(t);
            else
                txt_week.setTypeface(Akrobat_Bold);
            txt_day_rowmain_title.setTypeface(t);
            txt_NumberDays.setTypeface(t);

            MainCardView = v.findViewById(R.id.MainCardView);
            txt_day_rowmain_title.setTextSize(20);
        }


    }
}
