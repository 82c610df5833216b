/*
 * Every test reaches the server through request. It opens a connection to port 8080 and, when
 * there is a body, sends it as a POST. It demands status 200 and returns the page as ISO-8859-1
 * text, one char per byte. The cookie handler set once before all tests carries the session
 * cookie, so a request without userName acts for whichever user the previous request named.
 * Assertions search the raw HTML for counts, links and order.
 */
package com.adventnet.nms.webclient.fault.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the alarm pages over HTTP in the web app that Maven starts in Jetty, on the sample alerts of stubs/.
 * One session serves them all, so that no link carries its id; each test signs in as its own user in it.
 */
public class AlarmPagesIT {

    /**
     * The 15 form fields that postForm sends blank when a test leaves them out, as a browser sends
     * an empty text field.
     */
    private static final String FORM_FIELDS = "cvName entity source category message who groupName groupViewMode"
            + " createdfrom createdto modifiedfrom modifiedto operator ageValue refreshPeriod";

    @BeforeClass
    public static void startSession() throws IOException {
        // Without a default CookieManager, HttpURLConnection would drop the session cookie, each
        // request would open a new session, and the user set by an earlier request would be lost.
        CookieHandler.setDefault(new CookieManager());
        get("/mainLayout.do");
    }

    private static String request(String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8080" + path).openConnection();
        // setDoOutput turns the request into a POST; get passes a null body and so stays a GET.
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        // Checking the status first, with the path as the message, names the failing page;
        // getInputStream would throw on an error status instead.
        assertEquals(path, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int b = in.read(); b != -1; b = in.read()) {
                bytes.write(b);
            }
            return bytes.toString("ISO-8859-1");
        }
    }

    private static String get(String path) throws IOException {
        return request(path, null);
    }

    /** Posts the custom view form with the given fields, the others blank as a browser sends them. */
    private static String postForm(String fields) throws IOException {
        StringBuilder body = new StringBuilder(fields + "&alarmAgeCategory=any");
        for (String field : FORM_FIELDS.split(" ")) {
            // Prefixing "&" lets the first field match too, and "&name=" matches whole names only;
            // for "cvName=Servers&category=Server" the other 13 fields are appended blank.
            if (!("&" + fields).contains("&" + field + "=")) {
                body.append('&').append(field).append('=');
            }
        }
        return request("/fault/AlarmCv.do", body.toString());
    }

    private static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces, so an occurrence at the very end still counts:
        // "a<td>b<td>" splits into 3 pieces, giving 2.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    private static String newViewId(String page) {
        // A created view's id is AlarmCV and digits; the first link carrying one gives it.
        Matcher matcher = Pattern.compile("viewId=(AlarmCV\\d+)").matcher(page);
        assertTrue(page, matcher.find());
        return matcher.group(1);
    }

    @Test
    public void alarmListPagesAndSorts() throws IOException {
        // A fresh user starts with only the Alerts view over all 12 sample alerts, 10 to a page by
        // default.
        String first = get("/fault/AlarmView.do?userName=lister");
        assertTrue(first, first.contains("12 alarms in 2 pages"));
        assertEquals(10, count(first, "<tr><td>"));
        assertTrue(first, first.contains("FROM_INDEX=10\">Next"));
        // The second page starts at index 10 and so holds the last 2 alerts.
        String second = get("/fault/AlarmView.do?viewId=Alerts&viewLength=10&FROM_INDEX=10");
        assertEquals(2, count(second, "<tr><td>"));
        assertTrue(second, second.contains("server2_ping") && !second.contains("router1_status"));
        // Still the user lister, through the session; 12 rows of 4 make 3 pages, and descending
        // severity puts the 2 Clear and 2 Warning alerts first.
        String sorted = get("/fault/AlarmView.do?viewLength=4&orderByColumn=severity&isAscending=false");
        assertTrue(sorted, sorted.contains("12 alarms in 3 pages"));
        assertEquals(2, count(sorted, "<td>Clear</td>"));
        assertEquals(2, count(sorted, "<td>Warning</td>"));
        // One row sorted ascending by entity is the smallest entity string.
        String byEntity = get("/fault/AlarmView.do?viewLength=1&orderByColumn=entity&isAscending=true");
        assertTrue(byEntity, byEntity.contains("<td>link1_util</td>"));
    }

    @Test
    public void adHocFilterBySeverityNameAndCategory() throws IOException {
        // First a severity name in lower case, then a severity number combined with a category,
        // both given as request parameters on top of the view.
        String page = get("/fault/AlarmView.do?userName=filterer&severity=critical");
        assertTrue(page, page.contains("3 alarms"));
        assertEquals(3, count(page, "<tr><td>Critical</td>"));
        page = get("/fault/AlarmView.do?severity=2&category=Server");
        assertTrue(page, page.contains("1 alarms") && page.contains("server1_disk"));
    }

    @Test
    public void emptyViewShowsMessageWithModifyLink() throws IOException {
        // No alert has the entity "nothing", so the view is empty.
        String page = get("/fault/AlarmView.do?userName=empty&entity=nothing");
        assertTrue(page, page.contains("No alarms match the criteria of this view."));
        assertTrue(page, page.contains("href=\"/fault/invokeAlarmCV.do?viewId=Alerts&displayName=Alerts&actionToPerform=modify\""));
    }

    @Test
    public void unknownViewShowsMessageWithLinkToAlerts() throws IOException {
        // An unknown viewId gives a message naming the displayName, and a link back to Alerts in
        // the main layout; following it proves the link works.
        String page = get("/fault/AlarmView.do?userName=lost&viewId=nosuch&displayName=Gone");
        assertTrue(page, page.contains("The Gone view does not exist"));
        String link = "/mainLayout.do?action=/fault/AlarmView.do&selectedNode=Alerts";
        assertTrue(page, page.contains("href=\"" + link + "\" target=\"_top\""));
        assertTrue(get(link).contains("12 alarms"));
    }

    @Test
    public void createAndModifyCustomViews() throws IOException {
        String form = get("/fault/invokeAlarmCV.do?userName=viewer&viewId=Alerts&displayName=&actionToPerform=create");
        // The create form shows the date pattern of the settings next to the date fields.
        assertTrue(form, form.contains("Create an alarm view") && form.contains("(yyyy-MM-dd HH:mm)"));
        // Several severity values are sent as repeated fields; together with category and a start
        // time they leave 1 alarm.
        String created = postForm("viewId=Alerts&actionToPerform=create&cvName=Busy+links"
                + "&severity=Critical&severity=Major&category=Network&createdfrom=2026-12-04+00:00");
        assertTrue(created, created.contains("Alarms: Busy links") && created.contains("1 alarms"));
        assertTrue(created, created.contains("<td>link2_util</td>"));
        String viewId = newViewId(created);

        form = get("/fault/invokeAlarmCV.do?viewId=" + viewId + "&displayName=Busy+links&actionToPerform=modify");
        // The modify form is filled from the stored view: chosen severities selected, others not,
        // and an open time end blank.
        assertTrue(form, form.contains("Modify the alarm view") && form.contains("name=\"cvName\" value=\"Busy links\""));
        assertTrue(form, form.contains("<option value=\"Critical\" selected=\"selected\">")
                && form.contains("<option value=\"Major\" selected=\"selected\">")
                && form.contains("<option value=\"Minor\">"));
        assertTrue(form, form.contains("name=\"category\" value=\"Network\"")
                && form.contains("name=\"createdfrom\" value=\"2026-12-04 00:00\"")
                && form.contains("name=\"createdto\" value=\"\""));

        // Modifying replaces the criteria: without severity, every Server alert matches, 4 of
        // them.
        String modified = postForm("viewId=" + viewId + "&actionToPerform=modify&cvName=Servers&category=Server");
        assertTrue(modified, modified.contains("Alarms: Servers") && modified.contains("4 alarms"));

        // A view created from the saved one is expected to combine its own Critical with the
        // parent's Server, leaving 1 alarm.
        String child = postForm("viewId=" + viewId + "&actionToPerform=create&cvName=Critical+servers&severity=Critical");
        assertTrue(child, child.contains("1 alarms") && child.contains("<td>server1_cpu</td>"));
    }

    @Test
    public void columnChooserSavesTheChosenColumns() throws IOException {
        String chooser = get("/fault/AlarmColumnCustomizer.do?userName=chooser&viewId=Alerts");
        assertTrue(chooser, chooser.contains("action=\"/fault/ModifyAlarmCV.do\""));
        // The chooser lists the view's columns, checked, before "Other columns", and the remaining
        // fields after it.
        String viewColumns = chooser.substring(0, chooser.indexOf("Other columns"));
        String otherColumns = chooser.substring(chooser.indexOf("Other columns"));
        assertTrue(viewColumns, viewColumns.contains("value=\"severity\" checked>Status"));
        assertTrue(otherColumns, otherColumns.contains("value=\"who\">Owner") && !otherColumns.contains("severity\""));

        // The posted order, who then entity, must become the header order and the cell order of
        // each row.
        String list = request("/fault/ModifyAlarmCV.do", "viewId=Alerts&columns=who&columns=entity");
        assertEquals(2, count(list, "<th>"));
        assertTrue(list, list.indexOf("orderByColumn=who") < list.indexOf("orderByColumn=entity"));
        assertTrue(list, list.contains("<tr><td>admin</td><td>link1_util</td></tr>"));
        // severity, dropped from the view, now shows as unchecked.
        assertTrue(get("/fault/AlarmColumnCustomizer.do?viewId=Alerts").contains("value=\"severity\">Status"));
    }

    @Test
    public void pieChartLinksEachSeverityAndServesItsImage() throws IOException {
        String page = get("/fault/AlarmSummary.do?userName=pie&accGraphType=PieChart");
        // The image map must come before the page's html tag.
        assertTrue(page, page.indexOf("<MAP") < page.indexOf("<html>"));
        for (String severity : new String[] {"Critical", "Major", "Minor", "Warning", "Clear"}) {
            assertTrue(page, page.contains("href=\"/fault/AlarmView.do?severity=" + severity + "\""));
        }
        // Info gets no slice link.
        assertFalse(page, page.contains("severity=Info"));
        // The map is named after the image path itself, hence the backreference \1; fetching that
        // path must return data starting with the PNG signature.
        Matcher image = Pattern.compile("<img src=\"(/users/pie/acc_images/[^\"]+\\.png)\" usemap=\"#\\1\"").matcher(page);
        assertTrue(page, image.find());
        assertTrue(get(image.group(1)).startsWith("\u0089PNG"));

        page = get("/fault/AlarmSummary.do?selCategory=Topology");
        // A chosen category shows only its own counts, and the choice stays in the session for the
        // next call without parameters.
        assertTrue(page, page.contains("title=\"Clear = 1\"") && !page.contains("Warning ="));
        page = get("/fault/AlarmSummary.do");
        assertTrue(page, page.contains("<option selected>Topology</option>") && !page.contains("Warning ="));
    }

    @Test
    public void tableCountsEachCategoryAndIsRemembered() throws IOException {
        String page = get("/fault/AlarmSummary.do?userName=table&accGraphType=Table");
        // Columns follow severity order, and each Totals cell is its column's sum over all
        // categories.
        assertTrue(page, page.contains("<tr><td>Server</td><td>1</td><td>1</td><td>1</td><td>1</td><td>0</td><td>0</td></tr>"));
        assertTrue(page, page.contains("<tr><td>Totals</td><td>3</td><td>3</td><td>2</td><td>2</td><td>2</td><td>0</td></tr>"));
        assertTrue(get("/fault/AlarmSummary.do").contains("<option selected>Table</option>"));
        // as on the scheme's default port, where the request's URL carries no port
        try (Socket socket = new Socket("localhost", 8080)) {
            socket.getOutputStream().write("GET /fault/AlarmSummary.do HTTP/1.0\r\nHost: localhost\r\n\r\n".getBytes("ISO-8859-1"));
            // The \A delimiter makes Scanner return the whole response, headers included, as one
            // token.
            page = new Scanner(socket.getInputStream(), "ISO-8859-1").useDelimiter("\\A").next();
            assertTrue(page, page.contains("<form action=\"/fault/AlarmSummary.do\">"));
        }
    }
}
