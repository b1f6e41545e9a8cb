/*
 * Carries a request type from a three-value enum; requestType starts null, not NONE, until a
 * caller assigns it.
 */
package com.belratro.wado.common.Bus.data.launch;

import com.belratro.wado.common.Bus.data.BaseData;

public class LaunchTopic extends BaseData {

    public enum REQUEST_TYPE {NONE, REQUEST_LAUNCH_TOPIC, REQUEST_CREATE_BIU}

    public REQUEST_TYPE requestType;

}
