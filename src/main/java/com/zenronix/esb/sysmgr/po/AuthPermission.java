package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class AuthPermission implements Serializable {

    private static final long serialVersionUID = 5554273281207725773L;

}
