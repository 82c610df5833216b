/*
 * Serves one page of the alarm list for a custom view. It resolves the view id, display name, page
 * size, start offset and sort order from request parameters and request attributes, then fetches
 * the rows through AlarmViewUtil. The rows, column headers, page count and the user's four alert
 * permissions go into request attributes for the "alarmView" forward. An empty page or a
 * CustomViewException forwards to "messagePage" instead, with a message and a follow-up link.
 * Non-blank entity, severity or category parameters become extra filter properties, unless the
 * view id arrived as a request attribute.
 */
package com.adventnet.nms.webclient.fault.alarm;

import com.adventnet.nms.fe.common.CustomViewException;
import com.adventnet.nms.fe.common.TableColumn;
import com.adventnet.nms.fe.common.ViewData;
import com.adventnet.nms.severity.SeverityInfo;
import com.adventnet.nms.util.GenericUtility;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.webclient.common.WebClientUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class AlarmViewAction extends Action{
	
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException, CustomViewException
	{
		Vector list= null;
		ViewData viewData=null;
		TableColumn[] headerList=null;
		
		String viewId="Alerts";
		String displayName = "";
		long totalLength=0;
		String userName = (String)request.getSession().getAttribute("userName");
		String viewIdParam = request.getParameter("viewId");
		String displayNameParam = request.getParameter("displayName");
		
		String viewIdRequest = (String)request.getAttribute("viewId");
		String displayNameRequest = (String)request.getAttribute("displayName");
		String viewLength = request.getParameter("viewLength");
		String startIndex = request.getParameter("FROM_INDEX");
		String orderBy = request.getParameter("orderByColumn");
		String isAscending = request.getParameter("isAscending");
		String myEntity=request.getParameter("entity");
		request.setAttribute("entity", myEntity);
		String pageNumber=request.getParameter("PAGE_NUMBER");
		String category=request.getParameter("category");
		String severity=request.getParameter("severity");
		
		// The first element is the default page size when no viewLength parameter is sent, so this
		// vector must not be empty.
		Vector pageLengths = WebClientUtil.getModuleIncrements(userName,"Alerts");
		
		if(viewIdParam != null )
		{
			viewId = viewIdParam;
		}
		
		// This is checked after the parameter, so a view id set as a request attribute overrides
		// one sent as a parameter; the display name below follows the same order.
		if(viewIdRequest != null )
		{
			viewId = viewIdRequest;
		}
		
		if(displayNameParam != null )
		{
			displayName = displayNameParam;
		}
		if(displayNameRequest != null )
		{
			displayName = displayNameRequest;
		}
		
		if(viewLength==null )
		{
			viewLength=(String)pageLengths.elementAt(0);
		}
		
		if(startIndex==null)
		{
			startIndex="0";
		}
		
		if(isAscending==null)
		{
			isAscending="false";
		}

		// When neither source gives a display name, the name is taken from the view's stored
		// properties.
		if(displayName.equals(""))
		{
			displayName=AlarmCvUtil.getInstance().getCustomViewProperties(userName,viewId).getViewName();
		}
		
		request.setAttribute("viewId",viewId);
		request.setAttribute("displayName",displayName);
		request.setAttribute("encodedDisplayName",URLEncoder.encode(displayName));
	

		ActionMessages messages = new ActionMessages();
		try
		{	
			// At least one of the three values must be non-blank. Once that holds, every non-null
			// value is copied, so a blank entity still goes into the filter when severity is set.
			if(( (myEntity!=null && !myEntity.trim().equals("") ) || (severity!=null && !severity.trim().equals("") )|| (category!=null && !category.trim().equals("") )) && viewIdRequest==null)
			{
				Properties filterProps=new Properties();
				if(myEntity!=null)filterProps.setProperty("entity",myEntity);
				if(severity!=null) 
				{
					try{
						// This parse only tests whether the severity is numeric. A numeric value
						// such as "3" is stored unchanged, and a severity name is converted to its
						// number in the catch block.
						Integer.parseInt(severity);
					    filterProps.setProperty("severity",severity) ;
					}
					catch(NumberFormatException e)
					{
						// severity given by name, store its numeric value
						int sev = SeverityInfo.getInstance().getValue(severity);
						filterProps.setProperty("severity",String.valueOf(sev)) ;
						
					}
				
				}
				if(category!=null)filterProps.setProperty("category",category);
				viewData=AlarmViewUtil.getInstance().fetchAlertViewData(viewId,viewLength,startIndex,orderBy,isAscending,userName,filterProps);
			}
			else
			{
				viewData=AlarmViewUtil.getInstance().fetchAlertViewData(viewId,viewLength,startIndex,orderBy,isAscending,userName,null);
			}
			
			list=viewData.getData();
			
			if( list.isEmpty() ) 
			{
				messages.add("message", new ActionMessage("webclient.fault.alarmlist.nodata"));
				request.setAttribute(Globals.MESSAGE_KEY,messages);
				// The link opens the custom view editor in modify mode, so the user can change
				// criteria that matched no alarms.
				request.setAttribute("actionURL","/fault/invokeAlarmCV.do?viewId=" + URLEncoder.encode(viewId) + "&displayName=" + URLEncoder.encode(NmsUtil.GetString(displayName)) + "&actionToPerform=modify");
				request.setAttribute("msgForUrl",NmsUtil.GetString("webclient.common.messagepage.modifycv"));
				return mapping.findForward("messagePage");
			}
		}
		catch (CustomViewException exp) 
		{ 
			String errorMsg=exp.getMessage();
			// Only the missing-view error gets replacement text and a link back to the Alerts
			// view, opened in the top window. Any other error shows its own message with no link
			// attributes.
			if(errorMsg.indexOf("No Custom view found with the id")!=-1)
			{
				String[] msgArgs={displayName};
				errorMsg=MessageFormat.format(NmsUtil.GetString("The {0} view does not exist"),msgArgs);
				request.setAttribute("actionURL","/mainLayout.do?action=/fault/AlarmView.do&selectedNode=Alerts");
				request.setAttribute("target","_top");
				request.setAttribute("msgForUrl",NmsUtil.GetString("webclient.fault.alarmlist.noview.message"));
			}
			messages.add("message", new ActionMessage(errorMsg));
			request.setAttribute(Globals.MESSAGE_KEY,messages);
			return mapping.findForward("messagePage");
		}
	       
		headerList=AlarmViewUtil.getInstance().getHeaderList(viewId,userName);
		
		totalLength=viewData.getTotalLength();
		// The sort column is taken from the fetched data rather than from the orderByColumn
		// parameter, so the page shows the order that was actually applied.
		String finalOrderBy=viewData.getOrderBy();
		
		boolean permittedToClearAlert = GenericUtility.isAuthorized(userName,"Clear Alerts",false);
		boolean permittedToDeleteAlert=GenericUtility.isAuthorized(userName,"Delete Alerts",false);
		boolean permittedToViewAlert = GenericUtility.isAuthorized(userName,"Get Alert Details",false);
		boolean permittedToPickup = GenericUtility.isAuthorized(userName,"Alert Pickup",false);
		
		if ( finalOrderBy != null )
		{
			request.setAttribute("orderByColumn",finalOrderBy);
		}

		// The page count is computed only when no PAGE_NUMBER is sent, by ceiling division: 45
		// records with a page length of 20 give 2 with remainder 5, so 3 pages.
		if(pageNumber==null)
		{
			long pageLength = Long.parseLong(viewLength);
			long count = totalLength / pageLength;
			if((totalLength % pageLength) != 0)
			{
				count++;
			}
			request.setAttribute("PAGENUMBER", String.valueOf(count));
		}
		request.setAttribute("pageTitle", NmsUtil.GetString("webclient.fault.alarm.pagetitle"));
		request.setAttribute("isAssign",WebClientUtil.getClientParameter(userName,"ASSIGN_ALERT"));		
		request.setAttribute("RECORDS",new Long(totalLength));
		request.setAttribute("isAscending",isAscending);
		request.setAttribute("viewLength",new Integer(viewLength));
		request.setAttribute("startIndex",startIndex);
		request.setAttribute("permittedToViewAlert",new Boolean(permittedToViewAlert));
		request.setAttribute("permittedToDeleteAlert",new Boolean(permittedToDeleteAlert));
		request.setAttribute("permittedToClearAlert",new Boolean(permittedToClearAlert));
		request.setAttribute("permittedToPickup",new Boolean(permittedToPickup));
		request.setAttribute("headerList",headerList);
		request.setAttribute("viewData",list); // contains the alarm data to display
		request.setAttribute("action","AlarmView.do");
		request.setAttribute("PAGE_LENGTHS",pageLengths);
		request.setAttribute("CUSTOMIZE_COLUMNS_ACTION","AlarmColumnCustomizer.do");
		return mapping.findForward("alarmView");
    }
}
