/*
 * Checks that AppColumn and MediaColumn list their column names in declaration order, each
 * constant's index equal to its ordinal and pointing at its own name.
 */
package com.lorvotra.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The column sets list their names in order, each index at its own position. */
public class ColumnsTest {

    @Test
    public void columnNamesFollowDeclarationAndIndex() {
        assertArrayEquals(new String[] { "_id", "appName", "appVersion" }, AppColumn.getColumnNames());
        String[] media = MediaColumn.getColumnNames();
        assertEquals(11, media.length);
        for (MediaColumn column : MediaColumn.values()) {
            assertEquals(column.ordinal(), column.index);
            assertEquals(column.columnName, media[column.index]);
        }
        for (AppColumn column : AppColumn.values()) {
            assertEquals(column.ordinal(), column.index);
        }
        // The eleventh and last media name is common_str_4.
        assertEquals("common_str_4", media[10]);
    }
}
