package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class LoginLog implements Serializable {

    private static final long serialVersionUID = 110607985142261645L;

}
