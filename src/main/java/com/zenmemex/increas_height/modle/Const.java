package com.zenmemex.increas_height.modle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.TextView;

import com.flyco.animation.FadeInEnter;
import com.flyco.animation.SlideBottomEnter;
import com.flyco.animation.ZoomInEnter;
import com.zenmemex.increas_height.R;
import com.zenmemex.increas_height.activity.Activity_WebView;
import com.zenmemex.increas_height.database.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Values and helpers shared by the screens: programme type, language, fonts, sizes, exercise and
 * food data, and store links.
 */
public class Const {

    public enum type_person {boy, girl}

    public enum type_step {Under18, Over18, morning, night}

    /**
     * The programme in use. fragment_one switches on it at once, so it starts as Under18.
     */
    public static type_step typeSteps = type_step.Under18;

    public static boolean RightApp = false;
    public static boolean playAnimeDialogMenu = false;
    public static boolean coming_fromPlayMotion0 = false;
    public static boolean refresh_fragmentOne = false;
    /**
     * The selected card shakes until the first click clears this.
     */
    public static boolean Anim_shackF_One = true;

    /**
     * codes and languages share one order: the language dialog's checked position indexes codes.
     */
    public static String[] codes = {"en", "fa"};
    public static String[] languages = {"English", "فارسی"};
    public static String[] Lang_RightGravity = {"fa"};

    /**
     * Rest days: every fourth day, as the days list and the end screen count them.
     */
    public static int[] rest = {4, 8, 12, 16, 20, 24, 28};

    public static String telegramAddress = "tg://resolve?domain=examplechannel";
    public static String page_bigButt = "com.example.biggerbutt";
    public static String page_loseBelly = "com.example.losebelly";
    public static String page_picefect = "com.example.piceffect";

    /**
     * RightApp follows the saved language: true for a right-to-left one.
     */
    public static void RTL_SET(cls_Prefs pr) {
        RightApp = Arrays.asList(Lang_RightGravity).contains(pr.Get_Lan());
    }

    public static void setLocale(Context context, String lang) {
        ChangeLang(context, lang);
    }

    /**
     * The context a screen attaches: the saved language applied, wrapped for Calligraphy. With a
     * right-to-left language the default font is set first, as the other screens do.
     */
    public static Context attachLanguage(Context base, cls_Prefs pr) {
        if (RightApp)
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/OpenSans-Light.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        ChangeLang(base, pr.Get_Lan());
        return CalligraphyContextWrapper.wrap(base);
    }

    /**
     * Applies the language to the context's resources and makes it the default locale.
     */
    public static void ChangeLang(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.locale = locale;
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static int getSizeScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getSizeScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Takes a size in dp and returns it in pixels, e.g. 320 dp at density 3 gives 960.
     */
    public static int ConvertPixleToDp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Typeface getTypeFaceTitle(Context context) {
        return Typeface.createFromAsset(context.getAssets(), RightApp ? "fonts/titr.ttf" : "fonts/countdown.ttf");
    }

    public static void getTypeFaceContent(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), RightApp ? "fonts/iran_sans.ttf" : "fonts/AvenirLTStd-Roman.otf"));
    }

    public static void getTypeFaceTitle_toolbar(Context context, TextView textView) {
        textView.setTypeface(getTypeFaceTitle(context));
    }

    /**
     * The menu title: the morning or night name, otherwise the day number.
     */
    public static String getTypeFaceContent_Title(Context context, String type, int day) {
        if (type_step.morning.toString().equals(type))
            return context.getString(R.string.str_morning);
        else if (type_step.night.toString().equals(type))
            return context.getString(R.string.str_night);
        return context.getString(R.string.str_day) + " " + day;
    }

    /**
     * Entrance animations for the dialogs. Callers pick one at random and create it with its
     * no-arg constructor.
     */
    public static Class[] getArray(boolean in) {
        return new Class[]{FadeInEnter.class, SlideBottomEnter.class, ZoomInEnter.class};
    }

    /**
     * Entry 0 holds the 30 saved day values of the type and the overall percent over the workout
     * days (rest days left out), rounded to one decimal: 100 once every workout day is 100.
     */
    public static List<cls_var_progress> get_ListProgress(Context context, type_step type) {
        cls_Prefs pr = new cls_Prefs(context);
        List<Float> list = new ArrayList<>();
        float sum = 0;
        int workDays = 0;
        for (int day = 1; day <= 30; day++) {
            float value = pr.Get_ProgressAll(day, type.toString());
            list.add(value);
            if (!isRest(day)) {
                sum += value;
                workDays++;
            }
        }
        Float progress_all = Math.round(sum / workDays * 10) / 10f;

        List<cls_var_progress> result = new ArrayList<>();
        result.add(new cls_var_progress(list, progress_all));
        return result;
    }

    private static boolean isRest(int day) {
        for (int r : rest)
            if (r == day)
                return true;
        return false;
    }

    /**
     * Activity_about's "gettypeSteps" extra as a type; without one, the type in use.
     */
    public static type_step get_type(String name) {
        return name != null ? type_step.valueOf(name) : typeSteps;
    }

    /**
     * The exercises of a day, read from assets/exercises.json. Under18 and Over18 use days 1 to
     * 30; morning and night have one list each, so the day is not used for them. Returns null when
     * the day has no exercises (a rest day or a day out of range).
     */
    public static ArrayList<cls_var> getJsonConvertToList(Context context, int day, type_step type) {
        try {
            JSONObject root = new JSONObject(readAsset(context, "exercises.json"));
            JSONArray ids;
            if (type == type_step.morning || type == type_step.night) {
                ids = root.getJSONArray(type.toString());
            } else {
                JSONArray days = root.getJSONArray(type.toString());
                if (day < 1 || day > days.length())
                    return null;
                ids = days.getJSONArray(day - 1);
            }
            if (ids.length() == 0)
                return null;

            JSONArray exercises = root.getJSONArray("exercises");
            ArrayList<cls_var> list = new ArrayList<>();
            for (int i = 0; i < ids.length(); i++) {
                int id = ids.getInt(i);
                for (int e = 0; e < exercises.length(); e++) {
                    JSONObject item = exercises.getJSONObject(e);
                    if (item.getInt("id") != id)
                        continue;
                    cls_var var = new cls_var();
                    var.id = id;
                    var.name_action = item.getString("name");
                    var.info = item.getString("info");
                    var.count = item.getInt("count");
                    var.url_video = item.getString("video");
                    JSONArray frames = item.getJSONArray("frames");
                    for (int f = 0; f < frames.length(); f++)
                        var.path.add(frames.getString(f));
                    list.add(var);
                }
            }
            return list;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String readAsset(Context context, String name) throws IOException {
        InputStream in = context.getAssets().open(name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = in.read(buffer)) > 0)
            out.write(buffer, 0, length);
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * The foods of the bundled database, in id order.
     */
    public static ArrayList<cls_var> getJsonConvertToList_food(Context context) {
        database db = new database(context);
        db.usable();
        db.open();
        ArrayList<cls_var> list = db.get_items("food", "");
        db.close();
        return list;
    }

    /**
     * The picture of the food at this list position.
     */
    public static int getImage(int position) {
        int[] images = {R.drawable.food_1, R.drawable.food_2, R.drawable.food_3,
                R.drawable.food_4, R.drawable.food_5, R.drawable.food_6};
        return images[position];
    }

    /**
     * Exercises whose frames change every 250 ms instead of every 1400 ms.
     */
    public static boolean SecondMotion(int id) {
        return id == 2 || id == 5;
    }

    /**
     * Decodes an asset image, sampled down to about w x h. Returns null when it cannot be read.
     */
    public static Bitmap GetBitmap(Context context, String path, int w, int h) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getAssets().open(path);
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            // The decoder rounds the sample size down to a power of two.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth / w, options.outHeight / h));
            options.inJustDecodeBounds = false;
            in = context.getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Opens the exercise's video page. The caller passes the application context, so the
     * activity starts in a new task.
     */
    public static void watchYoutubeVideo(Context context, cls_var item) {
        Intent intent = new Intent(context, Activity_WebView.class);
        intent.putExtra("url_youtube", item.url_video);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * This app's store page.
     */
    public static void Rate(Activity activity) {
        GoToGoogleApp(activity, activity.getPackageName());
    }

    /**
     * The package's page in the store app, or on the web when no store app is installed.
     */
    public static void GoToGoogleApp(Activity activity, String pkg) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    /**
     * BMI rounded to a whole number; the height is in centimetres. For example, 65 kg and 170 cm
     * give 65 / 2.89 = 22.49, so 22.
     */
    public static int bmicalculate(int weight, int height) {
        float h = height / 100f;
        return Math.round(weight / (h * h));
    }

    /**
     * Once 24 hours have passed since the last time, asks for a new ad-id download
     * (Set_House24(true)) and notes the time.
     */
    public static void checkTimerAdmob(Context context) {
        SharedPreferences sp = context.getSharedPreferences("sportbuttoks", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        if (now - sp.getLong("AdmobTimerLast", 0) >= 24 * 60 * 60 * 1000L) {
            new cls_Prefs(context).Set_House24(true);
            sp.edit().putLong("AdmobTimerLast", now).commit();
        }
    }
}
