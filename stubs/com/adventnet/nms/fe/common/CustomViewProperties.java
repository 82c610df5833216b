package com.adventnet.nms.fe.common;

import java.util.Properties;

/**
 * Stand-in for the server's custom view: its panel properties (the name under TREE-NAME), its criteria and
 * its columns.
 */
public class CustomViewProperties {

    private final Properties panelProperties;
    private final Properties criteriaProperties;
    private final String[] columns;

    public CustomViewProperties(Properties panelProperties, Properties criteriaProperties, String[] columns) {
        this.panelProperties = panelProperties;
        this.criteriaProperties = criteriaProperties;
        this.columns = columns;
    }

    public String getViewName() {
        return panelProperties.getProperty("TREE-NAME");
    }

    public Properties getPanelProperties() {
        return panelProperties;
    }

    public Properties getCriteriaProperties() {
        return criteriaProperties;
    }

    public String[] getColumns() {
        return columns;
    }
}
