<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html><head><title>${title}</title></head><body><h2>${title}</h2>
<html:form action="/fault/AlarmCv">
<input type="hidden" name="viewId" value="<c:out value="${param.viewId}"/>">
<input type="hidden" name="actionToPerform" value="<c:out value="${param.actionToPerform}"/>">
Name <html:text property="cvName"/><br>
Severity <html:select property="severity" multiple="true"><html:options name="severityList"/></html:select>
Previous severity <html:select property="previousseverity" multiple="true"><html:options name="preseverityList"/></html:select><br>
<c:forEach items="entity,source,category,message,who,groupName,groupViewMode" var="f">${f} <html:text property="${f}"/><br></c:forEach>
<c:forEach items="createdfrom,createdto,modifiedfrom,modifiedto" var="f">${f} <html:text property="${f}"/> (${dateFormat})<br></c:forEach>
<c:forEach items="alarmAgeCategory,operator,ageValue,refreshPeriod" var="f">${f} <html:text property="${f}"/><br></c:forEach>
<html:submit value="Save"/>
</html:form></body></html>
