package com.norvira.lighted.ads;

/**
 * The {@link DataSourceFactory} of an HLS stream's chunks.
 */
public interface HlsDataSourceFactory extends DataSourceFactory {
}
