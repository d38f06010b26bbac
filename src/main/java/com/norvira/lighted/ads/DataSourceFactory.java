/*
 * A single-method factory that picks a DataSource by the data type code it is given.
 */
package com.norvira.lighted.ads;

/**
 * Makes data sources for a kind of data (C.DATA_TYPE_*).
 */
public interface DataSourceFactory {

    DataSource createDataSource(int dataType);
}
