/*
 * Static helpers for the BMI screen: unit conversion between centimeters/inches and
 * kilograms/pounds, and text formatting of heights and weights. They also name BMI categories and
 * map BMI onto a bar scale where units equal (bmi - 14) * 20. calBMI and bmiString are inverse
 * mappings of that scale, and getDiff reports how far a weight lies outside the 18.5 to 25 band.
 */
package com.zenmemex.increas_height.bmi_chart;

import android.content.Context;

import com.zenmemex.increas_height.R;

import java.util.Locale;

public class Utility {
    public static float IN2CMFloat(int inch) {
        return 2.54f * inch;
    }

    public static float LBS2KGSFloat(int lbs) {
        return 0.453592f * lbs;
    }


    /**
     * heightUnit true means centimeters; the result is in centimeters either way.
     */
    public static float heightSave(int height, boolean heightUnit) {
        if (heightUnit) {
            return height;
        } else {
            return Utility.IN2CMFloat(height);
        }
    }

    /**
     * Takes a weight in kilograms and returns it in pounds when weightUnit is false.
     */
    public static float weightFloat(float weight, boolean weightUnit) {
        if (!weightUnit) {
            return weight * 2.20462f;
        } else {
            return weight;
        }
    }

    public static String weightUnit(boolean weightUnit) {
        if (weightUnit) {
            return "kg";
        } else {
            return "lb";
        }
    }

    /**
     * Converts centimeters to the display unit; for inches, 170 cm gives round(66.93) = 67.
     */
    public static int heightInit(float value, boolean heightUnit) {
        if (heightUnit) {
            return Math.round(value);
        } else {
            return Math.round(0.393701f * value);
        }
    }

    public static String height(int value, boolean heightUnit) {
        return heightUnit ? ("<b>" + value + "</b>" + "<i> cm</i>") : "<b> " + ftin(value) + "</b>";
    }

    /**
     * The value is in whole inches: 67 gives 5' 7", and 10 gives just 10".
     */
    public static String ftin(int value) {
        int feet = value / 12, inches = value % 12;
        return (feet == 0) ? inches + "\"" : feet + "' " + inches + "\"";
    }


    /**
     * Bands include their lower bound.
     */
    public static String getBmiStyle(double bmi, Context context) {

        // Band edges are 16.5, 18.5, 25, 30, 35 and 40; a NaN bmi fails every comparison and gets
        // the empty string.
        if (bmi < 16.5) {
            return context.getString(R.string.HRZ_Severely_tiny);
        } else if (bmi >= 16.5 && bmi < 18.5) {
            return context.getString(R.string.HRZ_Underweight);
        } else if (bmi >= 18.5 && bmi < 25) {
            return context.getString(R.string.HRZ_normalzone);
        } else if (bmi >= 25 && bmi < 30) {
            return context.getString(R.string.HRZ_Overweight);
        } else if (bmi >= 30 && bmi < 35) {
            return context.getString(R.string.HRZ_SeverelyOverweightclsI);
        } else if (bmi >= 35 && bmi < 40) {
            return context.getString(R.string.HRZ_SeverelyOverweightclsII);
        } else if (bmi >= 40) {
            return context.getString(R.string.HRZ_SeverelyOverweightclsIII);
        } else if (bmi == 0) {
            return context.getString(R.string.HRZ_SeverelyOverweightclsIII);
        } else {
            return "";
        }
    }


    // BMI mapped to seek bar units: (bmi - 14) * 20
    public static int calBMI(int height, int weight, boolean heightUnit, boolean weightUnit) {

        // heightUnit and weightUnit true mean cm and kg; inches and pounds are converted to those
        // first.
        float h = (heightUnit) ? height : IN2CMFloat(height);
        float w = (weightUnit) ? weight : LBS2KGSFloat(weight);

        // Example: 170 cm and 65 kg give 65 / 2.89 = 22.49, so round((22.49 - 14) * 20) = 170.
        return Math.round(((w / (h * h / 10000)) - 14) * 20);
    }


    public static int weightInit(float value, boolean weightUnit) {
        if (weightUnit) {
            return Math.round(value);
        } else {
            return Math.round(2.20462f * value);
        }
    }

    // converts seek bar units back to a BMI value
    public static String bmiString(int value) {
        // The English locale forces a dot as the decimal separator; 170 gives 170 / 20 + 14 =
        // 22.5.
        return String.format(new Locale("En"), "%.1f", ((((double) value) / 20) + 14));
    }


    public static String getDiff(int selectedHeightVal, int selectedWeightVal, boolean heightUnit, boolean weightUnit) {
        float h = heightSave(selectedHeightVal, heightUnit);
        // Square of the height in meters; the 18.5 and 25 bounds are turned into weights in the
        // display unit, so the selected weight is compared in that same unit.
        float heightSquared = h * h / 10000;
        float minWeight = weightFloat(18.5f * heightSquared, weightUnit);
        float maxWeight = weightFloat(25f * heightSquared, weightUnit);
        float weight = selectedWeightVal;

        // Inside the band gives the empty string. Below it, the gap to the minimum is shown with a
        // minus sign; above it, the excess over the maximum with a plus sign, formatted in the
        // default locale. Example: 170 cm and 50 kg give a minimum of 53.465, so "-3.5 kg".
        String diff = (weight >= minWeight && weight < maxWeight) ? "" : (weight < minWeight) ?
                "-" + String.format("%.1f", minWeight - weight) + " " + Utility.weightUnit(weightUnit) :
                "+" + String.format("%.1f", weight - maxWeight) + " " + Utility.weightUnit(weightUnit);

        return diff;
    }


    /**
     * Seven color resource ids, as many as there are bands in getBmiStyle.
     */
    public static final Integer[] COLOR_NAME = {
            R.color.darkred,
            R.color.place_red,
            R.color.travel_orange,
            R.color.fitness_yellow,
            R.color.walk_green,
            R.color.sleep_blue,
            R.color.darkblue
    };
}
