package com.adventnet.nms.fe.common;

import java.util.Vector;

/**
 * Stand-in for the server's answer to a view query: one page of rows, how many rows the whole view has, and
 * the column it is sorted by.
 */
public class ViewData {

    private final Vector data;
    private final long totalLength;
    private final String orderBy;

    public ViewData(Vector data, long totalLength, String orderBy) {
        this.data = data;
        this.totalLength = totalLength;
        this.orderBy = orderBy;
    }

    public Vector getData() {
        return data;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public String getOrderBy() {
        return orderBy;
    }
}
