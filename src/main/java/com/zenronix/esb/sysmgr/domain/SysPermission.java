package com.zenronix.esb.sysmgr.domain;

import java.io.Serializable;

public class SysPermission implements Serializable {

    private static final long serialVersionUID = 2575744007482028119L;

}
