/*
 * Holds four strings set once by the constructor. The fields are private and there are no getters
 * or setters, so only this class can read them.
 */
package com.belratro.wado.model.models;

public class QqData {


    private String qqId;
    private String userName;
    private String gender;
    private String accessToken;

    public QqData(String qqId, String userName, String gender, String accessToken) {
        this.qqId = qqId;
        this.userName = userName;
        this.gender = gender;
        this.accessToken = accessToken;
    }
}
