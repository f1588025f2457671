/*
 * Adds deleting a download by its id alone to the shared operations.
 */
package com.zalnobex.museudodouro.data.local.dao;

import com.zalnobex.museudodouro.data.local.model.DownloadLM;

public abstract class DownloadDao implements BaseDao<DownloadLM> {

    public abstract int deleteDownloadById(int downloadId);

}
