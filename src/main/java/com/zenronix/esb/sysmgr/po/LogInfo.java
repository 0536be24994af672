package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class LogInfo implements Serializable {

    private static final long serialVersionUID = 836004494473010928L;

}
