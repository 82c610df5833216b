/*
 * Builds a 3D pie chart of the session user's alert counts per severity, either across all
 * categories or for one selected category, and writes the chart's HTML image map to the response.
 * The selected category is kept in the session as "accCategory", so a later request without a
 * selection reuses it. The chart is saved as a PNG through AccPieChartUtils under the user's
 * folder. The category list, the category shown and the image path are left as request attributes
 * for the page that renders the result.
 */
package com.adventnet.nms.webclient.fault.alarm;

import com.adventnet.nms.fe.alert.AlertCountData;
import com.adventnet.nms.fe.alert.AlertFE;
import com.adventnet.nms.fe.alert.AlertSessionBean;
import com.adventnet.nms.severity.SeverityInfo;

import java.awt.Color;
import java.awt.Font;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.labels.StandardPieToolTipGenerator;
import org.jfree.chart.plot.Pie3DPlot;
import org.jfree.data.DefaultPieDataset;
import org.jfree.util.Rotation;

public class AccPieChart 
{
	private static AccPieChart accPieChart = null; 
	private AccPieChart()
	{
	}
	/**
	 * The instance is created on the first call and reused after that; it holds no state, so every
	 * caller gets the same behaviour.
	 */
	public static AccPieChart getInstance()
	{
		if(accPieChart == null)
		{
			accPieChart = new AccPieChart();
		}
		return accPieChart;
	}
	 public void constructPieChart(HttpServletRequest request,HttpServletResponse response)
	   {
	 	try 
	 	{
	 		String clientName = (String)request.getSession().getAttribute("userName");
	 		PrintWriter writer = response.getWriter();
	 		AlertSessionBean sessionBean = AlertFE.getAlertSession();
	 		String selCategory  = request.getParameter("selCategory");
	 		// A missing or empty selCategory falls back to the category remembered in the session;
	 		// a non-empty one replaces it. Both can be absent, leaving selCategory null.
	 		if ( selCategory == null || selCategory.equalsIgnoreCase(""))
	 		{
	 			selCategory = (String)request.getSession().getAttribute("accCategory");	
	 		}
	 		else
	 		{
	 	 	request.getSession().setAttribute("accCategory",selCategory);
	 		}
	 		AlertCountData alertCountData = sessionBean.getAlertCountData(clientName);
	 		String strCategory[] = alertCountData.getCategoryList();
	 		List categoryList = new ArrayList();
	 		// Drops the "Categories-Total" entry and renames "Totals" to "All", which is the value
	 		// the count loop below treats as no category filter; for example {"Totals",
	 		// "Categories-Total", "Network"} becomes ["All", "Network"].
	 		for(int i = 0;i < strCategory.length;i++)
	 		{
	 			if(!strCategory[i].equalsIgnoreCase("Categories-Total"))
	 			{
	 				if(strCategory[i].equalsIgnoreCase("Totals"))
	 				{
	 					categoryList.add("All");
	 				}
	 				else 
	 				{
	 					categoryList.add(strCategory[i]);	
	 				}
	 			}
	 		}
	 		request.setAttribute("categoryList",categoryList);
	 		SeverityInfo severityInfo = SeverityInfo.getInstance();
	 		Vector severityNames = severityInfo.getNames(3);
	 		DefaultPieDataset data = new DefaultPieDataset();
	 		int size = severityNames.size();
	 		for(int i = 0;i < size;i++)
	 		{
	 			String severityName = (String)severityNames.elementAt(i);
	 			// A null or "All" selection uses the total count for the severity; any other value
	 			// counts only that category's alerts of the severity.
	 			if ( selCategory == null || selCategory.equalsIgnoreCase("All"))
	 			{
	 			data.setValue(severityName,new Double(alertCountData.
	 																getAlertsCount(severityInfo.getValue(severityName))));
	 			}
	 			else
	 			{
	 				data.setValue(severityName, new Double(alertCountData.getAlertCount(selCategory,severityInfo.getValue(severityName))));
	 	    }	 				
	 		}
	 		Pie3DPlot pie3DPlot = new Pie3DPlot(data);
	 		// Section index i matches the order in which severities were added to the dataset, so
	 		// each slice gets its own severity's colour.
	 		for(int i = 0;i < size;i++)
	 		{
	 			pie3DPlot.setSectionPaint(i,severityInfo.getColor((String)severityNames.elementAt(i)));
	 		}
	 		pie3DPlot.setInsets(new java.awt.Insets(0,4,0,4));
	 		pie3DPlot.setURLGenerator(new AccPieURLGenerator());
	 		pie3DPlot.setToolTipGenerator(new StandardPieToolTipGenerator());
	 		pie3DPlot.setSectionLabelType(2);
	 		pie3DPlot.setSectionLabelFont(new java.awt.Font("arial",java.awt.Font.PLAIN,10));
	 		pie3DPlot.setNoDataMessage("No data available");	
	 		pie3DPlot.setBackgroundPaint(new Color(243,243,243)); 
	 		pie3DPlot.setOutlinePaint(new Color(243,243,243));
	 		pie3DPlot.setStartAngle(270.0);
	 		pie3DPlot.setDirection(Rotation.CLOCKWISE);
	 		pie3DPlot.setForegroundAlpha(0.5f);
	 		StandardEntityCollection sec = new StandardEntityCollection();
	 		// The chart title is empty and its font size is 0 below, so no title is drawn; the
	 		// legend is kept.
	 		JFreeChart chart = new JFreeChart("",null,pie3DPlot,true);
	 		chart.setBackgroundPaint(new Color(243,243,243));
	 		chart.getTitle().setFont(new Font("Arial",Font.BOLD,0));
	 		// The entity collection is filled while the PNG is rendered, and writeImageMap then
	 		// writes those clickable areas as a map named by the saved file's path.
	 		ChartRenderingInfo info = new ChartRenderingInfo(sec);
	 		// The 450x300 image goes into a folder built from the session's user name, and the
	 		// returned path is relative to the server root directory.
	 		String filename = AccPieChartUtils.saveChartAsPNG(chart,450,300,info,request.getSession());
	 		ChartUtilities.writeImageMap(writer,filename,info);
	 		writer.flush();
	 		// A null selection is reported to the page as "All", matching how the counts were
	 		// built.
	 		String accCategory = selCategory;
	 		if (selCategory == null)
	 		{
	 			accCategory = "All"; 
	 		}
	 		 request.setAttribute("category",accCategory);
	 		 request.setAttribute("filepath",filename);
	 	}
	 	catch(Exception exp)
	 	{
	 		// Any failure is only printed, so the request attributes after the failing step are
	 		// not set and the forward still happens.
	 		exp.printStackTrace();
	 	}
	   } 
}
