package com.adventnet.nms.webclient.fault.alarm;

import com.adventnet.nms.fe.alert.AlertFE;
import com.adventnet.nms.fe.common.CustomViewException;
import com.adventnet.nms.fe.common.CustomViewProperties;
import com.adventnet.nms.severity.SeverityInfo;

import java.util.Properties;
import java.util.Vector;

/**
 * Reads and changes the alarm custom views of a user in the alert module of the server.
 */
public class AlarmCvUtil {

    private static AlarmCvUtil alarmCvUtil = new AlarmCvUtil();

    private AlarmCvUtil() {
    }

    public static AlarmCvUtil getInstance() {
        return alarmCvUtil;
    }

    /** A copy of the view's name, panel properties and criteria, which the caller may change. */
    public CustomViewProperties getCustomViewProperties(String userName, String viewId) throws CustomViewException {
        return AlertFE.getAlertSession().getCustomView(userName, viewId);
    }

    /** The severity names, in severity order. */
    public Vector getSeverityValues() {
        return SeverityInfo.getInstance().getNames(3);
    }

    /** Creates a view with the default columns when columns is null, and gives its id. */
    public String createCustomView(String userName, String viewName, String description, String[] columns,
            Properties panelProps, Properties criteriaProps) {
        return AlertFE.getAlertSession().createCustomView(userName, viewName, columns, panelProps, criteriaProps);
    }

    /** Replaces the parts of the view that are not null. */
    public void modifyCustomView(String userName, String viewId, String[] columns, Properties panelProps,
            Properties criteriaProps) throws CustomViewException {
        AlertFE.getAlertSession().modifyCustomView(userName, viewId, columns, panelProps, criteriaProps);
    }
}
