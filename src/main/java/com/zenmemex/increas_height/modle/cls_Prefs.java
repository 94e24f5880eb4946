/*
 * Reads and writes app settings and progress counters in the private SharedPreferences file
 * "sportbuttoks". Each setter puts one value on the shared editor and writes it out with commit()
 * and then apply(), and each getter reads the same key back with a fixed default. Some keys are
 * built by appending a position and/or a type string to a prefix, so one method pair holds a
 * separate value for each combination. The PositionWeightHeight pair stores a whole ArrayList as
 * text through ObjectSerializer.
 */
package com.zenmemex.increas_height.modle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.ArrayList;

public class cls_Prefs {
    private SharedPreferences sp;
    /**
     * One editor, got once in the constructor, is shared by every setter.
     */
    private SharedPreferences.Editor editor;

    /**
     * The lint suppression covers calling edit() here without committing; each setter commits its
     * own changes.
     */
    @SuppressLint("CommitPrefEdits")
    public cls_Prefs(Context _context) {
        sp = _context.getSharedPreferences("sportbuttoks", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public void Set_ProgressAll( int position, String current_type, int value) {
        // The key is prefix + position + type with no separator, e.g. position 3 and type "abs"
        // give "progressAll_SixPack3abs"; combinations never written read back as 0.
        editor.putInt("progressAll_SixPack" +position+current_type, value);
        // commit() writes synchronously and its boolean result is not checked; apply() then queues
        // an asynchronous write of the same editor.
        editor.commit();
        editor.apply();
    }

    public int Get_ProgressAll( int position,String current_type) {
        return sp.getInt("progressAll_SixPack" +position+current_type,0);
    }


  public void Set_lang_Setting(boolean value) {
        editor.putBoolean("lang_Setting", value);
        editor.commit();
        editor.apply();
    }

    public boolean Get_lang_Setting() {
        return sp.getBoolean("lang_Setting",false);
    }


    public void Set_click_lang(boolean value) {
        editor.putBoolean("click_lang", value);
        editor.commit();
        editor.apply();
    }

    public boolean Get_click_lang() {
        return sp.getBoolean("click_lang",false);
    }

   
    public void Set_indexLang(int value) {
        editor.putInt("indexLang_Lose_Belly", value);
        editor.commit();
        editor.apply();
    }

    public int Get_indexLang() {
        return sp.getInt("indexLang_Lose_Belly", 0);
    }

    

    public void Set_House24(boolean value) {
        editor.putBoolean("OverBLoseBellyFatHouse24", value);
        editor.commit();
        editor.apply();
    }

    public boolean Get_House24() {
        // Defaults to true when never stored, unlike the two language flags above, which default
        // to false.
        return sp.getBoolean("OverBLoseBellyFatHouse24", true);
    }

    
    public void Set_tutorShow(boolean value) {
        editor.putBoolean("tutorShow", value);
        editor.commit();
        editor.apply();
    }

    public boolean Get_tutorShow() {
        return sp.getBoolean("tutorShow",true);
    }

    
    public void Set_PositionWeightHeight(ArrayList value) {
        try {
            // If serialization throws, the put is skipped but the commit below still runs, so the
            // stored list stays as it was. A null list is stored as "", which
            // Get_PositionWeightHeight reads back as null.
            editor.putString("PositionWeightHeight", ObjectSerializer.serialize(value));

        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.commit();
        editor.apply();
    }

    public ArrayList Get_PositionWeightHeight() {
      ArrayList list=new ArrayList();
        try {
          // When the key is absent, the default is a serialized empty list, so the result is an
          // empty ArrayList rather than null; on a read error the empty list made above is
          // returned.
          list= (ArrayList)ObjectSerializer.deserialize( sp.getString("PositionWeightHeight", ObjectSerializer.serialize(new ArrayList<>())));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void Set_MenOrWomens(String value) {
        editor.putString("MenOrWomens", value);
        editor.commit();
        editor.apply();
    }

    public String Get_MenOrWomens() {
        return sp.getString("MenOrWomens", Const.type_person.girl.toString());
    }

    
    public void Set_AppID(String value) {
        editor.putString("OverLose_BellyAppID", value);
        editor.commit();
        editor.apply();
    }

    public String Get_AppID() {
        // The ID strings from here through Get_Native all default to "" when never stored.
        return sp.getString("OverLose_BellyAppID", "");
    }

    
    public void Set_Banner(String value) {
        editor.putString("OverLose_BellyBanner", value);
        editor.commit();
        editor.apply();
    }

    public String Get_Banner() {
        return sp.getString("OverLose_BellyBanner", "");
    }

    
    public void Set_Inter(String value) {
        editor.putString("OverLose_BellyInter", value);
        editor.commit();
        editor.apply();
    }

    public String Get_Inter() {
        return sp.getString("OverLose_BellyInter", "");
    }
    
    public void Set_Rewarder(String value) {
        editor.putString("OverLose_BellyRewarder", value);
        editor.commit();
        editor.apply();
    }

    public String Get_Rewarder() {
        return sp.getString("OverLose_BellyRewarder", "");
    }
    
    public void Set_Native(String value) {
        editor.putString("OverLose_BellyNative", value);
        editor.commit();
        editor.apply();
    }

    public String Get_Native() {
        return sp.getString("OverLose_BellyNative", "");
    }


    public void Set_ProgressAll_main(String current_type, float value) {
        editor.putFloat("progressAll_SixPackMain" + current_type, value);
        editor.commit();
        editor.apply();
    }
    public float Get_ProgressAll_main(String current_type) {
        return sp.getFloat("progressAll_SixPackMain" + current_type, 0);
    }

    public void Set_Lan(String value) {
        editor.putString("LANG_SixPackNewOverCode", value);
        editor.commit();
        editor.apply();
    }

    public String Get_Lan() {
        // Falls back to "en" when no language has been saved.
        return sp.getString("LANG_SixPackNewOverCode", "en");
    }

    public void Set_Vegan(boolean value) {
        editor.putBoolean("VeganOverSixPack", value);
        editor.commit();
        editor.apply();
    }
    public boolean Get_Vegan() {
        return sp.getBoolean("VeganOverSixPack",true);
    }

    public void Set_openAdsVideo(boolean value) {
        editor.putBoolean("openAdsVideo", value);
        editor.commit();
        editor.apply();
    }
    public boolean Get_openAdsVideo() {
        return sp.getBoolean("openAdsVideo",false);
    }
    
    public void Set_AllProgressTop(String current_type, float value) {
        editor.putFloat("ProgressAllTopOverBelly" + current_type, value);
        editor.commit();
        editor.apply();
    }
    public float Get_AllProgressTop(String current_type) {
        return sp.getFloat("ProgressAllTopOverBelly" + current_type, 0);
    }

    public void Set_Steps(int position, String current_type, int value) {
       
        // This Steps pair keys on "stepOverBelly" plus position and type. It is separate from the
        // Steps pair below, which keys on "steps" plus one number, so the overloads never share
        // values.
        editor.putInt("stepOverBelly" +position+current_type, value);
        editor.commit();
        editor.apply();
    }
    public int Get_Steps( int position,String current_type) {
       
        return sp.getInt("stepOverBelly" +position+current_type,0);
    }

    public void Set_postion_select_regim(int value) {
        editor.putInt("position_selectregim", value);
        editor.commit();
        editor.apply();
    }

    public int Get_postion_select_regim() {
        // -1 when never stored, so a stored index of 0 can be told apart from the never-set case.
        return sp.getInt("position_selectregim", -1);

    }


    public void Set_Steps(int co, int value) {
        editor.putInt("steps"+co, value);
        editor.commit();
        editor.apply();
    }

    public int Get_Steps(int co) {
        return sp.getInt("steps"+co, 0);

    }

    public void Set_Height(float value) {
        editor.putFloat("Height", value);
        editor.commit();
        editor.apply();
    }

    public float Get_Height() {
        // Height is a float that defaults to 160, while Weight is an int that defaults to 80.
        return sp.getFloat("Height", 160);

    }
    
    public void Set_Weight(int value) {
        editor.putInt("Weight", value);
        editor.commit();
        editor.apply();
    }

    public int Get_Weight() {
        return sp.getInt("Weight", 80);

    }
    
    public void Set_WeightMiness(String value) {
        editor.putString("Miness", value);
        editor.commit();
        editor.apply();
    }

    public String Get_WeightMiness() {
        return sp.getString("Miness", "0");
    }
    
    public void Set_CounterMotion(int value) {
        editor.putInt("CounterMotion", value);
        editor.commit();
        editor.apply();
    }

    public int Get_CounterMotion() {
        return sp.getInt("CounterMotion", 0);
    }
    
    public void Set_CounterTime(String value) {
        editor.putString("CounterTime", value);
        editor.commit();
        editor.apply();
    }

    public String Get_CounterTime() {
        return sp.getString("CounterTime", "0");
    }

     public void Set_AllCalores(String value) {
        editor.putString("AllCalores", value);
        editor.commit();
        editor.apply();
    }
    public String Get_AllCalores() {
        return sp.getString("AllCalores", "0.00");
    }
    
    public void Set_Cal(double value, int position, String current_type) {
        // The double is stored as its string form, e.g. 12.5 becomes "12.5"; keys never written
        // read back as "0.00".
        editor.putString("caloresOverHeight" +position+current_type, value + "");
        editor.commit();
        editor.apply();
    }

    public String Get_Cal( int position,String current_type) {
       
        return sp.getString("caloresOverHeight" +position+current_type,"0.00");
    }
     public void Set_Bmi(float value) {
        editor.putFloat("Bmi", value);
        editor.commit();
        editor.apply();
    }
    public float Get_Bmi() {
        return sp.getFloat("Bmi",0);
    }
     public void Set_resultBmi(String value) {
        editor.putString("resultBmi", value);
        editor.commit();
        editor.apply();
    }
    public String Get_resultBmi() {
        // A result never written reads as "...".
        return sp.getString("resultBmi", "...");
    }
     public void Set_MuteVocal(boolean value) {
        editor.putBoolean("MuteVocal", value);
        editor.commit();
        editor.apply();
    }
    public boolean Get_MuteVocal() {
        // Both mute flags default to true when never stored.
        return sp.getBoolean("MuteVocal",true);
    }
    
    public void Set_MuteBeep(boolean value) {
        editor.putBoolean("MuteBeep", value);
        editor.commit();
        editor.apply();
    }
    public boolean Get_MuteBeep() {
        return sp.getBoolean("MuteBeep",true);
    }

    public void Set_Days(int position, int value) {

        editor.putInt("Days" +position, value);
        editor.commit();
        editor.apply();
    }

    public int Get_Days( int position) {
       
        return sp.getInt("Days" +position, 0);

    }

    public void Set_postion_select(int value) {
        editor.putInt("position_select", value);
        editor.commit();
        editor.apply();
    }

    public int Get_postion_select() {
        // -1 when never stored, like Get_postion_select_regim.
        return sp.getInt("position_select", -1);

    }

    public void Set_purchase(boolean value) {
        editor.putBoolean("purchase_pilates", value);
        editor.commit();
        editor.apply();
    }
    public boolean Get_purchase() {
        return sp.getBoolean("purchase_pilates",true);
    }
}
