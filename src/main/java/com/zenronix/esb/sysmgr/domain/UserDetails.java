package com.zenronix.esb.sysmgr.domain;

import java.io.Serializable;

public class UserDetails implements Serializable {

    private static final long serialVersionUID = 338184263885456829L;

}
