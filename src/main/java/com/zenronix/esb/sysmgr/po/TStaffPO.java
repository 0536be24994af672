package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class TStaffPO implements Serializable {

    private static final long serialVersionUID = 415234365550212731L;

}
