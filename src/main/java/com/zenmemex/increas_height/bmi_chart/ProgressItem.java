/*
 * One colored track segment: a color value and its relative weight, 25 by default.
 */
package com.zenmemex.increas_height.bmi_chart;

public class ProgressItem {
    public int color;
    public float progressItemPercentage = 25;
}
