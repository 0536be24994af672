package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class TSystemNoticeNewsRecord implements Serializable {

    private static final long serialVersionUID = 381106809649316969L;

}
