package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class SmsSend implements Serializable {

    private static final long serialVersionUID = 3037836124059119689L;

}
