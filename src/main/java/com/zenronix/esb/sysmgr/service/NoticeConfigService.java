/*
 * Declares operations on TSystemNoticeNewsRecord: paged search by NoticeSearchInfo, lookup by an
 * example record, and insert, update and delete that each return an int.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.NoticeSearchInfo;
import com.zenronix.esb.sysmgr.po.TSystemNoticeNewsRecord;

import java.util.List;

public interface NoticeConfigService {
    public Page<TSystemNoticeNewsRecord> queryNoticeList(NoticeSearchInfo info, Page<TSystemNoticeNewsRecord> page);

    public TSystemNoticeNewsRecord queryNoticeById(TSystemNoticeNewsRecord info);

    public  int insertNotice(TSystemNoticeNewsRecord info);

    public  int updateNotice(TSystemNoticeNewsRecord info);

    /**
     * Takes both an id list and a record object.
     */
    public  int deleteNotice(List<Long> ids,TSystemNoticeNewsRecord info);
}
