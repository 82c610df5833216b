package com.adventnet.nms.fe.alert;

import com.adventnet.nms.fe.common.CustomViewException;
import com.adventnet.nms.fe.common.CustomViewProperties;
import com.adventnet.nms.fe.common.TableColumn;
import com.adventnet.nms.fe.common.ViewData;
import com.adventnet.nms.severity.SeverityInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * Stand-in for the alert module of the network management server. It holds the alerts read at start, one
 * Properties of field values each, and each user's custom views, every user starting with the root view
 * Alerts, and answers the web client's queries on them. A view lists the alerts that match its criteria:
 * fields by value, stringseverity and stringpreviousseverity as comma lists of severity names, severity as
 * a number, createTime and modTime as a range "from,to" in milliseconds (0 open), and &lt;PARENT&gt; adding
 * the parent view's criteria. Other criteria, such as AlertAge and groupViewMode, are kept but not applied.
 */
public class AlertSessionBean {

    private static final String[] DEFAULT_COLUMNS = {"severity", "entity", "category", "message", "modTime"};

    private final List fields;
    private final List alerts = new ArrayList();
    private final Map views = new HashMap();
    private int lastViewId;

    /** Reads the alerts: a first line that names the fields, then an alert a line, the values split by "|". */
    AlertSessionBean(BufferedReader in) throws IOException {
        fields = Arrays.asList(in.readLine().trim().split("\\s*\\|\\s*"));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.trim().equals("")) {
                continue;
            }
            String[] values = line.trim().split("\\s*\\|\\s*");
            Properties alert = new Properties();
            for (int i = 0; i < values.length && i < fields.size(); i++) {
                alert.setProperty((String) fields.get(i), values[i]);
            }
            alerts.add(alert);
        }
    }

    public List getFields() {
        return fields;
    }

    public AlertCountData getAlertCountData(String userName) {
        return new AlertCountData(alerts);
    }

    private synchronized Map views(String userName) {
        Map userViews = (Map) views.get(userName);
        if (userViews == null) {
            userViews = new HashMap();
            Properties panel = new Properties();
            panel.setProperty("TREE-NAME", "Alerts");
            userViews.put("Alerts", new CustomViewProperties(panel, new Properties(), DEFAULT_COLUMNS));
            views.put(userName, userViews);
        }
        return userViews;
    }

    private CustomViewProperties view(String userName, String viewId) throws CustomViewException {
        CustomViewProperties view = (CustomViewProperties) views(userName).get(viewId);
        if (view == null) {
            throw new CustomViewException("No Custom view found with the id " + viewId);
        }
        return view;
    }

    /** A copy of the view, which the caller may change. */
    public CustomViewProperties getCustomView(String userName, String viewId) throws CustomViewException {
        CustomViewProperties view = view(userName, viewId);
        return new CustomViewProperties((Properties) view.getPanelProperties().clone(),
                (Properties) view.getCriteriaProperties().clone(), view.getColumns());
    }

    /** The view's columns, or null when the user has no such view. */
    public TableColumn[] getHeaderList(String userName, String viewId) {
        CustomViewProperties view = (CustomViewProperties) views(userName).get(viewId);
        if (view == null) {
            return null;
        }
        TableColumn[] header = new TableColumn[view.getColumns().length];
        for (int i = 0; i < header.length; i++) {
            header[i] = new TableColumn(view.getColumns()[i]);
        }
        return header;
    }

    /** Adds a view with the default columns when columns is null, and gives its new id. */
    public synchronized String createCustomView(String userName, String name, String[] columns,
            Properties panelProps, Properties criteriaProps) {
        panelProps.setProperty("TREE-NAME", name);
        String viewId = "AlarmCV" + (++lastViewId);
        views(userName).put(viewId, new CustomViewProperties(panelProps, criteriaProps,
                columns == null ? DEFAULT_COLUMNS : columns));
        return viewId;
    }

    /** Replaces the parts of the view that are not null. */
    public synchronized void modifyCustomView(String userName, String viewId, String[] columns,
            Properties panelProps, Properties criteriaProps) throws CustomViewException {
        CustomViewProperties view = view(userName, viewId);
        views(userName).put(viewId, new CustomViewProperties(
                panelProps == null ? view.getPanelProperties() : panelProps,
                criteriaProps == null ? view.getCriteriaProperties() : criteriaProps,
                columns == null ? view.getColumns() : columns));
    }

    /**
     * The alerts of the view that match filterProps too, when it is not null, sorted by orderBy when it is
     * not null (severities in severity order), from index from (0 the first) and length at the most.
     */
    public ViewData getAlertViewData(String userName, String viewId, int from, int length, String orderBy,
            boolean ascending, Properties filterProps) throws CustomViewException {
        Properties criteria = view(userName, viewId).getCriteriaProperties();
        Vector rows = new Vector();
        for (int i = 0; i < alerts.size(); i++) {
            Properties alert = (Properties) alerts.get(i);
            if (matches(userName, alert, criteria) && (filterProps == null || matches(userName, alert, filterProps))) {
                rows.add(alert);
            }
        }
        if (orderBy != null) {
            SeverityInfo severityInfo = SeverityInfo.getInstance();
            rows.sort((a, b) -> {
                String x = ((Properties) a).getProperty(orderBy, "");
                String y = ((Properties) b).getProperty(orderBy, "");
                int order = orderBy.toLowerCase().endsWith("severity")
                        ? severityInfo.getValue(x) - severityInfo.getValue(y) : x.compareTo(y);
                return ascending ? order : -order;
            });
        }
        int to = Math.min(rows.size(), from + length);
        return new ViewData(new Vector(rows.subList(Math.min(from, to), to)), rows.size(), orderBy);
    }

    private boolean matches(String userName, Properties alert, Properties criteria) throws CustomViewException {
        for (Object name : criteria.keySet()) {
            String key = (String) name;
            String value = criteria.getProperty(key);
            if (key.equals("<PARENT>") && !matches(userName, alert, view(userName, value).getCriteriaProperties())) {
                return false;
            }
            if (key.startsWith("string")) {
                String field = key.equals("stringseverity") ? "severity" : "previousSeverity";
                if (!Arrays.asList(value.toLowerCase().split(",")).contains(alert.getProperty(field, "").toLowerCase())) {
                    return false;
                }
            } else if (key.equals("severity")) {
                if (SeverityInfo.getInstance().getValue(alert.getProperty(key)) != Integer.parseInt(value)) {
                    return false;
                }
            } else if (key.endsWith("Time")) {
                long time = Timestamp.valueOf(alert.getProperty(key)).getTime();
                String[] range = value.split(",");
                long start = Long.parseLong(range[0]);
                long end = Long.parseLong(range[1]);
                if ((start != 0 && time < start) || (end != 0 && time > end)) {
                    return false;
                }
            } else if (fields.contains(key) && !value.equals(alert.getProperty(key))) {
                return false;
            }
        }
        return true;
    }
}
