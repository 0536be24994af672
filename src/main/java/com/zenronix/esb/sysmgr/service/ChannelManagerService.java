/*
 * Declares a paged channel query in which a ChannelPO carries the filter and a Page of
 * String-keyed maps is passed in and returned.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.ChannelPO;

import java.util.Map;

public interface ChannelManagerService {
    Page<Map<String,Object>> queryChannelInfos(ChannelPO param, Page<Map<String,Object>> page);
}
