package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class AuthorityLog implements Serializable {

    private static final long serialVersionUID = 301603878191214088L;

}
