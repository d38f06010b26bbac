/*
 * Callbacks for the stages of a DataSource transfer: initializing, start, each batch of bytes
 * moved and end. Each callback is told the data spec and whether the transfer goes over the
 * network.
 */
package com.norvira.lighted.ads;

/**
 * Told of the transfers of a {@link DataSource}.
 */
public interface TransferListener {

    void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork);

    void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork);

    void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork,
                            int bytesTransferred);

    void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork);
}
