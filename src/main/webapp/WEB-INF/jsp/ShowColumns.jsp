<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html><body><form method="post" action="<c:url value="${action}"/>">
<input type="hidden" name="viewId" value="<c:out value="${param.viewId}"/>">
<h3>Columns of the view</h3>
<c:forEach items="${viewList}" var="h"><input type="checkbox" name="columns" value="${h.columnName}" checked>${h.displayName}<br></c:forEach>
<h3>Other columns</h3>
<c:forEach items="${defaultList}" var="e"><input type="checkbox" name="columns" value="${e.key}">${e.value}<br></c:forEach>
<input type="submit" value="Save"></form></body></html>
