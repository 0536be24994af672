package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class ConfSysParam implements Serializable {

    private static final long serialVersionUID = 3025844077055016022L;

}
