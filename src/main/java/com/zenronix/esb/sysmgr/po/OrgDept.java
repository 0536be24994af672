package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class OrgDept implements Serializable {

    private static final long serialVersionUID = 2122803295997431535L;

}
