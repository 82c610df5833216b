package com.adventnet.nms.fe.alert;

import com.adventnet.nms.util.PureUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Stand-in for the server's alert front end, and for the start and sign-in of the web client. As a listener
 * it starts the stand-in server with the web app, on the alerts of the file named by the system property
 * nms.alerts, else on the sample alerts.txt of stubs/, and sets PureUtils.rootDir to the served web root.
 * As a filter it puts userName into the session: the userName request parameter when one is given, else
 * the user the session has, else the default user root.
 */
public class AlertFE implements ServletContextListener, Filter {

    private static AlertSessionBean alertSession;

    public static AlertSessionBean getAlertSession() {
        return alertSession;
    }

    public void contextInitialized(ServletContextEvent event) {
        String file = System.getProperty("nms.alerts");
        try (InputStream in = file == null ? AlertFE.class.getResourceAsStream("/alerts.txt") : new FileInputStream(file)) {
            alertSession = new AlertSessionBean(new BufferedReader(new InputStreamReader(in, "UTF-8")));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the alerts", e);
        }
        PureUtils.rootDir = event.getServletContext().getRealPath("/");
    }

    public void contextDestroyed(ServletContextEvent event) {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        HttpSession session = ((HttpServletRequest) request).getSession();
        String userName = request.getParameter("userName");
        if (userName != null || session.getAttribute("userName") == null) {
            session.setAttribute("userName", userName == null ? "root" : userName);
        }
        chain.doFilter(request, response);
    }

    public void init(FilterConfig config) {
    }

    public void destroy() {
    }
}
