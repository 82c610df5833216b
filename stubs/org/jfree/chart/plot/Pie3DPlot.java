package org.jfree.chart.plot;

import java.awt.Font;

import org.jfree.chart.labels.StandardPieItemLabelGenerator;
import org.jfree.data.general.PieDataset;

/**
 * Stand-in for the JFreeChart 0.9 name that 0.9.21 calls PiePlot3D; hands on to it.
 */
public class Pie3DPlot extends PiePlot3D {

    /** Label formats by the 0.9 section label type: none, name, value, percent, name and value, name and percent, value and percent. */
    private static final String[] LABEL_FORMATS = {null, "{0}", "{1}", "{2}", "{0} = {1}", "{0} = {2}", "{1} ({2})"};

    public Pie3DPlot(PieDataset data) {
        super(data);
    }

    public void setSectionLabelType(int type) {
        setLabelGenerator(LABEL_FORMATS[type] == null ? null : new StandardPieItemLabelGenerator(LABEL_FORMATS[type]));
    }

    public void setSectionLabelFont(Font font) {
        setLabelFont(font);
    }
}
