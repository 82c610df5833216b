/*
 * Turns a submitted custom view form into alarm filter criteria and then creates a child view or
 * modifies the view identified by "viewId". The name and severity fields are taken out of the form
 * map, and the remaining fields become criteria. The created and modified date ranges are turned
 * into single "createTime"/"modTime" entries, the age fields into one "AlertAge" entry, and blank
 * values are dropped. The panel properties of the existing view serve as the base for the create
 * or modify call. The request then forwards to "alarmView".
 */
package com.adventnet.nms.webclient.fault.alarm;

import com.adventnet.nms.fe.common.CustomViewException;
import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.webclient.common.WebClientUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class AlarmCvAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, 
	HttpServletRequest request, HttpServletResponse response) throws CustomViewException ,ParseException {
	String userName = (String) request.getSession().getAttribute("userName");
	String nodeId = request.getParameter("viewId");
	String actionToPerform = request.getParameter("actionToPerform");
        Map m = ((DynaActionForm)form).getMap();
	// These three fields are removed before the copy below, so they never become criteria keys
	// themselves.
	String []severityList = (String [])m.remove("severity");
	String []previousSeverityList = (String [])m.remove("previousseverity");
	String name = (String)m.remove("cvName");
        Properties criteriaProps = new Properties();
        criteriaProps.putAll(m);
	
	// Both fields are expected to be present; a blank value leaves that bound at 0.
	String sTimeStampStart = (String) criteriaProps.remove("createdfrom");
	String sTimeStampEnd = (String) criteriaProps.remove("createdto");
	
	// A value of 0 means no bound. A range is stored only if at least one end is set, so a blank
	// start with a set end becomes formDateString(0, end).
	long lTimeStampStart  = 0;
	long lTimeStampEnd = 0;
	DateFormat dateFormat = WebClientUtil.getDateFormat(userName);
	
	if(!(sTimeStampStart.trim().equals("")))
		lTimeStampStart  = dateFormat.parse(sTimeStampStart).getTime();
	if(!(sTimeStampEnd.trim().equals("")))
		lTimeStampEnd  = dateFormat.parse(sTimeStampEnd).getTime();
	if((lTimeStampStart != 0) || (lTimeStampEnd != 0))
		criteriaProps.setProperty("createTime", WebClientUtil.formDateString(lTimeStampStart,lTimeStampEnd));
	
	String sTimeStampModStart = (String) criteriaProps.remove("modifiedfrom");
	String sTimeStampModEnd = (String) criteriaProps.remove("modifiedto");
	
	long lTimeStampModStart  = 0;
	long lTimeStampModEnd = 0;
	
	if(!(sTimeStampModStart).trim().equals(""))
		lTimeStampModStart  = dateFormat.parse(sTimeStampModStart).getTime();
	if(!(sTimeStampModEnd.trim().equals("")))
		lTimeStampModEnd  = dateFormat.parse(sTimeStampModEnd).getTime();
	if((lTimeStampModStart != 0) || (lTimeStampModEnd != 0))
		criteriaProps.setProperty("modTime", WebClientUtil.formDateString(lTimeStampModStart,lTimeStampModEnd));
	
        criteriaProps.setProperty("stringseverity",WebClientUtil.convertToString(severityList));
	criteriaProps.setProperty("stringpreviousseverity",WebClientUtil.convertToString(previousSeverityList));
	criteriaProps.setProperty("entity",(String)criteriaProps.remove("entity"));
	/**
	 * Alarm age criteria
	 */
	String ageCategory = (String)criteriaProps.remove("alarmAgeCategory");
	String operator = (String)criteriaProps.remove("operator");
	String ageValue = (String)criteriaProps.remove("ageValue");
	String timeCategory = (String)criteriaProps.remove("refreshPeriod");
	// "any" adds no age filter; any other category is joined with the operator, value and period,
	// separated by spaces.
	if (!(ageCategory.equalsIgnoreCase("any")))
	{
		criteriaProps.setProperty("AlertAge",WebClientUtil.appendCriteria(ageCategory,operator,ageValue,timeCategory," "));
	}
		    	
	// Removes blank values so unfilled form fields do not act as filters.
	for(Enumeration enums = criteriaProps.keys();enums.hasMoreElements();)
	{
		String key = (String)enums.nextElement();
		if ( criteriaProps.getProperty(key).equals(""))
		{
			criteriaProps.remove(key);
		}
	}
	// The panel properties of view nodeId are the base; when creating, nodeId is the parent view.
	Properties panelProps = AlarmCvUtil.getInstance().getCustomViewProperties(userName,nodeId).getPanelProperties();
	this.removeRedundantProps(panelProps);
        // The parent is recorded both as the panel property "parent" and as the criterion
        // "<PARENT>". The new view's id becomes both the view and the selected node.
        if(actionToPerform.equals("create")) {
        	panelProps.setProperty("parent",nodeId);
	    	criteriaProps.setProperty("<PARENT>",nodeId);
	    	NmsLogMgr.ALERTUSER.log(new StringBuffer().append("CREATE ALARM CUSTOM VIEW ::: UserName = ").append(userName).append(",Criteria Properties =").append(criteriaProps).toString(),4);
	    	String viewId = AlarmCvUtil.getInstance().createCustomView(userName,name,"",null,panelProps,criteriaProps);
	    	request.setAttribute("viewId",viewId);
	    	request.setAttribute("selectedNode",viewId);
		}
		else if(actionToPerform.equals("modify")) {
			// The name is changed only when a non-empty one is given, and "<UPDATE_ONLY>" is set
			// along with it.
			if (name != null && !name.equals(""))
			{
				panelProps.setProperty("TREE-NAME",name);
				panelProps.setProperty("<UPDATE_ONLY>","true");
			}
			NmsLogMgr.ALERTUSER.log(new StringBuffer().append("MODIFY ALARM CUSTOM VIEW ::: UserName = ").append(userName).append(" ViewId =").append(nodeId).append(",Criteria Properties =").append(criteriaProps).toString(),4);
		    AlarmCvUtil.getInstance().modifyCustomView(userName,nodeId,null,panelProps,criteriaProps);
		    request.setAttribute("viewId",nodeId);
	    	request.setAttribute("selectedNode",nodeId);
        }
	// Any other actionToPerform value neither creates nor modifies a view, but the request still
	// forwards to the alarm view.
	request.setAttribute("displayName",name);
	request.setAttribute("action","/fault/AlarmView.do");
	return mapping.findForward("alarmView");
    }
    
    /**
     * Removes tree-position keys so they are not carried from the base view into the created or
     * modified one.
     */
    private void removeRedundantProps(Properties panelProps) {
        panelProps.remove("PARENT");
        panelProps.remove("PREVIOUS-NODE");
        panelProps.remove("NODE-TYPE");
    }
}
