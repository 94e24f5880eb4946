package com.zenmemex.increas_height.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One exercise (from assets/exercises.json) or one food row (from the bundled database). It is
 * Serializable because exercise lists travel in intent extras.
 */
public class cls_var implements Serializable {
    public int id;
    public String name_food;
    public String description;
    public String name_action;
    public String info;
    public String url_video;
    public int count;
    /**
     * Asset paths of the exercise's frames, shown in turn.
     */
    public ArrayList<String> path = new ArrayList<>();
}
