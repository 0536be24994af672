package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class AuthRoleType implements Serializable {

    private static final long serialVersionUID = 5769161912564128033L;

}
