package com.adventnet.nms.fe.common;

/**
 * Stand-in for the server's table column: an alert field shown in a view, and the name it is shown under.
 */
public class TableColumn {

    private final String columnName;
    private String displayName;

    public TableColumn(String columnName) {
        this.columnName = columnName;
        this.displayName = columnName;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
