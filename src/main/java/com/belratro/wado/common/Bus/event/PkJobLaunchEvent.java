/*
 * Holds a LaunchPkJobBean plus an index that stays 0 unless setIndex is called. setIndex returns
 * this, so it chains onto the constructor call.
 */
package com.belratro.wado.common.Bus.event;

import com.belratro.wado.model.models.LaunchPkJobBean;

public class PkJobLaunchEvent {

    public LaunchPkJobBean pkJob;
    public int index;

    public PkJobLaunchEvent(LaunchPkJobBean pkJob){
        this.pkJob = pkJob;
    }

    public PkJobLaunchEvent setIndex(int index){
        this.index = index;
        return this;
    }
}
