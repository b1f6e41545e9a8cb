/*
 * Wraps one LaunchPkJobBean reference, so later changes to that bean show through.
 */
package com.belratro.wado.common.Bus.event;

import com.belratro.wado.model.models.LaunchPkJobBean;

public class PkJobEvent {

    public LaunchPkJobBean pkJob;

    public PkJobEvent(LaunchPkJobBean pkJob){
        this.pkJob = pkJob;
    }
}
