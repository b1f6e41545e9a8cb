package com.belratro.wado.model.models;

public class CollectorBean {

    private String addTime;
    private BiuBean biu;
    private UserBean user;

    public String getAddTime() {
        return addTime;
    }

    public BiuBean getBiu() {
        return biu;
    }

    public UserBean getUser() {
        return user;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBiu(BiuBean biu) {
        this.biu = biu;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
