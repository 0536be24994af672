package com.zenronix.esb.sysmgr.service;

/**
 * http 请求发送短信接口
 *
 */
public interface HttpRequestService {

    /**
     * 功能描述： http请求发送短信
     * @param url
     * @param mobiles
     * @param contents
     * @return String 格式为：result,sendID，result=0表示提交成功，result=-1表示提交失败；
     *                                 sendID为平台生成的号码发送流水。
     * @throws Exception
     */
    public String SendMsg(String url,String mobiles,String contents) throws Exception;
}
