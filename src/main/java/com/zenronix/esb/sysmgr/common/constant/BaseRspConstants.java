/*
 * String constants for a success response code, a failure response code and a success description.
 */
package com.zenronix.esb.sysmgr.common.constant;

public class BaseRspConstants {
    public static final String RSP_CODE_SUCCESS = "0000";
    public static final String RSP_CODE_FAILUR = "8888";
    public static final String RSP_DESC_SUCCESS = "操作成功";
}
