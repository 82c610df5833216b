package com.adventnet.nms.webclient.fault.alarm;

import com.adventnet.nms.fe.alert.AlertFE;
import com.adventnet.nms.fe.common.CustomViewException;
import com.adventnet.nms.fe.common.TableColumn;
import com.adventnet.nms.fe.common.ViewData;

import java.util.Iterator;
import java.util.Properties;

/**
 * Reads the alarm views of a user from the alert module of the server.
 */
public class AlarmViewUtil {

    private static AlarmViewUtil alarmViewUtil = new AlarmViewUtil();

    private AlarmViewUtil() {
    }

    public static AlarmViewUtil getInstance() {
        return alarmViewUtil;
    }

    /**
     * One page of the view's alerts, from startIndex (0 the first), sorted by orderBy when it is given, with
     * filterProps, when not null, applied on top of the view's criteria.
     */
    public ViewData fetchAlertViewData(String viewId, String viewLength, String startIndex, String orderBy,
            String isAscending, String userName, Properties filterProps) throws CustomViewException {
        return AlertFE.getAlertSession().getAlertViewData(userName, viewId, Integer.parseInt(startIndex),
                Integer.parseInt(viewLength), orderBy, Boolean.valueOf(isAscending).booleanValue(), filterProps);
    }

    /** The view's columns, or null when the user has no such view. */
    public TableColumn[] getHeaderList(String viewId, String userName) {
        return AlertFE.getAlertSession().getHeaderList(userName, viewId);
    }

    /** Every alert field that can be a column: field name to column name. */
    public Properties getAllPropertyKeys() {
        Properties keys = new Properties();
        for (Iterator i = AlertFE.getAlertSession().getFields().iterator(); i.hasNext();) {
            String field = (String) i.next();
            keys.setProperty(field, field);
        }
        return keys;
    }
}
