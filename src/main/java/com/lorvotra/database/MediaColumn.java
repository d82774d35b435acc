/*
 * Lists the eleven columns of a media table. Each has a name and an index from 0 to 10, and the
 * indexes follow declaration order, which is also the order of the array that getColumnNames
 * returns.
 */
package com.lorvotra.database;

public enum MediaColumn {
	ID("_id",0),
	FILDUID("fileUid",1),
	MTYPECODE("mtypeCode",2),
	TYPECODE("typeCode",3),
	YOUTUBENAME("youtubeName",4),
	FILETYPE("fileType",5),
	DOWNLOADSTATE("downloadState",6),
	COMMON_STR_1("common_str_1",7),
	COMMON_STR_2("common_str_2",8),
	COMMON_STR_3("common_str_3",9),
	COMMON_STR_4("common_str_4",10);
	
	public String columnName;
	public int index;
	private MediaColumn(String columnName,int index) {
		this.columnName = columnName;
		this.index = index;
	}
	
	public static String[] getColumnNames(){
		MediaColumn[] columns = MediaColumn.values();
		String[] result = new String[columns.length];
		for(int i=0;i<result.length;i++){
			// Built from values() in declaration order, so result[6] is "downloadState", matching
			// DOWNLOADSTATE.index.
			result[i]=columns[i].columnName;
		}
		return result ;
	}
}
