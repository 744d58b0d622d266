/*
 * Reads the LAWS table from the bundled SQLite database into LawBean objects. Each one holds
 * Arabic and non-Arabic names, image values and the Is_Public flag. The constructor prepares the
 * database once. Each query opens it, maps cursor rows through cursorToLawBean and closes the
 * helper before returning.
 */
package com.velrodor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velrodor.main.home.model.LawBean;
import com.velrodor.utils.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LawsDataSource implements Constants{

	private DatabaseHelper dbHelper;
	  private SQLiteDatabase database;

	  /**
	   * cursorToLawBean reads columns by index in this order: 0 ID through 5 Is_Public.
	   */
	  private String[] allColoumns = { "ID","Law_Name_AR","Law_Name","Law_Image_AR","Law_Image","Is_Public"};
	  
	  
	  public LawsDataSource(Context context) {
		    dbHelper = new DatabaseHelper(context);
		    try {
			 
		    	// An IOException is only printed, so construction still completes.
		    	dbHelper.createDataBase();
		    	 
		    	} catch (IOException ioe) {
		 
		    		System.out.println(ioe);
		 
		    }
		  }
	  
	  public List<LawBean> getLaw(double id){
		  database = dbHelper.openDataBase(); 
		  List<LawBean> lawBeanList = new ArrayList<LawBean>();
		  
		    Cursor  cur =
				database.query("LAWS", allColoumns, "ID"+"="+id, null, null, null, "ID" + " ASC", // ASC for ascending and DESC for desending
		            null);
		    
		    
		    cur.moveToFirst();
		    while (!cur.isAfterLast()) {
		      LawBean laws = cursorToLawBean(cur);
		      lawBeanList.add(laws);
		      cur.moveToNext();
		    }
		    // Make sure to close the cursor
		    cur.close();
		    dbHelper.close();
		    return lawBeanList;
	  }
	  
	  public List<LawBean> getAllLaw(){
		  database = dbHelper.openDataBase(); 
		  List<LawBean> lawBeanList = new ArrayList<LawBean>();
		  
		    Cursor cur =
				database.query("LAWS", allColoumns, null, null, null, null, "ID" + " ASC", 
		            null);
		    
		    
		    cur.moveToFirst();
		    while (!cur.isAfterLast()) {
		      LawBean laws = cursorToLawBean(cur);
		      lawBeanList.add(laws);
		      cur.moveToNext();
		    }
		    cur.close();
		    dbHelper.close();
		    return lawBeanList;
	  }
	  
	  private LawBean cursorToLawBean(Cursor cur) {
		  LawBean bean = new LawBean();
		    // ID is read as a long. Is_Public stays a string, exactly as stored.
		    bean.setId(cur.getLong(0));
		    bean.setLawNameAR(cur.getString(1));
		    bean.setLawName(cur.getString(2));
		    bean.setLawImageAR(cur.getString(3));
		    bean.setLaw_image(cur.getString(4));
		    bean.setIsPublic(cur.getString(5));
		    return bean;
	  }
	  
}
