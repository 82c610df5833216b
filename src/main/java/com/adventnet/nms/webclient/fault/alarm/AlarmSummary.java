package com.adventnet.nms.webclient.fault.alarm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p/>
 * AlarmSummary provides the functionality for executing ActionForward
 * which overides base class execute () method.This class is called by
 * struts to process the action and return the forward to view the
 * AlertCountData according to severity wise
 */
public class AlarmSummary extends Action
{


    /**
     * Overriding the execute() method for processing AlertCountData
     *
     * @param actionMapping the ActionMapping object
     * @param actionForm the ActionForm
     * @param request the HttpServletRequest object
     * @param response the HttpServletResponse object
     * @return ActionForward object, the forward specified  for persuing the
     *         action if success or otherwise
     */
    public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm,
                                 HttpServletRequest request, HttpServletResponse response)
    {
        // keep the selected chart type (table / pie chart) in the session
        HttpSession session = request.getSession();
        String chartType = request.getParameter("accGraphType");
        // A non-empty accGraphType parameter is stored in the session. Otherwise the last stored
        // choice is used.
        if(chartType != null && !chartType.equals(""))
        {
            session.setAttribute("accGraphType",chartType);
        } else
        {
            chartType = (String)session.getAttribute("accGraphType");
        }
        String path = request.getRequestURL().toString();
        int len = request.getScheme().length()+3; //3 = "://"
        len = path.indexOf('/', len); //the path follows the server name and the port, if the URL carries one
        String link = path.substring(len);
        // An "action" attribute set by an earlier forwarding action takes precedence over the URL
        // path.
        String forwardLink = (String) request.getAttribute("action");
        if(forwardLink != null)
            request.setAttribute("acc_link",forwardLink);
        else
            request.setAttribute("acc_link",link);
        // With no choice in either the request or the session, the pie chart is the default, and
        // it is remembered.
        if(chartType == null || chartType.equals(""))
        {
            chartType = "PieChart";
            session.setAttribute("accGraphType",chartType);
        }
        // Only "Table" or "PieChart", in any case, builds content. Any other value forwards with
        // neither built.
        if(chartType.equalsIgnoreCase("Table")) //table view
        {
            AccPanelAction.getInstance().constructAccPanelData(request, response);
        } 
        if(chartType.equalsIgnoreCase("PieChart")) //graph
        {
			AccPieChart.getInstance().constructPieChart(request,response);
        }
 
        return actionMapping.findForward("accClient");
    }
}
