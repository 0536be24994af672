package com.zenronix.esb.sysmgr.domain;

import java.io.Serializable;

public class MenuItem implements Serializable {

    private static final long serialVersionUID = 19332814722649094L;

}
