package org.jfree.data;

/**
 * Stand-in for the JFreeChart 0.9 name of org.jfree.data.general.DefaultPieDataset.
 */
public class DefaultPieDataset extends org.jfree.data.general.DefaultPieDataset {
}
