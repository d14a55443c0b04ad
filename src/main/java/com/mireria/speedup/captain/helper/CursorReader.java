package com.mireria.speedup.captain.helper;

import android.database.Cursor;

import com.mireria.speedup.captain.base.permission.MiscUtils;

public final class CursorReader
{
    public static final CursorReader instance = new CursorReader();
    private CursorReader() { }


    /**
     * Read a value from the given cursor at the specified key as a string.
     */
    public final String readString(Cursor cursor, String key)
    {
        return cursor.getString(cursor.getColumnIndex(key));
    }


    /**
     * Read a value from the given cursor at the specified key as a long.
     */
    public final long readLong(Cursor cursor, String key)
    {
        new MiscUtils().calcValue(66);

        return cursor.getLong(cursor.getColumnIndex(key));
    }
}
