/*
 * Checks once, when the class loads, whether java.sql.Date can be loaded, and fills the public
 * static converters and adapter factories only if it can. The two DateType objects turn an already
 * parsed java.util.Date into a java.sql.Date or a Timestamp. The three factories are the ones
 * declared by the SQL adapter classes.
 */
package app.json.sql;

import java.sql.Date;
import java.sql.Timestamp;

import json.adapter2.JsonAdapterFactory;
import json.dates.DefaultDateAdapter;

public final class SqlTypeSupport {
    public static final boolean IS_SQL_AVAILABLE;
    public static DefaultDateAdapter.DateType SQL_DATE_UTIL_FACTORY;
    public static DefaultDateAdapter.DateType SQL_TIMESTAMP_UTIL_FACTORY;
    public static JsonAdapterFactory SQL_DATE_FACTORY;
    public static JsonAdapterFactory SQL_TIME_FACTORY;
    public static JsonAdapterFactory SQL_TIMESTAMP_FACTORY;

    static {
        boolean z = false;
        try {
            // A ClassNotFoundException is caught and ignored, which leaves the flag false.
            Class.forName("java.sql.Date");
            z = true;
        } catch (ClassNotFoundException e) {
        }
        IS_SQL_AVAILABLE = z;
        if (z) {
            // Each DateType builds the SQL subtype from the input's millisecond value, so the
            // instant is kept exactly.
            SQL_DATE_UTIL_FACTORY = new DefaultDateAdapter.DateType(Date.class) {
                @Override
                public final java.util.Date deserialize(java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            SQL_TIMESTAMP_UTIL_FACTORY = new DefaultDateAdapter.DateType(Timestamp.class) {
                @Override
                public final java.util.Date deserialize(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            SQL_DATE_FACTORY = SqlDateAdapter.FACTORY;
            SQL_TIME_FACTORY = SqlTimeAdapter.FACTORY;
            SQL_TIMESTAMP_FACTORY = SqlTimestampAdapter.FACTORY;
        } else {
            // Without the SQL classes every converter and factory stays null, so callers need to
            // check IS_SQL_AVAILABLE or null before using them.
            SQL_DATE_UTIL_FACTORY = null;
            SQL_TIMESTAMP_UTIL_FACTORY = null;
            SQL_DATE_FACTORY = null;
            SQL_TIME_FACTORY = null;
            SQL_TIMESTAMP_FACTORY = null;
        }
    }
}
