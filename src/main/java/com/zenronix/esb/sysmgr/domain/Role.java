package com.zenronix.esb.sysmgr.domain;

import java.io.Serializable;

public class Role implements Serializable {

    private static final long serialVersionUID = 3156012318751016053L;

}
