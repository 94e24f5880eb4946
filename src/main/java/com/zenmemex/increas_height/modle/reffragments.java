package com.zenmemex.increas_height.modle;

/**
 * Implemented by pager fragments that can rebuild their view on request.
 */
public interface reffragments {
    void reffragment();
}
