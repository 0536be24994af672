package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class DepartChannelLog implements Serializable {

    private static final long serialVersionUID = 2054874507703515842L;

}
