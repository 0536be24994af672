package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class UserAccountRelation implements Serializable {

    private static final long serialVersionUID = 821849560354213315L;

}
