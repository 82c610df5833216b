/*
 * Fills the create/modify form for an alarm custom view from the stored criteria of the view named
 * by viewId, then forwards to "alarmCV". Severity lists are split on commas, and time ranges are
 * split through WebClientUtil.parseTimeValue into from and to fields. The alarm age is split into
 * category, operator, value and refresh period. The page title depends on actionToPerform, which
 * must be present.
 */
package com.adventnet.nms.webclient.fault.alarm;

import com.adventnet.nms.fe.common.CustomViewException;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.webclient.common.WebClientUtil;

import java.text.SimpleDateFormat;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class InvokeAlarmCVAction extends Action{
	
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws CustomViewException {
		
		String userName = (String)request.getSession().getAttribute("userName");
		
		String viewId = request.getParameter("viewId");
		String displayName=request.getParameter("displayName");
		String actionToPerform = request.getParameter("actionToPerform");
		
		// The same severity values feed both the current-severity choices and the
		// previous-severity choices.
		request.setAttribute("severityList",AlarmCvUtil.getInstance().getSeverityValues());
		request.setAttribute("preseverityList",AlarmCvUtil.getInstance().getSeverityValues());
		
		DynaActionForm alarmCVform=(DynaActionForm)form;
		
		// Each criterion that follows is read from these stored properties, and any that is absent
		// ends up null in the form.
		Properties queryCriteria=AlarmCvUtil.getInstance().getCustomViewProperties(userName,viewId).getCriteriaProperties();
		
		String severity=queryCriteria.getProperty("stringseverity");
		if(severity!=null)
		{
			alarmCVform.set("severity",WebClientUtil.copyIntoArray(severity,","));
		}
		
		String prevseverity=queryCriteria.getProperty("stringpreviousseverity");
		if(prevseverity!=null)
		{
			alarmCVform.set("previousseverity",WebClientUtil.copyIntoArray(prevseverity,","));
		}
		
		String message = queryCriteria.getProperty("message");
		String category = queryCriteria.getProperty("category");
		String entity = queryCriteria.getProperty("entity");
		String source = queryCriteria.getProperty("source");
		String who = queryCriteria.getProperty("who");
		String groupName=queryCriteria.getProperty("groupName");
		String groupMode=queryCriteria.getProperty("groupViewMode");
		
		// The page receives the user's date pattern so that dates are shown in that format, and
		// the cast requires WebClientUtil to return a SimpleDateFormat.
		request.setAttribute("dateFormat",((SimpleDateFormat)WebClientUtil.getDateFormat(userName)).toPattern());
				
		String createTime = queryCriteria.getProperty("createTime");
		if ( createTime != null )
		{
			// Index 0 holds the start of the range and index 1 holds the end.
			String[] timeDetails  = WebClientUtil.parseTimeValue(userName,createTime) ;
			alarmCVform.set("createdfrom",timeDetails[0]);
			alarmCVform.set("createdto",timeDetails[1]);
		}
		
				
		String modTime = queryCriteria.getProperty("modTime");
		if(modTime!=null)
		{
			String[] timeDetails = WebClientUtil.parseTimeValue(userName,modTime);
			alarmCVform.set("modifiedfrom",timeDetails[0]);
			alarmCVform.set("modifiedto",timeDetails[1]);
		}
		
		String alarmAge=queryCriteria.getProperty("AlertAge");
		if(alarmAge!=null)
		{
			// An "ADy" value has only two parts, split at the last space, so it must contain a
			// space. For example, "ADy 10" gives category "ADy" and refresh period "10".
			if(alarmAge.startsWith("ADy"))
			{
				int lastSpaceIndex=alarmAge.lastIndexOf(" ");
				String alarmAgeCategory=alarmAge.substring(0,lastSpaceIndex);
				String refreshPeriod=alarmAge.substring(lastSpaceIndex);
				alarmCVform.set("alarmAgeCategory",alarmAgeCategory.trim());
				alarmCVform.set("refreshPeriod",refreshPeriod.trim());
			}
			else
			{
				// Any other age value must have four space-separated parts in this order:
				// category, operator, age value and refresh period.
				String[] alarmAgeComponents=WebClientUtil.copyIntoArray(alarmAge," ");
				alarmCVform.set("alarmAgeCategory",alarmAgeComponents[0]);
				alarmCVform.set("operator",alarmAgeComponents[1]);
				alarmCVform.set("ageValue",alarmAgeComponents[2]);
				alarmCVform.set("refreshPeriod",alarmAgeComponents[3]);	
			}
		}	
		
		String title = "";
		// Any value other than "create" or "modify" leaves the title empty.
		if ( actionToPerform.equals("create") ) 
		{ 
			title = NmsUtil.GetString("webclient.fault.alarm.customview.add.title"); 
		}
		else if ( actionToPerform.equals("modify") ) 
		{ 
			title = NmsUtil.GetString("webclient.fault.alarm.customview.modify.title"); 
		}
		request.setAttribute("title",title);

		// The view name field takes the displayName request parameter rather than a name read from
		// the stored view.
		alarmCVform.set("cvName",displayName);
		alarmCVform.set("source",source);
		alarmCVform.set("entity",entity);
		alarmCVform.set("category",category);
		alarmCVform.set("who",who);
		alarmCVform.set("groupName",groupName);
		alarmCVform.set("message",message);
		alarmCVform.set("groupViewMode",groupMode);
		
		return mapping.findForward("alarmCV");
	}
}
