package com.zenmemex.increas_height.modle;

import java.util.List;

/**
 * Saved progress of one programme: the 30 day values and the overall percent.
 */
public class cls_var_progress {
    private List<Float> list;
    private Float progress_all;

    public cls_var_progress(List<Float> list, Float progress_all) {
        this.list = list;
        this.progress_all = progress_all;
    }

    public List<Float> getList() {
        return list;
    }

    public Float getProgress_all() {
        return progress_all;
    }
}
