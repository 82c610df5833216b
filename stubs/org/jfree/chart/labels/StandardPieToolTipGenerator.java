package org.jfree.chart.labels;

/**
 * Stand-in for the JFreeChart 0.9 name of StandardPieItemLabelGenerator, which makes the tool tips.
 */
public class StandardPieToolTipGenerator extends StandardPieItemLabelGenerator {
}
