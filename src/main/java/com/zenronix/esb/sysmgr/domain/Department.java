package com.zenronix.esb.sysmgr.domain;

import java.io.Serializable;

public class Department implements Serializable {

    private static final long serialVersionUID = 3361302562269319316L;

}
