/*
 * Reads the session user's alert counts from the alert session and turns them into a grid a page
 * can render directly. For each category, in the order getCategoryList gives, it builds an int
 * array with one count per severity name. Column j of every row belongs to element j of
 * severityNames, so the page must read the two attributes together.
 */
package com.adventnet.nms.webclient.fault.alarm;

import com.adventnet.nms.fe.alert.AlertCountData;
import com.adventnet.nms.fe.alert.AlertFE;
import com.adventnet.nms.severity.SeverityInfo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Builds the table form of the alarm summary: the session user's alarm counts per category and severity,
 * Totals last, as the request attributes severityNames and accCounts (category to counts in that order).
 */
public class AccPanelAction {

    private static AccPanelAction accPanelAction = new AccPanelAction();

    private AccPanelAction() {
    }

    public static AccPanelAction getInstance() {
        return accPanelAction;
    }

    public void constructAccPanelData(HttpServletRequest request, HttpServletResponse response) {
        String userName = (String) request.getSession().getAttribute("userName");
        AlertCountData alertCountData = AlertFE.getAlertSession().getAlertCountData(userName);
        SeverityInfo severityInfo = SeverityInfo.getInstance();
        Vector severityNames = severityInfo.getNames(3);
        // A LinkedHashMap keeps the rows in the order getCategoryList returns; with AlertCountData
        // as shown, that is the sorted categories, then Totals.
        Map accCounts = new LinkedHashMap();
        String[] categories = alertCountData.getCategoryList();
        for (int i = 0; i < categories.length; i++) {
            int[] counts = new int[severityNames.size()];
            for (int j = 0; j < counts.length; j++) {
                // getAlertCount takes a severity number, so each name is turned back into its
                // value; for Server and Critical it counts the alerts of category Server whose
                // severity has Critical's value.
                counts[j] = alertCountData.getAlertCount(categories[i], severityInfo.getValue((String) severityNames.elementAt(j)));
            }
            accCounts.put(categories[i], counts);
        }
        request.setAttribute("severityNames", severityNames);
        request.setAttribute("accCounts", accCounts);
    }
}
