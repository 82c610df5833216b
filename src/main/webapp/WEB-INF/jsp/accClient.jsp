<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<html><body><form action="${acc_link}">
<select name="accGraphType" onchange="submit()"><c:forEach items="PieChart,Table" var="t">
<option ${t == sessionScope.accGraphType ? 'selected' : ''}>${t}</option></c:forEach></select>
<c:if test="${!empty categoryList}"><select name="selCategory" onchange="submit()"><c:forEach items="${categoryList}" var="c">
<option ${c == category ? 'selected' : ''}>${c}</option></c:forEach></select></c:if></form>
<c:if test="${!empty filepath}"><img src="${pageContext.request.contextPath}${filepath}" usemap="#${filepath}" border="0"></c:if>
<c:if test="${!empty accCounts}"><table border="1"><tr><th>Category</th><c:forEach items="${severityNames}" var="s"><th>${s}</th></c:forEach></tr>
<c:forEach items="${accCounts}" var="row"><tr><td>${row.key}</td><c:forEach items="${row.value}" var="n"><td>${n}</td></c:forEach></tr></c:forEach></table></c:if>
</body></html>
