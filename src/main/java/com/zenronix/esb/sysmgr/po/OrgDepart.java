package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class OrgDepart implements Serializable {

    private static final long serialVersionUID = 244969290942583210L;

}
