/*
 * Lists the columns of an app table, giving each column's name and its position in the array that
 * getColumnNames returns.
 */
package com.lorvotra.database;

public enum AppColumn {
	ID("_id",0),
	APPNAME("appName",1),
	APPVERSION("appVersion",2);
	
	public String columnName;
	public int index;
	private AppColumn(String columnName,int index) {
		this.columnName = columnName;
		this.index = index;
	}
	
	public static String[] getColumnNames(){
		AppColumn[] columns = AppColumn.values();
		String[] result = new String[columns.length];
		for(int i=0;i<result.length;i++){
			// values() follows declaration order, so each index matches its array position, e.g.
			// APPNAME.index is 1 and result[1] is "appName".
			result[i]=columns[i].columnName;
		}
		return result ;
	}
}
