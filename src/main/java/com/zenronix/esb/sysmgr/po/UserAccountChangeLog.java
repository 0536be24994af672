package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class UserAccountChangeLog implements Serializable {

    private static final long serialVersionUID = 12131012759336050L;

}
