/*
 * Drives the main screen's five fixed rows. Positions 0 and 1 are the two level cards with overall
 * progress bars, position 2 is collapsed to zero size, position 3 is the nutrition card and
 * position 4 is the morning/night row. The view type equals the position, so each Holder looks up
 * only the views its layout has. A click first reaches the static RecyclerViewClickListener, and
 * then the Holder navigates according to its stored position. Choosing a level writes
 * Const.typeSteps and calls notifyDataSetChanged, so VisibleTitleLevel moves the "selected" marker
 * to that card. The rewarded-ad helpers switch a card between a spinner and a success text that
 * shakes repeatedly on a Handler loop.
 */
package com.zenmemex.increas_height.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.activity.Activity_ListDays;
import com.zenmemex.increas_height.activity.Activity_about;
import com.zenmemex.increas_height.activity.Activity_food;
import com.zenmemex.increas_height.activity.Activity_menu_Exercise;
import com.zenmemex.increas_height.modle.App;
import com.zenmemex.increas_height.modle.Const;
import com.github.ybq.android.spinkit.SpinKitView;

public class cls_adapter_Main extends RecyclerView.Adapter<cls_adapter_Main.Holder> {

    /**
     * Static, so it is shared by every instance; each constructor call replaces it.
     */
    private static RecyclerViewClickListener itemListener;
    private Activity mContext;
    private Holder holder;
    /**
     * Set from height while binding positions 0–3 and read when binding position 4 and in
     * VisibleTitleLevel; if position 4 binds before any card above it, it reads 0 and the row
     * becomes 30 px tall.
     */
    int itemHeight = 0;
    /**
     * Read at indices 0–2 during bind, so any array passed in needs at least three entries; null
     * entries show as 0.
     */
    private Float[] Allprogress = new Float[3];
    /**
     * Holds the single running shake loop so a new one can cancel the old.
     */
    private Handler handler;
    private int height,width;


    public cls_adapter_Main(Activity mContext, RecyclerViewClickListener itemListener) {
        this.mContext = mContext;
        cls_adapter_Main.itemListener = itemListener;

    }

    /**
     * Stores the caller's array itself and does not trigger a rebind.
     */
    public void GetAllProgress(Float[] arraProgress) {
        this.Allprogress = arraProgress;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Always five rows; what each row shows depends only on its position.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * For example, space 900 gives a card height of 900 / 3 + 250 = 550.
     */
    public void setSize(int space,int width) {
        this.height = (space/3)+250;
        this.width = width;
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @NonNull
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View types 0–2 use item_main, 3 uses the nutrition layout and 4 uses the morning/night
        // layout.
        if (viewType < 4) {
            if (viewType == 3)
                view = LayoutInflater.from(mContext).inflate(R.layout.item_main_nutriation, parent, false);
            else
                view = LayoutInflater.from(mContext).inflate(R.layout.item_main, parent, false);
        } else
            view = LayoutInflater.from(mContext).inflate(R.layout.items_morning_night, parent, false);


        holder = new Holder(view, viewType);

        return holder;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final Holder holder, @SuppressLint("RecyclerView") final int position) {

        if (position < 4) {
            // Position 3 is left out because its holder never looks up lin_BottomBytxt or img_vip.
            if (position != 3) {
                holder.lin_BottomBytxt.setVisibility(View.GONE);
                holder.img_vip.setVisibility(View.GONE);
            }
            itemHeight = height;
            holder.lin_itemMian.getLayoutParams().height = itemHeight;

            // For cards the whole item is clickable; onClick sends these taps to its default
            // branch.
            holder.itemView.setOnClickListener(holder);

            holder.img_mainHeight.setScaleType(ImageView.ScaleType.FIT_END);
        } else {

            // The morning/night row gets half the card height plus 30; with itemHeight 550 that is
            // 305.
            holder.lin_itemMian.getLayoutParams().height = (itemHeight / 2) + 30;
        }

        switch (position) {
            case 0:
                holder.txt_mainHeightTitle.setText(mContext.getString(R.string.str_Bigginer));
                holder.img_mainHeight.setImageResource(R.drawable.gril_tall);
                // This comes after the height is set above, so a selected level can raise its card
                // by 100.
                VisibleTitleLevel(holder, Const.type_step.Under18);
                break;
            case 1:
                holder.txt_mainHeightTitle.setText(mContext.getString(R.string.str_Intermediat));
                holder.img_mainHeight.setImageResource(R.drawable.overrgirl);
                VisibleTitleLevel(holder, Const.type_step.Over18);
                break;
            case 2:
                // Position 2 is still bound but is given 0 by 0 layout params and hidden.
                holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                holder.itemView.setVisibility(View.GONE);
                break;
            case 3:
                holder.txt_titleMore.setVisibility(View.VISIBLE);
                holder.txt_titleMore.setTextSize(20);
                holder.txt_bottom1.setText(mContext.getString(R.string.str_Nutrition));
                holder.txt_bottom2.setText(mContext.getString(R.string.topTextNutriation));
                holder.img_mainHeight.setScaleType(ImageView.ScaleType.FIT_END);
                break;
            default:
                break;
        }

        // Covers positions 0–2, including the hidden one; a value of 45.5 shows as "45.5%".
        if (position < 3) {
            holder.progressAllDays.setProgress(Allprogress[position] != null ? Allprogress[position] : 0);
            holder.txt_progerssnumber.setText(Allprogress[position] != null ? Allprogress[position] + "%" : "0%");
        }

    }

    /**
     * Only App's success callback shows the message and starts the shake; waiting, failure,
     * closing and left all return to the spinner and stop the shake.
     */
    private void loadsAds_Rewarded(boolean use, final Holder holder) {
        App.show_RewardedVideo(mContext, use, new App.LoadsAds() {
            @Override
            public void success() {
                successLoadsAds(holder);
            }

            @Override
            public void waitAds() {
                loadsOption(holder);
            }

            @Override
            public void failedAds() {
                loadsOption(holder);
            }

            @Override
            public void closeLoadsAds() {
                loadsOption(holder);
            }

            @Override
            public void left() {
                loadsOption(holder);
            }
        });
    }

    private void successLoadsAds(Holder holder) {
        holder.progres_spin_kit.setVisibility(View.GONE);
        holder.txt_vip_tik.setVisibility(View.VISIBLE);
        holder.txt_vip_tik.setText(mContext.getString(R.string.str_succes_loasd));
        animShake(holder, true);
    }

    private void loadsOption(Holder holder) {
        holder.progres_spin_kit.setVisibility(View.VISIBLE);
        holder.txt_vip_tik.setVisibility(View.GONE);
        animShake(holder, false);
    }

    /**
     * For visible, any earlier loop is cancelled, and a new Handler on the calling thread's looper
     * runs at once and reposts itself every 4000 ms, playing a 1500 ms shake each time. The loop
     * lasts until a call with false removes its callbacks.
     */
    private void animShake(final Holder holder, boolean visible) {
        if (visible) {
            if (handler != null)
                handler.removeCallbacksAndMessages(null);

            handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    handler.postDelayed(this, 4000);
                    YoYo.with(Techniques.Shake)
                            .duration(1500)
                            .playOn(holder.txt_vip_tik);
                }
            }, 0);
        } else {
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Only the card whose type equals Const.typeSteps gets the "level selected" text, the marker
     * image and 100 extra height. The shake plays only while Const.Anim_shackF_One is still true,
     * and the first click on any holder clears it.
     */
    private void VisibleTitleLevel(Holder holder, Const.type_step type_step) {
        if (Const.typeSteps == type_step) {

            holder.txt_titleMore.setVisibility(View.VISIBLE);
            holder.txt_titleMore.setText(mContext.getString(R.string.str_level_select));
            holder.img_selectlevel.setVisibility(View.VISIBLE);
            if (Const.Anim_shackF_One)
                YoYo.with(Techniques.Shake).playOn(holder.txt_titleMore);
            holder.lin_itemMian.getLayoutParams().height = itemHeight + 100;
            Log.d("kkkkkkkk", type_step.toString());
        } else {
            holder.txt_titleMore.setVisibility(View.GONE);
            holder.img_selectlevel.setVisibility(View.GONE);
        }

    }

    public interface RecyclerViewClickListener {
        void recyclerViewListClicked(View v, int position);
    }

    /**
     * position is the view type given at creation, which equals the adapter position; the six
     * typefaces are loaded from assets again for each holder.
     */
    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView img_mainHeight = null;
        private TextView txt_mainHeightTitle = null;
        private TextView txt_daynumber = null;
        private TextView txt_titleMore = null;
        private TextView txt_bottom1 = null;
        private TextView txt_bottom2 = null;
        private TextView btn_about = null;
        private Typeface countdownFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/countdown.ttf");
        private Typeface eraseFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/eraselg.ttf");
        private Typeface t_Avenir = Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirLTStd-Roman.otf");
        private Typeface t_fa = Typeface.createFromAsset(mContext.getAssets(), "fonts/titr.ttf");
        private Typeface t2_fa = Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Light.ttf");
        private Typeface t3_fa = Typeface.createFromAsset(mContext.getAssets(), "fonts/iran_sans.ttf");
        public SpinKitView progres_spin_kit;
        public TextView txt_vip_tik;
        private ImageView img_selectlevel,img_vip;
        private TextView txt_progerssnumber;
        private RoundCornerProgressBar progressAllDays;
        private LinearLayout lin_top_image, lin_title_top, lin_bottomByitems,lin_sun ,lin_moon,
                lin_BottomBytxt, lin_itemMian;
        private int position;


        private Holder(View v, final int position) {
            super(v);
            this.position = position;
            progres_spin_kit = v.findViewById(R.id.progres_spin_kit);

            lin_itemMian = v.findViewById(R.id.lin_itemMian);

            // Only the fields of the layout that was inflated are looked up, so the others stay
            // null for that holder.
            if (position < 4) {
                txt_bottom1 = v.findViewById(R.id.txt_bottom1);
                txt_bottom2 = v.findViewById(R.id.txt_bottom2);
                txt_titleMore = v.findViewById(R.id.txt_titleMore);
                img_mainHeight = v.findViewById(R.id.img_mainHeight);
                txt_bottom2.setTypeface(t3_fa);

                if (position == 3) {
                    // The nutrition card uses titr with RightApp and countdownFont otherwise.
                    Typeface t = Const.RightApp ? t_fa : countdownFont;

                    txt_titleMore.setTypeface(t);
                    txt_bottom1.setTypeface(t);

                } else {
                    // Level cards start with the spinner and the ad text hidden.
                    progressAllDays = v.findViewById(R.id._roundCornerProgressBar);
                    progres_spin_kit.setVisibility(View.GONE);
                    lin_top_image = v.findViewById(R.id.lin_top_image);
                    lin_bottomByitems = v.findViewById(R.id.lin_bottomByitems);
                    lin_BottomBytxt = v.findViewById(R.id.lin_BottomBytxt);
                    txt_mainHeightTitle = v.findViewById(R.id.txt_mainHeightTitle);
                    lin_title_top = v.findViewById(R.id.lin_title_top);
                    txt_vip_tik = v.findViewById(R.id.txt_vip_tik);
                    txt_vip_tik.setVisibility(View.GONE);
                    txt_daynumber = v.findViewById(R.id.txt_daynumber);
                    txt_progerssnumber = v.findViewById(R.id.txt_progerssnumber);

                    img_selectlevel = v.findViewById(R.id.img_selectlevel);
                    img_vip = v.findViewById(R.id.img_vip);

                    btn_about = v.findViewById(R.id.btn_about);
                    btn_about.setOnClickListener(this);
                    btn_about.setTypeface(t3_fa);

                    txt_mainHeightTitle.setTypeface(countdownFont);
                    txt_daynumber.setTypeface(t_Avenir);
                    txt_progerssnumber.setTypeface(t_Avenir);

                    // RightApp right-aligns the title row; otherwise it is left-aligned.
                    Typeface titleFace = Const.RightApp ? t_fa : countdownFont;
                    if (Const.RightApp) {
                        lin_title_top.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    }else {
                        lin_title_top.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    }
                    txt_mainHeightTitle.setTypeface(titleFace);
                    txt_titleMore.setTypeface(titleFace);
                    txt_bottom1.setTypeface(titleFace);
                }

            }else{
                // The morning/night row has no card click; only the sun and moon areas respond.
                lin_sun = v.findViewById(R.id.lin_sun);
                lin_moon = v.findViewById(R.id.lin_moon);
                lin_sun.setOnClickListener(this);
                lin_moon.setOnClickListener(this);


            }
        }

        @Override
        public void onClick(View v) {
            // The external listener is told about the tap before this holder navigates, so it runs
            // even for the hidden row.
            Const.Anim_shackF_One = false;
            itemListener.recyclerViewListClicked(v, this.getAdapterPosition());
            switch (v.getId()) {
                case R.id.btn_about:
                        gotoPageDayly(true);
                    break;
                case R.id.lin_sun:
                    goToSunMoon(Const.type_step.morning);
                    break;
                case R.id.lin_moon:
                    goToSunMoon(Const.type_step.night);
                    break;
                default:
                    gotoPageDayly(false);
                    break;
            }
        }

        /**
         * Positions 0–2 open the about screen through the about button or the day list otherwise,
         * and position 3 opens the food screen. Positions 0 and 1 also store their level in
         * Const.typeSteps and pass its name as "gettypeSteps". The rebind moves the selected
         * marker, and position 2 never starts an activity.
         */
        private void gotoPageDayly(boolean about) {
            Intent intent = null;

            if (position <= 2 && about)
                intent = new Intent(mContext, Activity_about.class);
            else if (position <= 2)
                intent = new Intent(mContext, Activity_ListDays.class);
            else if (position == 3)
                intent = new Intent(mContext, Activity_food.class);
            switch (position) {
                case 0:
                    intent.putExtra("gettypeSteps", Const.type_step.Under18.toString());
                    Const.typeSteps = Const.type_step.Under18;
                    break;
                case 1:
                    intent.putExtra("gettypeSteps", Const.type_step.Over18.toString());
                    Const.typeSteps = Const.type_step.Over18;
                    break;
            }

            notifyDataSetChanged();
            if (position != 2)
                mContext.startActivity(intent);
        }

        private void goToSunMoon(Const.type_step type) {

            Intent intent = new Intent(mContext, Activity_menu_Exercise.class);
                // The morning entry is sent as day 0 and the night entry as day 1.
                if (type.equals(Const.type_step.morning))
                    intent.putExtra("day", 0);
                else if (type.equals(Const.type_step.night))
                    intent.putExtra("day", 1);


            // Storing morning or night here means neither level card matches Const.typeSteps on
            // the next bind, so both hide their selected marker.
            Const.typeSteps = type;
            intent.putExtra("type", type.toString());

            mContext.startActivity(intent);
        }




    }
}
