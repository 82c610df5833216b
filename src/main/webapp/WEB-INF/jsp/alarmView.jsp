<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<c:url var="view" value="/fault/${action}"><c:param name="viewId" value="${viewId}"/><c:param name="displayName" value="${displayName}"/>
<c:forEach items="entity,severity,category" var="f"><c:if test="${!empty param[f] && requestScope['javax.servlet.forward.servlet_path'] == '/fault/AlarmView.do'}"><c:param name="${f}" value="${param[f]}"/></c:if></c:forEach></c:url>
<c:set var="page" value="${view}&viewLength=${viewLength}&orderByColumn=${orderByColumn}&isAscending=${isAscending}"/>
<c:set var="cv" value="${pageContext.request.contextPath}/fault/invokeAlarmCV.do?viewId=${viewId}&displayName="/>
<html><head><title>${pageTitle}</title></head><body>
<h2>${pageTitle}: <c:out value="${displayName}"/></h2>
<p>${RECORDS} alarms in ${PAGENUMBER} pages, from ${startIndex + 1}:
<c:if test="${startIndex > 0}"><a href="${page}&FROM_INDEX=${startIndex - viewLength}">Previous</a></c:if>
<c:if test="${startIndex + viewLength < RECORDS}"><a href="${page}&FROM_INDEX=${startIndex + viewLength}">Next</a></c:if>
| Per page: <c:forEach items="${PAGE_LENGTHS}" var="n"><a href="${view}&viewLength=${n}&orderByColumn=${orderByColumn}&isAscending=${isAscending}">${n}</a> </c:forEach>
| <a href="<c:url value="/fault/${CUSTOMIZE_COLUMNS_ACTION}"><c:param name="viewId" value="${viewId}"/></c:url>">Customize columns</a>
| <a href="${cv}${encodedDisplayName}&actionToPerform=modify">Modify view</a>
| <a href="${cv}&actionToPerform=create">Create view</a></p>
<table border="1"><tr><c:forEach items="${headerList}" var="h">
<th><a href="${view}&viewLength=${viewLength}&orderByColumn=${h.columnName}&isAscending=${!isAscending}">${h.displayName}</a></th></c:forEach></tr>
<c:forEach items="${viewData}" var="row"><tr><c:forEach items="${headerList}" var="h"><td><c:out value="${row[h.columnName]}"/></td></c:forEach></tr>
</c:forEach></table></body></html>
