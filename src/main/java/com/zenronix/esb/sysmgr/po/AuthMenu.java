package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class AuthMenu implements Serializable {

    private static final long serialVersionUID = 7296428447783803251L;

}
