package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class OrgUser implements Serializable {

    private static final long serialVersionUID = 1952935274273005664L;

}
