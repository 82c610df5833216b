<%@ page import="java.util.Iterator,org.apache.struts.Globals,org.apache.struts.action.*,com.adventnet.nms.util.NmsUtil" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html><body>
<% for (Iterator i = ((ActionMessages) request.getAttribute(Globals.MESSAGE_KEY)).get(); i.hasNext();) { %>
<p><%= NmsUtil.GetString(((ActionMessage) i.next()).getKey()) %></p>
<% } %>
<c:if test="${!empty actionURL}"><a href="<c:url value="${actionURL}"/>" target="${target}">${msgForUrl}</a></c:if>
</body></html>
