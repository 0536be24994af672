package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class ChannelPO implements Serializable {

    private static final long serialVersionUID = 3475266217066029060L;

}
