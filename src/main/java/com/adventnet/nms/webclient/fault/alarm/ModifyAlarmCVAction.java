package com.adventnet.nms.webclient.fault.alarm;

import com.adventnet.nms.fe.common.CustomViewException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Saves the columns chosen in the column chooser, in their order, as the view's columns, and shows the view.
 * With none chosen the columns stay as they were.
 */
public class ModifyAlarmCVAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws CustomViewException {
        String userName = (String) request.getSession().getAttribute("userName");
        String viewId = request.getParameter("viewId");
        AlarmCvUtil.getInstance().modifyCustomView(userName, viewId, request.getParameterValues("columns"), null, null);
        request.setAttribute("viewId", viewId);
        return mapping.findForward("alarmView");
    }
}
