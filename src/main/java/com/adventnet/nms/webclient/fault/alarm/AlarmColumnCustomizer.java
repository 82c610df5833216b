/*
 * Prepares the column-customization page for an alarm view. It reads the view's current header
 * columns for the session user and the map of all available properties (field name to column
 * name). Fields already used as columns are removed from that map, and each remaining field's
 * label is translated. The translated list, the current columns and the form action are then
 * forwarded to "ShowColumns".
 */
package com.adventnet.nms.webclient.fault.alarm;

import com.adventnet.nms.fe.common.ModuleNotInitializedException;
import com.adventnet.nms.fe.common.TableColumn;
import com.adventnet.nms.util.NmsUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AlarmColumnCustomizer extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm
				 form, HttpServletRequest request, HttpServletResponse
				 response) throws ServletException, IOException,ModuleNotInitializedException {
	String userName = (String) request.getSession().getAttribute("userName");
        String id = request.getParameter("viewId");
        // A null header leaves len at 0, so nothing is removed from the property map and the
        // header translation loop does nothing.
        TableColumn[] header = AlarmViewUtil.getInstance().getHeaderList(id, userName);
        int len = 0;
        if(header!=null)
            len=header.length;
        Properties propertyKeys=AlarmViewUtil.getInstance().getAllPropertyKeys();        
        for ( Enumeration e = propertyKeys.propertyNames(); e.hasMoreElements(); ) {
            String fieldName = (String) e.nextElement();
            String columnName = propertyKeys.getProperty(fieldName);
            int i=0;
            // Stops at the first header column named columnName. The entry keyed by columnName is then
            // removed, but remove only runs when the names match. When that key is fieldName
            // itself, the translation step below is skipped.
            while(i < len && (!(header[i].getColumnName().equals(columnName)) || (propertyKeys.remove(columnName) == null)))
                ++i;
            // Only fields still in the map get a label: the key "webclient.fault.alarm."+fieldName
            // is looked up first, and when the lookup returns the key unchanged the plain field
            // name is looked up instead.
            if(propertyKeys.containsKey(fieldName)) {
		    	String i18NPrefix = "webclient.fault.alarm.";
			String key = new StringBuffer().append(i18NPrefix).append(fieldName).toString();
		    	String internationalizedString = NmsUtil.GetString(key);
			if(key.equals(internationalizedString))
			    internationalizedString = NmsUtil.GetString(fieldName);
		    	propertyKeys.setProperty(fieldName,internationalizedString);
            }
        }
        // Uses the same two-step lookup as above to set each current column's display name.
        for(int i=0;i<len;i++) {
            String key = header[i].getColumnName();
            String prefixedKey = "webclient.fault.alarm."+key;
            String value=NmsUtil.GetString(prefixedKey);
            if(prefixedKey.equals(value))
            value=NmsUtil.GetString(key);
            header[i].setDisplayName(value);
        }
	request.setAttribute("action","/fault/ModifyAlarmCV.do");
	request.setAttribute("defaultList",propertyKeys);
	request.setAttribute("viewList",header);
	return mapping.findForward("ShowColumns"); 
    }
}
