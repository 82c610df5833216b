package com.adventnet.nms.webclient.fault.alarm;

import java.net.URLEncoder;

import org.jfree.chart.urls.PieURLGenerator;
import org.jfree.data.general.PieDataset;

/**
 * Links each slice of the alarm summary pie, keyed by a severity name, to the alarm list of that severity.
 */
public class AccPieURLGenerator implements PieURLGenerator {

    public String generateURL(PieDataset data, Comparable key, int pieIndex) {
        return "/fault/AlarmView.do?severity=" + URLEncoder.encode(key.toString());
    }
}
