package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class AuthRole implements Serializable {

    private static final long serialVersionUID = 7538822337618193496L;

}
