package com.adventnet.nms.webclient.fault.alarm;

import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.io.IOException;

import javax.servlet.http.HttpSession;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;

/**
 * The helper methods for creating the image files for piechart.  
 */
public class AccPieChartUtils {

  
    //"/users/<clientname>/acc_images/"
      
    public static  String saveChartAsPNG(JFreeChart chart, int width,int height, ChartRenderingInfo info,HttpSession session) throws IOException 
    {
    	// Returns a path relative to PureUtils.rootDir. For example, user "admin" gets
    	// "/users/admin/acc_images/jfreechart-<unique>.png".
    	String clientName = (String )session.getAttribute("userName");
    	 String folderName = new StringBuffer().append("/users/").append(clientName).append("/acc_images/").toString();
    	// Clearing the folder must happen before the new file is created, or the new image would
    	// be deleted too.
    	setupDir(folderName);
        // createTempFile gives each chart a unique name in the user's folder.
        File temp = File.createTempFile("jfreechart-", ".png", new File(PureUtils.rootDir+folderName));
        ChartUtilities.saveChartAsPNG(temp, chart, width, height, info);
	return new StringBuffer().append(folderName).append(temp.getName()).toString();
    }
     /* 
      * if dir exists then deleting sub files
      * if not creating the dir
      * */
    protected static void setupDir(String clientFolder) 
    {
    	// clientFolder ends with "/", so file names from dir.list() can be appended directly.
    	String fullPath = new StringBuffer().append(PureUtils.rootDir).append(clientFolder).toString();
    File dir = new File(fullPath);        
	if(dir.exists())
	{
	    // if directory already exists, then get
	    // a list of files present in the iamge directory
	    // and delete them
	    String[] fileNames = dir.list();
	    
	    // dir.list() returns null when the path is not a readable directory; nothing is deleted
	    // then.
	    if(fileNames!=null)
	    {
		for(int i = 0;i<fileNames.length;i++)
		{
		    File file = new 
			File(new StringBuffer().append(fullPath).append(fileNames[i]).toString());
		    NmsLogMgr.ALERTUSER.log(new StringBuffer().append("Trying to delete the acc piechart image file")
                            .append(file).toString(),4);
		    // A file that cannot be deleted is left in place. Only successful deletions are
		    // logged.
		    if(file.delete())
                        NmsLogMgr.ALERTUSER.log(new StringBuffer()
				    .append("Successfully deleted  acc piechart image file ")
				    .append(file).toString(),4);
		}

		return;
	    }
	}
	else
	{
        // create new directory
        NmsLogMgr.ALERTUSER.log(new StringBuffer().append("Creating the directory ")
		.append(dir).toString(), 4);
        // The result of mkdirs is not checked. If the folder is still missing, createTempFile in
        // the caller throws an IOException.
        dir.mkdirs();
	}
    }
}
