package com.adventnet.nms.fe.alert;

import com.adventnet.nms.severity.SeverityInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

/**
 * Stand-in for the server's alert counts: how many alerts there are of each severity, in each category and
 * in all of them (the category Totals).
 */
public class AlertCountData {

    private final List alerts;

    AlertCountData(List alerts) {
        this.alerts = alerts;
    }

    /** The categories of the alerts, then Totals. */
    public String[] getCategoryList() {
        TreeSet categories = new TreeSet();
        for (int i = 0; i < alerts.size(); i++) {
            categories.add(((Properties) alerts.get(i)).getProperty("category"));
        }
        List categoryList = new ArrayList(categories);
        categoryList.add("Totals");
        return (String[]) categoryList.toArray(new String[0]);
    }

    public int getAlertsCount(int severity) {
        return getAlertCount("Totals", severity);
    }

    public int getAlertCount(String category, int severity) {
        int count = 0;
        for (int i = 0; i < alerts.size(); i++) {
            Properties alert = (Properties) alerts.get(i);
            if ((category.equals("Totals") || category.equals(alert.getProperty("category")))
                    && SeverityInfo.getInstance().getValue(alert.getProperty("severity")) == severity) {
                count++;
            }
        }
        return count;
    }
}
