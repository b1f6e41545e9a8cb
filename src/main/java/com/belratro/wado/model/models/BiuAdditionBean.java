/*
 * Holds three long values and an int type behind getters and setters, with no logic, validation or
 * parceling of its own; every field starts at zero until a setter runs.
 */
package com.belratro.wado.model.models;

public class BiuAdditionBean {

    private long additionId;
    private long biuId;
    private long count;
    private int type;

    public long getAdditionId() {
        return additionId;
    }

    public long getBiuId() {
        return biuId;
    }

    public long getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public void setAdditionId(long additionId) {
        this.additionId = additionId;
    }

    public void setBiuId(long biuId) {
        this.biuId = biuId;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setType(int type) {
        this.type = type;
    }
}
